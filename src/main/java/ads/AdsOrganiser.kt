package ads

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.billing.BillingHelper
import app.server.AppContextProvider
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.math.max
import vault.gallery.lock.R
import vault.gallery.lock.monetise.AdJson
import vault.gallery.lock.monetise.NativeConfig
import vault.gallery.lock.monetise.NativeInternalLifecycle
import vault.gallery.lock.monetise.NativeObjectLifecycle
import vault.gallery.lock.utils.MyApplication

/**
 * Central ad management object that controls banner ads, native ads,
 * and interstitial ads based on Firebase Remote Config.
 *
 * Responsibilities:
 * - Provide ad unit IDs by type
 * - Parse ad configuration from Remote Config
 * - Control interstitial display rules
 * - Load native ads with refresh support
 * - Handle lifecycle awareness
 */
object AdsOrganiser {

    /** Enables or disables all ad loading. */
    var enabled = true

    /** Rules that determine when interstitial ads appear. */
    val interstitialFlow = mutableSetOf<InterstitialRule>()

    /** Configuration map for all native ad placements. */
    val nativeConfigs = hashMapOf<String, NativeConfig>()

    /** Screens where interstitial ads are always requested. */
    val interstitialScreens = mutableSetOf<String>()

    /** Returns the AdMob ad unit ID for the given type. */
    fun a(type: Int): String {
        return when (type) {
            1 -> "YOUR_AD_UNIT_ID_1"
            2 -> "YOUR_AD_UNIT_ID_2"
            3 -> "YOUR_AD_UNIT_ID_3"
            4 -> "YOUR_AD_UNIT_ID_4"
            else -> ""
        }
    }

    /**
     * Provides native ad configuration for a given tag.
     * Falls back to `disabledConfig` if tag is not found,
     * and to `enabledConfig` if the tag maps to null.
     */
    fun getNativeConfig(tag: String): NativeConfig {
        // A tag present with a null value, like "trialDialog": null in the default JSON, gets
        // enabledConfig. A tag missing from the map gets disabledConfig.
        return if (nativeConfigs.containsKey(tag)) {
            nativeConfigs[tag] ?: enabledConfig
        } else {
            disabledConfig
        }
    }

    val disabledConfig = NativeConfig(
        enable = false, isMediumSize = false
    )

    val enabledConfig = NativeConfig(
        enable = true, isMediumSize = false
    )

    /** Whether the app was installed from Google Play Store. */
    val isPlayStoreInstall: Boolean
    /** * Parses Remote Config JSON and updates:
     * - enabled flag
     * - interstitial config
     * - native ad config
     * - interstitial display rules
     * - debounce value (global ad delay)
     */

