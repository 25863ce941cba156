/*
 * Lock screen that builds a PIN pad, an optional pattern button and a fingerprint listener in
 * onCreate. It unlocks through onUnlocked, which checkPassword calls after a matching PIN and
 * onActivityResult calls when the pattern screen returns RESULT_OK. Pad, animation, sound and
 * camera callbacks are helper objects built with this activity and a kind number, and they use its
 * public fields directly. The unlocked flag keeps onUnlocked from running twice. Handler delays
 * pace the dot reset, the list retry and the camera, and onDestroy drops any still pending.
 * onPause cancels fingerprint listening, and onResume posts a retry only while the screen is still
 * locked.
 */
package vault.gallery.lock.activity;

import android.animation.Animator;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.callbacks2.AnimationEndListener;
import app.callbacks2.AnimationEndListener2;
import app.callbacks2.AppIconLoader;
import app.callbacks2.AppLockClickListener;
import app.callbacks2.AppLockRunnable;
import app.callbacks2.CameraErrorRecovery;
import app.callbacks2.CameraPictureCallback;
import app.callbacks2.MultiTargetLongClickListener;
import app.callbacks2.PinPadClickListener2;
import app.callbacks2.SoundLoadListener;
import fingerprint.ClickActionListener;
import fingerprint.FingerprintAuthController;
import fingerprint.FingerprintSetup;
import intruder.CameraPreview;
import vault.gallery.lock.R;
import vault.gallery.lock.service.MyAppLockService;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Lock screen shown over a locked app (started by the app-lock service with the app's package in
 * "packageName"). The vault PIN, the backup pattern or a fingerprint unlocks it; wrong PINs can
 * take an intruder selfie. Unlocking drops the package from the service's lock list and finishes
 * with RESULT_OK; back goes to the home screen instead.
 */
public class AppLockActivity extends AppCompatActivity implements ClickActionListener {

    public static final int COMPANION_ID = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int LOCK_STATE = 0;
    /** Request code of the backup-pattern check. */
    public static final int PATTERN_REQUEST = 70;
    /**
     * Alias of the keystore key made for fingerprint authentication; setupFingerprint generates a
     * new key under it on every create.
     */
    private static final String FINGERPRINT_KEY = "finger_key";

    /** Views of activity_app_lock that the screen and its listeners use. */
    public static final class Binding {
        public final View root;
        public final FrameLayout container;
        public final View lockOverlay;
        public final LinearLayout contentLayout;
        public final View fingerprintView;
        public final View patternView;

        /**
         * Inflated without a parent; onCreate sets this root as the content view, so the
         * activity's own findViewById calls reach the same tree.
         */
        Binding(View root) {
            this.root = root;
            this.container = root.findViewById(R.id.lockContainer);
            this.lockOverlay = root.findViewById(R.id.lockOverlay);
            this.contentLayout = root.findViewById(R.id.lockContent);
            this.fingerprintView = root.findViewById(R.id.ivAppLockFingerprint);
            this.patternView = root.findViewById(R.id.ivAppLockPattern);
        }
    }

    public Binding binding;
    public SharePreferenceUtils preferenceUtils;
    /**
     * Created on the thread that builds the activity, so its tasks run there; onDestroy removes
     * all of them.
     */
    public final Handler handler = new Handler();

    /** The locked app, under the names its helpers use. */
    public String packageName;
    public String lockedPackageName;
    public String currentPackage;
    public String appLabel = "";
    public String lockMessage = "";

    /**
     * pin is what checkPassword compares. The long-press handler copies enteredPin into it, and
     * onPinFailed empties enteredPin.
     */
    public String pin = "";
    public String enteredPin = "";
    public LinearLayout dotsLayout;
    public FrameLayout animationContainer;
    public boolean isAnimating;
    /**
     * Set for the 500 ms after a wrong PIN, until the delayed task clears the dots.
     */
    public boolean inputLocked;
    /**
     * Wrong PINs since this screen was created; a selfie is taken when the count equals tryCount.
     */
    public int failedTries;

    public SoundPool soundPool;
    public int soundId;
    public int streamId;
    public float volume;
    public boolean soundLoaded;
    public boolean soundEnabled;
    public Vibrator vibrator;
    public Animation shakeAnimation;

    /**
     * Set by onUnlocked. It keeps checkPassword and onActivityResult from unlocking again and
     * stops onResume from posting its delayed runnable.
     */
    public boolean unlocked;
    public boolean resultOk;
    public boolean retryPending = true;
    /** Screen size, the end point of the unlock reveal. */
    public int x;
    public int y;

    public FingerprintAuthController fingerprintController;
    public FingerprintSetup fingerprintSetup;

