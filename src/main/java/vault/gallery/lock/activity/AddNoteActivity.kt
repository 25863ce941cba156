/*
 * Shows a screen for writing a new note or editing an existing one, which arrives as a Files item
 * when the from_edit extra is set. onCreate checks every required view in the inflated layout,
 * loads the existing note's text in edit mode, and wires the title and body watchers and the save
 * and navigation listeners. It then applies screenshot protection and loads a native ad. When the
 * face-down preference is on, an accelerometer listener is registered in onStart and removed in
 * onStop. hasUnsavedChanges decides whether back closes the screen or first asks the user through
 * a prompt.
 */
package vault.gallery.lock.activity

import ads.AdsOrganiser
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.v4_2
import androidx.cardview.widget.CardView
import app.callbacks2.AddNoteHolder
import app.callbacks2.AddNoteTextWatcher
import app.callbacks2.BaseActivity
import app.callbacks2.NoteClickListener
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import app.dialog.listener.PromptDialog
import app.server.AppContextProvider
import views.ViewFinder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import vault.gallery.lock.R
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.SharePreferenceUtils

class AddNoteActivity : BaseActivity() {

    /**
     * Set only in edit mode and read here only behind fromEdit; reading it otherwise throws.
     */
    lateinit var files: Files
    lateinit var binding: v4_2
    lateinit var context: Context
    /**
     * Taken from the fromFake extra, false when the extra is absent.
     */
    @JvmField var fromFake = false
    /** fromFake under the name the save task reads; set together with it in onCreate. */
    @JvmField var isFakeMode = false
    @JvmField var fromEdit = false
    lateinit var noteHelper: AppContextProvider
    /** noteHelper (the storage helper) under the name the save task reads. */
    @JvmField var storageUtils: AppContextProvider? = null
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    val preferenceUtils: SharePreferenceUtils get() = sharePreferenceUtils
    /**
     * Built with the activity at construction; registered and removed along with the lifecycle
     * below.
     */
    val sensorListener = ShakeHomeListener(this, 0)
    /**
     * Non-null only when the face-down preference was on at creation; while null, the onStart and
     * onStop calls do nothing.
     */
    var sensorManager: SensorManager? = null
    @JvmField var sensorTriggered = false
    @JvmField var signedIn = false
    @JvmField var hasUnsavedChanges = false

    /**
     * Assigned only together with sensorManager; if the device lists no accelerometer, the [0]
     * index throws after sensorManager is already set, and the catch in onStart then absorbs the
     * failed read of this field.
     */
    lateinit var accelerometerSensor: Sensor

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyTheme(this, sharePreferenceUtils)

        val view = layoutInflater.inflate(R.layout.activity_add_note, null, false)
        // Each lookup first records its ID in missingId, so the exception at the end names the
        // first absent view.
        var missingId = R.id.adLayout
        val adLayout = ViewFinder.findChildViewById(R.id.adLayout, view) as CardView?
        if (adLayout != null) {
            missingId = R.id.etNote
            val etNote = ViewFinder.findChildViewById(R.id.etNote, view) as EditText?
            if (etNote != null) {
                missingId = R.id.etTitle
                val etTitle = ViewFinder.findChildViewById(R.id.etTitle, view) as TextInputEditText?
                if (etTitle != null) {
                    val root = view as LinearLayout
                    missingId = R.id.tbAddNote
                    val tbAddNote = ViewFinder.findChildViewById(R.id.tbAddNote, view) as MaterialToolbar?
                    if (tbAddNote != null) {
                        missingId = R.id.tvSave
                        val tvSave = ViewFinder.findChildViewById(R.id.tvSave, view) as TextView?
                        if (tvSave != null) {
                            binding = v4_2(root, adLayout, etNote, etTitle, root, tbAddNote, tvSave, 3)
                            setContentView(binding.b())

                            // Assigned only after setContentView; onBackPressed passes it to the
                            // prompt.
                            context = this
                            noteHelper = AppContextProvider(17)
                            storageUtils = noteHelper
                            // The extra keys are string resources, so the sending screen must use
                            // the same resource values.
                            fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
                            isFakeMode = fromFake

                            fromEdit = intent.getBooleanExtra(resources.getString(R.string.from_edit), false)
                            if (fromEdit) {
                                files = intent.getSerializableExtra(resources.getString(R.string.note_item)) as Files
                            }

                            try {
                                if (sharePreferenceUtils.getIsFaceDown()) {
                                    sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                                    accelerometerSensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                                }
                            } catch (ignored: Exception) {

                            }

                            // Checked once at creation; a later sign-in is not seen by this
                            // screen.
                            signedIn = GoogleSignIn.getLastSignedInAccount(context) != null

                            setSupportActionBar(binding.h as MaterialToolbar)
                            (binding.h as MaterialToolbar).setNavigationOnClickListener(NoteClickListener(this, 1))
                            if (fromEdit) {
                                (binding.f as TextInputEditText).setText(files.fileName.substringBeforeLast("."))
                                val note = File(files.newPath + File.separator + files.fileName)
                                val text = StringBuilder()
                                try {
                                    val reader = BufferedReader(FileReader(note))
                                    var line: String?
                                    while ((reader.readLine().also { line = it }) != null) {
                                        text.append(line).append("\n")
                                    }
                                } catch (ignored: IOException) {

                                }
                                (binding.e as EditText).setText(text.toString())
                            }
                            (binding.f as TextInputEditText).addTextChangedListener(AddNoteTextWatcher(this, 0))
                            (binding.e as EditText).addTextChangedListener(AddNoteTextWatcher(this, 1))
                            (binding.d as TextView).setOnClickListener(NoteClickListener(this, 0))
                            // FLAG_SECURE keeps the window out of screenshots and screen
                            // recordings; it is set or cleared on each creation to follow the
                            // current preference.
                            if (sharePreferenceUtils.getIsScreenShotProtected()) {
                                window.addFlags((WindowManager.LayoutParams.FLAG_SECURE))
                            } else {
                                window.clearFlags((WindowManager.LayoutParams.FLAG_SECURE))
                            }
                            AdsOrganiser.loadNativeInternal(this, binding.c as CardView, "addNote")
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        try {
            // The ?. call evaluates no arguments when sensorManager is null, so the lateinit
            // sensor is read only when face-down mode set it up.
            sensorManager?.registerListener(
                sensorListener,
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            // Reset each time the screen starts, so a trigger from before a stop does not carry
            // over.
            sensorTriggered = false

        } catch (ignored: Exception) {

        }
        super.onStart()
    }

    override fun onStop() {
        try {
            // Pairs with the registration in onStart, so the accelerometer is not listened to
            // while the screen is stopped.
            sensorManager?.unregisterListener(sensorListener)
        } catch (ignored: Exception) {
        }
        super.onStop()
    }

    /** Yes in the unsaved-changes prompt: the edits are dropped and the screen closes. */
    fun onConfirm() {
        hasUnsavedChanges = false
        finish()
    }

    override fun onBackPressed() {
        // With unsaved changes, back opens a prompt given an AddNoteHolder for this activity
        // instead of closing; otherwise back behaves as usual.
        if (hasUnsavedChanges) {
            PromptDialog(context, 7).apply {
                path = AddNoteHolder(this@AddNoteActivity)
                show()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
