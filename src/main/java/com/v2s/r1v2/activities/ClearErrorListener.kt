package com.v2s.r1v2.activities

import kotlinx.android.synthetic.main.activity_add_member.*

/** Turns off the error of the input layout selected by [i] once its field has text. */
class ClearErrorListener(private val i: Int, private val obj: Any) : (Any?) -> Unit {
    // The text must be a String, or the cast throws. Empty text leaves the error unchanged, since
    // this only clears errors and never sets one. An index outside 0..10 does nothing. obj must be
    // an AddMemberActivity.
    override fun invoke(p1: Any?) {
        when (i) {
            0 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilFirstName.isErrorEnabled = false
            1 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilLastName.isErrorEnabled = false
            2 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilMobile.isErrorEnabled = false
            3 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilEmail.isErrorEnabled = false
            4 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilGender.isErrorEnabled = false
            5 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilCompany.isErrorEnabled = false
            6 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilState.isErrorEnabled = false
            7 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilCity.isErrorEnabled = false
            8 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilAddress.isErrorEnabled = false
            9 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilUserId.isErrorEnabled = false
            10 -> if ((p1 as String).isNotEmpty()) (obj as AddMemberActivity).tilPassword.isErrorEnabled = false
        }
    }

}