    public Camera camera;
    public CameraPreview cameraPreview;
    /**
     * The photo is taken once focus settles, whether or not focusing succeeded; any exception from
     * the capture call is ignored.
     */
    public final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            try {
                focusedCamera.takePicture(null, null, new CameraPictureCallback(AppLockActivity.this));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Unlocks when the typed PIN is the vault PIN. Runs after every digit, so the right PIN
     * unlocks without OK.
     */
    public static boolean checkPassword(AppLockActivity activity) {
        // An empty PIN never matches. Otherwise, the stored password and the typed pin go to
        // SharePreferenceUtils.pinMatches, and a mismatch returns false with nothing else changed.
        if (activity.pin.length() == 0 || !SharePreferenceUtils.pinMatches(activity.preferenceUtils.getPassword(), activity.pin)) {
            return false;
        }
        // A match after the screen is already unlocked only returns true.
        if (!activity.unlocked) {
            activity.onUnlocked();
        }
        return true;
    }

    /** Drops the package from the lock list and runs the unlock reveal on the view's thread. */
    public void onUnlocked() {
        ArrayList lockedPackages = MyAppLockService.lockedPackages;
        if (currentPackage != null && lockedPackages != null) {
            try {
                // The list is a static field of the service; if the removal throws
                // ConcurrentModificationException, AppLockRunnable kind 2 is posted for one second
                // later.
                lockedPackages.remove(currentPackage);
            } catch (ConcurrentModificationException e) {
                handler.postDelayed(new AppLockRunnable(this, 2), 1000L);
            }
        }
        // Set before the post, so a second PIN match or pattern result arriving in between does
        // nothing.
        unlocked = true;
        binding.container.post(new AppLockRunnable(this, 5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceUtils = new SharePreferenceUtils(this);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_app_lock, null, false));
        setContentView(binding.root);

        // All three package fields hold the same extra; when it is absent they are null, and
        // onUnlocked removes nothing.
        String lockedPackage = getIntent().getStringExtra("packageName");
        packageName = lockedPackage;
        lockedPackageName = lockedPackage;
        currentPackage = lockedPackage;
        lockMessage = getString(R.string.enter_password_to_unlock);
        dotsLayout = findViewById(R.id.appLockDots);
        animationContainer = findViewById(R.id.appLockAnimationContainer);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        x = metrics.widthPixels;
        y = metrics.heightPixels;

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        soundEnabled = preferenceUtils.getBooleanPref("isSound", false);
        // Six streams let quick taps play their clicks side by side.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setMaxStreams(6)
                .build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, 0));
        // Loading is asynchronous; the listener is registered first, so the completion is not
        // missed.
        soundId = soundPool.load(this, R.raw.click, 1);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Music volume as a fraction of its maximum, e.g. level 6 of 15 gives 0.4.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(new AnimationEndListener(this, 0));

        PinPadClickListener2 digitListener = new PinPadClickListener2(this, 0);
        // One listener instance serves all ten digit keys.
        int[] digitIds = {R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9};
        for (int id : digitIds) {
            findViewById(id).setOnClickListener(digitListener);
        }
        findViewById(R.id.rlOk).setOnClickListener(new PinPadClickListener2(this, 1));
        View backspace = findViewById(R.id.ivBackSpace);
        backspace.setOnClickListener(new AppLockClickListener(this, 2));
        // A long press clears everything typed; the PIN follows the cleared input.
        backspace.setOnLongClickListener(view -> {
            boolean consumed = new MultiTargetLongClickListener(this, 0).onLongClick(view);
            pin = enteredPin;
            return consumed;
        });
        // The pattern button appears only once a backup pattern is set, and its clicks go to
        // AppLockClickListener kind 1.
        if (preferenceUtils.getBooleanPref("isPatternSet", false)) {
            binding.patternView.setVisibility(View.VISIBLE);
            binding.patternView.setOnClickListener(new AppLockClickListener(this, 1));
        }

