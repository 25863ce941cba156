/*
 * ViewModel keeping one MutableLiveData per placement key, each holding an AdHolder once a value
 * is set. getAd returns the existing LiveData for a key, or creates one and registers it with
 * AdRegistry. With refresh true it first removes the entry and destroys its NativeAd, so the
 * caller gets a new, empty LiveData. onCleared destroys every held NativeAd and empties the map
 * when the ViewModel is discarded.
 */
package ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeAdCache extends ViewModel {
    public final ConcurrentHashMap ads = new ConcurrentHashMap();

    @Override
    public final void onCleared() {
        ConcurrentHashMap concurrentHashMap = this.ads;
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            AdHolder adHolder = (AdHolder) ((MutableLiveData) entry.getValue()).getValue();
            // An entry whose LiveData has no value yet gives null here and is skipped.
            Object ad = adHolder != null ? adHolder.nativeAd : null;
            AtomicInteger atomicInteger = AdHelper.adCounter;
            if (ad instanceof NativeAd) {
                AdRegistry adRegistry = AdRegistry.INSTANCE;
                NativeAd nativeAd = (NativeAd) ad;
                Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                nativeAd.destroy();
            }
        }
        concurrentHashMap.clear();
    }

    public final MutableLiveData getAd(String key, boolean refresh) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConcurrentHashMap concurrentHashMap = this.ads;
        if (refresh) {
            // The old entry is removed before the lookup below, which forces a new LiveData to be
            // created for this key.
            LiveData removed = (MutableLiveData) concurrentHashMap.remove(key);
            AdHolder adHolder;
            Object oldAd;
            if (removed != null && (adHolder = (AdHolder) removed.getValue()) != null) {
                oldAd = adHolder.nativeAd;
            } else {
                oldAd = null;
            }
            AtomicInteger atomicInteger = AdHelper.adCounter;
            // Only a NativeAd is destroyed; an absent entry, an empty LiveData or another ad type
            // leaves nothing to release.
            if (oldAd instanceof NativeAd) {
                AdRegistry adRegistry = AdRegistry.INSTANCE;
                NativeAd nativeAd = (NativeAd) oldAd;
                Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                nativeAd.destroy();
            }
        }
        MutableLiveData liveData = (MutableLiveData) concurrentHashMap.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData();
            concurrentHashMap.put(key, liveData);
            AtomicInteger atomicInteger2 = AdHelper.adCounter;
            // Only newly created LiveData objects are registered, so a reused entry is never
            // registered twice by this method.
            AdRegistry.INSTANCE.register(liveData);
        }
        return liveData;
    }
}
