/*
 * Wraps one FontLoader.fetchTypeface call as a Callable, so that an executor can run it.
 */
package app.async;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class TypefaceCallable implements Callable {
    public final String name;
    public final Context context;
    public final FontRequest request;
    public final int style;
    /**
     * In mode 0, exceptions escape to the caller of call; in any other mode, a Throwable is turned
     * into a FontResult with code -3.
     */
    public final int mode;

    public final FontResult loadTypeface() {
        switch (this.mode) {
            case 0:
                return FontLoader.fetchTypeface(this.name, this.context, this.request, this.style);
            default:
                FontResult result;
                try {
                    result = FontLoader.fetchTypeface(this.name, this.context, this.request, this.style);
                } catch (Throwable unused) {
                    result = new FontResult(-3);
                }
                return result;
        }
    }

    /**
     * Both modes return the FontResult from loadTypeface.
     */
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return loadTypeface();
            default:
                return loadTypeface();
        }
    }

    public TypefaceCallable(String name, Context context, FontRequest request, int style, int mode) {
        this.mode = mode;
        this.name = name;
        this.context = context;
        this.request = request;
        this.style = style;
    }
}
