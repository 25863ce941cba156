package app.util

import adapters.AnimatedImageSupport
import adapters.DrawableEncoderAdapter
import adapters.DrawableTranscoderAdapter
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
import androidx.core.view.b3_2
import androidx.core.view.x2_2
import androidx.core.view.y1
import androidx.core.view.y2_2
import androidx.core.view.z1_2
import androidx.core.view.z2_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.work.b0_2
import bindings.PurchaseDialogBinding
import bitmap.BitmapDecoderAdapter
import bitmap.BitmapDownsampler
import bitmap.BitmapFileEncoder
import bitmap.DefaultHeaderParser
import bitmap.DownsamplerDecoder
import bitmap.ExifHeaderParser
import bitmap.GifFrameDecoder
import bitmap.ImageDecoderVariant
import bitmap.PassThroughDecoder
import bitmap.VideoFrameDecoder
import callbacks.FoldOperations
import callbacks.TimerTextUpdater
import checks.Checks
import client.ClientTransportState
import com.google.android.gms.internal.play_billing.zzfa
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfh
import com.google.android.gms.internal.play_billing.zzfj
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.common.base.Preconditions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contextloaders.ContextLoaderFactory
import coroutines.BlockingJob
import coroutines.DeferredJob
import coroutines.DispatchedJob
import coroutines.DispatcherHolder
import coroutines.EmptyState
import coroutines.FailedState
import coroutines.IncompleteState
import coroutines.LazyJob
import coroutines.LoopDispatcher
import coroutines.LoopHolder
import coroutines.Scope
import coroutines.ScopeHelpers
import coroutines.StandaloneJob
import coroutines.StateBox
import coroutines.UndispatchedJob
import decoding.ResourceDecoderApi
import dialogs.CloseClickListener
import dispatch.Resumer
import drawable.AnimatedImageDecoder
import drawable.UriDrawableDecoder
import encoders.EncoderVariant
import errors.ErrorWrapper
import functions.Mapper
import gif.GifBufferDecoder
import gif.GifDrawableType
import gif.GifStreamDecoder
import gifdecoding.GifFrameSource
import helpers.Casts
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
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionBase
import kotlin.math.roundToInt
import legal.PolicyLinkHandler
import links.LinkClickMovement
import loaders.AssetLoaderFactory
import loaders.ContentLoaderFactory
import loaders.FileLoaderFactory
import loaders.LoaderVariant
import loaders.ResourceLoaderFactory
import loaders.UrlModel
import logging.Logging
import mediastore.MediaStoreLoaderFactory
import offer.DialogFinishCallback
import offer.OfferDismissListener
import offer.OfferShowListener
import offer.OfferTimerBlock
import offer.SheetCloseClickListener
import offer.SheetPurchaseClickListener
import offer.TimedDismissListener
import offer.TimedPurchaseClickListener
import purchase.BuyClickListener
import results.ResultFailure
import rx.Scheduler
import rx.Source
import rxerrors.BackpressureException
import rxerrors.CompositeFailureException
import rxerrors.ErrorNotImplementedException
import rxerrors.UndeliverableFailureException
import scopes.ScopeJob
import server.AppProvider
import server.ServerInitializer
import shared.BillingInfo
import shared.PricingPhase
import shared.StateMarker
import streams.StreamPublisher
import streams.StreamSubscriber
import subscriptions.EmptySubscription
import subscriptions.ScalarSubscription
import suppliers.SchedulerSupplier
import support.MessageCompressor
import support.Support
import threadcontext.ThreadContexts
import tracing.Trace
import transcode.BitmapBytesTranscoder
import transport.CoroutineFactory
import transport.FrameBuffer
import transport.Framer
import transport.StreamApi
import transport.StreamUtils
import transport.TransportState
import units.UnitLoaders
import insets.DecorViewWrapper
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.utils.ProductItem
import vault.gallery.lock.utils.ServerContext
import views.ViewLookup

/**
 * Shared stream base. Outbound messages go through writer, inbound flow control goes through the
 * transport state from getTransport.
 */
abstract class AbstractMessageStream(variant: Int) : StreamApi {
    /**
     * The outbound calls here check isClosed before using the writer, so after close, writes and
     * flushes are skipped.
     */
    abstract val writer: Framer

    override fun setCompressor(compressor: MessageCompressor) {
        writer.setCompressor(Preconditions.checkNotNull(compressor, "compressor"))
    }

    override fun request(numMessages: Int) {
        val state = getTransport()
        Trace.startTask()
        // The deframer is driven under the transport lock. A failure in request goes to
        // deframeFailed, not to the caller.
        synchronized(state.lock) {
            Trace.linkIn()
            Trace.attachTag()
            try {
                state.deframer.request(numMessages)
            } catch (e: Throwable) {
                // If deframeFailed itself throws, the trace task is stopped before the exception
                // escapes, so a started task is never left open.
                try {
                    state.deframeFailed(e)
                } catch (e2: Throwable) {
                    Trace.stopTask()
                    throw e2
                }
            }
            Trace.stopTask()
        }
    }

    override fun flush() {
        // Once the writer is closed, flush does nothing.
        if (!writer.isClosed()) {
            writer.flush()
        }
    }

    override fun writeMessage(stream: InputStream) {
        Preconditions.checkNotNull(stream, "message")
        try {
            if (!writer.isClosed()) {
                writer.writePayload(stream)
            }
        } finally {
            // The stream is always closed, including when the writer is already closed and the
            // message is dropped, and when writePayload throws.
            StreamUtils.closeQuietly(stream)
        }
    }

    override fun setupStream() {
        val transportState: TransportState = getTransport()
        val rawDeframer = transportState.rawDeframer
        // The listener is set before the deframer is published on the transport state.
        rawDeframer.listener = transportState
        transportState.deframer = rawDeframer
    }

    override fun isReady(): Boolean {
        return getTransport().isStreamReady()
    }

    /**
     * request, setupStream and isReady all reach transport state through this call.
     */
    abstract fun getTransport(): ClientTransportState

    abstract fun writeFrame(buffer: FrameBuffer)

    abstract fun canAcceptMessage(buffer: FrameBuffer): Boolean

