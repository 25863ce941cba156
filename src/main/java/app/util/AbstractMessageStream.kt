/*
 * Collects static helpers around an abstract gRPC stream base: a blocking Netty server guarded by
 * a one-time code, full-screen purchase-offer dialogs built from billing product details, and
 * coroutine starters that run untyped Function2 blocks the way runBlocking, async, launch and
 * withContext do. Beside these sit RxJava scalar-subscribe and error-reporting helpers, a Glide
 * component registry builder and an EGL probe for the largest texture size. The only shared state
 * is the session token and code that the server start writes and clears when it stops. Each
 * purchase dialog picks its layout from the saleOffTime value and fills in prices taken from the
 * first pricing phase of each product's first offer. Designs 1 and 2 also start a countdown and
 * give its Job to their click and dismiss handlers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.util

import android.app.Dialog
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.TimerTextUpdater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.common.base.Preconditions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.Format
import java.util.Collections
import java.util.Currency
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.math.roundToInt
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNewActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import app.billing.BottomSheetDismissClickHandler
import app.billing.CountdownTimer
import app.billing.DismissDialogAction
import app.billing.PurchaseBottomSheetClickHandler
import app.billing.PurchaseDesign3DismissHandler
import app.billing.PurchaseDesignClickHandler
import app.billing.PurchaseDesignDismissHandler
import app.billing.PurchaseShowHandler
import app.callbacks2.MultiActionClickListener
import app.server.ServerChannelInitializer
import callbacks.DispatchCallback
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import io.grpc.internal.AbstractStream
import io.grpc.internal.Framer
import io.grpc.internal.WritableBuffer
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Function as Mapper
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import io.reactivex.internal.util.ExceptionHelper
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import timber.log.Timber
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.MyApplication
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.text.PolicyLinkMovementMethod

/**
 * Shared stream base. Outbound messages go through writer, inbound flow control goes through the
 * transport state from getTransport.
 *
 * request, flush, writeMessage, setCompressor, isReady and optimizeForDirectExecutor are gRPC's
 * AbstractStream ones: the outbound calls check isClosed before using the writer, so after close,
 * writes and flushes are skipped; the message stream is always closed, including when it is
 * dropped; a failure in request goes to deframeFailed under the transport lock, not to the caller.
 */
abstract class AbstractMessageStream(variant: Int) : AbstractStream() {
    /**
     * Backs framer(), which AbstractStream uses for every outbound write, flush and close, so an
     * implementation supplies the Framer that turns messages into frames for this stream.
     */
    abstract val writer: Framer

    /**
     * Bridges gRPC's protected hook to the writer property with no caching, so each call reads
     * writer again.
     */
    override fun framer(): Framer = writer

    /**
     * Delegates on every call, so flow-control calls such as request reach whatever getTransport
     * returns at that moment.
     */
    override fun transportState(): AbstractStream.TransportState = getTransport()

    abstract fun getTransport(): AbstractStream.TransportState

    abstract fun writeFrame(buffer: WritableBuffer)

    abstract fun canAcceptMessage(buffer: WritableBuffer): Boolean

