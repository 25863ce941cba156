/*
 * Mutable bookmark record with public fields; the no-argument constructor leaves every field at
 * its default, and neither constructor sets isAdd.
 */
package vault.gallery.lock.model;

public class BookmarkItem {
    public boolean isAdd;
    public String iconPath;
    public String name;
    public String url;
    public int colorCode;

    public BookmarkItem() {
    }

    public BookmarkItem(int colorCode, String name, String url, String iconPath) {
        this.iconPath = iconPath;
        this.name = name;
        this.url = url;
        this.colorCode = colorCode;
    }
}
