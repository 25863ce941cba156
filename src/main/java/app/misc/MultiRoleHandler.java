/*
 * One class that does many unrelated jobs, chosen by an int kind and an untyped payload. The kind
 * selects the branch in apply, openChannel and toString, while the other methods cast the payload
 * to whatever type they need. Constructors set kind and payload together, so a caller must only
 * use the methods that match the constructor it used; otherwise a cast throws ClassCastException.
 * Among its jobs are RxJava zipping, sorting, header formatting, rounded-rect paths, file
 * channels, lock-pattern prompts and browser fullscreen.
 */
package app.misc;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import app.defaults.DefaultPayload;
import app.text.StringBuilderUtils;

import com.google.common.base.Preconditions;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.installations.InstallationTokenResult;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import net.rallaro.ProxyServer;

import net.valroza.HostPortRegistry;

import okhttp3.ConnectionPool;
import okhttp3.Headers;

import secret.applock.lockpattern.LockPatternActivity;
import secret.applock.lockpattern.widget.LockPatternView.DisplayMode;

import vault.gallery.lock.R;
import vault.gallery.lock.browser.SafeBrowseActivity;

public class MultiRoleHandler
        implements Function,
        ProxyServer {

    /**
     * These three statics are shared by every instance and filled by the ViewGroup constructor;
     * while defaultConfettiSize is still 0, that constructor treats them as not loaded.
     */
    public static int defaultConfettiSize;
    public static int defaultVelocityFast;
    public static int defaultExplosionRadius;
    /**
     * Selects behaviour: apply uses 6, 7 or its default branch, openChannel uses 15 or its default
     * branch, and toString uses 4 or its default branch.
     */
    public int kind;
    /**
     * Its real type depends on the constructor used: for example a String[] for header kind 4, a
     * ConnectionPool for kind 9, or a File for kind 15.
     */
    public Object payload;

    public MultiRoleHandler(int kind) {
        this.kind = kind;
        // Kind 9 gets a new okhttp pool that holds up to 5 idle connections, each kept for 5
        // minutes. Kind 10 leaves the payload null, and any other kind, such as 5, gets a
        // DefaultPayload.
        switch (kind) {
            case 9:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                this.payload = new ConnectionPool(5, 5L, timeUnit);
                return;
            case 10:
                this.payload = null;
                return;
            default:
                this.payload = new DefaultPayload();
                return;
        }
    }

    /**
     * The dialog layout is inflated without a parent and not attached to one, and its root is
     * wrapped as kind 21.
     */
    public static MultiRoleHandler inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_please_wait, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
            return new MultiRoleHandler((LinearLayout) view, 21);
        }
    }

    @Override
    public final HostPortRegistry getServerAddress() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object apply(Object input) throws Exception {
        // Kind 6 builds an installation result from a pair, and kind 7 sorts. Every other kind
        // delegates to the payload, as described inside the default branch.
        switch (this.kind) {
            case 6:
                Object[] o = (Object[]) input;
                // An array of any other length, for example 3, throws IllegalArgumentException
                // with the text "Array of size 2 expected but got 3".
                if (o.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + o.length);
                } else {
                    Object obj = this.payload;
                    Object o0 = o[0];
                    Object o1 = o[1];

                    // Calling getClass() here only forces a NullPointerException when the payload
                    // is null, before any result is built.
                    obj.getClass();
                    // Element 0 must be a String and element 1 an InstallationTokenResult; any
                    // other types make the casts throw.
                    return InstallationIdResult.create((String) o0, (InstallationTokenResult) o1);
                }
            case 7:
                List list = (List) input;
                // The list is sorted in place with the payload Comparator, and the same list is
                // returned. An unmodifiable list makes Collections.sort throw
                // UnsupportedOperationException.
                Collections.sort(list, (Comparator) this.payload);
                return list;
            default:
                // The payload is the zipper function itself.
                Object obj0 = this.payload;
                // The single input is wrapped in a one-element array, because the zipper is
                // applied to an array of values.
                Object[] args = new Object[]{input};
                obj0 = ((Function) obj0).apply(args);
                // A null result from the zipper is turned into a NullPointerException carrying
                // this message, because RxJava operators must not emit null.
                ObjectHelper.requireNonNull(obj0, "The zipper returned a null value");
                return obj0;
        }
    }

    /**
     * Each radius is clamped to the shorter side: with w=100, h=40 and a radius of 60, the corner
     * uses 40. The radii are the top-left, top-right, bottom-right and bottom-left ones.
     */
    public final Path createRoundRectPath(int w, int h) {
        RoundRectView rd = (RoundRectView) this.payload;
        float fw = (float) w;
        float fh = (float) h;
        // The rectangle starts at the origin and covers the whole w by h area.
        RectF rectF = new RectF(0.0F, 0.0F, fw, fh);
        float rx1b = Math.min(rd.getTopLeftRadius(), Math.min(fw, fh));
        float rx2t = Math.min(rd.getTopRightRadius(), Math.min(fw, fh));
        float rx2b = Math.min(rd.getBottomRightRadius(), Math.min(fw, fh));
        float rx1t = Math.min(rd.getBottomLeftRadius(), Math.min(fw, fh));
        Path path = new Path();
        // addRoundRect reads an x radius and a y radius for each corner, so each clamped value is
        // given twice, clockwise from the top left.
        path.addRoundRect(rectF, new float[]{rx1b, rx1b, rx2t, rx2t, rx2b, rx2b, rx1t, rx1t}, Path.Direction.CW);
        return path;
    }

    public final void reset() {
    }

    /**
     * Kind 15 opens a readable channel on the payload File. Every other kind treats the payload as
     * a ParcelFileDescriptor.
     */
    public final FileChannel openChannel() throws IOException {
        switch (this.kind) {
            case 15:
                File target = (File) this.payload;
                return new FileInputStream(target).getChannel();
            default:
                ParcelFileDescriptor newPayload = (ParcelFileDescriptor) this.payload;
                long l = newPayload.getStatSize();
                // getStatSize returns -1 when the descriptor is not a regular file, such as a
                // pipe. The descriptor is closed before the exception is thrown, so it does not
                // stay open.
                if (l == -1) {
                    ((ParcelFileDescriptor) this.payload).close();
                    throw new IllegalArgumentException("Not a file: " + this.payload);
                } else {
                    // AutoCloseInputStream closes the descriptor when the stream is closed, so the
                    // caller owns the descriptor through the returned channel.
                    return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.payload).getChannel();
                }
        }
    }

    /**
     * First cancels any pending reset on the pattern view. Then it sets the prompt and display
     * mode for the action the activity was started with: create, compare or verify. For any other
     * action nothing happens after the cancel.
     */
    public final void checkPattern() {
        ((LockPatternActivity) this.payload).patternView.removeCallbacks(((LockPatternActivity) this.payload).resetRunnable);
        String oldPattern = LockPatternActivity.ACTION_CREATE_PATTERN;
        LockPatternActivity console = (LockPatternActivity) this.payload;
        // The create action is checked first, then compare, then verify, so only the first action
        // that matches is handled.
        boolean matches = StringBuilderUtils.isAction(console, oldPattern);
        DisplayMode logX = DisplayMode.Correct;
        if (matches) {
            ((LockPatternActivity) this.payload).patternView.setDisplayMode(logX);
            ((LockPatternActivity) this.payload).confirmButton.setEnabled(false);
            console = (LockPatternActivity) this.payload;
            // In step 1 of creation, any saved pattern is removed from the intent and the user is
            // asked to draw a new one. A later step asks the user to redraw it to confirm. In both
            // cases the confirm button stays disabled.
            if (console.createStep == 1) {
                oldPattern = LockPatternActivity.EXTRA_PATTERN;
                ((LockPatternActivity) this.payload).getIntent().removeExtra(oldPattern);
                ((LockPatternActivity) this.payload).messageText.setText(R.string.alp_42447968_msg_draw_an_unlock_pattern);
            } else {
                ((LockPatternActivity) this.payload).messageText
                        .setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
            }
        } else {
            oldPattern = LockPatternActivity.ACTION_COMPARE_PATTERN;
            console = (LockPatternActivity) this.payload;
            if (StringBuilderUtils.isAction(console, oldPattern)) {
                ((LockPatternActivity) this.payload).patternView.setDisplayMode(logX);
                console = (LockPatternActivity) this.payload;
                // When an existing pattern is being changed, the user is asked for the old pattern
                // instead of the usual unlock prompt.
                if (!console.changingPattern) {
                    ((LockPatternActivity) this.payload).messageText
                            .setText(R.string.alp_42447968_msg_draw_pattern_to_unlock);
                } else {
                    ((LockPatternActivity) this.payload).messageText
                            .setText(R.string.alp_42447968_msg_draw_an_old_pattern);
                }
            } else {
                oldPattern = LockPatternActivity.ACTION_VERIFY_PATTERN;
                console = (LockPatternActivity) this.payload;
                if (StringBuilderUtils.isAction(console, oldPattern)) {
                    ((LockPatternActivity) this.payload).messageText.setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
                    oldPattern = LockPatternActivity.EXTRA_PATTERN;
                    Intent intent = ((LockPatternActivity) this.payload).getIntent();
                    // The pattern stored in the intent is read back and played on the view with
                    // the Animate mode, so the user can see what to redraw.
                    ArrayList pattern = intent.getParcelableArrayListExtra(oldPattern);

                    logX = DisplayMode.Animate;
                    ((LockPatternActivity) this.payload).patternView.setPattern(logX, pattern);
                }
            }
        }
    }

    /**
     * Switching on sets window flag bits 0x400 and 0x80, sets system UI visibility to 1 and gives
     * both bars visibility 8. Switching off reverses each of these steps.
     */
    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams attributes =
                    ((SafeBrowseActivity) this.payload).getWindow().getAttributes();
            attributes.flags = attributes.flags | 0x400 | 0x80;
            ((SafeBrowseActivity) this.payload).getWindow().setAttributes(attributes);
            ((SafeBrowseActivity) this.payload).getWindow().getDecorView()
                    .setSystemUiVisibility(1);
            ((SafeBrowseActivity) this.payload).topBar.setVisibility(8);
            ((SafeBrowseActivity) this.payload).bottomBar.setVisibility(8);
        } else {
            WindowManager.LayoutParams attributes =
                    ((SafeBrowseActivity) this.payload).getWindow().getAttributes();
            // ANDing the two complement masks clears only bits 0x400 and 0x80 and keeps every
            // other window flag, so repeated calls toggle the same two bits.
            attributes.flags &= 0xFFFFFBFF & 0xFFFFFF7F;
            ((SafeBrowseActivity) this.payload).getWindow().setAttributes(attributes);
            ((SafeBrowseActivity) this.payload).getWindow().getDecorView().setSystemUiVisibility(0);
            ((SafeBrowseActivity) this.payload).topBar.setVisibility(0);
            ((SafeBrowseActivity) this.payload).bottomBar.setVisibility(0);
        }
    }

    @Override
    public final void shutdown() {
        Intrinsics.checkNotNull(this.payload);
        throw null;
    }

    @Override
    public final String toString() {
        // Kind 4 prints the String[] payload as name and value pairs, one "name: value" line each;
        // {"A","1","B","2"} gives "A: 1\nB: 2\n". With an odd length, the last entry is skipped
        // because the pair count is length / 2.
        switch (this.kind) {
            case 4:
                StringBuilder stringBuilder = new StringBuilder();
                int i = ((String[]) this.payload).length / 2;
                for (int j = 0; j < i; j++) {
                    String metaData = null;
                    int count = j * 2;
                    stringBuilder.append(count >= 0 && count < ((String[]) this.payload).length ? ((String[]) this.payload)[count] : null).append(": ");
                    count++;
                    metaData = count >= 0 && count < ((String[]) this.payload).length ? ((String[]) this.payload)[count] : null;
                    stringBuilder.append(metaData).append("\n");
                }
                String tocLog = stringBuilder.toString();
                return tocLog;
            default:
                return super.toString();
        }
    }

    /**
     * Stores the kind and payload exactly as given, without checks, so matching them is up to the
     * caller.
     */
    public MultiRoleHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds the same 5-connection pool as kind 9 in the int constructor, but idle connections are
     * kept for 5 units of the given TimeUnit.
     */
    public MultiRoleHandler(TimeUnit unit) {
        this.kind = 9;
        Intrinsics.checkNotNullParameter(unit, "timeUnit");
        this.payload = new ConnectionPool(5, 5L, unit);
    }

    /**
     * Kind 22 leaves the payload null; the constructor only loads the shared confetti sizes from
     * the view's resources.
     */
    public MultiRoleHandler(ViewGroup viewGroup) {
        this.kind = 22;
        // The dimensions are read only while defaultConfettiSize is 0, which is normally only on
        // the first construction.
        if (defaultConfettiSize == 0) {
            Resources res = viewGroup.getResources();
            defaultConfettiSize = res.getDimensionPixelSize(R.dimen.default_confetti_size);
            res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
            res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
            defaultVelocityFast = res.getDimensionPixelOffset(R.dimen.default_velocity_fast);
            defaultExplosionRadius = res.getDimensionPixelOffset(R.dimen.default_explosion_radius);
        }
    }

    /**
     * Wraps an existing pool as kind 9 instead of creating a new one.
     */
    public MultiRoleHandler(ConnectionPool sToken) {
        this.kind = 9;
        this.payload = sToken;
    }

    /**
     * The int argument is not used; the result is always kind 4, built by the single-argument
     * constructor.
     */
    public MultiRoleHandler(Headers.Builder builder, int kind) {
        this(builder);
    }

    /**
     * Flattens the built headers into a String[] of names and values in alternating order; two
     * headers give four entries. Repeated names are kept, and the toString branch for kind 4
     * prints this form.
     */
    public MultiRoleHandler(Headers.Builder builder) {
        this.kind = 4;
        Headers headers = builder.build();
        List list0 = new ArrayList();
        for (int index = 0; index < headers.size(); index++) {
            list0.addAll(Arrays.asList(headers.name(index), headers.value(index)));
        }
        int len = list0.size();
        this.payload = (String[]) list0.toArray(new String[len]);
    }

    /**
     * Kind 5 falls into the default branch of the int constructor, so the payload is a new
     * DefaultPayload.
     */
    public MultiRoleHandler() {
        this(5);
    }

    /**
     * Kind 12. Guava's checkNotNull throws NullPointerException with the message "Scheme registry"
     * when the argument is null.
     */
    public MultiRoleHandler(HostPortRegistry hostPortRegistry) {
        this.kind = 12;
        Preconditions.checkNotNull(hostPortRegistry, "Scheme registry");
        this.payload = hostPortRegistry;
    }

    public MultiRoleHandler(io.grpc.okhttp.OkHttpChannelBuilder i_22) {
        // Kind 2 holds the channel builder.
        this(i_22, 2);
    }
}
