/*
 * Change-password screen. It themes the toolbar, status bar, input layouts and button from the
 * primary colour, and clears each field's error once that field has text. It hands the proceed
 * click to ProceedClickListener with this activity.
 */
package com.v2s.r1v2.activities

import android.os.Bundle

import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R

import kotlinx.android.synthetic.main.activity_change_password.*

import app.listeners.ProceedClickListener

class ChangePasswordActivity : BaseActivity() {
    @JvmField
    var oldPassword = ""
    @JvmField
    var newPassword = ""

    companion object {
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Must follow setContentView, because the helper finds the toolbar views by id.
        setThemeOnToolbar2(getString(R.string.change_password), root)

        applyStatusBarColor()

        // Each input layout gets the primary colour darkened by 0.2.
        tilCurPass.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilNewPass.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilConfPass.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        btnProceed.backgroundTintList = getPrimaryColorStateList()

        etCurrentPassword.addAfterTextChangedListener {
            // The error is cleared only when the field has text. Deleting the text again does not
            // bring the error back.
            if (it.isNotEmpty()) {
                tilCurPass.isErrorEnabled = false
            }
        }

        etNewPass.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilNewPass.isErrorEnabled = false
            }
        }

        etConfPass.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilConfPass.isErrorEnabled = false
            }
        }


        btnProceed.setOnClickListener(ProceedClickListener(this))
    }
}
