package vault.gallery.lock.activity;

import aa.e_2;

import app.adapter.ThemeBookmarkAdapter;

import ads.AdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.w_2;

import app.billing.BillingHelper;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;

import app.callback.CallbackDispatcher;
import app.callback.DataStoreFactoryLambdas;

import com.google.android.material.appbar.MaterialToolbar;

import app.coroutines.ActivityUtils;

import java.util.ArrayList;

import lambdas.DispatchLambda;

import layouts.ActivityAppThemeBinding;

import lazyinit.LazyHolder;

import app.callbacks2.ActionClickListener;
import app.callbacks2.AppThemeClickListener;
import app.callbacks2.AppThemeHolder;
import app.callbacks2.BaseActivity;
import app.callbacks2.FunctionObserverAdapter;

import vault.gallery.lock.R;
import vault.gallery.lock.model.ColorModel;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.PremiumContentView;

import z.i_2;

/**
 * Screen for choosing light, auto or dark mode and one of eight theme colours. It also shows a
 * native ad and a premium trial notice.
 */
public final class AppThemeActivity extends BaseActivity {
    public static final int defaultThemeMode = 0;
    public ActivityAppThemeBinding binding;
    public SharePreferenceUtils preference;

    public final ActivityAppThemeBinding getBinding() {
        ActivityAppThemeBinding themeBinding = this.binding;
        if (themeBinding != null) {
            return themeBinding;
        }
        // If O returns, "throw null" still raises a NullPointerException, so this getter never
        // returns null.
        w_2.O("binding");
        throw null;
    }

