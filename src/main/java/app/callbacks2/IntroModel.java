package app.callbacks2;

/**
 * One page of the welcome intro: its title and description texts and its icon and background
 * images.
 */
public final class IntroModel {
    public final String title;
    public final String description;
    public final int iconRes;
    public final int backgroundRes;

    public IntroModel(String title, String description, int iconRes, int backgroundRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }
}
