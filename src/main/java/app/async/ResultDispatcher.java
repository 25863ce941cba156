package app.async;

import app.pool.ClickActionListener;

import app.workdb.EventLogger;

import collection.ArrayBackedMap;

import java.util.ArrayList;

/**
 * Kind 0 records a result; other kinds deliver it to every callback pending under the name held in
 * target.
 */
public final class ResultDispatcher implements ClickActionListener {
    public final int kind;
    public final Object target;

    public final void dispatchResult(FontResult result) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                // A null result is recorded as code -3.
                if (result == null) {
                    result = new FontResult(-3);
                }
                ((EventLogger) this.target).record(result);
                return;
            default:
                // The list is removed under the lock, so each pending list is delivered at most
                // once; callbacks then run outside the lock.
                synchronized (FontLoader.pendingLock) {
                    ArrayBackedMap pending = FontLoader.pendingCallbacks;
                    arrayList = (ArrayList) pending.getOrDefault((String) this.target, null);
                    if (arrayList == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ClickActionListener) arrayList.get(i)).accept(result);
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
