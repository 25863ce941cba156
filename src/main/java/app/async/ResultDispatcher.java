/*
 * Delivers a FontResult to whoever waits for it, chosen by kind. Kind 0 treats target as a
 * FontRequestCallback and calls its success or failure method. Any other kind treats target as a
 * name: it takes that name's consumer list out of FontLoader.pendingCallbacks under pendingLock,
 * then hands the result to each consumer in list order.
 */
package app.async;

import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public final void dispatchResult(FontResult result) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                // A null result is reported to the callback as failure code -3 instead of being
                // passed on.
                if (result == null) {
                    result = new FontResult(-3);
                }
                // The target is the caller's font callback: a typeface on success, else the code.
                FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.target;
                if (result.result == 0) {
                    callback.onTypefaceRetrieved(result.typeface);
                } else {
                    callback.onTypefaceRequestFailed(result.result);
                }
                return;
            default:
                // Removing the list while holding the lock means a second dispatch for the same
                // name finds no list and returns. The consumers are called after the lock is
                // released and receive the result as is, even null.
                synchronized (FontLoader.pendingLock) {
                    SimpleArrayMap pending = FontLoader.pendingCallbacks;
                    arrayList = (ArrayList) pending.getOrDefault((String) this.target, null);
                    if (arrayList == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((Consumer) arrayList.get(i)).accept(result);
                }
                return;
        }
    }

    public ResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Both kinds share dispatchResult; an argument that is not a FontResult fails this cast
        // with ClassCastException.
        FontResult result = (FontResult) obj;
        switch (this.kind) {
            case 0:
                dispatchResult(result);
                return;
            default:
                dispatchResult(result);
                return;
        }
    }
}
