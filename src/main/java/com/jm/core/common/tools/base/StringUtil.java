/*
 * Text helpers for validation, masking, display and clipboard. Empty and format checks use regex
 * on the whole string, the ID check applies a weighted-sum mod-11 checksum, masking swaps a
 * character range for asterisks, and video duration comes from MediaMetadataRetriever.
 */
package com.jm.core.common.tools.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.jm.core.common.tools.num.DoubleUtil;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * One weight per position of the first 17 ID digits, consumed in order by checkIdentityCode.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11 to give the expected final character.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /** null、空白或 "null" 视为空 */
    public static boolean isEmpty(String str) {
        // The "null" match is case-sensitive and made after trimming, so " null " is empty but
        // "NULL" is not.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /** 大陆手机号：1 开头的 11 位数字 */
    public static boolean isMobile(String str) {
        // matches requires the whole string to fit, so surrounding spaces make it fail. No
        // trimming is done.
        return str != null && str.matches("1\\d{10}");
    }

    public static boolean isNumeric(String str) {
        // Java's \d matches only ASCII digits by default, and "+" rejects the empty string.
        return str != null && str.matches("\\d+");
    }

    /**
     * 身份证号：15 位数字，或 18 位（末位可为 X）且校验位正确
     */
    public static boolean checkIdentityCode(String code) {
        if (code == null) return false;
        // Upper-casing lets a lowercase final x pass the pattern and compare equal to 'X'.
        code = code.trim().toUpperCase(Locale.US);
        // Fifteen-digit numbers are accepted on format alone, without any checksum.
        if (code.matches("\\d{15}")) return true;
        if (!code.matches("\\d{17}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each digit is multiplied by its weight and summed. For example, a sum with remainder 2
        // expects 'X' as the last character, and remainder 0 expects '1'.
        return ID_CHECK_CODES.charAt(sum % 11) == code.charAt(17);
    }

    /** 金额显示，保留两位小数 */
    public static String doubleToString(double value) {
        return DoubleUtil.toFormatString(value);
    }

    /** 138****8000 */
    public static String hideMobile(String mobile) {
        // Numbers shorter than 11 characters, and null, are returned unchanged.
        if (mobile == null || mobile.length() < 11) return mobile;
        return hideNum(mobile, 0, 3, 7);
    }

    /**
     * 保留 [begin, start)，[start, end) 换成 *，保留 end 之后的部分
     */
    public static String hideNum(String str, int begin, int start, int end) {
        // Characters before begin are dropped. For example, hideNum("13800138000", 0, 3, 7) keeps
        // "138", writes four asterisks and appends "8000".
        StringBuilder sb = new StringBuilder(str.substring(begin, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(end)).toString();
    }

    /** 数量大于 0 显示数量，否则显示文字 */
    public static void setTextNum(TextView textView, String text, int num) {
        textView.setText(num > 0 ? String.valueOf(num) : text);
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** 复制到剪贴板 */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** 本地视频时长 "mm:ss"，读不到时为 "00:00" */
    public static String getLocalVideoDuration(String path) {
        long ms = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) ms = Long.parseLong(value);
        } catch (RuntimeException e) {
            // Any runtime failure, including a non-numeric duration string, gives "00:00".
            ms = 0;
        } finally {
            try {
                // release runs even after a failure, and its own errors are swallowed so they
                // cannot replace the computed result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long s = ms / 1000;
        // Minutes are not capped at 59, so 3725 seconds shows as "62:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
