package observers;

import java.util.concurrent.Callable;

/**
 * Value computed each time the observed tables change. Kind 8, for the Files table, is the
 * "refresh" event that the transfer server sends to the connected browsers.
 */
public final class TableObserver implements Callable<Object> {
    public final String[] tables;
    public final int kind;

    public TableObserver(String[] tables, int kind) {
        this.tables = tables;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return kind == 8 ? "{\"event\":\"refresh\"}" : null;
    }
}
