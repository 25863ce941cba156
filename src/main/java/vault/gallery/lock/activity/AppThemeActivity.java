/*
 * Builds the theme settings screen. It applies the stored theme and inflates activity_app_theme by
 * hand, failing if any required child view is missing. It then wires rbLight, rbAuto and rbDark
 * plus three cards, and shows a four-column grid of eight colours whose selection starts at the
 * stored theme number. It also loads a native ad into the ad card, observes purchase state from
 * BillingHelper and shows the trial-success dialog for PremiumFeature.APP_THEMES. The binding and
 * preference fields are assigned only in onCreate, and their getters throw if they are read before
 * that.
 */
package vault.gallery.lock.activity;

import views.ViewFinder;

import app.adapter.ThemeBookmarkAdapter;

import ads.AdsOrganiser;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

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

import app.callbacks2.ActionClickListener;
import app.callbacks2.AppThemeClickListener;
import app.callbacks2.AppThemeHolder;
import app.callbacks2.BaseActivity;
import app.callbacks2.FunctionObserverAdapter;

import vault.gallery.lock.R;
import vault.gallery.lock.model.ColorModel;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.PremiumContentView;

import androidx.core.content.ContextCompat;

public final class AppThemeActivity extends BaseActivity {
    public static final int defaultThemeMode = 0;
    public static final int state = 0;
    /**
     * Assigned once in onCreate, after every child view has been found; it is read through
     * getBinding, which throws while the field is still null.
     */
    public ActivityAppThemeBinding binding;
    public SharePreferenceUtils preference;

