/*
 * Applies the user's folder-style choice from a row of cards, each paired with a radio button at
 * the same index. Without premium or an active FOLDER_STYLE trial, any card other than the default
 * one opens the premium screen instead. Otherwise the clicked card's index is checked in the
 * radios, stored under "folderStyle" in preferences, confirmed with a toast, and the activity
 * closes.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import app.billing.PremiumFeature;
import app.coroutines.ActivityUtils;
import app.databinding.FolderStyleBinding;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.FolderStyleActivity;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.PremiumContentView;

public final class FolderStyleClickListener implements View.OnClickListener {
    public final FolderStyleActivity activity;
    /**
     * Cards and radios are parallel arrays; the clicked card's position is used as the index into
     * radios.
     */
    public final CardView[] cards;
    public final AppCompatRadioButton[] radios;
    public final SharePreferenceUtils preference;
    /**
     * Index of the radio that was checked when the listener was built; it is unchecked after the
     * new choice is checked.
     */
    public final int selectedIndex;

    public FolderStyleClickListener(SharePreferenceUtils sharePreferenceUtils, FolderStyleActivity folderStyleActivity, CardView[] cardViewArr, AppCompatRadioButton[] appCompatRadioButtonArr, int i) {
        this.preference = sharePreferenceUtils;
        this.activity = folderStyleActivity;
        this.cards = cardViewArr;
        this.radios = appCompatRadioButtonArr;
        this.selectedIndex = i;
    }

    @Override
    public final void onClick(View view) {
        int i = FolderStyleActivity.DEFAULT_FOLDER_STYLE;
        SharePreferenceUtils sharePreferenceUtils = this.preference;
        Intrinsics.checkNotNullParameter(sharePreferenceUtils, "$preference");
        FolderStyleActivity folderStyleActivity = this.activity;
        Intrinsics.checkNotNullParameter(folderStyleActivity, "this$0");
        CardView[] cardViewArr = this.cards;
        Intrinsics.checkNotNullParameter(cardViewArr, "$cards");
        AppCompatRadioButton[] appCompatRadioButtonArr = this.radios;
        Intrinsics.checkNotNullParameter(appCompatRadioButtonArr, "$radios");
        // Without premium or an active trial only the default card can be applied
        if (!sharePreferenceUtils.isPremium() && !PremiumFeature.FOLDER_STYLE.isTrialActive()) {
            FolderStyleBinding binding = folderStyleActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clicking the default card is allowed even without premium, so it falls through to be
            // saved like any other choice.
            if (!Intrinsics.areEqual(view, binding.defaultCard)) {
                FolderStyleBinding binding2 = folderStyleActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PremiumContentView) binding2.premiumContentView).launchPremiumActivity();
                return;
            }
        }
        // The clicked view must be one of the cards: indexOf returns -1 otherwise, and radios[-1]
        // would throw.
        int index = ArraysKt.indexOf(cardViewArr, view);
        appCompatRadioButtonArr[index].setChecked(true);
        appCompatRadioButtonArr[this.selectedIndex].setChecked(false);
        SharedPreferences.Editor editor = sharePreferenceUtils.preferences.edit();
        // Stores the card's position, not an id, so reordering the cards changes what stored
        // values mean.
        editor.putInt("folderStyle", index);
        editor.commit();
        editor.apply();
        ActivityUtils.showToast(folderStyleActivity, "Applied");
        folderStyleActivity.finishWithAds();
    }
}
