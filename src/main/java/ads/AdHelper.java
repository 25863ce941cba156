/*
 * Builds AdMob native ad views and handles related bookkeeping. inflateNativeAd picks one of two
 * layouts and checks that every required child view exists. It copies the ad's headline, body,
 * call to action, icon and optional rating or media into them, registers them with the
 * NativeAdView and puts that view alone into the caller's container. loadBanner hands loading to
 * AdsOrganiser, destroyNativeAd releases a shown ad view, and logAdEvent records a Firebase
 * Analytics event per placement key.
 */
package ads;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.server.AppContextProvider;
import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicInteger;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.MyApplication;

public abstract class AdHelper {
    public static final AtomicInteger adCounter = new AtomicInteger();
    /** Read before loadBanner as the companion access; carries no state. */
    public static final boolean COMPANION_FLAG = false;

    /** Loads the native ad configured under tag into adLayout. */
    public static void loadBanner(androidx.fragment.app.FragmentActivity activity, ViewGroup adLayout, String tag) {
        AdsOrganiser.INSTANCE.loadNativeInternal(activity, adLayout, tag);
    }

    /**
     * Returns the filled NativeAdView after installing it as the only child of adLayout and making
     * adLayout visible. With medium false it inflates layout_ad, where showMedia decides whether
     * the media view is kept. With medium true it inflates layout_ad_medium, which always shows
     * media and ignores showMedia. A missing child view throws NullPointerException naming its
     * resource.
     */
    public static NativeAdView inflateNativeAd(String key, ViewGroup adLayout, Object nativeAd, boolean showMedia, boolean medium) {
        Context context;
        View inflate;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(adLayout, "adLayout");
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // Only NativeAd instances are accepted; any other object fails here before any view is
        // inflated.
        if (!(nativeAd instanceof NativeAd)) {
            throw new RuntimeException(Intrinsics.stringPlus("Invalid ad type ", nativeAd));
        }
        NativeAd nativeAd2 = (NativeAd) nativeAd;
        // The slideShow placement is inflated in a forced night-mode context carrying the user's
        // chosen app theme, so it renders dark whatever the system setting is; every other key
        // uses the container's own context.
        if (Intrinsics.areEqual(key, "slideShow")) {
            context = adLayout.getContext();
            try {
                Configuration configuration = context.getResources().getConfiguration();
                Configuration configuration2 = new Configuration(configuration);
                // -49 is ~0x30, which clears the night-mode bits, and OR with 32 (0x20) turns
                // night mode on; for example uiMode 0x11 becomes 0x01 and then 0x21, with the UI
                // type bits kept.
                configuration2.uiMode = (configuration.uiMode & -49) | 32;
                Context darkContext = context.createConfigurationContext(configuration2);
                boolean appInForeground = vault.gallery.lock.utils.MyApplication.appInForeground;
                int themeIndex = AppContextProvider.get().getPrefs().getThemeNo();
                // Theme number n from 1 to 7 selects Theme(n+1), so 3 gives Theme4; 0, negatives
                // and anything above 7 fall back to Theme1.
                context = new ContextThemeWrapper(darkContext, themeIndex != 1 ? themeIndex != 2 ? themeIndex != 3 ? themeIndex != 4 ? themeIndex != 5 ? themeIndex != 6 ? themeIndex != 7 ? R.style.Theme1 : R.style.Theme8 : R.style.Theme7 : R.style.Theme6 : R.style.Theme5 : R.style.Theme4 : R.style.Theme3 : R.style.Theme2);
            } catch (Exception e) {
                Object[] args = new Object[0];
                Timber.Forest.d("Unable to create dark mode context", args);
            }
        } else {
            context = adLayout.getContext();
        }
        // Holds the ID reported when a required view is missing. Each failed lookup below
        // overwrites it; it keeps R.id.primary for the case where only the headline view is
        // absent, because that branch sets nothing.
        int i2 = R.id.primary;
        if (!medium) {
            inflate = LayoutInflater.from(context).inflate(R.layout.layout_ad, null, false);
            // Each lookup nests inside the previous success, so the first absent view ends the
            // chain and jumps to the throw after this block with its ID in i2.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(R.id.adInformation, inflate);
            if (constraintLayout != null) {
                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findView(R.id.ad_notification_view, inflate);
                if (materialTextView != null) {
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findView(R.id.body, inflate);
                    if (materialTextView2 != null) {
                        CardView cardView = (CardView) ViewFinder.findView(R.id.card, inflate);
                        if (cardView != null) {
                            MaterialButton materialButton = (MaterialButton) ViewFinder.findView(R.id.cta, inflate);
                            if (materialButton != null) {
                                Barrier barrier = (Barrier) ViewFinder.findView(R.id.guideline, inflate);
                                if (barrier != null) {
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findView(R.id.icon, inflate);
                                    if (shapeableImageView != null) {
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(R.id.llAdRoot, inflate);
                                        if (constraintLayout2 != null) {
                                            MediaView mediaView = (MediaView) ViewFinder.findView(R.id.media_view, inflate);
                                            if (mediaView != null) {
                                                // The inflated root is itself the NativeAdView, so
                                                // layout_ad must use that as its root element or
                                                // this cast fails.
                                                NativeAdView nativeAdView = (NativeAdView) inflate;
                                                MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findView(R.id.primary, inflate);
                                                if (materialTextView3 != null) {
                                                    materialTextView3.setText(nativeAd2.getHeadline());
                                                    // Each text view is both filled from the ad and
                                                    // registered as the matching asset view, so the SDK
                                                    // can attribute impressions and clicks to it.
                                                    nativeAdView.setHeadlineView(materialTextView3);
                                                    materialTextView2.setText(nativeAd2.getBody());
                                                    nativeAdView.setBodyView(materialTextView2);
                                                    materialButton.setText(nativeAd2.getCallToAction());
                                                    nativeAdView.setCallToActionView(materialButton);
                                                    NativeAd.Image icon = nativeAd2.getIcon();
                                                    if (icon != null) {
                                                        shapeableImageView.setImageDrawable(icon.getDrawable());
                                                    } else {
                                                        // 8 is View.GONE, so a missing icon takes no space.
                                                        shapeableImageView.setVisibility(8);
                                                    }
                                                    if (showMedia) {
                                                        // 0 is View.VISIBLE; media is shown and registered
                                                        // only when requested.
                                                        mediaView.setVisibility(0);
                                                        nativeAdView.setMediaView(mediaView);
                                                    } else {
                                                        // Without media the view is detached from llAdRoot
                                                        // instead of being hidden, so it is never registered
                                                        // with the ad view.
                                                        constraintLayout2.removeView(mediaView);
                                                    }
                                                    // The ad is bound only after every asset view is
                                                    // set, so the SDK sees the full set of registered
                                                    // views.
                                                    nativeAdView.setNativeAd(nativeAd2);
                                                    // Height in pixels comes from large_ad_size when
                                                    // media shows and from small_ad_size otherwise; the
                                                    // cast drops any fraction.
                                                    int dimension = (int) (showMedia ? adLayout.getContext().getResources().getDimension(R.dimen.large_ad_size) : adLayout.getContext().getResources().getDimension(R.dimen.small_ad_size));
                                                    // Clearing first keeps the container to a single ad
                                                    // when the method runs again for the same slot.
                                                    adLayout.removeAllViews();
                                                    // operationComplete gets a fixed-size slot, width -1
                                                    // (MATCH_PARENT) by the computed height. Other keys
                                                    // use default layout params and only a minimum
                                                    // height, so they can grow taller.
                                                    if (Intrinsics.areEqual(key, "operationComplete")) {
                                                        adLayout.addView(nativeAdView, -1, dimension);
                                                    } else {
                                                        adLayout.addView(nativeAdView);
                                                        nativeAdView.setMinimumHeight(dimension);
                                                    }
                                                    adLayout.setVisibility(0);
                                                    return nativeAdView;
                                                }
                                            } else {
                                                i2 = R.id.media_view;
                                            }
                                        } else {
                                            i2 = R.id.llAdRoot;
                                        }
                                    } else {
                                        i2 = R.id.icon;
                                    }
                                } else {
                                    i2 = R.id.guideline;
                                }
                            } else {
                                i2 = R.id.cta;
                            }
                        } else {
                            i2 = R.id.card;
                        }
                    } else {
                        i2 = R.id.body;
                    }
                } else {
                    i2 = R.id.ad_notification_view;
                }
            } else {
                i2 = R.id.adInformation;
            }
            // Reached only after a lookup fails; getResourceName turns the stored ID into its full
            // resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_ad_medium, null, false);
        TextView textView = (TextView) ViewFinder.findView(R.id.ad_advertiser, inflate);
        if (textView != null) {
            MaterialTextView materialTextView4 = (MaterialTextView) ViewFinder.findView(R.id.ad_notification_view, inflate);
            if (materialTextView4 != null) {
                RatingBar ratingBar = (RatingBar) ViewFinder.findView(R.id.ad_stars, inflate);
                if (ratingBar != null) {
                    MaterialTextView materialTextView5 = (MaterialTextView) ViewFinder.findView(R.id.body, inflate);
                    if (materialTextView5 != null) {
                        CardView cardView2 = (CardView) ViewFinder.findView(R.id.card, inflate);
                        if (cardView2 != null) {
                            MaterialButton materialButton2 = (MaterialButton) ViewFinder.findView(R.id.cta, inflate);
                            if (materialButton2 != null) {
                                ImageView imageView = (ImageView) ViewFinder.findView(R.id.icon, inflate);
                                if (imageView != null) {
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(R.id.llAdvertiser, inflate);
                                    if (linearLayout != null) {
                                        MediaView mediaView2 = (MediaView) ViewFinder.findView(R.id.media_view, inflate);
                                        if (mediaView2 != null) {
                                            NativeAdView nativeAdView2 = (NativeAdView) inflate;
                                            MaterialTextView materialTextView6 = (MaterialTextView) ViewFinder.findView(R.id.primary, inflate);
                                            if (materialTextView6 != null) {
                                                materialTextView6.setText(nativeAd2.getHeadline());
                                                nativeAdView2.setHeadlineView(materialTextView6);
                                                materialTextView5.setText(nativeAd2.getBody());
                                                nativeAdView2.setBodyView(materialTextView5);
                                                materialButton2.setText(nativeAd2.getCallToAction());
                                                nativeAdView2.setCallToActionView(materialButton2);
                                                Double starRating = nativeAd2.getStarRating();
                                                // A rating shows only when present and above zero.
                                                // Otherwise the bar is removed and the advertiser
                                                // name, if any, fills the text view, so at most one
                                                // of the two is filled.
                                                if (starRating != null && starRating.doubleValue() > 0.0d) {
                                                    ratingBar.setRating((float) starRating.doubleValue());
                                                } else {
                                                    ratingBar.setVisibility(8);
                                                    if (nativeAd2.getAdvertiser() != null) {
                                                        textView.setText(nativeAd2.getAdvertiser());
                                                    }
                                                }
                                                NativeAd.Image icon2 = nativeAd2.getIcon();
                                                if (icon2 != null) {
                                                    imageView.setImageDrawable(icon2.getDrawable());
                                                } else {
                                                    imageView.setVisibility(8);
                                                }
                                                // The medium layout always registers its media view,
                                                // so showMedia has no effect on this path.
                                                nativeAdView2.setMediaView(mediaView2);
                                                nativeAdView2.setNativeAd(nativeAd2);
                                                // Unlike the small layout, this size is read from
                                                // the inflation context, which may be the themed
                                                // night-mode one, and it is set as a minimum height
                                                // on the card rather than on the ad view.
                                                int dimension3 = (int) context.getResources().getDimension(R.dimen.medium_ad_size);
                                                adLayout.removeAllViews();
                                                adLayout.addView(nativeAdView2);
                                                cardView2.setMinimumHeight(dimension3);
                                                adLayout.setVisibility(0);
                                                return nativeAdView2;
                                            }
                                        } else {
                                            i2 = R.id.media_view;
                                        }
                                    } else {
                                        i2 = R.id.llAdvertiser;
                                    }
                                } else {
                                    i2 = R.id.icon;
                                }
                            } else {
                                i2 = R.id.cta;
                            }
                        } else {
                            i2 = R.id.card;
                        }
                    } else {
                        i2 = R.id.body;
                    }
                } else {
                    i2 = R.id.ad_stars;
                }
            } else {
                i2 = R.id.ad_notification_view;
            }
        } else {
            i2 = R.id.ad_advertiser;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * Destroys the ad behind a shown NativeAdView; any other view, or null, is ignored because the
     * instanceof test fails.
     */
    public static final void destroyNativeAd(View view) {
        if (view instanceof NativeAdView) {
            NativeAdView nativeAdView = (NativeAdView) view;
            Intrinsics.checkNotNullParameter(nativeAdView, "nativeAd");
            nativeAdView.destroy();
        }
    }

    /**
     * The event name is the key plus a suffix, so key home with interstitial true logs home_inter
     * and with false logs home_native, in both cases with no parameters.
     */
    public static void logAdEvent(String key, boolean interstitial) {
        Intrinsics.checkNotNullParameter(key, "key");
        String concat = key.concat(interstitial ? "_inter" : "_native");
        boolean appInForeground = vault.gallery.lock.utils.MyApplication.appInForeground;
        FirebaseAnalytics.getInstance(AppContextProvider.get()).logEvent(concat, null);
    }
}