    fun parseAdConfig(config: String) {
        try {
            // This is set before parsing, so premium or non-Play installs turn ads off even when
            // the JSON below fails to parse.
            enabled = BillingHelper.getPurchaseLiveData().value != true && isPlayStoreInstall

            // Any exception from here on is swallowed by the catch below, and sections not yet
            // reached keep their previous values.
            val adJson = Gson().fromJson(config, AdJson::class.java)

            // Update interstitial screens
            adJson.interstitialConfig?.let {
                interstitialScreens.clear()
                interstitialScreens.addAll(it)
            }

            // Update native configs
            adJson.nativeConfig?.let {
                nativeConfigs.clear()
                nativeConfigs.putAll(it)
            }

            // Parse interstitial display flow rules
            adJson.interstitialAdFlow?.let { rules ->
                val flows =
                    rules.map { rule ->
                        val (screen, interval) = rule.split(":")
                        // Each rule has the form "screenA,screenB:N". A rule without a colon, or
                        // with a non-numeric N, throws here and abandons the rest of the parse.
                        InterstitialRule(screen, interval.toInt())
                    }
                // The set is cleared only after every rule has parsed, so one bad rule leaves the
                // previous rules in place.
                interstitialFlow.clear()
                interstitialFlow.addAll(flows)
            }

            // Debounce delay
            adJson.debounce?.let {
                // This value is later compared, in milliseconds, with the time elapsed since
                // InterstitialCache.loadedAt.
                AdHelper.adCounter.set(it.toInt())
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Default configuration used when Remote Config returns an empty value.
     */
    private val defaultConfig =
        "{\n  \"debounce\": 15000,\n  \"interstitialConfig\": [customSplash],\n  \"interstitialAdFlow\": [\n    \"SlideShowActivity_create,FolderPrivateListActivity_create,AllPrivateListActivity_create,VideoPreviewActivity_finish,PlayBrowserVideoActivity_finish,DetailActivity_finish:3\",\n    \"SettingsActivity_start,MainBrowserActivity_start,AppLockListActivity_start,RecycleBinActivity_start:3\",\n    \"FakeIconActivity_start,AppThemeActivity_start,IntruderActivity_start,SyncStartActivity_start:3\"\n  ],\n  \"nativeConfig\": {\n    \"trialDialog\": null,\n    \"intruderBottom\": null,\n    \"guestBottom\":{          \"isMediumSize\":true\n     },\n    \"appThemes\":{          \"refresh\":true,\n          \"isMediumSize\":true,\n          \"withMediaView\":false\n     },\n    \"mainBrowserBottom\":{          \"refresh\":true,\n          \"withMediaView\":true\n     },\n    \"allPrivateList\": {          \"isMediumSize\":true,\n          \"withMediaView\":false\n     },\n    \"folderPrivateList\": {          \"isMediumSize\":true,\n          \"withMediaView\":false\n     },\n    \"mainLockScreen\": null,\n    \"musicPlayer\": null,\n    \"recycleBin\": {          \"isMediumSize\":true\n     },\n    \"ftpBottom\": {          \"isMediumSize\":true\n     },\n    \"appListNative\": {          \"isMediumSize\":true\n     },\n    \"FirstTimeIntro\": {          \"enabled\":false,\n          \"isMediumSize\":true\n     },\n    \"exitDialog\": {          \"refresh\":true,\n          \"enabled\":true,\n          \"withMediaView\":true     },\n    \"changeLanguage\": {          \"isMediumSize\":true\n     }\n  }\n}"

    /**
     * Initialisers run in source order. defaultConfig, enabledConfig and disabledConfig sit above
     * this block, and isPlayStoreInstall is assigned before parseAdConfig reads it.
     */
    init {
        val isSubscribedCached = MyApplication.appInForeground
        val context = AppContextProvider.context()
        isPlayStoreInstall = try {
            val pm = context.packageManager
            val pkgName = context.packageName

            val installer: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+ recommended API
                    pm.getInstallSourceInfo(pkgName).installingPackageName
                } else {
                    // Older versions
                    @Suppress("DEPRECATION")
                    pm.getInstallerPackageName(pkgName)
                }

            // A null installer counts as not installed from Play.
            installer != null && installer.contains("com.android.vending")
        } catch (e: Exception) {
            false
        }

        val cachedConfig = FirebaseRemoteConfig.getInstance().getString("ad_config")
        parseAdConfig(
            if (cachedConfig == "") {
                defaultConfig
            } else {
                cachedConfig
            }
        )
    }

    /**
     * Checks if a cached ad is expired (1 hour).
     */
    fun isExpired(cachedAt: Long): Boolean {
        val oneHour = 60 * 60 * 1000L
        // A cached ad expires once more than one hour has passed. Cached at 0, it is still fresh
        // at 3,600,000 and expired at 3,600,001.
        return (cachedAt + oneHour - System.currentTimeMillis()) < 0
    }


    /**
     * Loads a standard banner ad into the provided container.
     *
     * @param container LinearLayout that will host the banner ad.
     * @param lifecycleOwner Used for lifecycle-aware loading.
     */
    fun loadBanner(container: LinearLayout, lifecycleOwner: LifecycleOwner) {
        if (!enabled) return
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (!isPlayStoreInstall) return
        BannerLoader.load(
            BannerRequest(container, lifecycleOwner)
        )
    }

    /** Banner for a named screen placement; all placements share the banner setup above. */
    fun loadBanner(activity: FragmentActivity, container: LinearLayout, placement: String) {
        loadBanner(container, activity)
    }

    /**
     * Loads a native ad into the given container.
     *
     * @param activity The FragmentActivity context.
     * @param frameLayout Container for the ad.
     * @param tag Configuration tag defined in Remote Config.
     */

    fun loadNativeInternal(
        activity: FragmentActivity,
        frameLayout: ViewGroup,
        tag: String
    ) {
        // The container is touched only while the activity is not destroyed.
        val isDestroyed = activity.lifecycle.currentState == Lifecycle.State.DESTROYED
        if (!enabled || isDestroyed) {
            if (!isDestroyed) {
                frameLayout.isVisible = false
            }
            return
        }
        val config = getNativeConfig(tag)
        if (!config.enable) {
            frameLayout.isVisible = false
            return
        }
        // Handle reserved space visibility
        frameLayout.isVisible = !config.hideSpace

        // Apply minimum ad height
        val adSize = when {
            // Medium size takes precedence over withMediaView when both are set.
            config.isMediumSize -> R.dimen.medium_ad_size
            config.withMediaView -> R.dimen.large_ad_size
            else -> R.dimen.small_ad_size
        }
        // This reserves the ad's height before the ad arrives.
        frameLayout.minimumHeight = frameLayout.context.resources.getDimension(adSize).toInt()
        // The cache is scoped to the activity, so placements on the same activity share one
        // NativeAdCache.
        val viewModel = ViewModelProvider(activity).get(NativeAdCache::class.java)
        val holder = AtomicReference<View>()
        val loadedAd = AtomicReference<Any?>()

        val loadedAt = Ref.LongRef()
        loadedAt.element = System.currentTimeMillis()
        val isLoading = Ref.BooleanRef()

        // Task that loads the native ad into the container
        val loadTask = NativeAdReloader(
            isLoading, loadedAt, viewModel, tag, config, activity, loadedAd, frameLayout, holder, null
        )

        val lifecycle = NativeInternalLifecycle(config, loadTask, holder)
        // With refresh on, nothing is loaded here, and invoking loadTask is left to the observer
        // on the activity lifecycle.
        if (config.refresh) {
            activity.lifecycle.addObserver(lifecycle)
        } else {
            loadTask()
        }
    }

    /**
     * Loads a native ad for the given owner and reports to the listener.
     */
    fun loadNativeObject(
        lifecycleOwner: LifecycleOwner,
        viewModelOwner: ViewModelStoreOwner,
        tag: String,
        listener: NativeAdListener
    ) {
        val isDestroyed = lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED
        if (!enabled || isDestroyed) {
            return
        }
        val config = getNativeConfig(tag)
        // This runs before the enable check, so the listener receives the config even for disabled
        // tags.
        listener.onConfigured(config)
        if (!config.enable) return

        val viewModel = ViewModelProvider(viewModelOwner).get(NativeAdCache::class.java)

        val loadedAt = Ref.LongRef()
        loadedAt.element = System.currentTimeMillis()
        val isLoading = Ref.BooleanRef()

        // Task that loads the native ad and hands it to the listener
        val loadTask = NativeObjectReloader(isLoading, loadedAt, viewModel, tag, config, lifecycleOwner, listener)

        // Attach lifecycle observer when refresh is enabled
        if (config.refresh) {
            val lifecycle = NativeObjectLifecycle(config, loadTask)
            lifecycleOwner.lifecycle.addObserver(lifecycle)
        } else {
            loadTask()
        }
    }

    /**
     * Displays an interstitial ad based on configuration flow rules.
     *
     * @param activity Parent FragmentActivity.
     * @param tag Screen or event identifier.
     * @param onResultCallback Callback indicating whether ad was shown.
     */

    fun showInterstitial(
        activity: FragmentActivity,
        tag: String,
        onResultCallback: ResultCallback?
    ) {
        if (!enabled) {
            onResultCallback?.onResult(false)
            return
        }

        /**
         * Determines whether an interstitial should be displayed
         * based on flow rules. Only the first rule whose screen list
         * contains the tag is counted.
         */
        val shouldShow = if (!enabled) false else {
            // Listed screens show on every call and never advance a rule counter.
            if (tag in interstitialScreens) {
                true
            } else {
                var result = false
                // mutableSetOf keeps insertion order, so only the first rule in config order whose
                // screen text contains the tag is counted.
                for (rule in interstitialFlow) {
                    if (rule.screen.contains(tag)) {
                        val count = rule.counter.incrementAndGet()
                        // An interval of 3 shows on the 3rd, 6th and 9th match. An interval of 0
                        // or less is treated as 1, so every match shows.
                        result = count % max(rule.interval, 1) == 0
                        break
                    }
                }
                result
            }
        }

        if (shouldShow) {
            try {
                // Respect debounce interval
                val now = System.currentTimeMillis()
                // With a debounce of 15000, an elapsed 15,000 ms since loadedAt still refuses, and
                // 15,001 ms passes.
                if (now - InterstitialCache.loadedAt.get() <= AdHelper.adCounter.get() || !enabled) {
                    onResultCallback?.onResult(false)
                    return
                }

                // Retrieve cached ad
                val cachedAd = InterstitialCache.ad.getAndSet(null)
                // getAndSet has already taken the ad out, so it is never shown twice. A missing ad
                // throws IllegalStateException, which is handled below as not shown.
                check(cachedAd != null) {
                    "interstitialAd is not loaded"
                }
                val ad = cachedAd.first

                // Drop cached ad if expired
                if (isExpired(cachedAd.second)) {
                    // The expired ad was already removed, and the cache is also cleared before
                    // reporting not shown.
                    InterstitialCache.clear()
                    onResultCallback?.onResult(false)
                    return
                }

                ad.fullScreenContentCallback = FullScreenCallback(tag, 5)
                // Success is reported before show() runs, so if show() throws, the callback
                // receives true and then false.
                onResultCallback?.onResult(true)

                ad.show(activity)

            } catch (ex: Exception) {
                // Any failure here, including the missing-ad check, reports false and clears the
                // cache.
                onResultCallback?.onResult(false)

                // Recovery attempt
                InterstitialCache.clear()
            }

        } else {
            onResultCallback?.onResult(false)
        }
    }
}
