/*
 * Immutable pair of a language code and its translated title; it has no equals, so instances
 * compare by identity.
 */
package vault.gallery.lock.model;

public final class LanguageItem {
    private final String code;
    private final String translatedTitle;

    public LanguageItem(String code, String translatedTitle) {
        this.code = code;
        this.translatedTitle = translatedTitle;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTranslatedTitle() {
        return this.translatedTitle;
    }
}
