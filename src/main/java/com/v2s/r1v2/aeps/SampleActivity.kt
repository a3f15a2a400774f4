/*
 * Shows an image loaded from the URL extra under a toolbar titled with the TITLE extra, and closes
 * when the toolbar home button is tapped.
 */
package com.v2s.r1v2.aeps

import android.os.Bundle
import android.view.MenuItem
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.loadImage
import com.v2s.storenetapp.R
import kotlinx.android.synthetic.main.activity_sample.*

class SampleActivity : BaseActivity() {
    companion object {
        const val URL = "URL_SAMPLE"
        const val TITLE = "TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)

        // A missing title extra becomes an empty toolbar title.
        setThemeOnToolbar2(intent.getStringExtra(TITLE) ?: "", root)
        applyStatusBarColor()
        ivSample.loadImage(intent.getStringExtra(URL))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen and consumes the event; other items go to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
