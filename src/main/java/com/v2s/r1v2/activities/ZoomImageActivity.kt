/*
 * Shows one image from a list of image strings passed in the intent, in a zoomable PhotoView, with
 * close, previous and next arrows. position and imageList are public JVM fields, and
 * updateNavigationButtons is public, so the listener classes, which get the activity, can reach
 * them. updateNavigationButtons shows or hides each arrow from the current position and the list
 * size.
 */
package com.v2s.r1v2.activities

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.github.chrisbanes.photoview.PhotoView
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.loadImage
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R

import app.listeners.NextImageListener
import app.listeners.ZoomImageCloseClickListener
import app.listeners.ZoomImagePrevClickListener

class ZoomImageActivity : BaseActivity() {
    /**
     * Index into imageList of the image on screen; it starts at 0 and is read from the "pos"
     * extra.
     */
    @JvmField
    var position: Int = defaultPosition
    @JvmField
    var imageList: ArrayList<String> = arrayListOf()

    companion object {
        const val defaultPosition = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        this.applyStatusBarColor()

        // Without the "imgList" extra, the list stays empty and no image loads, but the listeners
        // and arrows are still set up.
        if (intent.hasExtra("imgList")) {
            imageList = intent.getSerializableExtra("imgList") as ArrayList<String>
            position = intent.getIntExtra("pos", defaultPosition)
            if (imageList.isNotEmpty()) {
                findViewById<PhotoView>(R.id.ivZoom).loadImage(imageList[position])
            }
        }

        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(ZoomImageCloseClickListener(this))
        findViewById<AppCompatImageView>(R.id.ivPrevious).setOnClickListener(ZoomImagePrevClickListener(this))
        findViewById<AppCompatImageView>(R.id.ivNext).setOnClickListener(NextImageListener(this))
        updateNavigationButtons()
    }

    fun updateNavigationButtons() {
        // Each arrow shows while there is an image on its side.
        if (position > defaultPosition) {
            findViewById<AppCompatImageView>(R.id.ivPrevious).show()
        } else {
            findViewById<AppCompatImageView>(R.id.ivPrevious).hide()
        }
        // Example: with 3 images, position 2 fails 2 < 2 and hides next. With an empty list, 0 <
        // -1 fails, so both arrows hide.
        if (position < imageList.size - 1) {
            findViewById<AppCompatImageView>(R.id.ivNext).show()
        } else {
            findViewById<AppCompatImageView>(R.id.ivNext).hide()
        }
    }
}