    public final ActivityAppThemeBinding getBinding() {
        ActivityAppThemeBinding themeBinding = this.binding;
        if (themeBinding != null) {
            return themeBinding;
        }
        // If throwUninitializedPropertyAccessException returns, "throw null" still raises a NullPointerException, so this getter never
        // returns null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Follows the same pattern as getBinding: it throws instead of returning null if called before
     * onCreate assigns preference.
     */
    public final SharePreferenceUtils getPreference() {
        SharePreferenceUtils sharePreferenceUtils = this.preference;
        if (sharePreferenceUtils != null) {
            return sharePreferenceUtils;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        handleCreate(savedInstanceState);
        // preference has to be assigned before the next line, because applyTheme reads it through
        // getPreference, which throws on a null field.
        this.preference = new SharePreferenceUtils(this);
        ActivityUtils.applyTheme(this, getPreference());
        // The layout is inflated without a parent and not attached; setContentView later makes its
        // root the screen content.
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_theme, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.adLayout;
        CardView adLayout = (CardView) ViewFinder.findChildViewById(R.id.adLayout, inflate);
        if (adLayout != null) {
            // missingId is moved forward before each lookup, so if the chain falls through it
            // still holds the id that returned null. Example: if cardDarkTheme is absent,
            // missingId is R.id.cardDarkTheme and the exception names that resource.
            missingId = R.id.cardAutoTheme;
            CardView cardAutoTheme = (CardView) ViewFinder.findChildViewById(R.id.cardAutoTheme, inflate);
            if (cardAutoTheme != null) {
                missingId = R.id.cardDarkTheme;
                CardView cardDarkTheme = (CardView) ViewFinder.findChildViewById(R.id.cardDarkTheme, inflate);
                if (cardDarkTheme != null) {
                    missingId = R.id.cardLightTheme;
                    CardView cardLightTheme = (CardView) ViewFinder.findChildViewById(R.id.cardLightTheme, inflate);
                    if (cardLightTheme != null) {
                        missingId = R.id.imageView;
                        LinearLayout imageView = (LinearLayout) ViewFinder.findChildViewById(R.id.imageView, inflate);
                        if (imageView != null) {
                            missingId = R.id.imageView4;
                            LinearLayout imageView4 = (LinearLayout) ViewFinder.findChildViewById(R.id.imageView4, inflate);
                            if (imageView4 != null) {
                                missingId = R.id.imageView5;
                                LinearLayout imageView5 = (LinearLayout) ViewFinder.findChildViewById(R.id.imageView5, inflate);
                                if (imageView5 != null) {
                                    missingId = R.id.premiumContentView;
                                    PremiumContentView premiumContentView = (PremiumContentView) ViewFinder.findChildViewById(R.id.premiumContentView, inflate);
                                    if (premiumContentView != null) {
                                        missingId = R.id.rbAuto;
                                        RadioButton rbAuto = (RadioButton) ViewFinder.findChildViewById(R.id.rbAuto, inflate);
                                        if (rbAuto != null) {
                                            missingId = R.id.rbDark;
                                            RadioButton rbDark = (RadioButton) ViewFinder.findChildViewById(R.id.rbDark, inflate);
                                            if (rbDark != null) {
                                                missingId = R.id.rbLight;
                                                RadioButton rbLight = (RadioButton) ViewFinder.findChildViewById(R.id.rbLight, inflate);
                                                if (rbLight != null) {
                                                    missingId = R.id.rvColors;
                                                    RecyclerView rvColors = (RecyclerView) ViewFinder.findChildViewById(R.id.rvColors, inflate);
                                                    if (rvColors != null) {
                                                        missingId = R.id.tbAppTheme;
                                                        MaterialToolbar tbAppTheme = (MaterialToolbar) ViewFinder.findChildViewById(R.id.tbAppTheme, inflate);
                                                        if (tbAppTheme != null) {
                                                            // The inflated root is cast to LinearLayout, so the
                                                            // root of activity_app_theme must be a LinearLayout
                                                            // or this line throws a ClassCastException.
                                                            this.binding = new ActivityAppThemeBinding((LinearLayout) inflate, adLayout, cardAutoTheme, cardDarkTheme, cardLightTheme, imageView, imageView4, imageView5, premiumContentView, rbAuto, rbDark, rbLight, rvColors, tbAppTheme, 2);
                                                            setContentView(getBinding().getRoot());
                                                            setSupportActionBar((MaterialToolbar) getBinding().tbAppTheme);
                                                            ((MaterialToolbar) getBinding().tbAppTheme).setNavigationOnClickListener(new AppThemeClickListener(this, 3));
                                                            // refreshSelection is invoked once now to show the
                                                            // stored state, and the same object is then passed
                                                            // into themeModeAction.
                                                            DataStoreFactoryLambdas refreshSelection = new DataStoreFactoryLambdas(this, 8);
                                                            refreshSelection.invoke();
                                                            // One action serves all three radio buttons. Only
                                                            // the first argument to ActionClickListener differs
                                                            // between them: 0 for rbLight, 1 for rbAuto and 2
                                                            // for rbDark.
                                                            DispatchLambda themeModeAction = new DispatchLambda(6, this, refreshSelection);
                                                            ((RadioButton) getBinding().rbLight).setOnClickListener(new ActionClickListener(0, themeModeAction));
                                                            ((RadioButton) getBinding().rbAuto).setOnClickListener(new ActionClickListener(1, themeModeAction));
                                                            ((RadioButton) getBinding().rbDark).setOnClickListener(new ActionClickListener(2, themeModeAction));
                                                            ((CardView) getBinding().cardAutoTheme).setOnClickListener(new AppThemeClickListener(this, 2));
                                                            ((CardView) getBinding().cardLightTheme).setOnClickListener(new AppThemeClickListener(this, 0));
                                                            ((CardView) getBinding().cardDarkTheme).setOnClickListener(new AppThemeClickListener(this, 1));
                                                            // Eight fixed colours are added in resource order,
                                                            // so adapter positions 0 to 7 match finalThemeColor1
                                                            // to finalThemeColor8.
                                                            ArrayList arrayList = new ArrayList();
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor1)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor2)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor3)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor4)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor5)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor6)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor7)));
                                                            arrayList.add(new ColorModel(ContextCompat.getColor(this, R.color.finalThemeColor8)));
                                                            ThemeBookmarkAdapter themeBookmarkAdapter = new ThemeBookmarkAdapter(this, getPreference(), arrayList);
                                                            // The stored theme number is used directly as the
                                                            // adapter position, so it must be between 0 and 7
                                                            // for one of the eight swatches to show as selected.
                                                            themeBookmarkAdapter.selectedPosition = getPreference().getThemeNo();
                                                            themeBookmarkAdapter.listener = new AppThemeHolder(this);
                                                            ((RecyclerView) getBinding().rvColors).setLayoutManager(new GridLayoutManager(this, 4));
                                                            ((RecyclerView) getBinding().rvColors).setAdapter(themeBookmarkAdapter);
                                                            CardView cardView = (CardView) getBinding().adLayout;
                                                            // Throws with the given text if adLayout is null,
                                                            // before the ad loader receives the card.
                                                            Intrinsics.checkNotNullExpressionValue(cardView, "binding.adLayout");
                                                            AdsOrganiser.INSTANCE.loadNativeInternal(this, cardView, "appThemes");
                                                            BillingHelper billingHelper = BillingHelper.INSTANCE;
                                                            // Observing with the activity as lifecycle owner
                                                            // ties the subscription to the activity's lifecycle.
                                                            // Purchase updates pass through
                                                            // FunctionObserverAdapter to CallbackDispatcher code
                                                            // 9.
                                                            BillingHelper.INSTANCE.getPurchaseLiveData().observe(this, new FunctionObserverAdapter(1, new CallbackDispatcher(this, 9)));
                                                            // This call runs on every creation of the screen,
                                                            // including recreation after a configuration change.
                                                            FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.APP_THEMES);
                                                            // Returning here skips the exception below, which is
                                                            // reached only when one of the lookups returned
                                                            // null.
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
        // getResourceName gives the full "package:type/entry" name of the missing id for the
        // exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