    companion object {
        /**
         * Set by startOtpServer and cleared when it returns or throws. These are plain fields with
         * no synchronization.
         */
        @JvmField
        var sessionToken: String? = null

        @JvmField
        var otpCode: String? = null

        @JvmField
        var serverRunning = false

        @JvmField
        val COMPLETING_ALREADY = StateMarker("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN = StateMarker("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = StateMarker("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = StateMarker("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = StateMarker("SEALED")

        @JvmField
        val EMPTY_INACTIVE = EmptyState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)

        @JvmStatic
        fun requireRunnable(runnable: Runnable?) {
            // Throws with the message "run is null", not a message naming the parameter.
            if (runnable == null) {
                throw NullPointerException("run is null")
            }
        }

        @JvmStatic
        fun readFileToString(file: File): String =
            file.readText(Charsets.UTF_8)

        @JvmStatic
        fun startOtpServer() {
            // The token and code are published before the bind, so handlers built from
            // ServerInitializer can read them as soon as connections arrive.
            sessionToken = UUID.randomUUID().toString()
            // nextInt(9000) yields 0..8999, so the code is always four digits in 1000..9999. For
            // example, 0 gives "1000" and 8999 gives "9999".
            otpCode = (SecureRandom().nextInt(9000) + 1000).toString()
            val logTree = Logging.tree
            logTree.log("Otp generated")
            // One boss thread accepts connections. The worker group uses its default thread count
            // for the accepted channels.
            val bossGroup = NioEventLoopGroup(1)
            val workerGroup = NioEventLoopGroup()
            try {
                logTree.log("Server started")
                val bootstrap = ServerBootstrap()
                val application = AppProvider.application()
                val serverContext = ServerContext(application)
                // This call blocks the calling thread until the server channel closes, because
                // both sync() calls wait. It must not run on the main thread. Port 6556 is fixed.
                // The backlog allows 128 pending connections, and keep-alive is set on each
                // accepted connection.
                bootstrap.group(bossGroup, workerGroup)
                    .channel(NioServerSocketChannel::class.java)
                    .childOption(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.SO_BACKLOG, 128)
                    .childHandler(ServerInitializer(serverContext))
                    .bind(6556).sync().channel().closeFuture().sync()
            } finally {
                // Runs both on normal close and when bind fails. The token and code become null
                // again before the event loops are shut down, so they are only non-null while the
                // server runs.
                sessionToken = null
                otpCode = null
                workerGroup.shutdownGracefully()
                bossGroup.shutdownGracefully()
            }
        }

        @JvmStatic
        fun blockingRun(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? {
            val thread = Thread.currentThread()
            val interceptor = context[ContinuationInterceptor]
            val eventLoop: LoopDispatcher?
            var newContext: CoroutineContext
            // With no interceptor in the caller's context, the thread's current loop is added to
            // the context and also drives the loop below. When an interceptor is present, only an
            // already-registered thread-local loop is used, and it may be null.
            if (interceptor == null) {
                val loop = LoopHolder.current()
                eventLoop = loop
                newContext = b0_2.m(EmptyCoroutineContext, context + loop, true)
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                // If the merged context still has no interceptor, the default dispatcher is added.
                // It is not added twice when the context already is that dispatcher.
                if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                    newContext = newContext + defaultDispatcher
                }
            } else {
                eventLoop = LoopHolder.threadLocal.get() as LoopDispatcher?
                newContext = b0_2.m(EmptyCoroutineContext, context, true)
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                    newContext = newContext + defaultDispatcher
                }
            }
            val coroutine = BlockingJob(newContext, thread, eventLoop)
            coroutine.start(1, coroutine, block)
            val loop = coroutine.loop
            // acquire(false) and the release(false) in finally are paired, so the loop's use count
            // stays balanced even when the interrupt path throws.
            loop?.acquire(false)
            try {
                // Event loop for the blocking call. Each pass checks for interrupt first, then
                // runs one loop step, then parks for as long as that step reports. Without a loop
                // the park time is Long.MAX_VALUE, so the thread waits until the job unparks it.
                // The loop exits once the state is no longer an IncompleteState.
                while (true) {
                    // An interrupt cancels the coroutine with the same InterruptedException that
                    // is then thrown. Thread.interrupted() clears the flag, so the caller sees the
                    // exception, not the flag.
                    if (Thread.interrupted()) {
                        val e = InterruptedException()
                        coroutine.cancelWith(e)
                        throw e
                    }
                    val parkNanos = loop?.processNext() ?: Long.MAX_VALUE
                    if (coroutine.currentState() !is IncompleteState) {
                        break
                    }
                    LockSupport.parkNanos(coroutine, parkNanos)
                }
            } finally {
                loop?.release(false)
            }
            // A FailedState result is rethrown as its cause. A StateBox is unwrapped to its inner
            // state first.
            val state = unwrapState(coroutine.currentState())
            if (state is FailedState) {
                throw state.cause
            }
            return state
        }

        @JvmStatic
        fun applyPurchaseLinks(view: MaterialTextView) {
            val context = view.context
            // The format string is expected to take one %s, which receives both link fragments.
            val format = context.getString(R.string.purchase_privacy_note)
            val termsOfUse = context.getString(R.string.terms_of_use)
            val privacyPolicy = context.getString(R.string.privacy_policy)
            val text = format.format(
                "<u><a href='https://legal.example/terms_of_use.html'><font color='#000000'>" +
                    termsOfUse +
                    "</font></a> & <a href='https://legal.example/privacy-policy.html'><u><font color='#000000'>" +
                    privacyPolicy + "</font></a>"
            )
            view.text = com.bumptech.glide.e_2.y(text)
            val views = arrayOf<TextView>(view)
            val movement = LinkClickMovement()
            // A link-aware movement method is needed for the anchors to be clickable. Its click
            // handler receives both link labels.
            views[0].movementMethod = movement
            movement.clickHandler = PolicyLinkHandler(context, 5, privacyPolicy, termsOfUse)
        }

        private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        @JvmStatic
        fun showPurchaseDialog(
            activity: PurchaseNewActivity,
            productDetail: ProductItem,
            productDetailDiscount: ProductItem,
            saleOffTime: Long
        ) {
            // -1 picks a design by a counter kept in preferences. The counter is advanced before
            // recursing, so successive calls cycle 1, 2, 3, 4, 5, 1, and so on. For example, a
            // stored value of 7 gives 7 % 5 = 2, which is design 3. 0 skips the offer, and any
            // value outside -1..5 shows nothing.
            if (saleOffTime == -1L) {
                val index = activity.preferences().sharedPreferences.getInt("randomDialogIndex", 0)
                activity.preferences().sharedPreferences.edit().putInt("randomDialogIndex", index + 1).apply()
                showPurchaseDialog(activity, productDetail, productDetailDiscount, LongRange(1L, 5L).toList()[index % 5])
            } else if (saleOffTime == 0L) {
                activity.skipOfferDialog()
            } else {
                val productId = productDetail.productId
                val yearlyProductDetail = productDetail.details
                val yearlyProductDetailDiscount = productDetailDiscount.details
                val discountProductId = productDetailDiscount.productId
                if (saleOffTime == 1L) {
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    // Prices come in micros, so 29,990,000 / 1e6 = 29.99. The !! and first() calls
                    // throw when the detail has no offer or no pricing phase.
                    val yearPrice =
                        (yearlyProductDetail.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_1, null, false)
                    val btGetNow = ViewLookup.findChild(R.id.btGetNow, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btGetNow)
                    val ivClose = ViewLookup.findChild(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    val tvPercentOff = ViewLookup.findChild(R.id.tvPercentOff, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercentOff)
                    val tvPriceAfter = ViewLookup.findChild(R.id.tvPriceAfter, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPriceAfter)
                    val tvPriceBefore = ViewLookup.findChild(R.id.tvPriceBefore, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPriceBefore)
                    val tvPurchaseNote = ViewLookup.findChild(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvTime = ViewLookup.findChild(R.id.tvTime, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvTime)
                    val binding = android.support.v4.media.e_2(
                        view as ConstraintLayout, btGetNow, ivClose, tvPercentOff,
                        tvPriceAfter, tvPriceBefore, tvPurchaseNote, tvTime, 6
                    )
                    val priceBefore: TextView = binding.g as MaterialTextView
                    // The strike-through flag is OR-ed in so the other paint flags already on the
                    // view are kept.
                    priceBefore.paintFlags = priceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Discount as a whole percent of the full price. For example, a full price of
                    // 40.00 and a discounted price of 30.00 give 100 - 75 = 25, shown here as
                    // "-25%".
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt()
                    (binding.g as MaterialTextView).text = activity.getString(R.string._per_year, formattedPriceBefore)
                    (binding.f as MaterialTextView).text = activity.getString(R.string._per_year, formattedPriceAfter)
                    (binding.e as MaterialTextView).text = "${-percentOff}%"
                    (binding.h as MaterialTextView).text =
                        activity.getString(R.string.one_time_offer_purchase_note, formattedPriceAfter)
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(binding.b as ConstraintLayout)
                    val window = dialog.window
                    if (window != null) {
                        window.statusBarColor = Color.TRANSPARENT
                        // Edge-to-edge setup differs by API level. One helper is used from API 30
                        // and another below it, and the inset wrapper is chosen for 30, 26, 23 or
                        // older.
                        if (Build.VERSION.SDK_INT >= 30) {
                            z1_2.a(window, false)
                        } else {
                            y1.a(window, false)
                        }
                        val decorView = window.decorView
                        val wrapper = DecorViewWrapper(decorView, 16)
                        val sdkInt = Build.VERSION.SDK_INT
                        (if (sdkInt >= 30) b3_2(window, wrapper)
                        else if (sdkInt >= 26) z2_2(window, wrapper)
                        else if (sdkInt >= 23) y2_2(window, wrapper)
                        else x2_2(window, wrapper)).N(false)
                    }
                    val timerMillie = FirebaseRemoteConfig.getInstance().getLong("offerTimerMillie")
                    // Remote Config returns 0 for an unset key, so 0 falls back to 3,600,000 ms,
                    // which is one hour.
                    val initialDelay = if (timerMillie == 0L) 3600000L else timerMillie
                    // The same job goes to the purchase click listener and the dismiss listener.
                    // DialogFinishCallback receives the dialog for when the timer ends.
                    val job = launchOfferTimer(
                        ScopeHelpers.lifecycleScope(activity), initialDelay,
                        TimerTextUpdater(binding, 25), DialogFinishCallback(dialog, 0)
                    )
                    val purchaseNote = binding.h as MaterialTextView
                    applyPurchaseLinks(purchaseNote)
                    (binding.c as MaterialButton).setOnClickListener(
                        TimedPurchaseClickListener(job, activity, productDetailDiscount, dialog, 0)
                    )
                    (binding.d as AppCompatImageView).setOnClickListener(CloseClickListener(dialog, 3))
                    dialog.setOnDismissListener(TimedDismissListener(job, activity, 0))
                    dialog.setOnShowListener(OfferShowListener(activity, 0))
                    dialog.show()
                    return
                }
                if (saleOffTime == 2L) {
                    // The currency lookup is null-safe, but an absent code reaches
                    // Currency.getInstance. That call throws NullPointerException for null and
                    // IllegalArgumentException for an unknown ISO code.
                    val currencyCode =
                        (yearlyProductDetail.offers?.firstOrNull()?.pricing?.items?.firstOrNull() as PricingPhase?)?.currencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    // The monthly figure is the discounted yearly price / 12, formatted with two
                    // decimals. For example, 29.99 / 12 = 2.4991 gives "2.50".
                    val formattedMonthPrice = DecimalFormat("#0.00").format(yearPriceDiscount / 12)
                    val monthPriceText = activity.getString(R.string.only_s_month, symbol + formattedMonthPrice)
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_2, null, false)
                    val btPurchase: View = ViewLookup.findChild(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    val ivClose: View = ViewLookup.findChild(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    val tvH1 = ViewLookup.findChild(R.id.tvH1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvH1)
                    val tvH2 = ViewLookup.findChild(R.id.tvH2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvH2)
                    val tvM1 = ViewLookup.findChild(R.id.tvM1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvM1)
                    val tvM2 = ViewLookup.findChild(R.id.tvM2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvM2)
                    val tvMonthPrice: TextView = ViewLookup.findChild(R.id.tvMonthPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPrice)
                    val tvPurchaseNote = ViewLookup.findChild(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvS1 = ViewLookup.findChild(R.id.tvS1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvS1)
                    val tvS2 = ViewLookup.findChild(R.id.tvS2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvS2)
                    val tvYearPrice: TextView = ViewLookup.findChild(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val binding = PurchaseDialogBinding(
                        view as ConstraintLayout, btPurchase, ivClose, tvH1, tvH2, tvM1, tvM2,
                        tvMonthPrice, tvPurchaseNote, tvS1, tvS2, tvYearPrice, 0
                    )
                    tvMonthPrice.text = monthPriceText
                    val yearPriceText = activity.getString(R.string.total_s_year_s, formattedPriceAfter, formattedPriceBefore)
                    tvYearPrice.text = com.bumptech.glide.e_2.y(yearPriceText)
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(binding.root())
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // #CC000000 is black at about 80% opacity behind the status bar. The window
                    // background itself is fully transparent.
                    dialog.window?.statusBarColor = Color.parseColor("#CC000000")
                    val timerMillie = FirebaseRemoteConfig.getInstance().getLong("offerTimerMillie")
                    val initialDelay = if (timerMillie == 0L) 3600000L else timerMillie
                    val job = launchOfferTimer(
                        ScopeHelpers.lifecycleScope(activity), initialDelay,
                        TimerTextUpdater(binding, 26), DialogFinishCallback(dialog, 1)
                    )
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(TimedPurchaseClickListener(job, activity, productDetailDiscount, dialog, 1))
                    ivClose.setOnClickListener(CloseClickListener(dialog, 4))
                    dialog.setOnDismissListener(TimedDismissListener(job, activity, 1))
                    dialog.setOnShowListener(OfferShowListener(activity, 1))
                    dialog.show()
                    return
                }
                if (saleOffTime == 3L) {
                    val currencyCode =
                        (yearlyProductDetail.offers?.firstOrNull()?.pricing?.items?.firstOrNull() as PricingPhase?)?.currencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPrice =
                        (yearlyProductDetail.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val formattedPriceBefore = activity.formatPrice(productId)
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    val formattedMonthPrice = DecimalFormat("#0.00").format(yearPriceDiscount / 12)
                    val monthPriceText = activity.getString(R.string.only_s_month, symbol + formattedMonthPrice)
                    val yearPriceText = activity.getString(R.string.total_s_year_s, formattedPriceAfter, formattedPriceBefore)
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_3, null, false)
                    val btPurchase: View = ViewLookup.findChild(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    val ivClose: View = ViewLookup.findChild(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    // These views are never used. The lookups only make a layout that lacks them
                    // fail fast with the view's resource name.
                    if (ViewLookup.findChild(R.id.ivLabel, view) as AppCompatImageView? == null) {
                        throw missingView(view, R.id.ivLabel)
                    }
                    if (ViewLookup.findChild(R.id.space1, view) as Space? == null) {
                        throw missingView(view, R.id.space1)
                    }
                    if (ViewLookup.findChild(R.id.space2, view) as Space? == null) {
                        throw missingView(view, R.id.space2)
                    }
                    if (ViewLookup.findChild(R.id.space3, view) as Space? == null) {
                        throw missingView(view, R.id.space3)
                    }
                    if (ViewLookup.findChild(R.id.tvDesc, view) as MaterialTextView? == null) {
                        throw missingView(view, R.id.tvDesc)
                    }
                    val tvMonthPrice: TextView = ViewLookup.findChild(R.id.tvMonthPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPrice)
                    val tvOffPercent: TextView = ViewLookup.findChild(R.id.tvOffPercent, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvOffPercent)
                    val tvPurchaseNote = ViewLookup.findChild(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    if (ViewLookup.findChild(R.id.tvTitle, view) as MaterialTextView? == null) {
                        throw missingView(view, R.id.tvTitle)
                    }
                    val tvYearPrice: TextView = ViewLookup.findChild(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    tvMonthPrice.text = monthPriceText
                    tvYearPrice.text = com.bumptech.glide.e_2.y(yearPriceText)
                    // The percent string goes into the template with its sign. For example, 25
                    // becomes "25%".
                    tvOffPercent.text = activity.getString(R.string.s_off, "$percentOff%")
                    val dialog = Dialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.statusBarColor = Color.parseColor("#CC000000")
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(BuyClickListener(activity, 3, productDetailDiscount, dialog))
                    ivClose.setOnClickListener(CloseClickListener(dialog, 5))
                    dialog.setOnDismissListener(OfferDismissListener(activity, 0))
                    dialog.setOnShowListener(OfferShowListener(activity, 2))
                    dialog.show()
                    return
                }
                if (saleOffTime == 4L) {
                    val yearPrice =
                        (yearlyProductDetail.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val yearPriceText =
                        activity.getString(R.string.total_s_year_cancel_anytime, activity.formatPrice(discountProductId))
                    // Kept as a string so designs 4 and 5 can show it digit by digit or with a "%"
                    // suffix.
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt().toString()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_4, null, false)
                    val btPurchase: View = ViewLookup.findChild(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    if (ViewLookup.findChild(R.id.clPercent, view) as ConstraintLayout? == null) {
                        throw missingView(view, R.id.clPercent)
                    }
                    val ivClose: View = ViewLookup.findChild(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    if (ViewLookup.findChild(R.id.llRoot, view) as LinearLayout? == null) {
                        throw missingView(view, R.id.llRoot)
                    }
                    val tvPercent1: TextView = ViewLookup.findChild(R.id.tvPercent1, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercent1)
                    val tvPercent2 = ViewLookup.findChild(R.id.tvPercent2, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercent2)
                    val tvPurchaseNote = ViewLookup.findChild(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvYearPrice: TextView = ViewLookup.findChild(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    // The digits are split over two views. For example, "25" shows "2" and "5".
                    // For a single digit such as "7", the second view is hidden, so its text,
                    // which is the string "null", never shows.
                    tvPercent2.visibility = if (percentOff.length > 1) View.VISIBLE else View.GONE
                    tvPercent1.text = percentOff.getOrNull(0).toString()
                    tvPercent2.text = percentOff.getOrNull(1).toString()
                    tvYearPrice.text = yearPriceText
                    val dialog = BottomSheetDialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    // #E6000000 is black at about 90% opacity behind the bottom sheet.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#E6000000")))
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(SheetPurchaseClickListener(activity, productDetailDiscount, dialog, 0))
                    ivClose.setOnClickListener(SheetCloseClickListener(dialog, 0))
                    dialog.setOnDismissListener(OfferDismissListener(activity, 1))
                    dialog.setOnShowListener(OfferShowListener(activity, 3))
                    dialog.show()
                    return
                }
                if (saleOffTime == 5L) {
                    val currencyCode =
                        (yearlyProductDetail.offers?.firstOrNull()?.pricing?.items?.firstOrNull() as PricingPhase?)?.currencyCode
                    val symbol = Currency.getInstance(currencyCode).symbol
                    val yearPrice =
                        (yearlyProductDetail.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val yearPriceDiscount =
                        (yearlyProductDetailDiscount.offers!!.first().pricing.items.first() as PricingPhase).priceMicros / 1E06f
                    val formattedPriceAfter = activity.formatPrice(discountProductId)
                    val format: Format = DecimalFormat("#0.00")
                    val months = 12f
                    // Both monthly figures divide the yearly prices by 12. For example, 47.99 / 12
                    // = 3.999 gives "4.00".
                    val oneMonthPrice = format.format(yearPrice / months)
                    val oneMonthPriceDiscount = DecimalFormat("#0.00").format(yearPriceDiscount / months)
                    val yearPriceText = activity.getString(R.string.total_s_year_cancel_anytime, formattedPriceAfter)
                    val percentOff = (100f - yearPriceDiscount * 100f / yearPrice).roundToInt().toString()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_purchase_design_5, null, false)
                    val btPurchase: View = ViewLookup.findChild(R.id.btPurchase, view) as MaterialButton?
                        ?: throw missingView(view, R.id.btPurchase)
                    if (ViewLookup.findChild(R.id.card1, view) as CardView? == null) {
                        throw missingView(view, R.id.card1)
                    }
                    if (ViewLookup.findChild(R.id.card2, view) as CardView? == null) {
                        throw missingView(view, R.id.card2)
                    }
                    val ivClose: View = ViewLookup.findChild(R.id.ivClose, view) as AppCompatImageView?
                        ?: throw missingView(view, R.id.ivClose)
                    if (ViewLookup.findChild(R.id.ivLabel, view) as AppCompatImageView? == null) {
                        throw missingView(view, R.id.ivLabel)
                    }
                    if (ViewLookup.findChild(R.id.llRoot, view) as LinearLayout? == null) {
                        throw missingView(view, R.id.llRoot)
                    }
                    val tvMonthPriceAfter: TextView = ViewLookup.findChild(R.id.tvMonthPriceAfter, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPriceAfter)
                    val tvMonthPriceBefore: TextView = ViewLookup.findChild(R.id.tvMonthPriceBefore, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvMonthPriceBefore)
                    val tvPercentOff: TextView = ViewLookup.findChild(R.id.tvPercentOff, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPercentOff)
                    val tvPurchaseNote = ViewLookup.findChild(R.id.tvPurchaseNote, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvPurchaseNote)
                    val tvSavePercent: TextView = ViewLookup.findChild(R.id.tvSavePercent, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvSavePercent)
                    val tvYearPrice: TextView = ViewLookup.findChild(R.id.tvYearPrice, view) as MaterialTextView?
                        ?: throw missingView(view, R.id.tvYearPrice)
                    val layout = view as ConstraintLayout
                    // Both percent views get the same uppercased text.
                    tvPercentOff.text = activity.getString(R.string.save_s, "$percentOff%").uppercase()
                    tvSavePercent.text = activity.getString(R.string.save_s, "$percentOff%").uppercase()
                    tvMonthPriceBefore.text = symbol + oneMonthPrice
                    tvMonthPriceAfter.text = symbol + oneMonthPriceDiscount
                    tvYearPrice.text = yearPriceText
                    val dialog = BottomSheetDialog(activity, R.style.FullScreenDialog)
                    dialog.setContentView(layout)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#E6000000")))
                    applyPurchaseLinks(tvPurchaseNote)
                    btPurchase.setOnClickListener(SheetPurchaseClickListener(activity, productDetailDiscount, dialog, 1))
                    ivClose.setOnClickListener(SheetCloseClickListener(dialog, 1))
                    dialog.setOnDismissListener(OfferDismissListener(activity, 2))
                    dialog.setOnShowListener(OfferShowListener(activity, 4))
                    dialog.show()
                    return
                }
            }
        }

        @JvmStatic
        fun launchOfferTimer(
            scope: LifecycleCoroutineScopeImpl,
            timerMillis: Long,
            onTick: TimerTextUpdater,
            onFinish: DialogFinishCallback
        ): StandaloneJob {
            // six timer digits, all starting at zero
            val digits = arrayOf("0", "0", "0", "0", "0", "0")
            // Uses defaults = 3, so the null context is replaced with EmptyCoroutineContext. The
            // job is tied to the activity's lifecycle scope.
            return launchCoroutine(scope, null, OfferTimerBlock(timerMillis, digits, onTick, onFinish, null), 3)
        }

        @JvmStatic
        fun throwClassCast(value: Any?, className: String) {
            // The message names the value's runtime class, or "null", followed by the target class
            // name.
            val exception = ClassCastException(
                (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + className
            )
            Checks.trimStackTrace(AbstractMessageStream::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Any value that is not a ResultFailure is ignored, including null.
            if (value is ResultFailure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun singleEntryMap(map: Map<*, *>): Map<*, *> {
            // Keeps only the first entry the iterator returns. An empty map throws
            // NoSuchElementException, and the returned map is immutable.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun subscribeScalar(source: Source, subscriber: StreamSubscriber, mapper: Mapper): Boolean {
            // Fast path for a source that is Callable. It returns true when the subscriber has
            // been fully handled here and false when the caller must subscribe normally. Every
            // early exit calls onSubscribe before onError or onComplete, so the subscriber always
            // sees onSubscribe first.
            val empty = EmptySubscription.INSTANCE
            if (source is Callable<*>) {
                val value: Any?
                try {
                    // Errors that throwIfFatal does not rethrow are delivered to the subscriber,
                    // not thrown.
                    value = source.call()
                } catch (e: Throwable) {
                    Checks.throwIfFatal(e)
                    subscriber.onSubscribe(empty)
                    subscriber.onError(e)
                    return true
                }
                // A null value from the source means empty, so the subscriber completes without a
                // mapper call.
                if (value == null) {
                    subscriber.onSubscribe(empty)
                    subscriber.onComplete()
                    return true
                }
                val publisher: StreamPublisher
                try {
                    val mapped = mapper.apply(value)
                    // A null publisher from the mapper is raised inside this try, so it reaches
                    // the subscriber as onError.
                    Support.requireNonNull(mapped, "The mapper returned a null Publisher")
                    publisher = mapped as StreamPublisher
                } catch (e: Throwable) {
                    Checks.throwIfFatal(e)
                    subscriber.onSubscribe(empty)
                    subscriber.onError(e)
                    return true
                }
                // A Callable inner publisher is read directly. Null completes empty, and a value
                // is emitted through a ScalarSubscription without subscribing to the publisher.
                if (publisher is Callable<*>) {
                    val inner: Any?
                    try {
                        inner = publisher.call()
                    } catch (e: Throwable) {
                        Checks.throwIfFatal(e)
                        subscriber.onSubscribe(empty)
                        subscriber.onError(e)
                        return true
                    }
                    if (inner == null) {
                        subscriber.onSubscribe(empty)
                        subscriber.onComplete()
                        return true
                    }
                    subscriber.onSubscribe(ScalarSubscription(inner, subscriber))
                } else {
                    publisher.subscribe(subscriber)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun unwrapState(state: Any?): Any? {
            // Only a StateBox with a non-null inner state is unwrapped. A box holding null is
            // returned as is.
            val box = state as? StateBox
            if (box != null) {
                val inner = box.state
                if (inner != null) {
                    return inner
                }
            }
            return state
        }

        @JvmStatic
        fun invokeWithContext(
            continuation: Continuation<*>,
            context: CoroutineContext,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            val oldContext = continuation.context
            // When no element of the added context is copyable, a plain + merge is enough.
            // Otherwise both contexts go through b0_2.m.
            val hasCopyable: Boolean = context.fold(false, FoldOperations.hasCopyable)
            val newContext = if (!hasCopyable) {
                oldContext + context
            } else {
                b0_2.m(oldContext, context, false)
            }
            com.bumptech.glide.c_2.l(newContext)
            val result: Any?
            if (newContext === oldContext) {
                val scopeJob = ScopeJob(continuation, newContext)
                result = Support.startUndispatched(scopeJob, scopeJob, block)
            } else {
                // The new context brings a different interceptor, so the block cannot run on this
                // thread. It is started through a DispatchedJob and resumed via that interceptor.
                if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
                    val dispatchedCoroutine = DispatchedJob(continuation, newContext)
                    try {
                        Resumer.resumeCancellable(
                            CoroutineFactory.intercepted(
                                CoroutineFactory.createUnintercepted(dispatchedCoroutine, dispatchedCoroutine, block)
                            ),
                            Unit, null
                        )
                    } catch (e: Throwable) {
                        // If creating or resuming the dispatched block throws, the job is first
                        // resumed with the wrapped failure and only then is the exception
                        // rethrown.
                        dispatchedCoroutine.resumeWith(wrapException(e))
                        throw e
                    }
                    var suspended = false
                    // Decision word of the dispatched job. 0 means undecided; this thread tries to
                    // swap it to 1 to claim the suspension, and winning that swap returns
                    // COROUTINE_SUSPENDED. A 2 means the block already finished, so its result is
                    // read synchronously below. Any other nonzero value throws "Already
                    // suspended". The loop repeats only when the swap loses because the word
                    // changed after it was read.
                    while (true) {
                        val updater = DispatchedJob.STATE
                        val decision = updater.get(dispatchedCoroutine)
                        if (decision != 0) {
                            if (decision != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            break
                        }
                        if (updater.compareAndSet(dispatchedCoroutine, 0, 1)) {
                            suspended = true
                            break
                        }
                    }
                    if (suspended) {
                        return COROUTINE_SUSPENDED
                    }
                    // The job completed before the swap, so its state is final here. A FailedState
                    // is rethrown, and any other value is returned unwrapped.
                    val state = unwrapState(dispatchedCoroutine.currentState())
                    if (state is FailedState) {
                        throw state.cause
                    }
                    return state
                }
                // Same interceptor but other elements changed. The block still runs undispatched,
                // but the job's thread-context elements are installed first. The finally restores
                // the old values even when the block throws.
                val undispatched = UndispatchedJob(continuation, newContext)
                val jobContext = undispatched.jobContext
                val oldValue = ThreadContexts.update(jobContext, null)
                try {
                    result = Support.startUndispatched(undispatched, undispatched, block)
                } finally {
                    ThreadContexts.restore(jobContext, oldValue)
                }
            }
            return result
        }

        @JvmStatic
        fun buildBillingEvent(innerCode: Int, outerCode: Int, info: BillingInfo): zzfb {
            val builder: zzfa = zzfb.zzv()
            val details: zzfh = zzfj.zzv()
            details.zzj(info.code)
            details.zzi(info.message)
            details.zzk(innerCode)
            builder.zzi(details)
            builder.zzk(outerCode)
            return builder.zzc() as zzfb
        }

        @JvmStatic
        fun visibilityCode(view: View): Int {
            // Result codes: 2 for VISIBLE with nonzero alpha, 3 for GONE, and 4 for INVISIBLE or
            // for VISIBLE at alpha 0. Any other visibility value throws IllegalArgumentException.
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
        fun startDeferred(scope: Scope, block: Function2<Any?, Any?, Any?>): DeferredJob {
            val context = b0_2.u(scope, EmptyCoroutineContext)
            val deferred = DeferredJob(context, true)
            deferred.start(1, deferred, block)
            return deferred
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            // Null always passes. FunctionBase reports its declared arity, plain function types up
            // to four parameters are matched by interface, and anything else counts as arity -1
            // and fails.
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
                throwClassCast(value, "kotlin.jvm.functions.Function$arity")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun callScheduler(supplier: SchedulerSupplier): Scheduler {
            // A null scheduler is raised inside the try, so it is wrapped by ErrorWrapper the same
            // way as a failure thrown by the supplier.
            try {
                val scheduler = supplier.call()
                Support.requireNonNull(scheduler, "Scheduler Callable result can't be null")
                return scheduler as Scheduler
            } catch (e: Throwable) {
                throw ErrorWrapper.wrap(e)
            }
        }

        @JvmStatic
        fun createGlideRegistry(
            glide: com.bumptech.glide.b_2,
            manifestModules: List<*>,
            appModule: b0_2?
        ): com.bumptech.glide.k_2 {
            val bitmapStore = glide.c
            val glideContext = glide.f
            val applicationContext = glideContext.applicationContext
            val experiments = glideContext.h
            val registry = com.bumptech.glide.k_2()
            val defaultParser = DefaultHeaderParser()
            val parserList = registry.g
            // The parser list is shared, so the default parser is added under the list's own lock.
            synchronized(parserList) {
                parserList.items.add(defaultParser)
            }
            val sdkInt = Build.VERSION.SDK_INT
            // The EXIF parser is only added from API 27.
            if (sdkInt >= 27) {
                registry.l(ExifHeaderParser())
            }
            val resources = applicationContext.resources
            val headerParsers = registry.f()
            val byteStore = glide.g
            val bufferGifDecoder = GifBufferDecoder(applicationContext, headerParsers, bitmapStore, byteStore)
            val fileDescriptorDecoder = VideoFrameDecoder(bitmapStore, LoaderVariant(12))
            val downsampler = BitmapDownsampler(registry.f(), resources.displayMetrics, bitmapStore, byteStore)
            val bufferDecoder: ResourceDecoderApi
            val streamDecoder: ResourceDecoderApi
            // From API 28, with that experiment present, ImageDecoderVariant handles ByteBuffer
            // and InputStream to Bitmap. Otherwise both go through the downsampler.
            if (sdkInt >= 28 && experiments.b.containsKey(com.bumptech.glide.c_2::class.java)) {
                streamDecoder = ImageDecoderVariant(1)
                bufferDecoder = ImageDecoderVariant(0)
            } else {
                bufferDecoder = DownsamplerDecoder(downsampler, 0)
                streamDecoder = BitmapDecoderAdapter(2, downsampler, byteStore)
            }
            // The animation decoders for InputStream and ByteBuffer exist only from API 28.
            if (sdkInt >= 28) {
                registry.d(
                    AnimatedImageDecoder(AnimatedImageSupport(headerParsers, byteStore), 1),
                    InputStream::class.java, Drawable::class.java, "Animation"
                )
                registry.d(
                    AnimatedImageDecoder(AnimatedImageSupport(headerParsers, byteStore), 0),
                    ByteBuffer::class.java, Drawable::class.java, "Animation"
                )
            }
            val uriDrawableDecoder = UriDrawableDecoder(applicationContext)
            val bitmapEncoder = BitmapFileEncoder(byteStore)
            val bitmapBytesTranscoder = BitmapBytesTranscoder(4, 0)
            val gifBytesTranscoder = LoaderVariant(15)
            val contentResolver = applicationContext.contentResolver
            registry.b(ByteBuffer::class.java, androidx.datastore.preferences.protobuf.h_2(28))
            registry.b(InputStream::class.java, EncoderVariant(byteStore, 16))
            registry.d(bufferDecoder, ByteBuffer::class.java, Bitmap::class.java, "Bitmap")
            registry.d(streamDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
            val fingerprint = Build.FINGERPRINT
            // When the build fingerprint is "robolectric", the ParcelFileDescriptor downsampler
            // entry and the h_2(1) entry below are left out.
            if ("robolectric" != fingerprint) {
                registry.d(DownsamplerDecoder(downsampler, 1), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
            }
            registry.d(fileDescriptorDecoder, ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
            registry.d(
                VideoFrameDecoder(bitmapStore, LoaderVariant(null as Any?)),
                AssetFileDescriptor::class.java, Bitmap::class.java, "Bitmap"
            )
            val unitFactory = UnitLoaders.shared
            registry.a(Bitmap::class.java, Bitmap::class.java, unitFactory)
            registry.d(PassThroughDecoder(0), Bitmap::class.java, Bitmap::class.java, "Bitmap")
            registry.c(Bitmap::class.java, bitmapEncoder)
            registry.d(
                BitmapDecoderAdapter(resources, bufferDecoder),
                ByteBuffer::class.java, BitmapDrawable::class.java, "BitmapDrawable"
            )
            registry.d(
                BitmapDecoderAdapter(resources, streamDecoder),
                InputStream::class.java, BitmapDrawable::class.java, "BitmapDrawable"
            )
            registry.d(
                BitmapDecoderAdapter(resources, fileDescriptorDecoder),
                ParcelFileDescriptor::class.java, BitmapDrawable::class.java, "BitmapDrawable"
            )
            registry.c(BitmapDrawable::class.java, DrawableEncoderAdapter(11, bitmapStore, bitmapEncoder))
            registry.d(
                GifStreamDecoder(headerParsers, bufferGifDecoder, byteStore),
                InputStream::class.java, GifDrawableType::class.java, "Animation"
            )
            registry.d(bufferGifDecoder, ByteBuffer::class.java, GifDrawableType::class.java, "Animation")
            registry.c(GifDrawableType::class.java, LoaderVariant(14))
            registry.a(GifFrameSource::class.java, GifFrameSource::class.java, unitFactory)
            registry.d(GifFrameDecoder(bitmapStore), GifFrameSource::class.java, Bitmap::class.java, "Bitmap")
            registry.d(uriDrawableDecoder, Uri::class.java, Drawable::class.java, "legacy_append")
            registry.d(
                BitmapDecoderAdapter(1, uriDrawableDecoder, bitmapStore),
                Uri::class.java, Bitmap::class.java, "legacy_append"
            )
            registry.j(com.bumptech.glide.load.data.h_2(2))
            registry.a(File::class.java, ByteBuffer::class.java, androidx.datastore.preferences.protobuf.h_2(29))
            registry.a(File::class.java, InputStream::class.java, FileLoaderFactory(1))
            registry.d(PassThroughDecoder(2), File::class.java, File::class.java, "legacy_append")
            registry.a(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(0))
            registry.a(File::class.java, File::class.java, unitFactory)
            registry.j(com.bumptech.glide.load.data.m_2(byteStore))
            if ("robolectric" != fingerprint) {
                registry.j(com.bumptech.glide.load.data.h_2(1))
            }
            val context = applicationContext
            val streamResourceLoader = ContextLoaderFactory(context, 4)
            val assetResourceLoader = ContextLoaderFactory(context, 2)
            val drawableResourceLoader = ContextLoaderFactory(context, 3)
            // Integer.TYPE and Integer::class.java are different Class objects, so each resource
            // loader is passed once for the primitive type and once for the boxed type.
            val intType = Integer.TYPE
            registry.a(intType, InputStream::class.java, streamResourceLoader)
            registry.a(Integer::class.java, InputStream::class.java, streamResourceLoader)
            registry.a(intType, AssetFileDescriptor::class.java, assetResourceLoader)
            registry.a(Integer::class.java, AssetFileDescriptor::class.java, assetResourceLoader)
            registry.a(intType, Drawable::class.java, drawableResourceLoader)
            registry.a(Integer::class.java, Drawable::class.java, drawableResourceLoader)
            registry.a(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 7))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, ContextLoaderFactory(context, 6))
            val uriResourceLoader = ResourceLoaderFactory(resources, 2)
            val assetFileResourceLoader = ResourceLoaderFactory(resources, 0)
            val inputStreamResourceLoader = ResourceLoaderFactory(resources, 1)
            registry.a(Integer::class.java, Uri::class.java, uriResourceLoader)
            registry.a(intType, Uri::class.java, uriResourceLoader)
            registry.a(Integer::class.java, AssetFileDescriptor::class.java, assetFileResourceLoader)
            registry.a(intType, AssetFileDescriptor::class.java, assetFileResourceLoader)
            registry.a(Integer::class.java, InputStream::class.java, inputStreamResourceLoader)
            registry.a(intType, InputStream::class.java, inputStreamResourceLoader)
            registry.a(String::class.java, InputStream::class.java, EncoderVariant(14))
            registry.a(Uri::class.java, InputStream::class.java, EncoderVariant(14))
            registry.a(String::class.java, InputStream::class.java, LoaderVariant(5))
            registry.a(String::class.java, ParcelFileDescriptor::class.java, LoaderVariant(4))
            registry.a(String::class.java, AssetFileDescriptor::class.java, LoaderVariant(3))
            registry.a(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets, 1))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, AssetLoaderFactory(context.assets, 0))
            registry.a(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 8))
            registry.a(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 9))
            // The media-store loaders for Uri are only added from API 29.
            if (sdkInt >= 29) {
                registry.a(Uri::class.java, InputStream::class.java, MediaStoreLoaderFactory(context, 1))
                registry.a(Uri::class.java, ParcelFileDescriptor::class.java, MediaStoreLoaderFactory(context, 0))
            }
            registry.a(Uri::class.java, InputStream::class.java, ContentLoaderFactory(contentResolver, 2))
            registry.a(Uri::class.java, ParcelFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 1))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 0))
            registry.a(Uri::class.java, InputStream::class.java, LoaderVariant(6))
            registry.a(URL::class.java, InputStream::class.java, LoaderVariant(7))
            registry.a(Uri::class.java, File::class.java, ContextLoaderFactory(context, 5))
            registry.a(UrlModel::class.java, InputStream::class.java, EncoderVariant(17))
            registry.a(ByteArray::class.java, ByteBuffer::class.java, androidx.datastore.preferences.protobuf.h_2(26))
            registry.a(ByteArray::class.java, InputStream::class.java, androidx.datastore.preferences.protobuf.h_2(27))
            registry.a(Uri::class.java, Uri::class.java, unitFactory)
            registry.a(Drawable::class.java, Drawable::class.java, unitFactory)
            registry.d(PassThroughDecoder(1), Drawable::class.java, Drawable::class.java, "legacy_append")
            registry.k(Bitmap::class.java, BitmapDrawable::class.java, ResourceLoaderFactory(resources))
            registry.k(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
            registry.k(
                Drawable::class.java, ByteArray::class.java,
                DrawableTranscoderAdapter(bitmapStore, bitmapBytesTranscoder, gifBytesTranscoder, 17)
            )
            registry.k(GifDrawableType::class.java, ByteArray::class.java, gifBytesTranscoder)
            // The ByteBuffer video frame decoder is only added from API 23.
            if (sdkInt >= 23) {
                val byteBufferVideoDecoder = VideoFrameDecoder(bitmapStore, LoaderVariant(10))
                registry.d(byteBufferVideoDecoder, ByteBuffer::class.java, Bitmap::class.java, "legacy_append")
                registry.d(
                    BitmapDecoderAdapter(resources, byteBufferVideoDecoder),
                    ByteBuffer::class.java, BitmapDrawable::class.java, "legacy_append"
                )
            }
            val iterator = manifestModules.iterator()
            if (iterator.hasNext()) {
                Casts.check(iterator.next())
                throw NullPointerException()
            }
            // The app module runs last, after every entry above has been added, and receives the
            // filled registry.
            if (appModule != null) {
                appModule.y(context, glide, registry)
            }
            return registry
        }

        @JvmStatic
        fun wrapException(exception: Throwable): ResultFailure {
            return ResultFailure(exception)
        }

        @JvmStatic
        fun createGLES(): Int {
            val display = EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            // eglInitialize writes the major version into version[0] and the minor version into
            // version[1].
            EGL14.eglInitialize(display, version, 0, version, 1)
            // RGB color buffer, level 0, OpenGL ES 2 renderable, pbuffer surface
            val configAttributes = intArrayOf(12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344)
            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0)
            // No matching config means no probe is possible, and 0 is returned. In that case the
            // display stays initialized.
            if (configCount[0] == 0) {
                return 0
            }
            val config = configs[0]
            // 64x64 pbuffer surface
            val surface = EGL14.eglCreatePbufferSurface(display, config, intArrayOf(12375, 64, 12374, 64, 12344), 0)
            // client version 2
            val contextAttributes = intArrayOf(12440, 2, 12344)
            val context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            // The GL query needs a current context, so a throwaway pbuffer context is made current
            // only for this read.
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val maxTextureSize = IntArray(1)
            // GL_MAX_TEXTURE_SIZE
            GLES20.glGetIntegerv(3379, maxTextureSize, 0)
            // Unbinds before destroying, then terminates the display. Nothing created here
            // outlives the call, and only the queried size is returned.
            val noSurface = EGL14.EGL_NO_SURFACE
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return maxTextureSize[0]
        }

        @JvmStatic
        fun launchCoroutine(
            scope: Scope,
            context: AbstractCoroutineContextElement?,
            block: Function2<Any?, Any?, Any?>,
            defaults: Int
        ): StandaloneJob {
            var jobContext: CoroutineContext? = context
            // The bitmask decides the defaults. Bit 1 replaces the given context with
            // EmptyCoroutineContext, and bit 2 selects start mode 1 instead of 0. For example,
            // defaults = 3 ignores the context argument and uses start mode 1.
            if ((defaults and 1) != 0) {
                jobContext = EmptyCoroutineContext
            }
            val start = if ((defaults and 2) != 0) 1 else 0
            val newContext = b0_2.u(scope, jobContext)
            val job: StandaloneJob = if (start == 2) {
                LazyJob(newContext, block)
            } else {
                StandaloneJob(newContext, true)
            }
            job.start(start, job, block)
            return job
        }

        @JvmStatic
        fun expandCapacity(expectedSize: Int): Int {
            // Turns an expected entry count into a hash-table capacity at load factor 0.75. Sizes
            // 0..2 get +1, so 2 becomes 3. Sizes from 3 up to 2^30 - 1 get size / 0.75 + 1,
            // truncated, so 3 gives 5 and 12 gives 17. Anything at or above 2^30 becomes
            // Int.MAX_VALUE. Negative input is returned unchanged.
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
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun reportError(error: Throwable?) {
            // A null error becomes a NullPointerException with an explanatory message. Errors
            // outside the listed types are wrapped in UndeliverableFailureException, and the
            // listed ones pass through unchanged.
            val e: Throwable = if (error == null) {
                NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(error is ErrorNotImplementedException || error is BackpressureException ||
                    error is IllegalStateException || error is NullPointerException ||
                    error is IllegalArgumentException || error is CompositeFailureException)
            ) {
                UndeliverableFailureException(error, 1)
            } else {
                error
            }
            e.printStackTrace()
            val thread = Thread.currentThread()
            // The error is printed and handed straight to the current thread's handler, not
            // thrown. Control returns to the caller afterwards unless the handler ends the thread.
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }
    }
}
