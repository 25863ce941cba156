package app.browser;

import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.model.BookmarkItem;

/**
 * Click and long-click target of the bookmark grid: the "Add More" tile opens the add dialog,
 * any other tile opens its address.
 */
public final class BrowserDialogHelper {
    public final MainBrowserActivity activity;

    public BrowserDialogHelper(MainBrowserActivity activity) {
        this.activity = activity;
    }

    public final void onBookmarkClick(BookmarkItem item) {
        if (item.isAdd) {
            activity.showAddBookmarkDialog();
        } else {
            activity.openUrl(item.url);
        }
    }
}
