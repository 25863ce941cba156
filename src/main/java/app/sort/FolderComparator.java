package app.sort;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the vault's folders by name, ignoring case, for the transfer page's folder list.
 */
public final class FolderComparator implements Comparator<File> {
    public static final FolderComparator INSTANCE = new FolderComparator();

    @Override
    public final int compare(File first, File second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
