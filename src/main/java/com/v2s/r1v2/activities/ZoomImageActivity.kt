package com.v2s.r1v2.activities

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.github.chrisbanes.photoview.PhotoView
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.loadImage
import com.v2s.r1v2.utils.show2
import com.v2s.storenetapp.R

import app.listeners.NextImageListener
import app.listeners.ZoomImageCloseClickListener
import app.listeners.ZoomImagePrevClickListener

class ZoomImageActivity : BaseActivity() {
    var position: Int = defaultPosition
    var imageList: ArrayList<String> = arrayListOf()

    companion object {
        const val defaultPosition = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        this.applyStatusBarColor()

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
        when (position) {
            defaultPosition -> {
                findViewById<AppCompatImageView>(R.id.ivPrevious).hide()
            }
            imageList.size - 1 -> {
                findViewById<AppCompatImageView>(R.id.ivNext).hide()
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.ivPrevious).show()
                findViewById<AppCompatImageView>(R.id.ivNext).show()
            }
        }
    }
}
