/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.MimeType), which no registry serves: the media types
 * the picker offers, each with its MIME name and file extensions. */
package com.zhihu.matisse;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mimeTypeName;
    private final List<String> extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = Arrays.asList(extensions);
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.range(MPEG, AVI);
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }

    /** True if the MIME name is this type's or the path ends with one of its extensions. */
    public boolean matches(String mimeType, String path) {
        if (mimeTypeName.equals(mimeType)) {
            return true;
        }
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /** The type of a picked item, from its MIME name or its path; null if none matches. */
    public static MimeType of(String mimeType, String path) {
        for (MimeType type : values()) {
            if (type.matches(mimeType, path)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
