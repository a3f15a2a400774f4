/*
 * Offers support contact by phone or by email. onCreate tints the controls with the primary colour
 * and disables and greys the call button unless the company mobile has exactly 10 characters. It
 * then hands both buttons to listener objects that receive this activity. onPermissionGranted is
 * the hook that places the call, and it repeats the 10-character check before dialing.
 */
package com.v2s.r1v2.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import app.dialogs.AppConstants
import app.listeners.HelpCallClickListener
import app.listeners.HelpEmailClickListener
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.getColorStateList
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        setThemeOnToolbar2("Help", root)
        applyStatusBarColor()

        fabCS.backgroundTintList = getPrimaryColorStateList()
        tvOR.backgroundTintList = getPrimaryColorStateList()

        // Color.parseColor throws IllegalArgumentException if the primary colour is not a valid
        // color string.
        tilQuery.setInputColor(
            Color.parseColor(AppConstants.getPrimaryColor())
        )

        btnCall.backgroundTintList = getPrimaryColorStateList()
        btnEmail.backgroundTintList = getPrimaryColorStateList()

        // Calling is only possible with a 10-digit support number
        if (AppConstants.getCompanyMobile().isEmpty() || AppConstants.getCompanyMobile().length != 10) {
            btnCall.isEnabled = false
            btnCall.backgroundTintList = getColorStateList(R.color.colorGrey2)
        }

        etQuery.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilQuery.isErrorEnabled = false
            }
        }

        btnCall.setOnClickListener(HelpCallClickListener(this))
        btnEmail.setOnClickListener(HelpEmailClickListener(this))
    }

    // ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE permission.
    // Lint's missing-permission warning is suppressed because this method makes no permission
    // check itself.
    @SuppressLint("MissingPermission")
    override fun onPermissionGranted() {
        super.onPermissionGranted()

        // The check is repeated because this method does not depend on the button state; for a
        // number of any other length nothing happens.
        if (AppConstants.getCompanyMobile().length == 10) {
            val dialIntent = Intent(Intent.ACTION_CALL)
            dialIntent.data = Uri.parse("tel:${AppConstants.getCompanyMobile()}")
            startActivity(dialIntent)
        }
    }
}
