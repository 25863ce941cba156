/*
 * Implements a permission-library explain-reason callback that, on its first enabled call,
 * inflates a layout, checks that each required child view is present and shows a Material dialog
 * whose two click targets share one action built on the chain task. A shared Ref.BooleanRef
 * records that this one-time step has happened, so later calls with the same ref fall through to
 * requesting or finishing the chain. The chain task is read by reflection from the scope's private
 * field, so that field name must match the library.
 */
package com.google.android.exoplayer2.trackselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.z_2
import views.ViewFinder
import app.util.AbstractMessageStream
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.request.ExplainScope
import lambdas.DispatchLambda
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.utils.DialogButtonListener

/**
 * The chain task that an ExplainScope drives (kept private by the library, which reaches it
 * directly).
 */
private val ExplainScope.callback: ChainTask
    get() = ExplainScope::class.java.getDeclaredField("chainTask").let {
        // The field is private, so without this call get throws IllegalAccessException.
        it.isAccessible = true
        it.get(this) as ChainTask
    }

/**
 * Permission request handler: explains a permission request before it is made.
 */
class c_2 private constructor(
    @JvmField val source: Any,
    @JvmField val argument: Any,
    @JvmField val enabled: Boolean
) : ExplainReasonCallback {

    /**
     * The primary constructor is private, so this is the only way in, and the casts back to
     * Ref.BooleanRef and Context in onExplainReason therefore succeed.
     */
    constructor(enabled: Boolean, source: Ref.BooleanRef, argument: Context) : this(
        source as Any,
        argument as Any,
        enabled
    )

    /**
     * Shows the permission explanation dialog once when enabled; otherwise forwards the
     * request result to the scope's listener.
     */
    override fun onExplainReason(
        feedbackDialogBinding: ExplainScope,
        permissionLis: List<String>,
    ) {
        val isRequested = source as Ref.BooleanRef
        val context = argument as Context
        AbstractMessageStream.serverRunning = true
        // The flag is read before it is set, so with enabled true the first call shows the dialog
        // and a second call with the same ref skips it and, with the flag still true, finishes the
        // chain below.
        if (enabled && !isRequested.element) {
            isRequested.element = true
            // One action object, holding the chain task and the requested permissions, is passed
            // to both click listeners.
            val dialogAction = DispatchLambda(9, feedbackDialogBinding.callback, permissionLis)
            val view: View = LayoutInflater.from(context).inflate(R.layout.activity_permission, null, false)
            // missingId always holds the ID about to be looked up, so the exception names the
            // first absent view; if tv1 is not found, the message names R.id.tv1.
            var missingId = R.id.btnAllowAccess
            val btnAllowAccess = ViewFinder.findChildView(R.id.btnAllowAccess, view) as MaterialButton?
            if (btnAllowAccess != null) {
                missingId = R.id.lottieView
                val lottieView = ViewFinder.findChildView(R.id.lottieView, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.tv1
                    val tv1 = ViewFinder.findChildView(R.id.tv1, view) as TextView?
                    if (tv1 != null) {
                        missingId = R.id.tv2
                        val tv2 = ViewFinder.findChildView(R.id.tv2, view) as TextView?
                        if (tv2 != null) {
                            missingId = R.id.tvExit
                            val tvExit = ViewFinder.findChildView(R.id.tvExit, view) as TextView?
                            if (tvExit != null) {
                                val permissionDialogBinding =
                                    z_2(view as LinearLayout, btnAllowAccess, lottieView, tv1, tv2, tvExit, 5)
                                // With setCancelable(false), back presses and outside taps do not
                                // close the dialog.
                                val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
                                    .setView(permissionDialogBinding.e())
                                    .setCancelable(false)
                                    .show()
                                (permissionDialogBinding.l as TextView).setOnClickListener(
                                    DialogButtonListener(dialog, dialogAction, 0)
                                )
                                (permissionDialogBinding.f as MaterialButton).setOnClickListener(
                                    DialogButtonListener(dialog, dialogAction, 1)
                                )
                                // Returns without calling request or finish on the chain task;
                                // further progress rests on the action given to the click
                                // listeners.
                                return
                            }
                        }
                    }
                }
            }
            // Resolves the numeric ID to its resource name so the message is readable.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        AbstractMessageStream.serverRunning = true
        // The camera request fires only once per ref, and only when CAMERA is the first requested
        // permission (the chain then requests it); every other case finishes the chain.
        if (!isRequested.element && permissionLis.firstOrNull() == "android.permission.CAMERA") {
            // The flag is set before request(), so any later call with this ref takes the finish
            // branch.
            isRequested.element = true
            feedbackDialogBinding.callback.request()
        } else {
            feedbackDialogBinding.callback.finish()
        }
    }
}
