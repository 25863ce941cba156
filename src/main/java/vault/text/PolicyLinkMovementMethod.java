/*
 * Handles touches on links in a TextView. It finds the clickable span under the finger, highlights
 * it while pressed, and on release either opens PrivacyPolicyActivity through the bypass callback
 * or lets the span handle the click itself. The span caught on down, a cancel flag and the
 * highlight flag carry a gesture from down through move, up and cancel, so each gesture needs its
 * down first. One instance can serve several views; auto-linking is switched off whenever the view
 * differs from the last one seen.
 */
package vault.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.color.MaterialColors;

import callbacks.DispatchCallback;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.PrivacyPolicyActivity;

public final class PolicyLinkMovementMethod extends LinkMovementMethod {
    /**
     * Hash of the last TextView handled, used only to notice a switch to another view.
     */
    public int lastViewHash;

    /**
     * Supplies the Context, the policy title and the terms title used to launch
     * PrivacyPolicyActivity.
     */
    public DispatchCallback bypassMethod = null;
    /**
     * Reused on every event to hold the touched line's bounds.
     */
    public final RectF rectF = new RectF();
    /**
     * The span found on the down event. An up clicks only if it lands on this same span.
     */
    public ClickableSpan clickableSpan = null;
    public boolean isCanceled = false;
    /**
     * True while the background and selection are applied, so repeated highlight or clear calls do
     * nothing.
     */
    public boolean spanTouched = false;

    /**
     * Paints the span's range with the theme's colorOnSurface and selects it. The
     * BackgroundColorSpan is kept in the view tag so clearSpan can remove that exact span.
     */
    public final void highlightSpan(TextView textView, ClickableSpan clickableSpan, Spannable spannable) {
        if (this.spanTouched) {
            return;
        }
        this.spanTouched = true;
        int spanStart = spannable.getSpanStart(clickableSpan);
        int spanEnd = spannable.getSpanEnd(clickableSpan);
        int colorOnSurface = MaterialColors.getColor(textView, R.attr.colorOnSurface);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(colorOnSurface);
        spannable.setSpan(backgroundColorSpan, spanStart, spanEnd, 18);
        textView.setTag(R.id.batter_link_id, backgroundColorSpan);
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    /**
     * Undoes highlightSpan by reading the stored span from the view tag. It must get the same
     * TextView that was highlighted.
     */
    public final void clearSpan(TextView textView) {
        if (!this.spanTouched) {
            return;
        }
        this.spanTouched = false;
        // Assumes the view's text is a Spannable; a plain String throws ClassCastException here.
        Spannable spannable = (Spannable) textView.getText();
        spannable.removeSpan((BackgroundColorSpan) textView.getTag(R.id.batter_link_id));
        Selection.removeSelection(spannable);
    }

    /**
     * For down, move and up, returns whether a span was caught on down; cancel and other actions
     * return false.
     */
    @Override // android.text.method.LinkMovementMethod, android.text.method.ScrollingMovementMethod, android.text.method.MovementMethod
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        ClickableSpan clickableSpan;
        // Stops the new view from adding auto-link spans on later setText calls.
        if (this.lastViewHash != textView.hashCode()) {
            textView.setAutoLinkMask(0);
            this.lastViewHash = textView.hashCode();
        }
        // Moves the touch into layout coordinates. For example, x 120 with 16 left padding and 0
        // scroll gives 104.
        int totalPaddingLeft = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
        int totalPaddingTop = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
        Layout layout = textView.getLayout();
        int lineForVertical = layout.getLineForVertical(totalPaddingTop);
        int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, totalPaddingLeft);
        // The line's drawn extent is built because getOffsetForHorizontal still returns an end
        // offset for a touch past the text. Such touches miss this box and find no span.
        this.rectF.left = layout.getLineLeft(lineForVertical);
        this.rectF.top = layout.getLineTop(lineForVertical);
        this.rectF.right = this.rectF.left + layout.getLineWidth(lineForVertical);
        this.rectF.bottom = layout.getLineBottom(lineForVertical);
        clickableSpan = null;
        if (this.rectF.contains(totalPaddingLeft, totalPaddingTop)) {
            // When spans overlap, the first ClickableSpan returned wins.
            for (Object obj : spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class)) {
                if (obj instanceof ClickableSpan) {
                    clickableSpan = (ClickableSpan) obj;
                    break;
                }
            }
        }
        // Only ACTION_DOWN (0) records the span; move (2), up (1) and cancel (3) compare against
        // it.
        if (motionEvent.getAction() == 0) {
            this.clickableSpan = clickableSpan;
        }
        // Read before up or cancel clear the field, so the return value reflects the span caught
        // on down.
        boolean hasSpan = this.clickableSpan != null;
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return false;
                    }
                    // Cancel drops the caught span, the cancel flag and the highlight.
                    this.isCanceled = false;
                    this.clickableSpan = null;
                    clearSpan(textView);
                    return false;
                }
                // On a move, the highlight follows the finger: over a span it highlights, and off
                // every span it clears. Moving straight from one span onto another keeps the first
                // one's highlight, because highlightSpan returns early while a highlight shows.
                if (!this.isCanceled) {
                    if (clickableSpan != null) {
                        highlightSpan(textView, clickableSpan, spannable);
                    } else {
                        clearSpan(textView);
                    }
                }
                return hasSpan;
            }
            // Pressing one link and releasing on another clicks nothing; the gesture state is
            // still reset below.
            if (!this.isCanceled && hasSpan && clickableSpan == this.clickableSpan) {
                // A URLSpan gives its URL; any other span gives the text it covers.
                String url = clickableSpan instanceof URLSpan ? ((URLSpan) clickableSpan).getURL()
                        : spannable.subSequence(spannable.getSpanStart(clickableSpan), spannable.getSpanEnd(clickableSpan)).toString();
                DispatchCallback dispatchCallback = this.bypassMethod;
                // Without a bypass handler the span handles the click itself
                boolean handled = true;
                if (dispatchCallback != null) {
                    // The callback's target and extras are cast to Context and String. Either
                    // title being null makes the checks below throw.
                    Context context = (Context) dispatchCallback.getTarget();
                    String title = (String) dispatchCallback.getExtra();
                    String terms = (String) dispatchCallback.getExtra2();
                    Intrinsics.checkNotNullParameter(title, "$policyText");
                    Intrinsics.checkNotNullParameter(terms, "$terms");
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    // Only this exact privacy-policy URL keeps the policy title; any other URL
                    // opens under the terms title.
                    if (!Intrinsics.areEqual(url, "https://policy-site.example/privacy-policy.html")) {
                        title = terms;
                    }
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } else {
                    handled = false;
                }
                if (!handled) {
                    clickableSpan.onClick(textView);
                }
            }
            // Up always resets the gesture, whether or not a click fired.
            this.isCanceled = false;
            this.clickableSpan = null;
            clearSpan(textView);
            return hasSpan;
        }
        // On down, a span under the finger is highlighted at once.
        if (clickableSpan != null) {
            highlightSpan(textView, clickableSpan, spannable);
        }
        return hasSpan;
    }
}
