/*
 * Lists recycled files from the file database in a RecyclerView and offers unhide, delete,
 * select-all and long-press actions through one click listener class, told apart by a number.
 * onCreate reads the preferences and intent, then sets up the adapter with the sign-in and
 * fake-mode flags. It also observes the files query and the purchase state as LiveData tied to
 * this activity. When the face-down setting is on, an accelerometer listener is registered in
 * onStart and removed in onStop. Back press first clears any selection before leaving.
 */
package vault.gallery.lock.activity

import android.app.ProgressDialog
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.BaseActivity
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.RecycleBinClickListener
import app.callbacks2.RecycleBinViewUpdater
import app.callbacks2.ShakeHomeListener
import app.adapter.RecycleBinAdapter
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callback.CallbackDispatcher
import app.coroutines.ActivityUtils
import viewbinding.RecycleBinBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import lambdas.DispatchLambda
import java.util.concurrent.atomic.AtomicBoolean
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.utils.SharePreferenceUtils

class RecycleBinActivity : BaseActivity() {
    var sensorManager: SensorManager? = null
    lateinit var accelerometerSensor: Sensor

    /** Set by the shake listener once it sent the app home; cleared again in onResume. */
    @JvmField var paused = false
    var isPaused: Boolean = false
        get() = paused
        set(value) {
            field = value
            paused = value
        }
    @JvmField var isFromFake: Boolean = false

    lateinit var binding: RecycleBinBinding
    lateinit var context: Context
    lateinit var recycleBinAdapter: RecycleBinAdapter
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        binding = RecycleBinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.context = this@RecycleBinActivity
        try {
            // sensorManager stays null when the setting is off, which makes the ?. calls in
            // onStart and onStop do nothing.
            if (sharePreferenceUtils.isFaceDown()) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                accelerometerSensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
            }
        } catch (e: Exception) {
        }

        // isFromFake picks the type the query below asks for (1 when set, 0 otherwise) and also
        // starts the adapter with selectAll set.
        this.isFromFake = getIntent().getBooleanExtra(resources.getString(R.string.fromFake), false)
        // Signed in means Google Sign-In has a last account; the adapter receives this as
        // syncEnabled.
        this.isSignedIn = GoogleSignIn.getLastSignedInAccount(this.context) != null
        val progressDialog: ProgressDialog = ProgressDialog(this.context, R.style.AppCompatAlertDialogStyle)
        this.progressDialog = progressDialog
        // Neither back nor a touch outside dismisses the dialog, so it stays up until code closes
        // it.
        progressDialog.setCancelable(false)
        this.progressDialog.setCanceledOnTouchOutside(false)
        this.progressDialog.setMessage(getResources().getString(R.string.deleting))


        setSupportActionBar(binding.tbRecycleBin)
        binding.tbRecycleBin.setNavigationOnClickListener(
            RecycleBinClickListener(
                this,
                4
            )
        )
        recycleBinAdapter = RecycleBinAdapter()
        recycleBinAdapter.syncEnabled = isSignedIn
        recycleBinAdapter.selectAll = isFromFake
        recycleBinAdapter.selectionListener = RecycleBinViewUpdater(this)
        binding.rvRecycleBin.setLayoutManager(LinearLayoutManager(this))
        binding.rvRecycleBin.setAdapter(recycleBinAdapter)

        // One AtomicBoolean is created here and handed to the observer's lambda, so every emission
        // of the query shares the same flag.
        val isEmpty: AtomicBoolean = AtomicBoolean()

        // The current time is read once, in onCreate; LiveData delivers results only while this
        // activity is at least started and drops the observer when it is destroyed.
        FileDatabaseClient.getInstance(this.context)
            .database
            .fileDao
            .getFilesFromTypeAfterDate(
                (if (isFromFake) 1 else 0),
                System.currentTimeMillis()
            )
            .observe(
                this@RecycleBinActivity,
                FunctionObserverAdapter(15, DispatchLambda(8, this, isEmpty))
            )


        binding.llUnHide.setOnClickListener(RecycleBinClickListener(this, 0))
        binding.llDelete.setOnClickListener(RecycleBinClickListener(this, 1))
        binding.ivSelectAll.setOnClickListener(RecycleBinClickListener(this, 2))
        binding.ivLongPress.setOnClickListener(RecycleBinClickListener(this, 3))

        // FLAG_SECURE keeps this window out of screenshots while protection is on; clearing it
        // otherwise removes a flag set earlier.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }


        // Purchase changes are observed with the same lifecycle tie as the files query, so updates
        // stop when the activity is destroyed.
        BillingHelper.getPurchaseLiveData()
            .observe(
                this,
                FunctionObserverAdapter(15, CallbackDispatcher(this, 18))
            )

        FreeTrialDialogs.showTrialSuccess(
            this,
            PremiumFeature.RECYCLE_BIN
        )
    }

    override fun onStart() {
        try {
            // The ?. call skips registration when face-down is off; isPaused is cleared so the
            // listener can act again after the user returns.
            sensorManager?.registerListener(sensorListener, accelerometerSensor, 3)
            isPaused = false
        } catch (e: Exception) {
        }
        super.onStart()
    }

    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // While selection mode is showing, back only clears the selection and keeps the activity
        // open.
        if (recycleBinAdapter.selectionVisible) {
            recycleBinAdapter.clearSelection()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Property initializers run at construction in declaration order, so this listener and
     * isSignedIn exist before onCreate even though they are declared last.
     */
    val sensorListener = ShakeHomeListener(this, 14)

    @JvmField var isSignedIn: Boolean = false

    companion object {
        const val RECYCLE_BIN_DEFAULT: Int = 0
    }
}
