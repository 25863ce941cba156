/*
 * Sizes and fills the native-ad card on two private-list screens. Kind 0 targets
 * AllPrivateListActivity's adCard, and any other kind targets FolderPrivateListActivity's
 * cardContainer. onConfigured reserves a minimum card height from the ad config. onNativeLoaded
 * inflates the loaded ad into the same card and registers a lifecycle observer for the inflated
 * view. Both callbacks derive the media flag and the medium-size flag from withMediaView, compact
 * and the config in the same way.
 */
package app.callbacks2;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdHelper;
import ads.AdHolder;
import app.databinding.AllPrivateListBindingBase;
import app.databinding.ListScreenBindingBase;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.AllPrivateListAdLifecycleObserver;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.NativeAdLifecycleObserver;
import vault.gallery.lock.monetise.NativeConfig;

public final class PrivateListAdListener implements ads.NativeAdListener {
    public final int kind;
    /**
     * When true, compact can turn media off even if the config asks for it. When false, the config
     * alone decides.
     */
    public final boolean withMediaView;
    public final boolean compact;
    public final BaseActivity owner;

    /**
     * Argument order differs from field order: luxe fills withMediaView, and the final int becomes
     * kind.
     */
    public PrivateListAdListener(boolean luxe, boolean compact, BaseActivity activity, int i) {
        this.kind = i;
        this.withMediaView = luxe;
        this.compact = compact;
        this.owner = activity;
    }

    @Override
    public final void onConfigured(NativeConfig config) {
        // Large is the default. It becomes medium when the config is medium and the layout is not
        // compact; otherwise it becomes small when no media is shown. Example 1: luxe true,
        // compact true, and a config with media and medium both true. This gives no media and not
        // medium, so small. Example 2: the same inputs with luxe false keep media, but compact
        // still blocks medium, so large.
        int sizeRes = R.dimen.large_ad_size;
        boolean showMedia;
        int kind = this.kind;
        BaseActivity owner = this.owner;
        boolean compact = this.compact;
        boolean luxe = this.withMediaView;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(config, "config");
                if (luxe) {
                    showMedia = !compact && config.getWithMediaView();
                } else {
                    showMedia = config.getWithMediaView();
                }

                if (config.isMediumSize() && !compact) {
                    sizeRes = R.dimen.medium_ad_size;
                } else if (!showMedia) {
                    sizeRes = R.dimen.small_ad_size;
                }

                // For kind 0 the owner must be an AllPrivateListActivity, or this cast throws
                // ClassCastException.
                AllPrivateListActivity act = (AllPrivateListActivity) owner;
                AllPrivateListBindingBase binding = act.getBinding();
                // getDimension returns pixels as a float, and the cast truncates it, so 120.75
                // becomes 120.
                int dimensionPixelSize = (int) act.getResources().getDimension(sizeRes);
                binding.adCard.setMinimumHeight(dimensionPixelSize);
                return;
            default:
                Intrinsics.checkNotNullParameter(config, "config");
                if (luxe) {
                    showMedia = !compact && config.getWithMediaView();
                } else {
                    showMedia = config.getWithMediaView();
                }

                if (config.isMediumSize() && !compact) {
                    sizeRes = R.dimen.medium_ad_size;
                } else if (!showMedia) {
                    sizeRes = R.dimen.small_ad_size;
                }

                FolderPrivateListActivity factAct = (FolderPrivateListActivity) owner;
                ListScreenBindingBase factBinding = factAct.getBinding();
                int dimensionResVal = (int) factAct.getResources().getDimension(sizeRes);
                factBinding.cardContainer.setMinimumHeight(dimensionResVal);
                return;
        }
    }

    @Override
    public final void onNativeLoaded(AdHolder wrapper, NativeConfig config) {
        boolean withMediaView;
        int kind = this.kind;
        BaseActivity owner = this.owner;
        boolean compact = this.compact;
        boolean luxe = this.withMediaView;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(wrapper, "wrapper");
                Intrinsics.checkNotNullParameter(config, "config");
                if (luxe) {
                    withMediaView = !compact && config.getWithMediaView();
                } else {
                    withMediaView = config.getWithMediaView();
                }
                AllPrivateListActivity act = (AllPrivateListActivity) owner;
                CardView cardView = act.getBinding().adCard;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.adLayout");
                // The medium flag passed here uses the same "config medium and not compact" test
                // as onConfigured, so the inflated layout agrees with the height reserved there.
                NativeAdView view = AdHelper.inflateNativeAd("allPrivateList", cardView, wrapper.nativeAd, withMediaView, config.isMediumSize() && !compact);
                // The observer is added to the activity's lifecycle with the inflated view, so it
                // receives that activity's later lifecycle events.
                act.getLifecycle().addObserver(new AllPrivateListAdLifecycleObserver(view));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(wrapper, "wrapper");
                Intrinsics.checkNotNullParameter(config, "config");
                if (luxe) {
                    withMediaView = !compact && config.getWithMediaView();
                } else {
                    withMediaView = config.getWithMediaView();
                }
                FolderPrivateListActivity factAct = (FolderPrivateListActivity) owner;
                CardView cardView = factAct.getBinding().cardContainer;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.adLayout");
                // This is the same inflation for the folder screen, with its own string argument
                // and a NativeAdLifecycleObserver.
                NativeAdView view = AdHelper.inflateNativeAd("folderPrivateList", cardView, wrapper.nativeAd, withMediaView, config.isMediumSize() && !compact);
                factAct.getLifecycle().addObserver(new NativeAdLifecycleObserver(view));
                return;
            }
        }
    }
}
