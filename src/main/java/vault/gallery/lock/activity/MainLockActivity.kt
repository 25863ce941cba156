/*
 * Shows a PIN lock screen and decides in onCreate whether to leave at once for WelcomeActivity or
 * MigrateOldDBDataActivity, or to build the pin pad, splash and ad flow, click sound and
 * vibration. On API 23 and up it can also start a fingerprint listener backed by an Android
 * Keystore AES key. The pad's views are wired to PinPadClickListener3 instances bound to this
 * activity, which share state through public fields such as enteredPin, isAnimating and pending.
 * checkPin compares enteredPin with the stored main PIN and posts MainLockRunnable at most once.
 * Fingerprint listening is cancelled in onPause and may be followed by a delayed runnable in
 * onResume, and onDestroy releases the sound pool, camera and broadcast receiver.
 */
package vault.gallery.lock.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Camera
import android.hardware.fingerprint.FingerprintManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Vibrator
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.k0_2
import androidx.core.content.FileProvider

import app.callbacks2.BaseActivity
import app.callbacks2.MainLockCallback
import app.callbacks2.MainLockDelayTask
import app.callbacks2.MainLockRunnable
import app.callbacks2.MainLockWaitTask
import app.callbacks2.MultiTargetLongClickListener
import app.callbacks2.AnimationEndListener
import app.callbacks2.PinPadClickListener3
import app.callbacks2.CameraErrorListener
import app.callbacks2.CameraFocusCallback
import app.callbacks2.CameraResultCallback
import app.callbacks2.CameraShutterCallback
import app.callbacks2.SoundLoadListener
import app.coroutines.ActivityUtils
import app.permission2.PermissionCallbacks
import pub.devrel.easypermissions.PermissionRequest
import app.permission2.PermissionRequestBuilder
import app.result.StartActivityContract
import app.server.AppContextProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import databinding.MainLockBinding
import app.support.ValueMapper
import fingerprint.LockAuthCallback
import ads.AdsOrganiser
import ads.AppOpenAdManager
import com.google.android.gms.ads.appopen.AppOpenAd
import app.toast.ToastHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import vault.gallery.lock.R
import vault.gallery.lock.utils.MyApplication
import vault.gallery.lock.utils.SharePreferenceUtils
import intruder.CameraPreview
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class MainLockActivity : BaseActivity(), PermissionCallbacks {
    /**
     * Keystore alias shared by createFingerprintKey, which generates the key, and initCipher,
     * which reads it back; both must use the same value.
     */
    val fingerprintKeyAlias = "finger_key"
    /**
     * Request code checked in onActivityResult; only a result carrying this code and a result code
     * of -1 opens MainActivity.
     */
    val cameraRequestCode = 80
    lateinit var preview: CameraPreview
    lateinit var camera: Camera
    /**
     * Set in captureIntruderSelfie from the chosen camera's sensor orientation; stays 0 until that
     * runs.
     */
    @JvmField var cameraOrientation = 0
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Counts calls to captureIntruderSelfie; its value is compared with the "tryCount" preference
     * on each call.
     */
    var failedTries = 0


    /** Fingerprint fields */
    @JvmField var fromAppLock = false
    lateinit var fingerprintManager: FingerprintManager
    lateinit var keyStore: KeyStore
    lateinit var cryptoObject: FingerprintManager.CryptoObject
    /**
     * Built and initialised by initCipher; wrapped in cryptoObject only when initialisation
     * returned true.
     */
    lateinit var cipher: Cipher
    @JvmField var fingerprintCallback: LockAuthCallback? = null

    @TargetApi(Build.VERSION_CODES.M)
    fun initCipher(): Boolean {
        cipher = try {
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        return try {
            // AndroidKeyStore must be loaded, with a null parameter, before getKey can be used;
            // keyStore comes from createFingerprintKey, so that method must run first.
            keyStore.load(null)
            val key = keyStore.getKey(fingerprintKeyAlias, null) as SecretKey
            // Because the key requires user authentication, initialising here prepares the cipher
            // for FingerprintManager.authenticate; the result is only a success flag.
            cipher.init(Cipher.ENCRYPT_MODE, key)

            true
        } catch (e: Exception) {
            false
        }
    }


    companion object {


        const val DEFAULT_VALUE = 0
        const val defaultZero = 0
    }


    var soundEnabled = false
    var vibrationEnabled = false
    /**
     * Loaded in onCreate from SharePreferenceUtils.mainLockPin; onCreate leaves early when it is
     * shorter than 4 characters.
     */
    var mainPin = ""
    var fakeEnabled = false
    /**
     * Read with a default of "000" when the preference is missing; checkPin does not compare
     * against it.
     */
    var fakePin = ""
    @JvmField var vibrator: Vibrator? = null
    var shakeAnimation: Animation? = null
    /** True while the wrong-PIN shake runs; AnimationEndListener clears it. */
    @JvmField var isAnimating = false
    lateinit var sp: SoundPool
    var soundId = 0
    /**
     * Current music stream volume as a fraction of its maximum, computed once in onCreate; for
     * example 7 of 15 gives about 0.47.
     */
    var volumeLevel = 0f
    @JvmField var soundLoaded = false

    @JvmField var enteredPin = ""
    /**
     * Set when onCreate hands off to WelcomeActivity or the migration screen; onResume then skips
     * the fingerprint restart check.
     */
    var migrating = false
    /**
     * Per-activity flag set only when this instance launched SplashActivity. It makes onCreate
     * defer setContentView to MainLockDelayTask and keeps the first onResume from posting the
     * fingerprint runnable. onResume then clears it.
     */
    var splashShown = false
    /**
     * Set by checkPin on the first match so repeated OK presses post only one MainLockRunnable;
     * nothing shown resets it.
     */
    var pending = false
    @JvmField var fromRecent = false
    /** The captured intruder photo, under the name the save task reads. */
    @JvmField var currentFile: File? = null
    /**
     * Setter writes both the backing field and currentFile, and the getter returns currentFile, so
     * the two names always read the same file.
     */
    var capturedImageFile: File? = null
        get() = currentFile
        set(value) {
            field = value
            currentFile = value
        }

    @JvmField var fromFakeLock = false
    var unlockScheduled = false
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var binding: MainLockBinding
    lateinit var context: Context
    /**
     * Built in onCreate from filesDir; ends with a slash so a file name can be appended directly.
     */
    @JvmField var selfieVaultPath = ""


    /** Click listeners */
    val backspaceClickListener = PinPadClickListener3(this, 0)

    val cameraClickListener = PinPadClickListener3(this, 1)

    val okClickListener = PinPadClickListener3(this, 2)

    val digitClickListener = PinPadClickListener3(this, 3)

    val refreshReceiver = k0_2(this, 7)

    @JvmField val unlockCallback =
        CameraFocusCallback(this)


    val resultCallback = CameraShutterCallback(1)

    /**
     * EasyPermissions calls this with the denied permissions. The dialog is shown only when at
     * least one of them is permanently denied, meaning the system will no longer prompt. Ordinary
     * denials do nothing.
     */
    override fun onPermissionsDenied(list: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                list
            )
        ) PermissionRequestBuilder(this).build().show()
    }

    /**
     * Always answers false for every permission when asked through the activity.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        // Only the matching request code with result code -1 continues. It opens MainActivity,
        // offers the after-unlock interstitial, then finishes through finishWithAds. Other results
        // just go to the superclass.
        if (i == cameraRequestCode && i2 == -1) {
            val intent2 = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent2)
            showAfterUnlockAd()
            finishWithAds()
        }
        super.onActivityResult(i, i2, intent)
    }

    override fun onBackPressed() {
        // Sends the user to the home screen before the default back handling. The finally block
        // runs super.onBackPressed even if starting the home intent throws.
        try {
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            intent.flags = 268435456
            startActivity(intent)
        } catch (e: Exception) {
        } finally {
            super.onBackPressed()
        }
    }


    override fun onCreate(bundle: Bundle?) {
        // fetchAndActivate runs asynchronously, so the "CustomSplashScreen" read below may still
        // see the previously activated values on this launch.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnSuccessListener(com.google.firebase.inappmessaging.a(ValueMapper.adConfigCallback, 1))
        handleCreate(bundle)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        // First run, or a stored PIN shorter than 4 characters, goes to WelcomeActivity. It then
        // returns before any view, receiver or sound setup, so onDestroy must tolerate those
        // fields being uninitialised.
        if (sharePreferenceUtils.getBooleanPref(
                "FirstTimeIntro",
                true
            ) || sharePreferenceUtils.mainLockPin.length < 4
        ) {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.addFlags(8388608)
            startActivity(intent)
            migrating = true
            finishWithAds()
            return
        }

        // Migration runs only while the old "dbPaths" database exists and the "migrateData" flag
        // is still true; it defaults to true.
        if (getDatabasePath("dbPaths").exists() && sharePreferenceUtils.getBooleanPref(
                "migrateData",
                true
            )
        ) {
            startActivity(Intent(this, MigrateOldDBDataActivity::class.java))
            migrating = true
            finishWithAds()
        } else {
            // No old database to import: mark the migration as done
            sharePreferenceUtils.markDataMigrated()
        }


        val intent = intent ?: throw NullPointerException("intent must not be null")
        val fromRecentIntent = intent.getBooleanExtra("lockedFromRecent", false)

        // The splash shows only when the remote flag and ads are both on. It also needs either a
        // launch from recents or no splash yet in this process. getAndSet(true) marks the
        // process-wide flag: the first launch reads false and shows the splash, and later launches
        // read true and skip it. Through short-circuiting, the flag is touched only when the
        // earlier conditions hold and fromRecentIntent is false.
        val showSplash = FirebaseRemoteConfig.getInstance().getBoolean("CustomSplashScreen")
                && AdsOrganiser.enabled && (fromRecentIntent || !AppContextProvider.getInstance().splashShown.getAndSet(
            true
        ))
        if (showSplash) {
            if (fromRecentIntent) {
                // getAndSet(null) takes the cached app-open ad out, so the same ad object is never
                // shown twice.
                val ad = AppOpenAdManager.cachedAd.getAndSet(null)
                if (ad != null) {
                    AppOpenAdManager.showAd(this, ad as AppOpenAd, null)
                }
            } else {
                // Setting splashShown here changes two later steps: content is set by
                // MainLockDelayTask instead of directly, and ads go through MainLockWaitTask
                // instead of setupAds.
                splashShown = true
                startActivity(Intent(this, SplashActivity::class.java))
                overridePendingTransition(0, 0)
            }
        }


        val inflate = MainLockBinding.inflate(
            layoutInflater ?: throw NullPointerException("layoutInflater must not be null"),
            null,
            false
        )

        binding = inflate
        context = this
        fromAppLock = getIntent().getBooleanExtra("fromAppLock", false)
        fromRecent = intent.getBooleanExtra(resources.getString(R.string.from_recent), false)
        fromFakeLock = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        selfieVaultPath = filesDir.toString() + "/lockerVault/selfieVault/"
        // Must be registered during onCreate, before the activity starts, as the Activity Result
        // API requires; captureImage launches through it.
        cameraLauncher = registerForActivityResult(
            StartActivityContract(),
            CameraResultCallback(this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerprintCallback = LockAuthCallback()
        else fingerprintCallback = null


        // Registered for three actions and unregistered in onDestroy; a new action handled by
        // refreshReceiver has to be added here.
        val filter = IntentFilter()
        filter.addAction(resources.getString(R.string.ACTION_REFRESH_APP_THEME))
        filter.addAction(resources.getString(R.string.ACTION_SCREENSHOT))
        filter.addAction("ACTION_INTRUDER_SELFIE")
        registerReceiver(refreshReceiver, filter)

        // With the splash on top, the content view is not set now; MainLockDelayTask runs in
        // lifecycleScope and is cancelled if the activity is destroyed.
        if (splashShown) {
            lifecycleScope.launch(
                block = MainLockDelayTask(this, null)
            )
        } else {
            setContentView(binding.root)
        }

        // Shows the launcher activity's own icon and label. Any failure, including the explicit
        // null checks, falls back to a fixed name and drawable.
        try {
            val launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(
                getPackageName()
            )
                ?: throw NullPointerException("launch intent must not be null")


            binding.ivAppIcon.setImageDrawable(
                getPackageManager().getActivityIcon(
                    launchIntentForPackage.component ?: throw NullPointerException(
                        "component must not be null"
                    )
                )
            )
            binding.tvAppName.text = getPackageManager().getActivityInfo(
                launchIntentForPackage.component ?: throw NullPointerException(
                    "component must not be null"
                ), 0
            ).loadLabel(getPackageManager())
        } catch (e: Exception) {
            binding.tvAppName.text = "Gallery Photo Lock"
            binding.ivAppIcon.setImageResource(R.drawable.app_icon_lockscreen)
        }


        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // Up to 6 click sounds can overlap. sp.load returns soundId at once, but the sample cannot
        // play until the load-complete listener fires.
        this.sp = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(6)
            .build()

        sp.setOnLoadCompleteListener(SoundLoadListener(this, 1))
        soundId = sp.load(this, R.raw.click, 1)

        val mgr = getSystemService(AUDIO_SERVICE) as AudioManager

        val curVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        volumeLevel = curVolume / maxVolume.toFloat()

        fakeEnabled =
            sharePreferenceUtils.getBooleanPref("fakeEnabled", false)
        fakePin = sharePreferenceUtils.getStringPref("fakePin", "000")
        soundEnabled = sharePreferenceUtils.getBooleanPref("isSound", false)
        vibrationEnabled = sharePreferenceUtils.getBooleanPref("isVib", true)
        mainPin = sharePreferenceUtils.mainLockPin

        // The pattern icon is not updated when the device cannot use the fingerprint
        // or when the fingerprint key cannot be created
        var updatePattern = true
        // Fingerprint setup runs only on API 23+ with the preference on. It also requires a secure
        // keyguard, at least one enrolled fingerprint and the permission check passing. Any
        // exception inside falls back to showing or hiding the pattern icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sharePreferenceUtils.isFingerprintEnabled) {
            updatePattern = false
            try {
                val keyguardManager =
                    getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                fingerprintManager =
                    getSystemService(FINGERPRINT_SERVICE) as FingerprintManager
                if (keyguardManager.isKeyguardSecure) {
                    if (fingerprintManager.hasEnrolledFingerprints() && ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.USE_FINGERPRINT"
                        ) == 0
                    ) {
                        var keyCreated = true
                        try {
                            // Generates a fresh key under the alias on each onCreate, replacing
                            // any earlier one, so initCipher always works with the new key.
                            createFingerprintKey()
                        } catch (e: RuntimeException) {
                            // Fingerprint key creation failed: skip fingerprint
                            keyCreated = false
                        }
                        if (keyCreated) {
                            // When initCipher fails, no listener starts and the fingerprint label
                            // stays hidden, but updatePattern is still set so the pattern icon
                            // follows its preference.
                            if (initCipher()) {
                                cryptoObject = FingerprintManager.CryptoObject(cipher)
                                val callback = LockAuthCallback()
                                fingerprintCallback = callback
                                // The callback gets a listener, a cancellation signal and
                                // cancelled=false before authenticate starts; onPause and onResume
                                // read these same three fields.
                                callback.listener = MainLockCallback(this, 1)
                                val signal = CancellationSignal()
                                callback.cancellationSignal = signal
                                callback.cancelled = false
                                fingerprintManager.authenticate(cryptoObject, signal, 0, callback, null)
                                binding.tvFingerPrint.visibility = View.VISIBLE
                                binding.ivNeedHelp.visibility = View.GONE
                            }
                            updatePattern = true
                        }
                    }
                }
            } catch (e: Exception) {
                updatePattern = true
            }
        }
        if (updatePattern) {
            if (sharePreferenceUtils.getBooleanPref(
                    "isPatternSet",
                    false
                )
            ) visiblePattern() else gonePattern()
        }

        // All ten digit views share one listener instance; a new digit view must be registered
        // here to respond.
        binding.rl0.setOnClickListener(digitClickListener)
        binding.rl1.setOnClickListener(digitClickListener)
        binding.rl2.setOnClickListener(digitClickListener)
        binding.rl3.setOnClickListener(digitClickListener)
        binding.rl4.setOnClickListener(digitClickListener)
        binding.rl5.setOnClickListener(digitClickListener)
        binding.rl6.setOnClickListener(digitClickListener)
        binding.rl7.setOnClickListener(digitClickListener)
        binding.rl8.setOnClickListener(digitClickListener)
        binding.rl9.setOnClickListener(digitClickListener)
        binding.rlOk.setOnClickListener(okClickListener)
        binding.rlCamera.setOnClickListener(cameraClickListener)
        binding.ivBackSpace.setOnClickListener(backspaceClickListener)

        // Long press on backspace is handled separately from the short-press listener above.
        binding.ivBackSpace.setOnLongClickListener(MultiTargetLongClickListener(this, 1)
        )

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        // The animation is loaded once and reused for every wrong entry; its end listener is
        // attached here only.
        shakeAnimation!!.setAnimationListener(
            AnimationEndListener(this, 1)
        )

        binding.ivPattern.setOnClickListener(PinPadClickListener3(this, 5))


        // Banner setup runs now unless this instance opened the splash; in that case
        // MainLockWaitTask runs in lifecycleScope instead.
        if (!showSplash || fromRecentIntent) {
            setupAds()
        } else {
            lifecycleScope.launch(
                block = MainLockWaitTask(this, null)
            )
        }
        // IntRef gives the icon's click listener a mutable int that persists across clicks.
        val clickRef = Ref.IntRef()
        binding.ivAppIcon.setOnClickListener(
            com.google.android.material.datepicker.e_2(clickRef, 6)
        )
        binding.ivNeedHelp.setOnClickListener(PinPadClickListener3(this, 4))
    }

    private fun visiblePattern() {
        binding.ivPattern.visibility = View.VISIBLE
    }

    private fun gonePattern() {
        // INVISIBLE rather than GONE, so the pattern icon keeps its space in the layout.
        binding.ivPattern.visibility = View.INVISIBLE
    }

    fun setupAds() {
        // With ads off, the ad container is hidden but keeps at least 200 dp of height, because
        // INVISIBLE still occupies space; the pad layout is the same either way.
        if (AdsOrganiser.enabled) {
            AdsOrganiser.loadBanner(this, binding.adLayout, "mainLockScreen")
        } else {
            binding.adLayout.visibility = View.INVISIBLE
            binding.adLayout.minimumHeight = ActivityUtils.dpToPx(this, 200f).toInt()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun createFingerprintKey() {
        keyStore = try {
            KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            throw RuntimeException("Failed to get KeyStore instance", e)
        }

        val keyGen: KeyGenerator
        try {
            keyGen = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }

        try {
            keyStore.load(null)
            keyGen.init(
                KeyGenParameterSpec.Builder(
                    fingerprintKeyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )

            // Stores the key inside AndroidKeyStore under the alias; the method keeps no reference
            // to it, so initCipher fetches it again by alias.
            keyGen.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: IllegalStateException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    fun captureImage() {
        // Without CAMERA permission, the method asks for it with request code 1 and returns.
        // onRequestPermissionsResult calls it again when the first result equals 0.
        if (!EasyPermissions.hasPermissions(context, "android.permission.CAMERA")) {
            val perms = arrayOf("android.permission.CAMERA")
            val permissionDialog = PermissionHelper.newInstance(this)
            val okText = permissionDialog.getContext().getString(android.R.string.ok)
            val cancelText = permissionDialog.getContext().getString(android.R.string.cancel)
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 1, *perms).setRationale("").setPositiveButtonText(okText).setNegativeButtonText(cancelText).setTheme(-1).build()
            )
            return
        }
        try {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            if (intent.resolveActivity(packageManager) != null) {
                // A random UUID gives each capture a new file name, so earlier pictures are not
                // overwritten.
                val fileName = "Image_" + UUID.randomUUID() + ".jpg"
                val dirPath = filesDir.toString() + "/lockerVault/Images1769/CameraPics"
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdir()
                }
                capturedImageFile = File(dirPath, fileName)
                packageName
                // The authority must match a FileProvider declared as packageName + ".provider";
                // otherwise getUriForFile throws and the catch shows the error toast.
                val uri = FileProvider.getUriForFile(this, packageName + ".provider", capturedImageFile!!)
                intent.putExtra("output", uri)
                val activities = packageManager.queryIntentActivities(intent, 65536)
                // Grants URI access to every activity that can handle the capture intent, since
                // the camera app that is picked writes to the URI.
                for (info in activities) {
                    grantUriPermission(info.activityInfo.packageName, uri, 3)
                }
                // The result arrives at CameraResultCallback, registered in onCreate. If no camera
                // app resolves, the method returns without any message.
                cameraLauncher.launch(intent)
            }
        } catch (e: Exception) {
            ToastHelper.showToast(R.string.error_try_later, this)
        }
    }

    override fun onDestroy() {
        // sp is released first because camera is lateinit and usually unset; reading it throws,
        // the catch swallows that, and the pool has already been released.
        try {
            sp.release()
            camera.stopPreview()
            camera.release()
        } catch (e3: Exception) {
        }
        // Kept in its own try so a failed camera release cannot skip unregistering; it also covers
        // onCreate returning before registration.
        try {
            unregisterReceiver(refreshReceiver)
        } catch (e: Exception) {
        }
        handleDestroy()
    }

    /**
     * Every check vibrates 50 ms when vibration is on. Only the PIN stored as mainPin returns
     * true. pending blocks a second unlock runnable from repeated OK presses and is never reset
     * here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun checkPin(): Boolean {

        if (vibrationEnabled) {
            try {
                vibrator?.vibrate(50)
            } catch (ignored: Exception) {
            }
        }

        return when {
            // A match posts MainLockRunnable after 50 ms on the Looper of the calling thread. A
            // non-match returns false with no other change here.
            SharePreferenceUtils.pinMatches(mainPin, enteredPin) -> {
                if (!pending) {
                    pending = true
                    Handler().postDelayed(MainLockRunnable(this, 2), 50)
                }
                true
            }

            else -> false
        }

    }

    fun showAfterUnlockAd() {
        // Not read anywhere in this method.
        val isForeground = MyApplication.appInForeground
        val topActivity =
            AppContextProvider.getInstance().activityStack.lastOrNull() as Activity?
        if (topActivity !is MainActivity && topActivity is BaseActivity) {
            // getAndSet(false) returns the previous value. A true flag is cleared and suppresses
            // exactly one interstitial; a false flag lets the ad show.
            if (!MyApplication.adsInitialized.getAndSet(false)) {
                AdsOrganiser.showInterstitial(this, "afterUnlock", null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            val callback = fingerprintCallback
            // Marks the callback cancelled and cancels its signal. Clearing the field makes a
            // second onPause skip the cancel; onResume checks the cancelled flag.
            if (callback != null && callback.listener != null) {
                callback.cancelled = true
                val signal = callback.cancellationSignal
                if (signal != null) {
                    signal.cancel()
                    callback.cancellationSignal = null
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so neither EasyPermissions nor
        // the camera retry is called.
        if (grantResults.isNotEmpty()) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
            // Request code 1 is the one captureImage uses; when the first result is granted, the
            // capture restarts without another tap.
            if (requestCode == 1 && grantResults[0] == 0) {
                captureImage()
            }
        }
    }

    override fun onResume() {
        if (!migrating) {
            val callback = fingerprintCallback
            // After a pause that cancelled fingerprint listening, MainLockRunnable is posted with
            // a 1 s delay. This is skipped while migrating or on the resume that follows this
            // instance's own splash.
            if (callback != null && callback.listener != null && callback.cancelled && !splashShown) {
                Handler().postDelayed(MainLockRunnable(this, 0), 1000)
            }
        }
        // Cleared after the first resume, so later pause/resume cycles take the restart path
        // above.
        if (splashShown) splashShown = false
        super.onResume()
    }

    override fun onPermissionsGranted(perms: ArrayList<String>) {
    }

    fun captureIntruderSelfie() {
        // The capture step runs only on the call where failedTries equals the limit, which
        // defaults to 3. With 3, the first two calls return, the third continues, and later calls
        // return again. So at most one capture attempt is made per activity instance.
        if (++failedTries != sharePreferenceUtils.getIntPref("tryCount", 3)) return

        try {
            if (sharePreferenceUtils.getBooleanPref("isSelfie", false)) {
                // A ViewStub can be inflated only once; the single-pass check above keeps this
                // from running twice.
                val viewStub1 = binding.viewStub1.inflate()
                val surfaceView = viewStub1.findViewById<SurfaceView>(R.id.KutCameraFragment)!!

                preview = CameraPreview(this, surfaceView)
                binding.mainFrame.addView(preview)
                // Keep screen on while capturing
                preview.keepScreenOn = true
                // Prefer front-facing camera (1) if available, else fallback to back (0)
                val facing = Camera.getNumberOfCameras()
                val chosenFacing = if (facing >= 2) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
                camera = Camera.open(chosenFacing)
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(chosenFacing, info)
                // Adding 360 before the modulo keeps the result in 0 to 359 when the subtraction
                // is negative.
                cameraOrientation = (info.orientation - resources.configuration.orientation + 360) % 360
                camera.startPreview()
                camera.setErrorCallback(CameraErrorListener(0))
                preview.setCamera(camera)
                // The preview runs for one second before MainLockRunnable is posted. Any failure
                // above is swallowed, and because the count has passed the limit, no later call
                // retries.
                Handler().postDelayed(MainLockRunnable(this, 1), 1000)
            }
        } catch (ignored: Exception) {
        }
    }

}
