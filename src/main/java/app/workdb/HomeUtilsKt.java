package app.workdb;

import java.util.Locale;

/** String helpers of the home lists. */
public final class HomeUtilsKt {
    private HomeUtilsKt() {
    }

    /** Whether s, lower-cased in locale, ends with suffix (same as PathUtils.endsWithIgnoreCase). */
    public static boolean lowercaseEndsWith(String s, Locale locale, String msg, String suffix, boolean ignoreCase) {
        return PathUtils.endsWithIgnoreCase(s, locale, msg, suffix, ignoreCase);
    }
}
