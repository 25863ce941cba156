/*
 * Mutable name and URL pair kept in public fields, with identity equality.
 */
package vault.gallery.lock.model;

public class HistoryItem {
    public String name;
    public String url;

    public HistoryItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
