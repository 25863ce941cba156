/*
 * Receives a selection count, a clear, a removal by id and a new name.
 */
package app.callbacks;

public interface SelectionListener {
    void onSelect(int count);

    void onClear();

    void onRemove(int id);

    void onRename(final String name);
}
