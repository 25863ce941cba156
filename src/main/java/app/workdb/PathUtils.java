package app.workdb;

import android.content.Context;

import java.util.Locale;

import vault.gallery.lock.database.file.Files;

/**
 * String, path and hash outlines shared by adapters, tasks and model classes.
 */
public final class PathUtils {

    /**
     * Appends the separator and the file's name to the builder that already holds its folder.
     */
    public static String buildFilePath(StringBuilder sb, String separator, Files file) {
        return sb.append(separator).append(file.getFileName()).toString();
    }

    public static String buildPath(StringBuilder sb, String separator, Files file) {
        return buildFilePath(sb, separator, file);
    }

    public static String join(StringBuilder sb, String separator, Files file) {
        return buildFilePath(sb, separator, file);
    }

    public static String joinPath(StringBuilder sb, String separator, Files file) {
        return buildFilePath(sb, separator, file);
    }

    /**
     * Lower-cases the name with the given locale and tests the suffix; message is the null-check
     * text of the inlined toLowerCase.
     */
    public static boolean endsWithIgnoreCase(String name, Locale locale, String message, String suffix, boolean ignoreCase) {
        String lower = name.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lower, message);
        return kotlin.text.StringsKt.endsWith(lower, suffix, ignoreCase);
    }

    public static String getString(Context context, int resId, String message) {
        String string = context.getResources().getString(resId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, message);
        return string;
    }

    /**
     * One step of a data-class hashCode: (seed + value.hashCode()) * multiplier.
     */
    public static int addHashCode(Object value, int seed, int multiplier) {
        return (seed + value.hashCode()) * multiplier;
    }

    public static int hashString(Object value, int seed, int multiplier) {
        return addHashCode(value, seed, multiplier);
    }

    public static int hashWithSeed(Object value, int seed, int multiplier) {
        return addHashCode(value, seed, multiplier);
    }

    public static String appendWithSuffix(StringBuilder sb, String value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, char suffix) {
        return appendWithSuffix(sb, value, suffix);
    }

    public static StringBuilder startBuilder(String start, String next) {
        StringBuilder sb = new StringBuilder(start);
        sb.append(next);
        return sb;
    }

    public static String concat(String text, long value) {
        return text + value;
    }

    /**
     * Name of a negotiation type stored as ordinal + 1.
     */
    public static String nameOf(int value) {
        switch (value) {
            case 1:
                return "TLS";
            case 2:
                return "PLAINTEXT";
            default:
                return "null";
        }
    }

    /**
     * Name of a sync state stored as ordinal + 1 (idle, deleting, uploading, updating,
     * downloading).
     */
    public static String typeName(int value) {
        switch (value) {
            case 1:
                return "IDLE";
            case 2:
                return "DELETING";
            case 3:
                return "UPLOADING";
            case 4:
                return "UPDATING";
            case 5:
                return "DOWNLOADING";
            default:
                return "null";
        }
    }
}
