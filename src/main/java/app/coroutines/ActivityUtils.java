package app.coroutines;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.a;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import app.browser.DialogClickListener;
import app.databinding.RatingDialogBinding;
import app.dialog.listener.RatingStarTimer;
import app.util.AbstractMessageStream;
import io.grpc.Attributes;
import io.grpc.SecurityLevel;
import io.grpc.internal.GrpcAttributes;
import vault.gallery.lock.R;
import vault.gallery.lock.service.MyAppLockService;
import vault.gallery.lock.utils.ReviewCompleteListener;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Helpers shared by the screens: theme set-up, toasts, file opening, sync and app-lock starts, and
 * pass-throughs to Room, lifecycle scopes, HTML and font lookups.
 */
public final class ActivityUtils {

    public static final Attributes.Key<SecurityLevel> SECURITY_KEY = GrpcAttributes.ATTR_SECURITY_LEVEL;

    private ActivityUtils() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    /**
     * Sets the colour theme picked in the theme screen (theme_no 0..7). It must run before the
     * layout is inflated; any other number keeps the manifest theme.
     */
    public static void applyPreferences(Activity activity, SharePreferenceUtils prefs) {
        switch (prefs.getThemeNo()) {
            case 0:
                activity.setTheme(R.style.AppTheme1);
                break;
            case 1:
                activity.setTheme(R.style.AppTheme2);
                break;
            case 2:
                activity.setTheme(R.style.AppTheme3);
                break;
            case 3:
                activity.setTheme(R.style.AppTheme4);
                break;
            case 4:
                activity.setTheme(R.style.AppTheme5);
                break;
            case 5:
                activity.setTheme(R.style.AppTheme6);
                break;
            case 6:
                activity.setTheme(R.style.AppTheme7);
                break;
            case 7:
                activity.setTheme(R.style.AppTheme8);
                break;
            default:
                break;
        }
    }

    public static void applyTheme(Activity activity, SharePreferenceUtils prefs) {
        applyPreferences(activity, prefs);
    }

    public static void applySettings(Activity activity, SharePreferenceUtils prefs) {
        applyPreferences(activity, prefs);
    }

    public static void setSharedPreferences(Activity activity, SharePreferenceUtils prefs) {
        applyPreferences(activity, prefs);
    }

    public static void setSecure(Activity activity, SharePreferenceUtils prefs) {
        applyPreferences(activity, prefs);
    }

    public static void installErrorHandler(Activity activity, SharePreferenceUtils prefs) {
        applyPreferences(activity, prefs);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a vault file in another app through the FileProvider, with read access granted. The
     * relock is skipped once, since the user leaves the app on purpose.
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            AbstractMessageStream.serverRunning = true;
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
        } catch (ActivityNotFoundException e) {
            AbstractMessageStream.serverRunning = false;
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the folder with its parents when it does not exist yet.
     */
    public static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Drive sync needs a signed-in Google account.
     */
    public static boolean isSyncEnabled(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public static boolean shouldSync(Context context) {
        return isSyncEnabled(context);
    }

    /**
     * False for a finishing or destroyed activity; any other context counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean isValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isContextAlive(context);
    }

    /**
     * Until the user has rated or closed it (isRatingClicked), shows the rating sheet: its stars
     * fill one by one, then take a rating, and rate leads to the feedback form or Play's listing.
     * After that, asks Play for the in-app review card; ReviewCompleteListener launches it once
     * the request succeeds.
     */
    public static void showAd(FragmentActivity activity, SharePreferenceUtils prefs) {
        if (!prefs.getBoolean("isRatingClicked", false)) {
            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            RatingDialogBinding binding = RatingDialogBinding.inflate(activity.getLayoutInflater(), null, false);
            sheet.setContentView(binding.getRoot());
            Ref.BooleanRef isRateOnPlay = new Ref.BooleanRef();
            ImageView[] stars = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
            new RatingStarTimer(3000, 500, new Ref.IntRef(), stars, binding, activity, isRateOnPlay).start();
            binding.rateButton.setOnClickListener(new DialogClickListener(prefs, sheet, isRateOnPlay, activity, 3));
            binding.getRoot().findViewById(R.id.tvClose).setOnClickListener(new a(25, prefs, sheet));
            sheet.show();
            return;
        }
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, activity));
    }

    public static void refreshLockState(FragmentActivity activity, SharePreferenceUtils prefs) {
        showAd(activity, prefs);
    }

    /**
     * Starts the app-lock foreground service, which reloads the locked-app list when created.
     */
    public static void startAppLockService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, MyAppLockService.class));
    }

    public static void startAppLock(Context context) {
        startAppLockService(context);
    }

    public static void updateLockState(Context context) {
        startAppLockService(context);
    }

    /**
     * A web client is using the transfer server, so the next return to the app does not relock.
     */
    public static void onClientConnected() {
        AbstractMessageStream.serverRunning = true;
    }

    public static void notifyOtpVerified() {
        AbstractMessageStream.serverRunning = true;
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static LifecycleCoroutineScope billingParams(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeFor(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static FontsContractCompat.FontFamilyResult fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        return FontsContractCompat.fetchFonts(context, null, request);
    }
}
