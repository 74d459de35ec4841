/*
 * Renders a view, including content taller than the screen, into a white-backed ARGB_8888 Bitmap
 * and passes it to a callback. The view is laid out at screen width, measured with unbounded
 * height, and the bitmap height is the sum of its direct children's heights. Both branches draw
 * the view onto a Canvas the same way; only API 26 and later post the callback to the main looper,
 * while older versions call it at once on the caller's thread.
 */
package dalvivan.me.base.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

object ViewCapturer {
    fun captureView(
        activity: Activity,
        targetView: View,
        onShotSuccess: (Bitmap) -> Unit,
    ) {
        val windowManager = activity.windowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // The first layout gives the view the screen's bounds before it is measured.
        targetView.layout(0, 0, width, height)
        // Width is fixed at the screen width and height is UNSPECIFIED, so the measured height can
        // exceed the screen, for example a 3000 px list on a 2000 px display.
        targetView.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        targetView.layout(
            0, 0, targetView.measuredWidth, targetView
                .measuredHeight
        )
        val capWidth = targetView.width
        var capHeight = 0
        // The cast throws ClassCastException if targetView is not a ViewGroup, and with no
        // children, or children of zero height, capHeight stays 0 and Bitmap.createBitmap rejects
        // it.
        val group = targetView as ViewGroup
        val childCount = group.childCount
        // Children of 300, 500 and 1200 px give a 2000 px tall bitmap; padding and margins are not
        // counted.
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            capHeight += child.height
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap = Bitmap.createBitmap(capWidth, capHeight, Bitmap.Config.ARGB_8888, true)
            // This draws the view itself, including content beyond the screen, onto a white-filled
            // canvas. The callback runs on the main thread.
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            // The view is laid out again at the bitmap's size so that draw covers the full summed
            // height.
            targetView.layout(0, 0, capWidth, capHeight)
            targetView.draw(canvas)
            Handler(Looper.getMainLooper()).post {
                onShotSuccess.invoke(bitmap)
            }
        } else {
            targetView.isDrawingCacheEnabled = true
            targetView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            targetView.setDrawingCacheBackgroundColor(Color.WHITE)
            val bitmap = Bitmap.createBitmap(capWidth, capHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            targetView.layout(0, 0, capWidth, capHeight)
            targetView.draw(canvas)
            targetView.destroyDrawingCache()
            targetView.isDrawingCacheEnabled = false
            // This callback runs directly on the thread that called captureView.
            onShotSuccess.invoke(bitmap)
        }
    }
}
