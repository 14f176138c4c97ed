// Stand-in for the barcode scanner view of me.dm7.barcodescanner:zxing (not served here): the
// device camera's preview frames are decoded with zxing core, and the first code found goes to the
// result handler.
package me.dm7.barcodescanner.zxing

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class ZXingScannerView(context: Context) : FrameLayout(context), Camera.PreviewCallback {
    interface ResultHandler {
        fun handleResult(rawResult: Result?)
    }

    private val reader = MultiFormatReader()
    private var camera: Camera? = null
    private var previewSize: Camera.Size? = null
    private var preview: SurfaceView? = null
    /** Null once a result is handed on, until resumeCameraPreview. */
    private var resultHandler: ResultHandler? = null

    fun setResultHandler(handler: ResultHandler) {
        resultHandler = handler
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    fun startCamera() {
        if (camera != null) return
        val opened = Camera.open() ?: return
        camera = opened
        previewSize = opened.parameters.previewSize
        preview = SurfaceView(context).also { view ->
            view.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) = opened.setPreviewDisplay(holder)
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
                override fun surfaceDestroyed(holder: SurfaceHolder) {}
            })
            addView(view)
        }
        opened.setPreviewCallback(this)
        opened.startPreview()
    }

    fun stopCamera() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        preview?.let { removeView(it) }
        preview = null
    }

    fun resumeCameraPreview(handler: ResultHandler) {
        resultHandler = handler
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val handler = resultHandler ?: return
        val size = previewSize ?: return
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        resultHandler = null
        Handler(Looper.getMainLooper()).post { handler.handleResult(result) }
    }
}
