package intruder

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

/**
 * Hidden preview host for the intruder selfie: it hands the given surface to the camera once the
 * surface exists and (re)starts the preview on every surface change.
 */
@Suppress("DEPRECATION")
class CameraPreview(context: Context, private val surfaceView: SurfaceView) : ViewGroup(context), SurfaceHolder.Callback {
    private val holder: SurfaceHolder = surfaceView.holder
    private var camera: Camera? = null

    init {
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    fun setCamera(camera: Camera?) {
        this.camera = camera
        if (camera != null) {
            requestLayout()
            try {
                camera.setPreviewDisplay(holder)
            } catch (e: Exception) {
                // the surface is not ready yet; surfaceCreated attaches it
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera?.setPreviewDisplay(holder)
        } catch (e: Exception) {
            // a camera that cannot show on this surface leaves the selfie untaken
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val camera = camera ?: return
        try {
            camera.stopPreview()
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            // preview restart failed; the capture step reports through the camera callbacks
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }
}
