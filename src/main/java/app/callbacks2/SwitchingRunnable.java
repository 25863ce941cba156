/*
 * Runs one of eight small UI or network actions chosen by id, with target and argument cast to the
 * types that id expects. Ids 0 to 2 update or show dialogs on gallery screens. Id 3 fills the
 * browser's bookmark list and requests a banner once. Id 4 streams a file as an HTTP response over
 * a Netty channel, 5 scrolls to a view and taps it, and 6 shows a toast. Any other id loads a
 * banner into an operation-complete dialog. Any throwable, checked ones included, is rethrown
 * unchanged.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.DefaultHttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.stream.ChunkedNioFile;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ShareFromGalleryActivity;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.view.dialog.LoadingProgressDialog;
import vault.gallery.lock.view.dialog.OperationCompleteDialog;

public final class SwitchingRunnable implements Runnable {

    /**
     * Decides how target and argument are cast; a mismatch throws ClassCastException when run is
     * called.
     */
    public final int id;

    /**
     * An activity, context, channel context or scroll view, depending on id.
     */
    public final Object target;

    /**
     * A text, dialog, list, file or view, depending on id.
     */
    public final Object argument;

    public SwitchingRunnable(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            int id = this.id;
            Object argument = this.argument;
            Object target = this.target;
            switch (id) {
                case 0:
                    {
                        ShareFromGalleryActivity this$0 = (ShareFromGalleryActivity) target;
                        String complete = (String) argument;
                        int companionId = ShareFromGalleryActivity.COMPANION_ID;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(complete, "$complete");
                        LoadingProgressDialog loadingProgressDialog = this$0.loadingProgressDialog;
                        // Here a null progress dialog throws, while id 2 skips the update quietly.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(loadingProgressDialog);
                        ((TextView) loadingProgressDialog.getBinding().tvProgress).setText(complete);
                        return;
                    }
                case 1:
                    {
                        Activity this$0 = (ShareFromGalleryActivity) target;
                        Dialog operationCompleteDialog = (OperationCompleteDialog) argument;
                        int companionId = ShareFromGalleryActivity.COMPANION_ID;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationCompleteDialog, "$operationCompleteDialog");
                        // Any exception from the check or from show is swallowed, so a failed show
                        // ends the runnable quietly.
                        try {
                            if (!this$0.isDestroyed()) {
                                operationCompleteDialog.show();
                            }
                        } catch (Exception unused) {
                        }
                        return;
                    }
                case 2:
                    {
                        VideoPreviewActivity this$0 = (VideoPreviewActivity) target;
                        String complete = (String) argument;
                        int companionId = VideoPreviewActivity.COMPANION_ID;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(complete, "$complete");
                        LoadingProgressDialog loadingProgressDialog = this$0.loadingProgressDialog;
                        TextView textView = loadingProgressDialog != null ? (TextView) loadingProgressDialog.getBinding().tvProgress : null;
                        if (textView != null) {
                            textView.setText(complete);
                        }
                        return;
                    }
                case 3:
                    {
                        MainBrowserActivity this$0 = (MainBrowserActivity) target;
                        ArrayList browserItems = (ArrayList) argument;
                        // items is always replaced, but the adapter's source and redraw are
                        // updated only when the new list has entries.
                        this$0.items = browserItems;
                        if (!browserItems.isEmpty()) {
                            app.adapter.ThemeBookmarkAdapter adapter = this$0.adapter;
                            adapter.source = this$0.items;
                            adapter.notifyDataSetChanged();
                        }
                        // getAndSet(true) returns the previous value, so only the first run that
                        // sees false loads the banner; later runs, even on other threads, skip it.
                        if (!this$0.adRequested.getAndSet(true)) {
                            ViewGroup viewGroup = (ViewGroup) this$0.findViewById(R.id.adLayout);
                            boolean companionFlag = ads.AdHelper.COMPANION_FLAG;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "adLayout");
                            // The string is a placement tag passed to AdHelper unchanged.
                            ads.AdHelper.loadBanner(this$0, viewGroup, "mainBrowserBottom");
                        }
                        return;
                    }
                case 4:
                    {
                        ChannelHandlerContext ctx = (ChannelHandlerContext) target;
                        File file = (File) argument;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$ctx");
                        // The status line goes out first without a flush. No Content-Length is
                        // set, so under HTTP/1.1 the body ends when the connection closes.
                        ctx.write(new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK));
                        // ChannelFutureListener.CLOSE closes the channel once the write completes,
                        // whether it succeeded or failed.
                        ctx.writeAndFlush(new ChunkedNioFile(file)).addListener(ChannelFutureListener.CLOSE);
                        return;
                    }
                case 5:
                    {
                        ScrollView scrollView = (ScrollView) target;
                        View view = (View) argument;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrollView, "$scrollView");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$view");
                        // getY is a float relative to the parent and is cut to int: a y of 240.7
                        // scrolls to 240.
                        scrollView.smoothScrollTo(0, (int) view.getY());
                        // 500 ms after the scroll starts, the row gets a simulated tap, as the
                        // other premium features do.
                        view.postDelayed(() -> view.performClick(), 500L);
                        return;
                    }
                case 6:
                    // Concatenating with an empty string turns a null argument into the text null
                    // instead of throwing; 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((Activity) target, "" + (String) argument, 0).show();
                    return;
                default:
                    {
                        Context context = (Context) target;
                        OperationCompleteDialog operationCompleteDialog = (OperationCompleteDialog) argument;
                        int companionId = OperationCompleteDialog.COMPANION_ID;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationCompleteDialog, "this$0");
                        // The context must be a FragmentActivity, or this cast throws.
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        CardView cardView = (CardView) operationCompleteDialog.getBinding().adLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "binding.adLayout");
                        ads.AdHelper.loadBanner(fragmentActivity, cardView, "operationComplete");
                        return;
                    }
            }
        } catch (Throwable th) {
            // The original throwable leaves with its own type and stack trace; nothing is wrapped
            // or logged.
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check runs at run time and a checked
        // exception passes through as itself.
        throw (T) thrown;
    }
}
