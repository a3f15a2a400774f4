package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

/**
 * Stand-in for the Dhaval2404 ImagePicker library (not served by any registry): asks the
 * platform for an image and hands its Uri back to the activity as the result of the request code.
 * It neither crops nor compresses.
 */
class ImagePicker {
    companion object {
        /** The result code of a pick that failed; the error is in the "extra.error" extra. */
        const val RESULT_ERROR = 64

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        fun crop() = this

        fun compress(maxSizeKb: Int) = this

        fun maxResultSize(width: Int, height: Int) = this

        fun saveDir(dir: File) = this

        fun start(requestCode: Int) {
            activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
        }
    }
}
