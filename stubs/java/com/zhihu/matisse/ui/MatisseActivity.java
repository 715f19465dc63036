/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.ui.MatisseActivity), which no registry serves: a window-less
 * activity that opens the system's content picker, drops the items a filter refuses (showing why) or
 * beyond the allowed counts, and returns the rest (data + ClipData). Nothing left: no result data. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_IMAGES = "matisse.images";
    public static final String EXTRA_VIDEOS = "matisse.videos";
    public static final String EXTRA_EXCLUSIVE = "matisse.exclusive";
    public static final String EXTRA_MAX_IMAGE = "matisse.max_image";
    public static final String EXTRA_MAX_VIDEO = "matisse.max_video";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent args = getIntent();
        // This stub reads its settings from intent extras, while Matisse's activity takes them
        // from the SelectionSpec singleton.
        boolean images = args.getBooleanExtra(EXTRA_IMAGES, true);
        boolean videos = args.getBooleanExtra(EXTRA_VIDEOS, false);
        int max = Math.max(images ? args.getIntExtra(EXTRA_MAX_IMAGE, 1) : 0,
                videos ? args.getIntExtra(EXTRA_MAX_VIDEO, 1) : 0);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images && videos ? "*/*" : videos ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        if (images && videos) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> accepted = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            Intent args = getIntent();
            int[] left = {args.getIntExtra(EXTRA_MAX_IMAGE, 1), args.getIntExtra(EXTRA_MAX_VIDEO, 1)};
            int firstKind = -1;
            for (Uri uri : Matisse.obtainResult(data)) {
                Item item = toItem(uri);
                int kind = item.mimeType != null && item.mimeType.startsWith("video/") ? 1 : 0;
                if (refused(item) || left[kind] <= 0
                        || (firstKind >= 0 && kind != firstKind && args.getBooleanExtra(EXTRA_EXCLUSIVE, true))) {
                    continue;
                }
                left[kind]--;
                firstKind = kind;
                accepted.add(uri);
            }
        }
        if (!accepted.isEmpty()) {
            ClipData clipData = ClipData.newRawUri(null, accepted.get(0));
            for (int i = 1; i < accepted.size(); i++) {
                clipData.addItem(new ClipData.Item(accepted.get(i)));
            }
            // Matisse's own activity returns the Uris as an EXTRA_RESULT_SELECTION list extra, not
            // as data and ClipData.
            Intent result = new Intent().setData(accepted.get(0)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            result.setClipData(clipData);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private boolean refused(Item item) {
        for (Filter filter : SelectionCreator.currentFilters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                if (cause.form != IncapableCause.NONE && cause.message != null) {
                    // This stub shows a toast even for DIALOG, while Matisse shows a dialog for
                    // that form.
                    Toast.makeText(getApplicationContext(), cause.message, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }

    private Item toItem(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String mimeType = resolver.getType(uri);
        MimeType type = MimeType.of(mimeType, uri.getPath());
        if (mimeType == null && type != null) {
            mimeType = type.toString();
        }
        long size = 0;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            size = new File(uri.getPath()).length();
        } else {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    size = cursor.getLong(0);
                }
            } catch (RuntimeException ignored) {
                // size unknown
            }
        }
        long duration = 0;
        if (mimeType != null && mimeType.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, uri);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = value == null ? 0 : Long.parseLong(value);
            } catch (RuntimeException ignored) {
                // duration unknown
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }
        return new Item(uri, mimeType, size, duration);
    }
}
