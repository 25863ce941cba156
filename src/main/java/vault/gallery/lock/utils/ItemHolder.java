package vault.gallery.lock.utils;

import model.ItemSource;

/**
 * Immutable holder for a name, a path and the ItemSource they came from.
 */
public final class ItemHolder {
    public final String name;
    public final String path;
    public final ItemSource source;

    public ItemHolder(String name, String path, ItemSource source) {
        this.name = name;
        this.path = path;
        this.source = source;
    }
}
