package ai.mimeren.app.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide target for a GIF in an ImageView whose animation can be paused and resumed.
 */
class PausableAnimatedImageViewTarget(view: ImageView) : ImageViewTarget<GifDrawable>(view) {

    private var gif: GifDrawable? = null
    private var paused = false

    override fun setResource(resource: GifDrawable?) {
        gif = resource
        view.setImageDrawable(resource)
        if (paused) resource?.stop() else resource?.start()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        gif?.stop()
        gif = null
        super.onLoadCleared(placeholder)
    }

    fun pauseAnimation() {
        paused = true
        gif?.stop()
    }

    fun resumeAnimation() {
        paused = false
        gif?.start()
    }

    /** Stops the GIF and clears the load from the view. */
    fun stopAndClear() {
        gif?.stop()
        Glide.with(view.context.applicationContext).clear(this)
    }
}