    public final SharePreferenceUtils getPreference() {
        SharePreferenceUtils sharePreferenceUtils = this.preference;
        if (sharePreferenceUtils != null) {
            return sharePreferenceUtils;
        }
        w_2.O("preference");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        performCreate(savedInstanceState);
        // Must be set before applyTheme, because getPreference() throws while the field is null.
        this.preference = new SharePreferenceUtils(this);
        ActivityUtils.applyTheme(this, getPreference());
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_theme, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.adLayout;
        // For example, if cardDarkTheme is absent, missingId stays at R.id.cardDarkTheme and the
        // exception below names that id.
        CardView adLayout = (CardView) e_2.k(R.id.adLayout, inflate);
        if (adLayout != null) {
            missingId = R.id.cardAutoTheme;
            CardView cardAutoTheme = (CardView) e_2.k(R.id.cardAutoTheme, inflate);
            if (cardAutoTheme != null) {
                missingId = R.id.cardDarkTheme;
                CardView cardDarkTheme = (CardView) e_2.k(R.id.cardDarkTheme, inflate);
                if (cardDarkTheme != null) {
                    missingId = R.id.cardLightTheme;
                    CardView cardLightTheme = (CardView) e_2.k(R.id.cardLightTheme, inflate);
                    if (cardLightTheme != null) {
                        missingId = R.id.imageView;
                        LinearLayout imageView = (LinearLayout) e_2.k(R.id.imageView, inflate);
                        if (imageView != null) {
                            missingId = R.id.imageView4;
                            LinearLayout imageView4 = (LinearLayout) e_2.k(R.id.imageView4, inflate);
                            if (imageView4 != null) {
                                missingId = R.id.imageView5;
                                LinearLayout imageView5 = (LinearLayout) e_2.k(R.id.imageView5, inflate);
                                if (imageView5 != null) {
                                    missingId = R.id.premiumContentView;
                                    PremiumContentView premiumContentView = (PremiumContentView) e_2.k(R.id.premiumContentView, inflate);
                                    if (premiumContentView != null) {
                                        missingId = R.id.rbAuto;
                                        RadioButton rbAuto = (RadioButton) e_2.k(R.id.rbAuto, inflate);
                                        if (rbAuto != null) {
                                            missingId = R.id.rbDark;
                                            RadioButton rbDark = (RadioButton) e_2.k(R.id.rbDark, inflate);
                                            if (rbDark != null) {
                                                missingId = R.id.rbLight;
                                                RadioButton rbLight = (RadioButton) e_2.k(R.id.rbLight, inflate);
                                                if (rbLight != null) {
                                                    missingId = R.id.rvColors;
                                                    RecyclerView rvColors = (RecyclerView) e_2.k(R.id.rvColors, inflate);
                                                    if (rvColors != null) {
                                                        missingId = R.id.tbAppTheme;
                                                        MaterialToolbar tbAppTheme = (MaterialToolbar) e_2.k(R.id.tbAppTheme, inflate);
                                                        if (tbAppTheme != null) {
                                                            // The binding is built only after all thirteen child
                                                            // views are found. Every other path ends at the
                                                            // exception at the end of this method.
                                                            this.binding = new ActivityAppThemeBinding((LinearLayout) inflate, adLayout, cardAutoTheme, cardDarkTheme, cardLightTheme, imageView, imageView4, imageView5, premiumContentView, rbAuto, rbDark, rbLight, rvColors, tbAppTheme, 2);
                                                            setContentView(getBinding().getRoot());
                                                            B((MaterialToolbar) getBinding().tbAppTheme);
                                                            ((MaterialToolbar) getBinding().tbAppTheme).setNavigationOnClickListener(new AppThemeClickListener(this, 3));
                                                            // Invoked once right away, and also handed to
                                                            // themeModeAction, which the three radio buttons
                                                            // share.
                                                            DataStoreFactoryLambdas refreshSelection = new DataStoreFactoryLambdas(this, 8);
                                                            refreshSelection.invoke();
                                                            // The radio buttons number the modes light 0, auto
                                                            // 1, dark 2. The cards below pass auto 0, light 1,
                                                            // dark 2, so the two sets of numbers do not match.
                                                            DispatchLambda themeModeAction = new DispatchLambda(6, this, refreshSelection);
                                                            ((RadioButton) getBinding().rbLight).setOnClickListener(new ActionClickListener(0, themeModeAction));
                                                            ((RadioButton) getBinding().rbAuto).setOnClickListener(new ActionClickListener(1, themeModeAction));
                                                            ((RadioButton) getBinding().rbDark).setOnClickListener(new ActionClickListener(2, themeModeAction));
                                                            ((CardView) getBinding().cardAutoTheme).setOnClickListener(new AppThemeClickListener(this, 0));
                                                            ((CardView) getBinding().cardLightTheme).setOnClickListener(new AppThemeClickListener(this, 1));
                                                            ((CardView) getBinding().cardDarkTheme).setOnClickListener(new AppThemeClickListener(this, 2));
                                                            // The order of these eight colours matters.
                                                            // getThemeNo() is used directly as an index into
                                                            // this list, so a stored number of 0 selects
                                                            // finalThemeColor1.
                                                            ArrayList arrayList = new ArrayList();
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor1)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor2)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor3)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor4)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor5)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor6)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor7)));
                                                            arrayList.add(new ColorModel(i_2.b(this, R.color.finalThemeColor8)));
                                                            // Four grid columns lay the eight colours out as two
                                                            // rows of four.
                                                            ThemeBookmarkAdapter themeBookmarkAdapter = new ThemeBookmarkAdapter(this, getPreference(), arrayList);
                                                            themeBookmarkAdapter.selectedPosition = getPreference().getThemeNo();
                                                            themeBookmarkAdapter.listener = new AppThemeHolder(this);
                                                            ((RecyclerView) getBinding().rvColors).setLayoutManager(new GridLayoutManager(4));
                                                            ((RecyclerView) getBinding().rvColors).setAdapter(themeBookmarkAdapter);
                                                            CardView cardView = (CardView) getBinding().adLayout;
                                                            w_2.j(cardView, "binding.adLayout");
                                                            AdManager.loadNativeAd(this, cardView, "appThemes");
                                                            BillingHelper billingHelper = BillingHelper.instance;
                                                            BillingHelper.getPurchaseLiveData().e(this, new FunctionObserverAdapter(1, new CallbackDispatcher(this, 9)));
                                                            LazyHolder lazyHolder = FreeTrialDialogs.holder;
                                                            FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.APP_THEMES);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingId then holds the id of the first
        // view that was not found.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