    companion object {
        /**
         * startOtpServer sets this to a fresh random UUID before the server binds and resets it to
         * null in its finally block.
         */
        @JvmField
        var sessionToken: String? = null

        /**
         * startOtpServer fills this with a four-digit code between 1000 and 9999 alongside
         * sessionToken, and clears it with the token when the server stops.
         */
        @JvmField
        var otpCode: String? = null

        @JvmField
        var serverRunning = false

        /**
         * Marker objects in the style of kotlinx.coroutines' job state machine: a Symbol is
         * compared by reference, and its name only shows up in toString.
         */
        @JvmField
        val COMPLETING_ALREADY = Symbol("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = Symbol("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = Symbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = Symbol("SEALED")

        /**
         * Throws with a fixed message instead of returning a flag, so once the call returns the
         * caller can treat runnable as non-null.
         */
        @JvmStatic
        fun requireRunnable(runnable: Runnable?) {
            if (runnable == null) {
                throw NullPointerException("run is null")
            }
        }

        /**
         * Reads the whole file into memory, decoded as UTF-8. A missing or unreadable file
         * surfaces as the IOException that readText throws.
         */
        @JvmStatic
        fun readFileToString(file: File): String =
            file.readText(Charsets.UTF_8)

        @JvmStatic
        fun startOtpServer() {
            // The token and code are assigned before the event loop groups exist, so they are
            // readable by the time the first connection is accepted.
            sessionToken = UUID.randomUUID().toString()
            // nextInt(9000) yields 0 to 8999, so the code always has four digits: 0 becomes 1000
            // and 8999 becomes 9999.
            otpCode = (SecureRandom().nextInt(9000) + 1000).toString()
            val logTree = Timber.Forest
            logTree.d("Otp generated")
            // One boss thread accepts connections. The worker group uses Netty's default thread
            // count and serves the accepted channels.
            val bossGroup = NioEventLoopGroup(1)
            val workerGroup = NioEventLoopGroup()
            try {
                logTree.d("Server started")
                val bootstrap = ServerBootstrap()
                // A single ServerChannelInitializer, built around this preferences helper, is used
                // for every accepted child channel.
                val application = MyApplication.instance
                val serverContext = SharePreferenceUtils(application)
                // bind(6556).sync() waits until the port is bound and throws if binding fails.
                // closeFuture().sync() then parks this thread until the server channel closes, so
                // the method does not return while serving and needs a background thread.
                bootstrap.group(bossGroup, workerGroup)
                    .channel(NioServerSocketChannel::class.java)
                    .childOption(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.SO_BACKLOG, 128)
                    .childHandler(ServerChannelInitializer(serverContext))
                    .bind(6556).sync().channel().closeFuture().sync()
            } finally {
                // Runs after a normal close and after a bind failure alike, so the token and code
                // are cleared whenever the server is gone. shutdownGracefully only begins the
                // shutdown and does not wait for it to finish.
                sessionToken = null
                otpCode = null
                workerGroup.shutdownGracefully()
                bossGroup.shutdownGracefully()
            }
        }

        /**
         * Runs the block on this thread's event loop until it completes, as runBlocking does: an
         * interrupt cancels it with the InterruptedException that is then thrown, and a failure is
         * rethrown as its cause.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun blockingRun(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? {
            // The unchecked cast only changes the static type. runBlocking invokes block with the
            // CoroutineScope as its first argument and the continuation as its second.
            return runBlocking(context, block as suspend CoroutineScope.() -> Any?)
        }

        @JvmStatic
        fun applyPurchaseLinks(view: MaterialTextView) {
            val context = view.context
            // String.format fills the note's placeholder with the HTML built below, which puts the
            // terms-of-use and privacy-policy labels inside two anchor elements joined by an
            // ampersand.
            val format = context.getString(R.string.purchase_privacy_note)
            val termsOfUse = context.getString(R.string.terms_of_use)
            val privacyPolicy = context.getString(R.string.privacy_policy)
            val text = format.format(
                "<u><a href='https://legal.example/terms_of_use.html'><font color='#000000'>" +
                    termsOfUse +
                    "</font></a> & <a href='https://legal.example/privacy-policy.html'><u><font color='#000000'>" +
                    privacyPolicy + "</font></a>"
            )
            // Legacy mode turns each anchor into a URLSpan and the u tags into underline spans, so
            // the two labels become tappable text inside the note.
            view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val views = arrayOf<TextView>(view)
            val movement = PolicyLinkMovementMethod()
            // A TextView ignores taps on link spans unless it has a movement method; the next line
            // gives this one its bypassMethod.
            views[0].movementMethod = movement
            // DispatchCallback receives the context and both label texts; how a tapped link is
            // handled is decided there.
            movement.bypassMethod = DispatchCallback(context, 5, privacyPolicy, termsOfUse)
        }

        /**
         * Builds the exception without throwing it, so each caller writes throw missingView(...)
         * and the message names the resource id that the inflated layout lacks.
         */
        private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        @JvmStatic
        fun showPurchaseDialog(
            activity: PurchaseNewActivity,
            productDetail: ItemHolder,
            productDetailDiscount: ItemHolder,
            saleOffTime: Long
        ) {
            // -1 rotates through the five designs. The stored index picks design index % 5 + 1,
            // and the stored value is bumped by one for the next call.
            if (saleOffTime == -1L) {
                val index = activity.preferences().sharedPreferences.getInt("randomDialogIndex", 0)
                activity.preferences().sharedPreferences.edit().putInt("randomDialogIndex", index + 1).apply()
                // Example: a stored 7 gives 7 % 5 = 2, list element 3, and so design 3, while 8 is
                // saved for next time. The recursive call always lands in one of the numbered
                // branches below and never comes back here.
                showPurchaseDialog(activity, productDetail, productDetailDiscount, LongRange(1L, 5L).toList()[index % 5])
            } else if (saleOffTime == 0L) {
                // 0 shows no dialog and leaves the next step to the activity.
                activity.skipOfferDialog()
            } else {
                // Values outside -1 to 5 reach this block but match none of the numbered branches,
                // so nothing is shown for them.
                val productId = productDetail.productDetails.productId
                val yearlyProductDetail = productDetail.productDetails
                val yearlyProductDetailDiscount = productDetailDiscount.productDetails
                val discountProductId = productDetailDiscount.productDetails.productId
                if (saleOffTime == 1L) {
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    // Micros are divided by one million: 29990000 becomes 29.99. The !! and
                    // first() calls throw if the product has no offer or the offer has no pricing
                    // phase.
                    val yearPrice =
                        (yearlyProductDetail.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_1, null, false)
                    // Each lookup throws a NullPointerException naming the id when the layout
                    // lacks that view, so a renamed id fails when the dialog is built rather than
                    // later.
                    val btGetNow = ViewFinder.findChildViewById(R.id.btGetNow, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btGetNow)
                    val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    val tvPercentOff = ViewFinder.findChildViewById(R.id.tvPercentOff, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercentOff)
                    val tvPriceAfter = ViewFinder.findChildViewById(R.id.tvPriceAfter, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPriceAfter)
                    val tvPriceBefore = ViewFinder.findChildViewById(R.id.tvPriceBefore, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPriceBefore)
                    val tvPurchaseNote = ViewFinder.findChildViewById(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvTime = ViewFinder.findChildViewById(R.id.tvTime, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvTime)
                    val root = view as ConstraintLayout
                    val priceBefore: TextView = tvPriceBefore
                    // ORs in strike-through so the full price is crossed out while keeping any
                    // paint flags the layout already set.
                    priceBefore.paintFlags = priceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Rounded saving in percent: a yearly price of 40.00 and a discounted price of
                    // 20.00 give 100 - 20 * 100 / 40 = 50.
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt()
                    tvPriceBefore.text = activity.getString(R.string._per_year, formattedPriceBefore)
                    tvPriceAfter.text = activity.getString(R.string._per_year, formattedPriceAfter)
                    // Shown with a leading minus in this design, so a saving of 50 reads -50%.
                    tvPercentOff.text = "${-percentOff}%"
                    tvPurchaseNote.text =
                        activity.getString(R.string.one_time_offer_purchase_note, formattedPriceAfter)
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(root)
                    val window = dialog.window
                    // Lets the layout draw under a transparent status bar. With light appearance
                    // turned off, the status bar icons are drawn for a dark background.
                    if (window != null) {
                        window.statusBarColor = Color.TRANSPARENT
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        val decorView = window.decorView
                        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
                    }
                    // getLong returns 0 for an unset key, and 0 falls back to 3600000 ms, so a
                    // missing value still gives a running timer.
                    val timerMillie = FirebaseRemoteConfig.getInstance().getLong("offerTimerMillie")
                    val initialDelay = if (timerMillie == 0L) 3600000L else timerMillie
                    // The returned Job is passed to both the Get now handler and the dismiss
                    // handler, and DismissDialogAction is passed as the countdown's finish action.
                    val job = launchOfferTimer(
                        activity.lifecycleScope, initialDelay,
                        TimerTextUpdater(tvTime, 25), DismissDialogAction(dialog)
                    )
                    val purchaseNote = tvPurchaseNote
                    applyPurchaseLinks(purchaseNote)
                    btGetNow.setOnClickListener(
                        PurchaseDesignClickHandler(job, activity, productDetailDiscount, dialog, 0)
                    )
                    // Close only dismisses. Any follow-up runs in the dismiss listener, so the
                    // close button and a back press go through the same path.
                    ivClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                    dialog.setOnDismissListener(PurchaseDesignDismissHandler(job, activity, 0))
                    dialog.setOnShowListener(PurchaseShowHandler(activity, 0))
                    dialog.show()
                    return
                }
                if (saleOffTime == 2L) {
                    // The symbol comes from the full-price product's currency and is put in front
                    // of the per-month figure computed from the discounted price.
                    val currencyCode =
                        (yearlyProductDetail.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull() as ProductDetails.PricingPhase?)?.priceCurrencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    // Example: 23.99 / 12 = 1.99916…, which the #0.00 pattern prints as 2.00. The
                    // pattern always keeps two decimals and at least one integer digit.
                    val formattedMonthPrice = DecimalFormat("#0.00").format(yearPriceDiscount / 12)
                    val monthPriceText = activity.getString(R.string.only_s_month, symbol + formattedMonthPrice)
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_2, null, false)
                    val btPurchase: View = ViewFinder.findChildViewById(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    val ivClose: View = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    val tvH1 = ViewFinder.findChildViewById(R.id.tvH1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvH1)
                    val tvH2 = ViewFinder.findChildViewById(R.id.tvH2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvH2)
                    val tvM1 = ViewFinder.findChildViewById(R.id.tvM1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvM1)
                    val tvM2 = ViewFinder.findChildViewById(R.id.tvM2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvM2)
                    val tvMonthPrice: TextView = ViewFinder.findChildViewById(R.id.tvMonthPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPrice)
                    val tvPurchaseNote = ViewFinder.findChildViewById(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvS1 = ViewFinder.findChildViewById(R.id.tvS1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvS1)
                    val tvS2 = ViewFinder.findChildViewById(R.id.tvS2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvS2)
                    val tvYearPrice: TextView = ViewFinder.findChildViewById(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val binding = view as ConstraintLayout
                    tvMonthPrice.text = monthPriceText
                    // Takes the discounted price first and the full price second, and the result
                    // is parsed as HTML on the next line.
                    val yearPriceText = activity.getString(R.string.total_s_year_s, formattedPriceAfter, formattedPriceBefore)
                    tvYearPrice.text = HtmlCompat.fromHtml(yearPriceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(binding)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.statusBarColor = Color.parseColor("#CC000000")
                    val timerMillie = FirebaseRemoteConfig.getInstance().getLong("offerTimerMillie")
                    val initialDelay = if (timerMillie == 0L) 3600000L else timerMillie
                    // TimerTextUpdater gets six views here, matching the six entries of the digit
                    // array that launchOfferTimer starts from.
                    val job = launchOfferTimer(
                        activity.lifecycleScope, initialDelay,
                        TimerTextUpdater(arrayOf(tvH1, tvH2, tvM1, tvM2, tvS1, tvS2), 26), DismissDialogAction(dialog)
                    )
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(PurchaseDesignClickHandler(job, activity, productDetailDiscount, dialog, 1))
                    ivClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                    dialog.setOnDismissListener(PurchaseDesignDismissHandler(job, activity, 1))
                    dialog.setOnShowListener(PurchaseShowHandler(activity, 1))
                    dialog.show()
                    return
                }
                if (saleOffTime == 3L) {
                    val currencyCode =
                        (yearlyProductDetail.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull() as ProductDetails.PricingPhase?)?.priceCurrencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPrice =
                        (yearlyProductDetail.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    val formattedMonthPrice = DecimalFormat("#0.00").format(yearPriceDiscount / 12)
                    val monthPriceText = activity.getString(R.string.only_s_month, symbol + formattedMonthPrice)
                    val yearPriceText = activity.getString(R.string.total_s_year_s, formattedPriceAfter, formattedPriceBefore)
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_3, null, false)
                    val btPurchase: View = ViewFinder.findChildViewById(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    val ivClose: View = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    // Views this design never touches are still looked up, so a layout without
                    // them fails here in the same way as a layout missing a used view.
                    if (ViewFinder.findChildViewById(R.id.ivLabel, view) as AppCompatImageView? == null) {
                        throw missingView(view, R.id.ivLabel)
                    }
                    if (ViewFinder.findChildViewById(R.id.space1, view) as Space? == null) {
                        throw missingView(view, R.id.space1)
                    }
                    if (ViewFinder.findChildViewById(R.id.space2, view) as Space? == null) {
                        throw missingView(view, R.id.space2)
                    }
                    if (ViewFinder.findChildViewById(R.id.space3, view) as Space? == null) {
                        throw missingView(view, R.id.space3)
                    }
                    if (ViewFinder.findChildViewById(R.id.tvDesc, view) as MaterialTextView? == null) {
                        throw missingView(view, R.id.tvDesc)
                    }
                    val tvMonthPrice: TextView = ViewFinder.findChildViewById(R.id.tvMonthPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPrice)
                    val tvOffPercent: TextView = ViewFinder.findChildViewById(R.id.tvOffPercent, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvOffPercent)
                    val tvPurchaseNote = ViewFinder.findChildViewById(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    if (ViewFinder.findChildViewById(R.id.tvTitle, view) as MaterialTextView? == null) {
                        throw missingView(view, R.id.tvTitle)
                    }
                    val tvYearPrice: TextView = ViewFinder.findChildViewById(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    tvMonthPrice.text = monthPriceText
                    tvYearPrice.text = HtmlCompat.fromHtml(yearPriceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Unlike design 1, the saving is shown without a minus here: 50 gives 50%
                    // inside the s_off text.
                    tvOffPercent.text = activity.getString(R.string.s_off, "$percentOff%")
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.statusBarColor = Color.parseColor("#CC000000")
                    applyPurchaseLinks(tvPurchaseNote)
                    // Design 3 starts no countdown, so its click and dismiss handlers take no Job.
                    btPurchase.setOnClickListener(MultiActionClickListener(activity, 3, productDetailDiscount, dialog))
                    ivClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                    dialog.setOnDismissListener(PurchaseDesign3DismissHandler(activity, 0))
                    dialog.setOnShowListener(PurchaseShowHandler(activity, 2))
                    dialog.show()
                    return
                }
                if (saleOffTime == 4L) {
                    val yearPrice =
                        (yearlyProductDetail.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val yearPriceText =
                        activity.getString(R.string.total_s_year_cancel_anytime, activity.formatPrice(discountProductId))
                    // Kept as a string so each digit can go to its own view: "50" puts 5 in
                    // tvPercent1 and 0 in tvPercent2.
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt().toString()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_4, null, false)
                    val btPurchase: View = ViewFinder.findChildViewById(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    if (ViewFinder.findChildViewById(R.id.clPercent, view) as ConstraintLayout? == null) {
                        throw missingView(view, R.id.clPercent)
                    }
                    val ivClose: View = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    if (ViewFinder.findChildViewById(R.id.llRoot, view) as LinearLayout? == null) {
                        throw missingView(view, R.id.llRoot)
                    }
                    val tvPercent1: TextView = ViewFinder.findChildViewById(R.id.tvPercent1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercent1)
                    val tvPercent2 = ViewFinder.findChildViewById(R.id.tvPercent2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercent2)
                    val tvPurchaseNote = ViewFinder.findChildViewById(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvYearPrice: TextView = ViewFinder.findChildViewById(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    // A one-digit saving such as "7" hides the second digit view.
                    tvPercent2.visibility = if (percentOff.length > 1) View.VISIBLE else View.GONE
                    tvPercent1.text = percentOff.getOrNull(0).toString()
                    tvPercent2.text = percentOff.getOrNull(1).toString()
                    tvYearPrice.text = yearPriceText
                    // Designs 4 and 5 use a bottom sheet, and their close button goes through
                    // BottomSheetDismissClickHandler instead of a plain dismiss lambda.
                    val dialog = BottomSheetDialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#E6000000")))
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(PurchaseBottomSheetClickHandler(activity, productDetailDiscount, dialog, 0))
                    ivClose.setOnClickListener(BottomSheetDismissClickHandler(dialog, 0))
                    dialog.setOnDismissListener(PurchaseDesign3DismissHandler(activity, 1))
                    dialog.setOnShowListener(PurchaseShowHandler(activity, 3))
                    dialog.show()
                    return
                }
                if (saleOffTime == 5L) {
                    val currencyCode =
                        (yearlyProductDetail.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull() as ProductDetails.PricingPhase?)?.priceCurrencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPrice =
                        (yearlyProductDetail.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() as ProductDetails.PricingPhase).priceAmountMicros / 1E06f
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    val format: Format = DecimalFormat("#0.00")
                    val months = 12f
                    // Monthly equivalents of both prices: 40.00 / 12 prints as 3.33 and 20.00 / 12
                    // as 1.67.
                    val oneMonthPrice = format.format(yearPrice / months)
                    val oneMonthPriceDiscount = DecimalFormat("#0.00").format(yearPriceDiscount / months)
                    val yearPriceText = activity.getString(R.string.total_s_year_cancel_anytime, formattedPriceAfter)
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt().toString()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_5, null, false)
                    val btPurchase: View = ViewFinder.findChildViewById(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    if (ViewFinder.findChildViewById(R.id.card1, view) as CardView? == null) {
                        throw missingView(view, R.id.card1)
                    }
                    if (ViewFinder.findChildViewById(R.id.card2, view) as CardView? == null) {
                        throw missingView(view, R.id.card2)
                    }
                    val ivClose: View = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    if (ViewFinder.findChildViewById(R.id.ivLabel, view) as AppCompatImageView? == null) {
                        throw missingView(view, R.id.ivLabel)
                    }
                    if (ViewFinder.findChildViewById(R.id.llRoot, view) as LinearLayout? == null) {
                        throw missingView(view, R.id.llRoot)
                    }
                    val tvMonthPriceAfter: TextView = ViewFinder.findChildViewById(R.id.tvMonthPriceAfter, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPriceAfter)
                    val tvMonthPriceBefore: TextView = ViewFinder.findChildViewById(R.id.tvMonthPriceBefore, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPriceBefore)
                    val tvPercentOff: TextView = ViewFinder.findChildViewById(R.id.tvPercentOff, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercentOff)
                    val tvPurchaseNote = ViewFinder.findChildViewById(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvSavePercent: TextView = ViewFinder.findChildViewById(R.id.tvSavePercent, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvSavePercent)
                    val tvYearPrice: TextView = ViewFinder.findChildViewById(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    // Both views get the same save_s text, uppercased in the default locale.
                    tvPercentOff.text = activity.getString(R.string.save_s, "$percentOff%").uppercase()
                    tvSavePercent.text = activity.getString(R.string.save_s, "$percentOff%").uppercase()
                    tvMonthPriceBefore.text = symbol + oneMonthPrice
                    tvMonthPriceAfter.text = symbol + oneMonthPriceDiscount
                    tvYearPrice.text = yearPriceText
                    val dialog = BottomSheetDialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#E6000000")))
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(PurchaseBottomSheetClickHandler(activity, productDetailDiscount, dialog, 1))
                    ivClose.setOnClickListener(BottomSheetDismissClickHandler(dialog, 1))
                    dialog.setOnDismissListener(PurchaseDesign3DismissHandler(activity, 2))
                    dialog.setOnShowListener(PurchaseShowHandler(activity, 4))
                    dialog.show()
                    return
                }
            }
        }

        @JvmStatic
        fun launchOfferTimer(
            scope: LifecycleCoroutineScope,
            timerMillis: Long,
            onTick: TimerTextUpdater,
            onFinish: DismissDialogAction
        ): Job {
            // six timer digits, all starting at zero
            val digits = arrayOf("0", "0", "0", "0", "0", "0")
            // The countdown runs in the activity's lifecycle scope, so it is also cancelled when
            // that lifecycle is destroyed, even if no handler cancels the Job.
            return scope.launch { CountdownTimer(timerMillis, digits, onTick, onFinish).run() }
        }

        @JvmStatic
        fun throwClassCast(value: Any?, className: String) {
            // throwCce throws a ClassCastException whose message names the value's class and the
            // expected className; it does not return normally.
            TypeIntrinsics.throwCce(value, className)
        }

        @JvmStatic
        fun singleEntryMap(map: Map<*, *>): Map<*, *> {
            // Keeps only the first entry that the map's iterator yields, and an empty map makes
            // next() throw NoSuchElementException. The result is an immutable one-entry map.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun subscribeScalar(source: Publisher<*>, subscriber: Subscriber<Any?>, mapper: Mapper<Any?, Any?>): Boolean {
            val empty = EmptySubscription.INSTANCE
            if (source is Callable<*>) {
                val value: Any?
                try {
                    value = source.call()
                } catch (e: Throwable) {
                    // throwIfFatal rethrows fatal JVM errors. Everything else is signalled to the
                    // subscriber, after onSubscribe as Reactive Streams requires.
                    Exceptions.throwIfFatal(e)
                    subscriber.onSubscribe(empty)
                    subscriber.onError(e)
                    return true
                }
                // A null from call() means an empty source, so the subscriber simply completes.
                if (value == null) {
                    subscriber.onSubscribe(empty)
                    subscriber.onComplete()
                    return true
                }
                val publisher: Publisher<Any?>
                try {
                    val mapped = mapper.apply(value)
                    // A null Publisher from the mapper becomes a NullPointerException, which the
                    // catch below delivers through onError.
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher")
                    publisher = mapped as Publisher<Any?>
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    subscriber.onSubscribe(empty)
                    subscriber.onError(e)
                    return true
                }
                // When the mapped Publisher is also Callable, its single value is read now, and
                // ScalarSubscription emits it once the subscriber requests.
                if (publisher is Callable<*>) {
                    val inner: Any?
                    try {
                        inner = publisher.call()
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        subscriber.onSubscribe(empty)
                        subscriber.onError(e)
                        return true
                    }
                    if (inner == null) {
                        subscriber.onSubscribe(empty)
                        subscriber.onComplete()
                        return true
                    }
                    subscriber.onSubscribe(ScalarSubscription(subscriber, inner))
                } else {
                    // Otherwise the mapped Publisher takes over the subscriber directly, with no
                    // scalar shortcut.
                    publisher.subscribe(subscriber)
                }
                return true
            }
            return false
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun invokeWithContext(
            continuation: Continuation<*>,
            context: CoroutineContext,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // Works like withContext for a continuation the caller supplies. It returns the
            // block's result when the block completes now, or COROUTINE_SUSPENDED when the result
            // will arrive later through the continuation.
            val oldContext = continuation.context
            // When no element of the added context is copyable, a plain + merge is enough.
            // Otherwise both contexts go through newCoroutineContext.
            val hasCopyable: Boolean = context.fold(false) { acc, e -> acc || e is CopyableThreadContextElement<*> }
            val newContext = if (!hasCopyable) {
                oldContext + context
            } else {
                oldContext.newCoroutineContext(context)
            }
            // Fails fast with the Job's CancellationException when the merged context is already
            // cancelled, before any coroutine is created.
            newContext.ensureActive()
            val result: Any?
            if (newContext === oldContext) {
                // Same context, so no dispatch and no thread-context switch is needed. The block
                // runs at once inside a ScopeCoroutine, which resumes the caller if the block
                // completes later.
                val scopeJob = ScopeCoroutine(newContext, continuation as Continuation<Any?>)
                result = scopeJob.startUndispatchedOrReturn(scopeJob, block as suspend Any?.() -> Any?)
            } else {
                // The new context brings a different interceptor, so the block cannot run on this
                // thread. It is started through a DispatchedCoroutine and resumed via that interceptor.
                if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
                    val dispatchedCoroutine = DispatchedCoroutine(newContext, continuation as Continuation<Any?>)
                    try {
                        (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(
                            dispatchedCoroutine, dispatchedCoroutine
                        ).intercepted().resumeCancellableWith(
                            Result.success(Unit), null
                        )
                    } catch (e: Throwable) {
                        // A failure while starting is also delivered to the dispatched coroutine
                        // so that it completes, and is then rethrown to the caller.
                        dispatchedCoroutine.resumeWith(Result.failure(e))
                        throw e
                    }
                    // Decision word of the dispatched job: winning the swap from undecided returns
                    // COROUTINE_SUSPENDED; when the block already finished, its result is read
                    // synchronously, a CompletedExceptionally being rethrown and any other value
                    // returned unwrapped.
                    return dispatchedCoroutine.getResult()
                }
                // Same interceptor but a different context, so the block can still start on this
                // thread without a dispatch.
                val undispatched = UndispatchedCoroutine(newContext, continuation as Continuation<Any?>)
                val jobContext = undispatched.context
                // The new context's thread-context elements are installed while the block starts
                // undispatched, and the finally block restores the old values even if the block
                // throws.
                val oldValue = updateThreadContext(jobContext, null)
                try {
                    result = undispatched.startUndispatchedOrReturn(undispatched, block as suspend Any?.() -> Any?)
                } finally {
                    restoreThreadContext(jobContext, oldValue)
                }
            }
            return result
        }

        @JvmStatic
        fun visibilityCode(view: View): Int {
            // Maps a view's state to a code. VISIBLE with alpha 0 and INVISIBLE both keep 4,
            // VISIBLE with non-zero alpha gives 2, GONE gives 3, and any other visibility value
            // throws IllegalArgumentException.
            var code = 4
            if (view.alpha != 0f || view.visibility != View.VISIBLE) {
                val visibility = view.visibility
                if (visibility != View.VISIBLE) {
                    if (visibility != View.INVISIBLE) {
                        if (visibility != View.GONE) {
                            throw IllegalArgumentException("Unknown visibility $visibility")
                        }
                        code = 3
                    }
                } else {
                    code = 2
                }
            }
            return code
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun startDeferred(scope: CoroutineScope, block: Function2<Any?, Any?, Any?>): Deferred<Any?> {
            // Starts at once under the scope's Job with no extra context elements. As with any
            // async, a failure is kept in the Deferred for await and also cancels a non-supervisor
            // parent.
            return scope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Any?)
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            // Null always passes. A non-null value passes only when it is a Function whose arity
            // equals the argument: FunctionBase reports its own arity, Function0 to Function4 are
            // recognised directly, and anything else counts as -1, which no non-negative arity
            // matches. For example, a one-parameter lambda checked against 2 fails.
            if (value != null && !(value is Function<*> && (when (value) {
                    is FunctionBase<*> -> value.arity
                    is Function0<*> -> 0
                    is Function1<*, *> -> 1
                    is Function2<*, *, *> -> 2
                    is Function3<*, *, *, *> -> 3
                    is Function4<*, *, *, *, *> -> 4
                    else -> -1
                }) == arity)
            ) {
                // Fails through a ClassCastException that names the expected FunctionN type.
                throwClassCast(value, "kotlin.jvm.functions.Function$arity")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun callScheduler(supplier: Callable<Scheduler>): Scheduler {
            try {
                // A null result makes requireNonNull throw a NullPointerException, which the catch
                // handles like any other failure.
                val scheduler = supplier.call()
                ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
                return scheduler as Scheduler
            } catch (e: Throwable) {
                // wrapOrThrow rethrows Errors, returns RuntimeExceptions unchanged to be thrown
                // here, and wraps checked exceptions in a RuntimeException, so callers only see
                // unchecked failures.
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }

        @JvmStatic
        fun createGlideRegistry(
            glide: Glide,
            manifestModules: List<*>,
            appModule: AppGlideModule?,
            imageDecoderEnabled: Boolean
        ): Registry {
            // Builds the registry in the order Glide's default setup uses: header parsers, then
            // decoders, encoders, model loaders and transcoders, then manifest modules and the app
            // module. Within one bucket and type pair, append adds after earlier entries, so the
            // entries registered earlier are tried first.
            val bitmapStore = glide.bitmapPool
            val applicationContext = glide.context.applicationContext
            val registry = Registry()
            val defaultParser = DefaultImageHeaderParser()
            registry.register(defaultParser)
            val sdkInt = Build.VERSION.SDK_INT
            // From API 27 the Exif-based parser is listed after the default parser.
            if (sdkInt >= 27) {
                registry.register(ExifInterfaceImageHeaderParser())
            }
            val resources = applicationContext.resources
            val headerParsers = registry.imageHeaderParsers
            val byteStore = glide.arrayPool
            val bufferGifDecoder = ByteBufferGifDecoder(applicationContext, headerParsers, bitmapStore, byteStore)
            val fileDescriptorDecoder = VideoDecoder.parcel(bitmapStore)
            val downsampler = Downsampler(registry.imageHeaderParsers, resources.displayMetrics, bitmapStore, byteStore)
            val bufferDecoder: ResourceDecoder<ByteBuffer, Bitmap>
            val streamDecoder: ResourceDecoder<InputStream, Bitmap>
            // From API 28, and only when enabled, bitmaps decode through ImageDecoder-based
            // decoders. Otherwise the Downsampler serves both ByteBuffer and InputStream data.
            if (sdkInt >= 28 && imageDecoderEnabled) {
                streamDecoder = InputStreamBitmapImageDecoderResourceDecoder()
                bufferDecoder = ByteBufferBitmapImageDecoderResourceDecoder()
            } else {
                bufferDecoder = ByteBufferBitmapDecoder(downsampler)
                streamDecoder = StreamBitmapDecoder(downsampler, byteStore)
            }
            // Animated images from API 28 go into the Animation bucket before the GIF decoders
            // that are appended later.
            if (sdkInt >= 28) {
                registry.append("Animation", InputStream::class.java, Drawable::class.java, AnimatedImageDecoder.streamDecoder(headerParsers, byteStore))
                registry.append("Animation", ByteBuffer::class.java, Drawable::class.java, AnimatedImageDecoder.byteBufferDecoder(headerParsers, byteStore))
            }
            val uriDrawableDecoder = ResourceDrawableDecoder(applicationContext)
            val bitmapEncoder = BitmapEncoder(byteStore)
            val bitmapBytesTranscoder = BitmapBytesTranscoder()
            val gifBytesTranscoder = GifDrawableBytesTranscoder()
            val contentResolver = applicationContext.contentResolver
            registry.append(ByteBuffer::class.java, ByteBufferEncoder())
            registry.append(InputStream::class.java, StreamEncoder(byteStore))
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferDecoder)
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
            val fingerprint = Build.FINGERPRINT
            // Robolectric builds skip the ParcelFileDescriptor bitmap decoder here and its
            // rewinder further down.
            if ("robolectric" != fingerprint) {
                registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, ParcelFileDescriptorBitmapDecoder(downsampler))
            }
            // The video-frame decoder for ParcelFileDescriptor is appended after the image decoder
            // above, so it comes later in that bucket's order.
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, fileDescriptorDecoder)
            registry.append("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoDecoder.asset(bitmapStore))
                        registry.append(Bitmap::class.java, Bitmap::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitBitmapDecoder())
            registry.append(Bitmap::class.java, bitmapEncoder)
            registry.append("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, bufferDecoder))
            registry.append("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, streamDecoder))
            registry.append("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, fileDescriptorDecoder))
            registry.append(BitmapDrawable::class.java, BitmapDrawableEncoder(bitmapStore, bitmapEncoder))
            registry.append("Animation", InputStream::class.java, GifDrawable::class.java, StreamGifDecoder(headerParsers, bufferGifDecoder, byteStore))
            registry.append("Animation", ByteBuffer::class.java, GifDrawable::class.java, bufferGifDecoder)
            registry.append(GifDrawable::class.java, GifDrawableEncoder())
            registry.append(GifDecoder::class.java, GifDecoder::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameResourceDecoder(bitmapStore))
            registry.append("legacy_append", Uri::class.java, Drawable::class.java, uriDrawableDecoder)
            registry.append("legacy_append", Uri::class.java, Bitmap::class.java, ResourceBitmapDecoder(uriDrawableDecoder, bitmapStore))
            registry.register(ByteBufferRewinder.Factory())
            registry.append(File::class.java, ByteBuffer::class.java, ByteBufferFileLoader.Factory())
            registry.append(File::class.java, InputStream::class.java, FileLoader.StreamFactory())
            registry.append("legacy_append", File::class.java, File::class.java, FileDecoder())
            registry.append(File::class.java, ParcelFileDescriptor::class.java, FileLoader.FileDescriptorFactory())
            registry.append(File::class.java, File::class.java, UnitModelLoader.Factory.getInstance())
            registry.register(InputStreamRewinder.Factory(byteStore))
            if ("robolectric" != fingerprint) {
                registry.register(ParcelFileDescriptorRewinder.Factory())
            }
            val context = applicationContext
            val streamResourceLoader = DirectResourceLoader.inputStreamFactory(context)
            val assetResourceLoader = DirectResourceLoader.assetFileDescriptorFactory(context)
            val drawableResourceLoader = DirectResourceLoader.drawableFactory(context)
            // Resource ids can arrive as a primitive int or a boxed Integer model class, so every
            // int loader is registered under both.
            val intType = Int::class.javaPrimitiveType!!
            registry.append(intType, InputStream::class.java, streamResourceLoader)
            registry.append(Int::class.javaObjectType, InputStream::class.java, streamResourceLoader)
            registry.append(intType, AssetFileDescriptor::class.java, assetResourceLoader)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, assetResourceLoader)
            registry.append(intType, Drawable::class.java, drawableResourceLoader)
            registry.append(Int::class.javaObjectType, Drawable::class.java, drawableResourceLoader)
            registry.append(Uri::class.java, InputStream::class.java, ResourceUriLoader.newStreamFactory(context))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, ResourceUriLoader.newAssetFileDescriptorFactory(context))
            val uriResourceLoader = ResourceLoader.UriFactory(resources)
            val assetFileResourceLoader = ResourceLoader.AssetFileDescriptorFactory(resources)
            val inputStreamResourceLoader = ResourceLoader.StreamFactory(resources)
            registry.append(Int::class.javaObjectType, Uri::class.java, uriResourceLoader)
            registry.append(intType, Uri::class.java, uriResourceLoader)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, assetFileResourceLoader)
            registry.append(intType, AssetFileDescriptor::class.java, assetFileResourceLoader)
            registry.append(Int::class.javaObjectType, InputStream::class.java, inputStreamResourceLoader)
            registry.append(intType, InputStream::class.java, inputStreamResourceLoader)
            registry.append(String::class.java, InputStream::class.java, DataUrlLoader.StreamFactory<String>())
            registry.append(Uri::class.java, InputStream::class.java, DataUrlLoader.StreamFactory<Uri>())
            registry.append(String::class.java, InputStream::class.java, StringLoader.StreamFactory())
            registry.append(String::class.java, ParcelFileDescriptor::class.java, StringLoader.FileDescriptorFactory())
            registry.append(String::class.java, AssetFileDescriptor::class.java, StringLoader.AssetFileDescriptorFactory())
            registry.append(Uri::class.java, InputStream::class.java, AssetUriLoader.StreamFactory(context.assets))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, AssetUriLoader.FileDescriptorFactory(context.assets))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreImageThumbLoader.Factory(context))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreVideoThumbLoader.Factory(context))
            // From API 29, MediaStore Uris get dedicated loaders ahead of the generic
            // content-resolver loaders appended next.
            if (sdkInt >= 29) {
                registry.append(Uri::class.java, InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(context))
                registry.append(Uri::class.java, ParcelFileDescriptor::class.java, QMediaStoreUriLoader.FileDescriptorFactory(context))
            }
            registry.append(Uri::class.java, InputStream::class.java, UriLoader.StreamFactory(contentResolver))
            registry.append(Uri::class.java, ParcelFileDescriptor::class.java, UriLoader.FileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, UriLoader.AssetFileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, InputStream::class.java, UrlUriLoader.StreamFactory())
            registry.append(URL::class.java, InputStream::class.java, UrlLoader.StreamFactory())
            registry.append(Uri::class.java, File::class.java, MediaStoreFileLoader.Factory(context))
            registry.append(GlideUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
            registry.append(ByteArray::class.java, ByteBuffer::class.java, ByteArrayLoader.ByteBufferFactory())
            registry.append(ByteArray::class.java, InputStream::class.java, ByteArrayLoader.StreamFactory())
            registry.append(Uri::class.java, Uri::class.java, UnitModelLoader.Factory.getInstance())
            registry.append(Drawable::class.java, Drawable::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, UnitDrawableDecoder())
            // Transcoders turn a decoded resource into the requested output: Bitmap into
            // BitmapDrawable or bytes, and any Drawable or GifDrawable into bytes.
            registry.register(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
            registry.register(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
            registry.register(
                Drawable::class.java, ByteArray::class.java,
                DrawableBytesTranscoder(bitmapStore, bitmapBytesTranscoder, gifBytesTranscoder)
            )
            registry.register(GifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)
            // From API 23 a ByteBuffer can also be decoded to a video frame, both as a Bitmap and
            // as a BitmapDrawable.
            if (sdkInt >= 23) {
                val byteBufferVideoDecoder = VideoDecoder.byteBuffer(bitmapStore)
                registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
                registry.append("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, byteBufferVideoDecoder))
            }
            // Manifest modules and then the app module register last, so their entries can prepend
            // to or replace everything set up above. Each manifest entry must be a GlideModule, or
            // the cast throws.
            val iterator = manifestModules.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as GlideModule).registerComponents(context, glide, registry)
            }
            if (appModule != null) {
                appModule.registerComponents(context, glide, registry)
            }
            return registry
        }

        @JvmStatic
        fun wrapException(exception: Throwable): Any {
            // The Any return type boxes the inline Result, so the caller receives a Result
            // instance holding the exception rather than the bare Throwable.
            return Result.failure<Any?>(exception)
        }

        @JvmStatic
        fun createGLES(): Int {
            // Probes the largest texture size. It makes a throwaway context current on a small
            // pbuffer, reads the limit, then tears everything down in reverse order. The result is
            // 0 when no config matches.
            val display = EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            // version receives the major number at index 0 and the minor number at index 1.
            EGL14.eglInitialize(display, version, 0, version, 1)
            // RGB color buffer, level 0, OpenGL ES 2 renderable, pbuffer surface
            val configAttributes = intArrayOf(12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344)
            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0)
            if (configCount[0] == 0) {
                return 0
            }
            val config = configs[0]
            // 64x64 pbuffer surface
            val surface = EGL14.eglCreatePbufferSurface(display, config, intArrayOf(12375, 64, 12374, 64, 12344), 0)
            // client version 2
            val contextAttributes = intArrayOf(12440, 2, 12344)
            val context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            // glGetIntegerv needs a context that is current on this thread, so the pbuffer and
            // context are made current before the query.
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val maxTextureSize = IntArray(1)
            // GL_MAX_TEXTURE_SIZE
            GLES20.glGetIntegerv(3379, maxTextureSize, 0)
            val noSurface = EGL14.EGL_NO_SURFACE
            // The context is released from this thread before it and the surface are destroyed.
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return maxTextureSize[0]
        }

        @JvmStatic
        fun launchCoroutine(
            scope: CoroutineScope,
            context: AbstractCoroutineContextElement?,
            block: Function2<Any?, Any?, Any?>,
            defaults: Int
        ): Job {
            // A null context also falls back to EmptyCoroutineContext below, so defaults = 0 with
            // a null context behaves like defaults = 1.
            var jobContext: CoroutineContext? = context
            // The bitmask decides the defaults. Bit 1 replaces the given context with
            // EmptyCoroutineContext, and bit 2 selects the default start. For example,
            // defaults = 3 ignores the context argument and starts the default way.
            if ((defaults and 1) != 0) {
                jobContext = EmptyCoroutineContext
            }
            val start = CoroutineStart.DEFAULT
            @Suppress("UNCHECKED_CAST")
            return scope.launch(jobContext ?: EmptyCoroutineContext, start, block as suspend CoroutineScope.() -> Unit)
        }

        @JvmStatic
        fun expandCapacity(expectedSize: Int): Int {
            // Turns an expected element count into a hash-map capacity that holds it under a 0.75
            // load factor. For example, 0 gives 1, 2 gives 3, 3 gives 3 / 0.75 + 1 = 5 and 12
            // gives 17. Negative input is returned unchanged, and 1073741824 or more gives
            // Int.MAX_VALUE.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun singletonMapOf(pair: Pair<*, *>): Map<*, *> {
            // Returns an immutable one-entry map, which may hold a null key or value because
            // Collections.singletonMap allows both.
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun reportError(error: Throwable?) {
            // Follows RxJava's global error path for the case where no handler is installed. A
            // null error is replaced by a NullPointerException that explains the null.
            val e: Throwable = if (error == null) {
                NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(error is OnErrorNotImplementedException || error is MissingBackpressureException ||
                    error is IllegalStateException || error is NullPointerException ||
                    error is IllegalArgumentException || error is CompositeException)
            ) {
                // Errors that are not one of the listed bug types are wrapped so the trace shows
                // they could not be delivered. The listed types and CompositeException pass
                // through unchanged.
                UndeliverableException(error)
            } else {
                error
            }
            e.printStackTrace()
            val thread = Thread.currentThread()
            // The error is printed first and then handed directly to the current thread's
            // uncaught-exception handler instead of being thrown, so this call returns normally if
            // that handler does.
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }
    }
}
