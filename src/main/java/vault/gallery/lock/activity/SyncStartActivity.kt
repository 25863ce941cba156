/*
 * Starts cloud sync in two steps: an account chosen in a picker, then Google sign-in for Drive
 * app-folder access. onActivityResult drives the flow: a result for requestAccount stores the
 * account name and launches sign-in, and a result for requestSignIn opens CloudActivity or shows a
 * toast that matches the failure. onCreate builds the binding, wires cancel and start to listener
 * codes 0 and 1, and observes purchase updates. When the face-down preference is on, the shake
 * listener is registered in onStart and removed in onStop.
 */
package vault.gallery.lock.activity

import views.ViewFinder
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.button.MaterialButton
import app.workdb.LayoutBinding
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callback.CallbackDispatcher
import app.callbacks2.BaseActivity
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SyncStartClickListener
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.PremiumContentView

class SyncStartActivity : BaseActivity() {
    lateinit var binding: LayoutBinding
    lateinit var preferenceUtils: SharePreferenceUtils
    var sensorManager: SensorManager? = null
    @JvmField var shakeHandled = false
    lateinit var accelerometerSensor: Sensor
    /**
     * Request codes that tell the two results apart: 100 for the account picker, 200 for Google
     * sign-in.
     */
    @JvmField val requestAccount = 100
    val requestSignIn = 200

    /**
     * Looks up the string resource id and shows it as a short toast.
     */
    fun showToast(i: Int, context: Context) {
        Toast.makeText(context, resources.getString(i), Toast.LENGTH_SHORT).show()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestAccount && resultCode == RESULT_OK) {
            // A missing intent or missing account name ends the flow silently.
            val accountName = data?.getStringExtra("authAccount")
            if (accountName != null) {
                val editor = preferenceUtils.sharedPreferences.edit()
                editor.putString("CloudEmail", accountName)
                // commit writes synchronously, so CloudEmail is stored before sign-in starts.
                editor.commit()
                editor.apply()
                // Asks only for the Drive app-folder scope and presets the picked account, so
                // sign-in is for that account.
                val mBuilder: GoogleSignInOptions =
                    GoogleSignInOptions.Builder().requestScopes(
                        Scope(
                            Scopes.DRIVE_APPFOLDER
                        )
                    ).setAccountName(accountName).build()
                val signInIntent = GoogleSignIn.getClient(this, mBuilder).getSignInIntent()
                startActivityForResult(signInIntent, requestSignIn)
            }
        } else if (requestCode == requestSignIn) {
            try {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java)
                startActivity(
                    Intent(this, CloudActivity::class.java).putExtra(
                        resources.getString(
                            R.string.from_login
                        ), true
                    )
                )
                setResult(RESULT_OK)
                finishWithAds()
            } catch (e: ApiException) {
                // Each listed status code gets its own message, 16 and 12501 share the cancelled
                // message, and every other code gets the generic retry text.
                when (e.statusCode) {
                    5 -> showToast(R.string.invalid_account, this)
                    16, 12501 -> showToast(
                        R.string.cancelled, this
                    )

                    7 -> showToast(R.string.network_error, this)
                    else -> showToast(R.string.error_please_try_later, this)
                }
            } catch (e2: Exception) {
                // Failures that are not ApiException fall back to the drive-access message.
                showToast(R.string.sorry_cannot_access_drive_files, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        this.preferenceUtils = SharePreferenceUtils(this)
        // Set before inflation so the layout is built with this style.
        this.setTheme(R.style.SyncStartStyle)
        val view = layoutInflater.inflate(R.layout.activity_sync_start, null, false)
        // Finds a required child view or fails with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val ivCancel = requireChild(R.id.ivCancel) as ImageView
        val premiumContentView = requireChild(R.id.premiumContentView) as PremiumContentView
        val tvStart = requireChild(R.id.tvStart) as MaterialButton
        // 8 selects this layout's variant of the shared binding class
        binding = LayoutBinding(view as ScrollView, ivCancel, premiumContentView, tvStart, 8)
        setContentView(binding.root as ScrollView)
        try {
            // The sensor is set up only when the preference is on; an empty accelerometer list
            // throws and is ignored, leaving accelerometerSensor unassigned.
            if (preferenceUtils.isFaceDown()) {
                sensorManager = getSystemService(
                    SENSOR_SERVICE
                ) as SensorManager
                accelerometerSensor =
                    sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
            }
        } catch (_: java.lang.Exception) {
        }
        (binding.ivCancel as ImageView).setOnClickListener(SyncStartClickListener(this, 0))
        (binding.tvStart as MaterialButton).setOnClickListener(SyncStartClickListener(this, 1))
        if (preferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Purchase updates are observed for this activity's lifecycle and passed through adapter
        // code 17 to dispatcher code 20.
        BillingHelper.getPurchaseLiveData().observe(
            this,
            FunctionObserverAdapter(
                17,
                CallbackDispatcher(
                    this, 20
                )
            )
        )
        // Called on each creation for the cloud backup feature.
        FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.CLOUD_BACKUP)
    }

    override fun onStart() {
        try {
            // If sensorManager was set but accelerometerSensor was never assigned, reading it
            // throws and the catch skips registration.
            if (sensorManager != null) {
                sensorManager!!.registerListener(
                    shakeListener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            // Cleared on every start so a shake can be handled again.
            shakeHandled = false
        } catch (_: java.lang.Exception) {
        }
        super.onStart()
    }

    /**
     * A property initializer that runs when the activity is constructed, so onStart and onStop
     * work on the same object.
     */
    val shakeListener = ShakeHomeListener(this, 19)

    override fun onStop() {
        try {
            if (sensorManager != null) {
                sensorManager!!.unregisterListener(shakeListener)
            }
        } catch (_: java.lang.Exception) {
        }
        super.onStop()
    }
    companion object  {
        const val defaultFlag: Int=0

    }
}
