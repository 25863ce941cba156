/*
 * Shows intruder photos in a two-column grid, together with the saved attempt count and a switch
 * for intruder selfies. The view model's stateData pushes a list of Files into the adapter each
 * time loadIntruders runs, which is at creation and after an OK result for request code 100. The
 * selfie switch requires premium status or an active trial, and then the camera permission, and
 * its request and denial flow go through EasyPermissions. The accelerometer listener is set up in
 * onCreate when face-down is enabled, registered again in onResume and removed in onStop.
 */
package vault.gallery.lock.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.IntruderLogAdapter
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callback.CallbackDispatcher
import app.callbacks2.BaseActivity
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.IntruderClickListener
import app.callbacks2.ShakeHomeListener
import app.databinding.IntruderBaseBinding
import app.coroutines.ActivityUtils
import pub.devrel.easypermissions.helper.PermissionHelper
import app.permission2.PermissionCallbacks
import app.permission2.PermissionRequestBuilder
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import base.PrefsHelper
import app.util.AbstractMessageStream
import app.filetransfer.IntruderViewModel
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class IntruderActivity : BaseActivity(), PermissionCallbacks{
    lateinit var context: Context
    /**
     * Created lazily from this activity's own viewModelStore and default factory on first access
     * to value.
     */
    private val viewModelLazy = ViewModelLazy(IntruderViewModel::class, { viewModelStore
    }, { defaultViewModelProviderFactory}, { this.defaultViewModelCreationExtras })
    lateinit var binding: IntruderBaseBinding
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    /**
     * Read-only alias of sharePreferenceUtils.
     */
    val preferenceUtils: SharePreferenceUtils get() = sharePreferenceUtils
    lateinit var selfieIntruderAdapter: IntruderLogAdapter
    private var sensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    private val sensorListener = ShakeHomeListener(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.setSecure(this, sharePreferenceUtils)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intruder)
        // Bound before any observer is added, so the binding.viewModel calls below are made on
        // this same instance.
        binding.viewModel = viewModelLazy.value
        setContentView(binding.root)
        context = this
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(IntruderClickListener(this, 0))
        selfieIntruderAdapter = IntruderLogAdapter(1)
        selfieIntruderAdapter.listener = com.google.firebase.inappmessaging.a(this, 2)
        binding.rvIntruders.layoutManager = GridLayoutManager(context, 2)
        binding.rvIntruders.adapter = selfieIntruderAdapter
        // Read by the observer: when it is true, the next list update clears it, sets RESULT_OK
        // and finishes, so the finish comes only after a refreshed list has arrived.
        val finishAfterDelete = AtomicBoolean(false)
        binding.viewModel?.stateData?.observe(this,
            FunctionObserverAdapter(11) { intruders ->
                selfieIntruderAdapter.setItems(intruders as ArrayList<File>?)
                if (finishAfterDelete.get()) {
                    finishAfterDelete.set(false)
                    setResult(RESULT_OK)
                    finishWithAds()
                }
            }
        )
        // First load; later loads arrive through the same observer.
        binding.viewModel?.loadIntruders(context)
        // One listener class with integer tags 1 to 3 picks each button's action; tag 0 is the
        // toolbar navigation.
        binding.btnAllowSelfie.setOnClickListener(IntruderClickListener(this, 1))
        binding.btnDelete.setOnClickListener(IntruderClickListener(this, 2))
        binding.btnStatus.setOnClickListener(IntruderClickListener(this, 3))
        // Accelerometer listener follows the face-down preference
        try {
            val shake = sharePreferenceUtils.isFaceDownEnabled()
            if (shake) {
                mSensor = getSensor(getSystemService(Context.SENSOR_SERVICE) as SensorManager?)
                sensorManager?.registerListener(
                    sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL
                )
            } else {
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        }catch (ignore: Exception){

        }

        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The attempt count defaults to 3 when tryCount is unset, so the text reads "3" followed
        // by the localized attempts word, passed through fromHtml.
        binding.tvAttempts.text = ActivityUtils.fromHtml(sharePreferenceUtils.getIntPref("tryCount", 3).toString() + " " + resources.getString(R.string.attempts))
        // The switch starts from the stored isSelfie value, which defaults to false.
        binding.swSelfie.isChecked = sharePreferenceUtils.getBooleanPref("isSelfie", false)

        // Purchase changes reach this activity through a CallbackDispatcher with tag 17.
        BillingHelper.getPurchaseLiveData().observe(this, FunctionObserverAdapter(11, CallbackDispatcher(this, 17)))
        FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.INTRUDER_PHOTOS)
    }
    @JvmField var sensorSuppressed = false

    /**
     * Stores the manager for onResume and onStop and returns the first accelerometer listed; if
     * the list is empty, the index throws and the caller's catch absorbs it.
     */
    private fun getSensor(sensorManager: SensorManager?): Sensor? {
        this.sensorManager = sensorManager
        return sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
    }

    /**
     * With camera permission, flips the switch and saves its new state under isSelfie; without it,
     * requests CAMERA with request code 1 and leaves the switch unchanged.
     */
    fun checkCameraPermissionAndCapture(){
        // The switch can change only while it is already on, the user is premium, or the
        // intruder-photo trial is active; otherwise the premium view is shown.
        if(binding.swSelfie.isChecked || sharePreferenceUtils.isPremium() || PremiumFeature.INTRUDER_PHOTOS.isTrialActive()) {
            if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
                binding.swSelfie.isChecked = !binding.swSelfie.isChecked
                PrefsHelper.putBoolean(
                    sharePreferenceUtils.preferences, "isSelfie", binding.swSelfie.isChecked
                )
            } else {
                // Set before the system permission dialog appears, as ImportVideosActivity does
                // before opening the camera.
                AbstractMessageStream.serverRunning = true
                val permissions = arrayOf(Manifest.permission.CAMERA)
                val helper = PermissionHelper.newInstance(this)
                val rationale = getString(R.string.camera_access_permission_message) ?: helper.context.getString(R.string.rationale_ask)
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        this, 1, *permissions
                    ).setRationale(rationale).setPositiveButtonText(helper.context.getString(android.R.string.ok)).setNegativeButtonText(helper.context.getString(android.R.string.cancel)).setTheme(R.style.Theme_MaterialComponents_DayNight_Dialog).build()
                )
            }
        }else{
            binding.premiumView.launchPremiumActivity()
        }
    }


    /**
     * This onPermissionsDenied(...) method will be called whenever users reject permissions request.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        // A normal denial does nothing; a permanent one opens a dialog with the grant-access title
        // and the camera rationale.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AbstractMessageStream.serverRunning = true
            val builder = PermissionRequestBuilder(this)
            builder.settingsTitle = getString(R.string.grant_access)
            builder.rationaleMessage = getString(R.string.camera_access_permission_message)
            builder.themeResId = R.style.Theme_MaterialComponents_DayNight_Dialog
            builder.build().show()
        }
    }

    override fun onPermissionsGranted(permissions: ArrayList<String>?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 100 reloads the list through the view model.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            binding.viewModel?.loadIntruders(context)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with an empty grant array are not passed to EasyPermissions.
        if (grantResults.isNotEmpty()) {
            EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults, this
            )
        }
    }

    override fun onResume() {
        try {
            sensorManager?.registerListener(
                sensorListener,
                mSensor, SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorSuppressed = false
        }catch (ignore: Exception){
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        }catch (ignore: Exception){

        }
        super.onStop()
    }

    /**
     * Returns false for every permission, so callers never see that a rationale should be shown.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /** The context the screen works with (this activity). */
    fun getActivityContext(): Context = context

    companion object {
        const val DEFAULT_MODE = 0
    }
}
