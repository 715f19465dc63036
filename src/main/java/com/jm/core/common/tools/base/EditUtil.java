/*
 * Static helpers that wire listeners and checks onto EditText fields: reading trimmed text,
 * validating required fields and passwords with toasts, tracking whether a group of fields is
 * filled, normalizing money input, debouncing search input on the main looper, and highlighting a
 * divider view by focus. Listener-based helpers add a watcher each time they are called, so
 * calling one twice on the same field stacks two watchers.
 */
package com.jm.core.common.tools.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 输入框工具
 */
public class EditUtil {

    private static final int DIVIDER_FOCUS = 0xFF1A8DFF;
    private static final int DIVIDER_NORMAL = 0xFFDDDFE2;
    /**
     * Debounce window for searchDelayed, in milliseconds.
     */
    private static final long SEARCH_DELAY = 500;

    /** 去掉首尾空白的文字 */
    public static String getEditString(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 依次取各输入框文字；有空的则提示（用输入框的 hint）并返回 null
     */
    public static String[] getEditsStringAutoTip(Context context, EditText... editTexts) {
        // Fields are checked in argument order and the method stops at the first empty one. Only
        // that field's hint is shown, and no partial array is returned.
        String[] strings = new String[editTexts.length];
        for (int i = 0; i < editTexts.length; i++) {
            strings[i] = getEditString(editTexts[i]);
            if (strings[i].isEmpty()) {
                CharSequence hint = editTexts[i].getHint();
                toast(context, TextUtils.isEmpty(hint) ? "请填写完整信息" : hint.toString());
                return null;
            }
        }
        return strings;
    }

    /**
     * 两次输入的密码长度不少于 minLength 且相同，否则提示并返回 false
     */
    public static boolean checkSamePsw(Context context, EditText psw, EditText pswAgain, int minLength) {
        String s1 = getEditString(psw), s2 = getEditString(pswAgain);
        // The length rule runs first, so a short pair is reported as too short even if the two
        // entries also differ.
        if (s1.length() < minLength || s2.length() < minLength) {
            toast(context, "密码长度不能少于" + minLength + "位");
            return false;
        }
        if (!s1.equals(s2)) {
            toast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 修改密码：oldPsw 为原密码，另两个为新密码及确认
     */
    public static boolean checkSamePsw(Context context, EditText oldPsw, EditText psw, EditText pswAgain, int minLength) {
        return checkSamePsw(context, psw, pswAgain, minLength);
    }

    /**
     * 监听各输入框：任一为空回调 haveNull（该输入框），全部有内容回调 allFill；设置时先回调一次
     */
    public static void setEditStatusListener(final EditStatusCallBack callBack, final EditText... editTexts) {
        // A single watcher instance is shared by all fields, so any change re-evaluates the whole
        // group.
        TextWatcher watcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkStatus(callBack, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // The immediate check gives the caller a correct initial state, for example a disabled
        // submit button, before any typing.
        checkStatus(callBack, editTexts);
    }

    private static void checkStatus(EditStatusCallBack callBack, EditText[] editTexts) {
        for (EditText editText : editTexts) {
            // This tests the raw text, not the trimmed text, so a field holding only spaces counts
            // as filled here, unlike getEditsStringAutoTip. Only the first empty field in argument
            // order is reported.
            if (TextUtils.isEmpty(editText.getText())) {
                callBack.haveNull(editText);
                return;
            }
        }
        callBack.allFill();
    }

    public static void setMoneyEditType(EditText editText) {
        setMoneyEditType(editText, 2);
    }

    public static void setMoneyEditType(EditText editText, int decimalDigits) {
        setMoneyEditType(editText, decimalDigits, null);
    }

    /**
     * 金额输入：只能输入数字和小数点，小数不超过 decimalDigits 位，"." 开头补 0，去掉多余的前导 0；
     * 文字变化同时转给 callBack（可为 null）
     */
    public static void setMoneyEditType(final EditText editText, final int decimalDigits, final OnEditTextChangedCallBack callBack) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) callBack.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callBack != null) callBack.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fixes are applied in order: cut extra decimals, then prefix a leading dot with
                // 0, then drop one leading zero not followed by a dot. With 2 digits, "1.234"
                // becomes "1.23", ".5" becomes "0.5" and "05" becomes "5", while "0" and "0." are
                // kept.
                String text = s.toString();
                String fixed = text;
                int dot = fixed.indexOf('.');
                if (dot >= 0 && fixed.length() - dot - 1 > decimalDigits) {
                    fixed = fixed.substring(0, dot + decimalDigits + 1);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Only one zero is removed per pass. "007" becomes "07" here, and the re-entrant
                // pass triggered by replace turns that into "7".
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    // replace fires this watcher again with the corrected text. That inner pass
                    // forwards afterTextChanged to callBack, so the outer pass returns to avoid a
                    // second, stale callback. The cursor is moved to the end because replacing the
                    // whole text would otherwise leave it misplaced.
                    s.replace(0, s.length(), fixed);
                    editText.setSelection(s.length());
                    return;
                }
                if (callBack != null) callBack.afterTextChanged(s);
            }
        });
    }

    /**
     * 输入停止 SEARCH_DELAY 毫秒后回调当前文字（去首尾空白）
     */
    public static void searchDelayed(final EditText editText, final SearchDelayedCallBack callBack) {
        // The handler is bound to the main looper, so the callback runs on the UI thread whatever
        // thread edits the text.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable search = new Runnable() {
            @Override
            public void run() {
                // The text is read when the timer fires, not when the key was pressed, so the
                // callback gets the final value after typing pauses.
                callBack.searchDelayed(getEditString(editText));
            }
        };
        editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending run before reposting restarts the 500 ms window on every
                // change, so rapid typing yields a single callback.
                handler.removeCallbacks(search);
                handler.postDelayed(search, SEARCH_DELAY);
            }
        });
    }

    /**
     * 文字每次变化（包括清空）都回调 search（去首尾空白的文字）
     */
    public static void setSearchAndNullListener(final EditText editText, final SearchListener listener) {
        editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // There is no debounce here; every keystroke, including clearing the field,
                // triggers a search with the trimmed text.
                listener.search(getEditString(editText));
            }
        });
    }

    /** 输入框下划线：获得焦点高亮，失去焦点恢复 */
    public static void setChangeDivider(View divider, boolean hasFocus) {
        divider.setBackgroundColor(hasFocus ? DIVIDER_FOCUS : DIVIDER_NORMAL);
    }

    /** 设置文字（null 视为空）并把光标移到末尾 */
    public static void setText(EditText editText, String text) {
        editText.setText(text == null ? "" : text);
        // Placing the selection at the text length keeps the cursor after the inserted text
        // instead of at position 0.
        editText.setSelection(editText.getText().length());
    }

    private static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty before and on-change methods let the anonymous watchers above implement only
     * afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface EditStatusCallBack {
        void haveNull(EditText editText);

        void allFill();
    }

    public interface OnEditTextChangedCallBack {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface SearchDelayedCallBack {
        void searchDelayed(String s);
    }

    public interface SearchListener {
        void search(String key);
    }
}
