package app.async;

import android.graphics.Typeface;

/**
 * Outcome of one font lookup: a typeface with result 0, or no typeface and a failure code.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
