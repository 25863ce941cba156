/*
 * Shows a modal folder picker: a titled list of move targets with a close icon, or an empty-state
 * text when there are none. The constructor inflates dialog_move, checks every required child,
 * builds the binding and styles the window. setImagesList must be called afterwards to create the
 * adapter and fill the list. It gives the adapter a MoveFolderListener built on this dialog, and
 * the caller's choice of FolderSelectListener stays in folderListener. As in the other dialogs,
 * the host activity's destruction calls dismiss.
 */
package vault.gallery.lock.view.dialog

import app.adapter.MoveFolderAdapter
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutBinding
import com.google.android.material.datepicker.e_2
import app.dialog.listener.FolderSelectListener
import app.dialog.listener.MoveFolderListener
import vault.gallery.lock.R
import views.ViewFinder

class MoveDialog(context: Context) : Dialog(context), DefaultLifecycleObserver {
    /**
     * The casts below read first as the close icon, second as the folder list, third as the title
     * and fourth as the empty text, in the order given to the constructor call.
     */
    lateinit var binding: LayoutBinding
    /**
     * Assigned only in setImagesList; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moveFilesAdapter: MoveFolderAdapter
    @JvmField
    var folderListener: FolderSelectListener? = null

    /** Sets the row callback of the folder screen's move action. */
    fun setFolderListener(listener: app.callbacks2.MoveDialogListener) {
        folderListener = listener
    }

    /** Sets any folder callback, e.g. the video import's FolderSelectListener. */
    fun setFolderListener(listener: FolderSelectListener) {
        folderListener = listener
    }

    init {
        val imagesList = ArrayList<Any>()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_move, null, false)
        val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivClose))
        val rvFolderList = ViewFinder.findChildViewById(R.id.rvFolderList, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvFolderList))
        val tvDeleteTitle = ViewFinder.findChildViewById(R.id.tvDeleteTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDeleteTitle))
        val tvEmpty = ViewFinder.findChildViewById(R.id.tvEmpty, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmpty))
        // Any missing child has already thrown by this point, so every binding slot holds a real
        // view.
        binding = LayoutBinding(view as LinearLayout, ivClose, rvFolderList, tvDeleteTitle, tvEmpty, 6)
        setContentView(binding.getRoot())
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
        // Same width rule as the loading dialog (1080 px wide gives 900 px), but the dim behind it
        // is darker, at 0.9.
        attributes.width = (Resources.getSystem().displayMetrics.widthPixels / 1.2).toInt()
        attributes.dimAmount = 0.9f
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        getWindow()!!.setAttributes(attributes)
        // Back presses and outside taps do nothing, so the close icon or dismiss() is the way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        (binding.third as TextView).setText(context.getResources().getString(R.string.move) + " to")
        (binding.first as ImageView).setOnClickListener(e_2(this, 24))
        // Every AppCompatActivity host is observed, so its destruction reaches onDestroy and
        // dismisses the dialog.
        if (context is AppCompatActivity) {
            val activity = context as AppCompatActivity
            activity.lifecycle.addObserver(this)
        }
    }

    public override fun dismiss() {
        if (getContext() is AppCompatActivity) {
            val activity = getContext() as AppCompatActivity
            activity.lifecycle.removeObserver(this)
        }
        super.dismiss()
    }

    fun setImagesList(imagesList: ArrayList<Any>) {
        // Each call builds a new adapter and replaces the list's previous one, so repeated calls
        // do not add to the list.
        val oCleanupCallback = MoveFolderAdapter()
        moveFilesAdapter = oCleanupCallback
        // The items are copied into a new list, so the differ holds its own list rather than the
        // caller's.
        val vaultFolders: MutableList<Any?> = ArrayList<Any?>(imagesList)
        oCleanupCallback.differ.submitList(vaultFolders)
        (binding.second as RecyclerView).setLayoutManager(LinearLayoutManager(getContext()))
        (binding.second as RecyclerView).setAdapter(moveFilesAdapter)
        // The listener is attached after setAdapter; row actions can reach this dialog through it.
        moveFilesAdapter.loader = MoveFolderListener(this)
        // An empty input hides the list and shows the empty text. A non-empty input leaves
        // visibility unchanged.
        if (imagesList.isEmpty()) {
            (binding.second as RecyclerView).setVisibility(View.GONE)
            (binding.fourth as TextView).setVisibility(View.VISIBLE)
        }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Dismisses so the dialog does not outlive its activity; the other callbacks do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
