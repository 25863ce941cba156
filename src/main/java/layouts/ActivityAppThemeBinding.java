/*
 * Holds the views of the app theme screen: three theme cards with their radios, a colour list, a
 * premium content view, the toolbar and an ad card. The constructor only stores what it is given,
 * and each alias field points at one of the three radios, so checking or listening through an
 * alias affects the same RadioButton.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import vault.gallery.lock.view.PremiumContentView;

/**
 * View binding of activity_app_theme. The auto (follow system) radio is also known as rbSystem and
 * rbDefault; light/dark/systemThemeRadio name the three mode radios.
 */
public final class ActivityAppThemeBinding {
    public final LinearLayout root;
    public final CardView adLayout;
    public final CardView cardAutoTheme;
    public final CardView cardDarkTheme;
    public final CardView cardLightTheme;
    public final LinearLayout imageView;
    public final LinearLayout imageView4;
    public final LinearLayout imageView5;
    public final PremiumContentView premiumContentView;
    public final RadioButton rbAuto;
    public final RadioButton rbDark;
    public final RadioButton rbLight;
    public final RecyclerView rvColors;
    public final MaterialToolbar tbAppTheme;
    public final RadioButton rbSystem;
    public final RadioButton rbDefault;
    public final RadioButton lightThemeRadio;
    public final RadioButton darkThemeRadio;
    public final RadioButton systemThemeRadio;

    public ActivityAppThemeBinding(LinearLayout root, CardView adLayout, CardView cardAutoTheme, CardView cardDarkTheme,
            CardView cardLightTheme, LinearLayout imageView, LinearLayout imageView4, LinearLayout imageView5,
            PremiumContentView premiumContentView, RadioButton rbAuto, RadioButton rbDark, RadioButton rbLight,
            RecyclerView rvColors, MaterialToolbar tbAppTheme, int variant) {
        this.root = root;
        this.adLayout = adLayout;
        this.cardAutoTheme = cardAutoTheme;
        this.cardDarkTheme = cardDarkTheme;
        this.cardLightTheme = cardLightTheme;
        this.imageView = imageView;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.premiumContentView = premiumContentView;
        this.rbAuto = rbAuto;
        this.rbDark = rbDark;
        this.rbLight = rbLight;
        this.rvColors = rvColors;
        this.tbAppTheme = tbAppTheme;
        // Aliases are set from the parameters rather than the fields but hold the same objects; a
        // null rbAuto leaves all three auto aliases null as well.
        this.rbSystem = rbAuto;
        this.rbDefault = rbAuto;
        // lightThemeRadio and darkThemeRadio are rbLight and rbDark under other names, so only
        // three distinct RadioButtons are held in eight fields.
        this.lightThemeRadio = rbLight;
        this.darkThemeRadio = rbDark;
        this.systemThemeRadio = rbAuto;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
