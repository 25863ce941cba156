/*
 * Shows a completion card with an icon, a message, a done button and an ad slot. The constructor
 * inflates dialog_operation_successfully_completed, checks each child, builds the binding and
 * styles the window wider than the other dialogs. The done button gets a listener built from the
 * dialog and its context. An AppCompatActivity host's lifecycle is observed, so the host's
 * destruction dismisses the dialog, and a FragmentActivity host also gets a show listener.
 * setMessage fills in the text after construction.
 */
package vault.gallery.lock.view.dialog

import ads.AdsOrganiser
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.z_2
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import app.dialog.listener.OperationCompleteShowListener
import vault.gallery.lock.R
import views.ViewFinder

class OperationCompleteDialog(context: Context) : Dialog(context), DefaultLifecycleObserver {
    lateinit var binding: z_2

    /**
     * The ad card follows AdsOrganiser.enabled as read here once; a later change does not show or
     * hide it.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.dialog_operation_successfully_completed, null, false)
        val adLayout = ViewFinder.findChildViewById(R.id.adLayout, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adLayout))
        // The inflated root is itself the card, so it goes into the binding twice and later serves
        // as the content view.
        val rootCard = view as CardView
        val ivIcon = ViewFinder.findChildViewById(R.id.ivIcon, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivIcon))
        val tvDone = ViewFinder.findChildViewById(R.id.tvDone, view) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDone))
        val tvMessage = ViewFinder.findChildViewById(R.id.tvMessage, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage))
        // Any missing child has already thrown, so every slot passed here is a real view.
        binding = z_2(rootCard, adLayout, rootCard, ivIcon, tvDone, tvMessage, 10)
        setContentView(binding.d as CardView)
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
        // Wider than the other dialogs: a screen 1080 px wide gives 1080 / 1.1 ≈ 981.8, which
        // toInt truncates to 981 px.
        attributes.width = (Resources.getSystem().displayMetrics.widthPixels / 1.1).toInt()
        attributes.dimAmount = 0.9f
        // Replaces every copied flag with FLAG_DIM_BEHIND alone so that the 0.9 dim applies.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        getWindow()!!.setAttributes(attributes)
        (binding.j as MaterialButton).setOnClickListener(
            com.google.android.material.snackbar.a(
                27, this, context
            )
        )
        if (context is AppCompatActivity) {
            val activity = context as AppCompatActivity
            activity.lifecycle.addObserver(this)
        }
        (binding.f as CardView).setVisibility(if (AdsOrganiser.enabled) View.VISIBLE else View.GONE)
        // Every AppCompatActivity is a FragmentActivity, so a host observed above always gets the
        // show listener as well. Other FragmentActivity hosts get only the show listener.
        if (context is FragmentActivity) {
            setOnShowListener(
                OperationCompleteShowListener(
                    context, this
                )
            )
        }
    }

    public override fun dismiss() {
        // super.dismiss runs even when getContext() is not an AppCompatActivity and no observer is
        // removed.
        if (getContext() is AppCompatActivity) {
            val activity = getContext() as AppCompatActivity
            activity.lifecycle.removeObserver(this)
        }
        super.dismiss()
    }

    /**
     * Only writes the message view, so it works before or after the dialog is shown.
     */
    fun setMessage(message: String) {
        (binding.l as TextView).setText(message)
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Dismisses so the dialog does not outlive its activity; the other lifecycle callbacks do
     * nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    companion object {

        const val COMPANION_ID = 0
        const val placeholder = 0
    }
}
