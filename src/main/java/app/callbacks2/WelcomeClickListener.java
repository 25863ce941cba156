/*
 * Handles the welcome screen's buttons, with the id from construction picking the action. Id 0
 * reads the bundled privacy policy and shows it in a full-screen dialog, leaving the accept and
 * decline choices to WelcomeDialogClickListener. Id 1 advances the pager, or finishes once the
 * button shows the start label. Other ids finish at once. All the work runs inside one try, so any
 * exception, including checked ones from reading the resource, leaves onClick unwrapped.
 */
package app.callbacks2;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.coroutines.ActivityUtils;
import androidx.core.text.HtmlCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import viewbinding.ActivityBinding;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {

    public final int actionId;
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity welcomeActivity, int i) {
        this.actionId = i;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.actionId) {
                case 0: {
                    InputStream stream = activity.getResources().openRawResource(R.raw.policy);
                    // Starts the buffer at the larger of 8192 and the bytes available; for
                    // example, 20000 available gives a 20000-byte start, so a file of that size
                    // needs no regrowth.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                    byte[] chunk = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at end of stream. Only the
                    // bytes actually read go to the buffer.
                    for (int read = stream.read(chunk); read >= 0; read = stream.read(chunk)) {
                        buffer.write(chunk, 0, read);
                    }
                    byte[] bytes = buffer.toByteArray();
                    // Decodes as UTF-8, the same charset passed to loadData below.
                    String policy = new String(bytes, Charsets.UTF_8);
                    FrameLayout layout = new FrameLayout(activity);
                    int padding = (int) ActivityUtils.dpToPx(activity, 16.0F);
                    // Converts 16 dp to pixels for the left, top and right padding; the bottom
                    // keeps the layout's own padding.
                    layout.setPadding(padding, padding, padding, layout.getPaddingBottom());
                    try {
                        WebView webView = new WebView(activity);
                        layout.addView(webView);
                        // Loads the HTML from the string itself, not from a URL.
                        webView.loadData(policy, "text/html", "UTF-8");
                    } catch (Exception e) {
                        // Falls back to plain text when no WebView is available
                        layout.removeAllViews();
                        // The WebView added above has been removed, so this text view is the only
                        // child. FROM_HTML_MODE_LEGACY renders the same HTML as styled, scrollable
                        // text.
                        TextView textView = new TextView(activity);
                        textView.setMovementMethod(new ScrollingMovementMethod());
                        textView.setText(HtmlCompat.fromHtml(policy, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        layout.addView(textView);
                    }
                    // Accept goes to WelcomeDialogClickListener mode 0 and decline-and-exit to
                    // mode 1. create is used instead of show so the window size can be set first.
                    Dialog dialog = new MaterialAlertDialogBuilder(activity,
                            R.style.Theme_MaterialComponents_Light_Dialog_Alert).setView(layout)
                            .setTitle(R.string.privacy_policy)
                            .setPositiveButton(activity.getString(R.string.accept),
                                    new WelcomeDialogClickListener(activity, 0))
                            .setNeutralButton(activity.getString(R.string.decline_exit),
                                    new WelcomeDialogClickListener(activity, 1))
                            .create();
                    Window window = dialog.getWindow();
                    // getWindow can return null, and then the dialog keeps its default size. -1 is
                    // MATCH_PARENT on both axes.
                    if (window != null) {
                        window.setLayout(-1, -1);
                    }
                    dialog.show();
                    return;
                }
                case 1: {
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The last page is recognised only by comparing the button text with the
                    // lets_start string, so that label has to match exactly.
                    if (Intrinsics.areEqual(((MaterialButton) binding.btnNext).getText().toString(),
                            activity.getString(R.string.lets_start))) {
                        activity.finishWelcome();
                    } else {
                        ActivityBinding currentBinding = activity.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager viewPager = (ViewPager) currentBinding.viewPager;
                        // Advances one page; ViewPager clamps an index past the last page.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    return;
                }
                default:
                    activity.finishWelcome();
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows every caught throwable unchanged. sneakyThrow never returns, so the throw
            // keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from reading the raw resource without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as is, without any
        // cast check.
        throw (T) thrown;
    }
}
