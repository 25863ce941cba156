/*
 * Builds a modal progress dialog from dialog_loading_progress and binds its indicator, cancel,
 * count, message and progress views. The window is centred, dimmed behind and sized from the
 * screen width. Back presses and outside taps do not close it. When it is built with an
 * AppCompatActivity, it observes that activity's lifecycle so that the activity's destruction
 * calls dismiss. The cancel text's click handler receives the dialog, and progressController stays
 * null until one of the two setters runs.
 */
package vault.gallery.lock.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.DialogLoadingProgressBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.e_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import listener.ProgressDialogListener
import vault.gallery.lock.R
import views.ViewFinder

class LoadingProgressDialog(context: Context) : Dialog(context), DefaultLifecycleObserver {
    lateinit var binding: DialogLoadingProgressBinding
    var progressController: ProgressDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_loading_progress, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without any one of these ids fails during construction.
        val pbProgress = ViewFinder.findChildViewById(R.id.pbProgress, view) as LinearProgressIndicator?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pbProgress))
        val tvCancel = ViewFinder.findChildViewById(R.id.tvCancel, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCancel))
        val tvCompleteCount = ViewFinder.findChildViewById(R.id.tvCompleteCount, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCompleteCount))
        val tvMessage = ViewFinder.findChildViewById(R.id.tvMessage, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage))
        val tvProgress = ViewFinder.findChildViewById(R.id.tvProgress, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvProgress))
        binding = DialogLoadingProgressBinding(view as LinearLayout, pbProgress, tvCancel, tvCompleteCount, tvMessage, tvProgress)
        setContentView(binding.root)
        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method.
        getWindow()!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        getWindow()!!.setBackgroundDrawableResource(R.color.transparent)
        getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        getWindow()!!.setGravity(Gravity.CENTER)
        val attributes = WindowManager.LayoutParams()
        attributes.copyFrom(getWindow()!!.getAttributes())
        // Uses whole-screen metrics, not the activity's. Example: a screen 1080 px wide gives 1080
        // / 1.2 = 900 px.
        attributes.width = (Resources.getSystem().displayMetrics.widthPixels / 1.2).toInt()
        attributes.dimAmount = 0.7f
        // Assigning flags replaces every flag copied above with FLAG_DIM_BEHIND alone, which is
        // what makes dimAmount take effect.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        getWindow()!!.setAttributes(attributes)
        // With both set to false, the dialog closes only through dismiss or hide calls, such as
        // the one in onDestroy.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvCancel.setOnClickListener(e_2(this, 22))
        if (context is AppCompatActivity) {
            val activity = context as AppCompatActivity
            activity.lifecycle.addObserver(this)
        }
    }

    /** Sets the progress controller that the cancel action reports to. */
    fun setProgressController(controller: app.tls2.IntentFactory) {
        // This compiles only because IntentFactory is a subtype of ProgressDialogListener; both
        // setters write the same field.
        progressController = controller
    }

    /** Same as setProgressController, for the all-items screen. */
    fun setProgressControllerAi(controller: ProgressDialogListener?) {
        progressController = controller
    }

    fun setProgressText(message: String?) {
        binding.messageText.setText(message)
    }

    public override fun dismiss() {
        // The observer is removed only when getContext() is an AppCompatActivity; super.dismiss
        // runs either way.
        if (getContext() is AppCompatActivity) {
            val activity = getContext() as AppCompatActivity
            activity.lifecycle.removeObserver(this)
        }
        super.dismiss()
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Dismissing here keeps the dialog window from outliving the activity that owns it; the other
     * lifecycle callbacks do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
