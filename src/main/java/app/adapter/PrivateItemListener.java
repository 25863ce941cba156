package app.adapter;

/** Told when the file list enters or leaves selection mode. */
public interface PrivateItemListener {
    void updateSelection(boolean selectionMode);
}