        // The icon loader runs on the shared AsyncTask thread pool, away from the main thread.
        new AppIconLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new Void[0]);
        setupFingerprint();
    }

    /** Listens for a fingerprint when enabled, enrolled and permitted (API 23 and up). */
    private void setupFingerprint() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !preferenceUtils.isFingerprintEnabled()) {
            return;
        }
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            // Without a fingerprint service, a secure lock screen, the granted permission (0 means
            // granted) or an enrolled finger, the fingerprint icon stays hidden.
            if (fingerprintManager == null || !keyguardManager.isKeyguardSecure()
                    || ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != 0
                    || !fingerprintManager.hasEnrolledFingerprints()) {
                return;
            }
            FingerprintSetup setup = new FingerprintSetup(this);
            setup.fingerprintManager = fingerprintManager;
            setup.keyStore = KeyStore.getInstance("AndroidKeyStore");
            setup.keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // AES-CBC with PKCS7 padding and user authentication required, so the key works only
            // through an accepted fingerprint.
            keyGenerator.init(new KeyGenParameterSpec.Builder(FINGERPRINT_KEY,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Generating under the same alias replaces the previous key each time.
            keyGenerator.generateKey();
            setup.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // The cipher is set up for encryption, and the CryptoObject wrapping it ties the scan
            // to this key.
            setup.cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) setup.keyStore.getKey(FINGERPRINT_KEY, null));
            setup.cryptoObject = new FingerprintManager.CryptoObject(setup.cipher);
            fingerprintSetup = setup;
            FingerprintAuthController controller = new FingerprintAuthController(this);
            controller.listener = this;
            fingerprintController = controller;
            controller.startListening(fingerprintManager, setup.cryptoObject);
            // Cleared after listening starts; onPause sets it again when it stops listening.
            controller.cancelled = false;
            // The icon appears only after every step above has succeeded.
            binding.fingerprintView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure leaves no controller, so onPause and onResume skip fingerprint handling.
            fingerprintController = null;
        }
    }

    /** Shrinks the lock screen away from (centerX, centerY); the listener finishes the unlock. */
    public void startRevealAnimation(View view, int centerX, int centerY, int width, int height) {
        // hypot(width, height) covers the whole view from any centre inside it; 1080 by 2340 gives
        // about 2577.
        float radius = (float) Math.hypot(width, height);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius, 0f);
        // The circle shrinks from that radius to 0 over 400 ms.
        animator.setDuration(400L);
        animator.addListener(new AnimationEndListener2(this));
        animator.start();
    }

    /**
     * A wrong PIN: once the shake is over the dots are cleared and typing is allowed again. When
     * the count of wrong tries reaches tryCount (default 3) and intruder selfies are on, a photo is
     * taken.
     */
    public void onPinFailed() {
        enteredPin = "";
        // inputLocked stays set until the delayed task clears the dots 500 ms later.
        inputLocked = true;
        handler.postDelayed(() -> {
            dotsLayout.removeAllViews();
            inputLocked = false;
        }, 500L);
        // The check is equality, so with tryCount 3 only the third wrong PIN takes a photo; the
        // fourth and later ones do not.
        if (++failedTries == preferenceUtils.getIntPref("tryCount", 3)
                && preferenceUtils.getBooleanPref("isSelfie", false)) {
            captureIntruderSelfie();
        }
    }

    /** Opens the front camera (back if none) on a tiny hidden preview and takes a photo. */
    private void captureIntruderSelfie() {
        // Without camera permission, no photo is attempted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            return;
        }
        try {
            SurfaceView surfaceView = new SurfaceView(this);
            cameraPreview = new CameraPreview(this, surfaceView);
            // Both views are added at 1 by 1 pixel, so the preview has a surface but is not
            // visible.
            binding.container.addView(surfaceView, new FrameLayout.LayoutParams(1, 1));
            binding.container.addView(cameraPreview, new FrameLayout.LayoutParams(1, 1));
            // The id passed is the facing constant: 1 when the device has two or more cameras, 0
            // otherwise.
            int cameraId = Camera.getNumberOfCameras() >= 2 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            camera = Camera.open(cameraId);
            // Camera errors go to CameraErrorRecovery with the same id.
            camera.setErrorCallback(new CameraErrorRecovery(this, cameraId));
            cameraPreview.setCamera(camera);
            // Capture is left to AppLockRunnable kind 4, one second after the camera is attached
            // to the preview; any exception in this setup is ignored.
            handler.postDelayed(new AppLockRunnable(this, 4), 1000L);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The backup pattern was drawn correctly.
        if (requestCode == PATTERN_REQUEST && resultCode == RESULT_OK && !unlocked) {
            // Reached only for PATTERN_REQUEST while still locked, so a pattern result arriving
            // after a PIN unlock does nothing.
            onUnlocked();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FingerprintAuthController controller = fingerprintController;
        if (controller != null) {
            // The flag marks that listening was stopped here; onResume checks it before posting
            // AppLockRunnable kind 1 after 500 ms.
            controller.cancelled = true;
            if (controller.cancellationSignal != null) {
                controller.cancellationSignal.cancel();
                // Nulled after cancelling, so a later pause does not cancel the same signal again.
                controller.cancellationSignal = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintAuthController controller = fingerprintController;
        if (controller != null && controller.cancelled && !unlocked) {
            handler.postDelayed(new AppLockRunnable(this, 1), 500L);
        }
    }

    /** Back leaves the locked app for the home screen; the app stays locked. */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
        // finish runs even if starting the home screen fails, so back closes this screen in every
        // case.
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending task of this handler, including the dot reset and the
        // AppLockRunnable posts.
        handler.removeCallbacksAndMessages(null);
        try {
            // Each release sits in its own try, so a sound pool failure does not keep the camera
            // from being released.
            soundPool.release();
        } catch (Exception e) {
        }
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
