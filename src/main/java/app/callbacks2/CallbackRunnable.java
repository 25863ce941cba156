/*
 * Runs a stored Kotlin no-argument function when posted, and the index decides how a null function
 * is handled.
 */
package app.callbacks2;

public final class CallbackRunnable implements java.lang.Runnable {
    public final int index;
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackRunnable(kotlin.jvm.functions.Function0 noArgFunction, int index) {
        this.index = index;
        this.callback = noArgFunction;
    }

    @Override
    public final void run() {
        int index = this.index;
        kotlin.jvm.functions.Function0 callback = this.callback;
        switch (index) {
            case 0:
                int i = vault.gallery.lock.activity.WelcomeActivity.DEFAULT_VALUE;
                // Index 0 skips a null callback silently.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            default:
                // Any other index requires a callback; a null one throws naming "$callback".
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                return;
        }
    }
}
