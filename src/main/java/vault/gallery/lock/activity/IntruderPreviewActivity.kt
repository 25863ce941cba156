/*
 * Shows one intruder capture full screen. onCreate reads the IntruderModel passed in the launching
 * intent, loads its file into a zoomable preview with Glide and shows its time beside it. The
 * toolbar navigation, delete and hide controls each get an IntruderPreviewClickListener built on
 * this activity, told apart by the number passed. When the face-down preference is on, an
 * accelerometer listener is registered in onCreate, registered again in onResume and removed in
 * onStop. The screenshot preference decides whether the window is marked secure.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.Glide
import app.coroutines.ActivityUtils
import app.callbacks2.BaseActivity
import app.callbacks2.IntruderPreviewClickListener
import app.callbacks2.ShakeHomeListener
import vault.gallery.lock.R
import vault.gallery.lock.databinding.ActivityIntruderPreviewBinding
import vault.gallery.lock.model.IntruderModel
import vault.gallery.lock.utils.SharePreferenceUtils

class IntruderPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityIntruderPreviewBinding
    lateinit var context: Context
    private lateinit var intruderModel: IntruderModel

    /** The intruder entry shown here. */
    fun getIntruderModel(): IntruderModel = intruderModel
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Cleared in onResume after the sensor listener is registered again; a plain field so other
     * classes can read and set it.
     */
    @JvmField var paused = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * One listener instance, so the object given to registerListener is the same one later passed
     * to unregisterListener.
     */
    private val sensorListener = ShakeHomeListener(this, 11)

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.setSharedPreferences(this, sharePreferenceUtils)
        binding = ActivityIntruderPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        // Precondition: the launching intent must carry an IntruderModel under the intruder_detail
        // string-resource key, because this cast does not accept null.
        intruderModel = intent.getSerializableExtra(resources.getString(R.string.intruder_detail)) as IntruderModel
        setSupportActionBar(binding.tbIntruderDetail)
        binding.tbIntruderDetail.setNavigationOnClickListener(IntruderPreviewClickListener(this, 2))

        Glide.with(context).load(intruderModel.file).into(binding.ivPreview)
        binding.tvTime.text = intruderModel.time

        binding.ivPreview.controller.settings.setRotationEnabled(true)
        binding.ivPreview.controller.settings.setRestrictRotation(true)
        binding.ivPreview.controller.settings.setMaxZoom(4f)

        binding.ivDelete.setOnClickListener(IntruderPreviewClickListener(this, DEFAULT_VALUE))
        binding.ivHide.setOnClickListener(IntruderPreviewClickListener(this, 1))

        // Any exception in this block is swallowed, for example when the accelerometer list is
        // empty and index 0 throws, and the screen then has no shake handling.
        try {
            if (sharePreferenceUtils.isFaceDownEnabled()) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            } else {
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        } catch (_: Exception) {
        }

        // Checked on every creation, so a change to the preference applies the next time this
        // screen is opened.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        try {
            sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            paused = false
        } catch (_: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }

}
