package shared;

import java.util.ArrayList;
import java.util.List;

import vault.gallery.lock.database.file.Files;

/**
 * Hand-off of the image list to the slideshow screens: published here right before they are
 * started, read in their onCreate.
 */
public final class SelectedFiles {
    public static List<Files> items = new ArrayList<>();

    private SelectedFiles() {
    }
}
