package com.v2s.r1v2.activities

import kotlinx.android.synthetic.main.activity_add_member.*

/** Turns off the error of the input layout selected by [fieldIndex] once its field has text. */
class ClearErrorListener(private val fieldIndex: Int, private val activity: Any) : (Any?) -> Unit {
    // The text must be a String, or the cast throws. Empty text leaves the error unchanged, since
    // this only clears errors and never sets one. An index outside 0..10 does nothing. activity must be
    // an AddMemberActivity.
    override fun invoke(text: Any?) {
        when (fieldIndex) {
            0 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilFirstName.isErrorEnabled = false
            1 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilLastName.isErrorEnabled = false
            2 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilMobile.isErrorEnabled = false
            3 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilEmail.isErrorEnabled = false
            4 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilGender.isErrorEnabled = false
            5 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilCompany.isErrorEnabled = false
            6 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilState.isErrorEnabled = false
            7 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilCity.isErrorEnabled = false
            8 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilAddress.isErrorEnabled = false
            9 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilUserId.isErrorEnabled = false
            10 -> if ((text as String).isNotEmpty()) (activity as AddMemberActivity).tilPassword.isErrorEnabled = false
        }
    }

}
