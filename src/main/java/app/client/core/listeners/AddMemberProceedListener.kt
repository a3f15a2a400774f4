/*
 * Handles the member form's submit: it copies every field into the activity's properties, checks
 * them in a fixed order, and sends either an update or a join request. The first failing check
 * shows its error on that field's layout and stops the click. The request runs on the io scheduler
 * and reports on the main thread. It shows progress while it runs and hides it however it ends,
 * and it is added to the activity's disposables.
 */
package app.client.core.listeners

import android.app.Activity
import android.view.View
import app.dialogs.AppConstants
import app.listeners.AddMemberErrorHandler
import app.listeners.AddMemberHideProgressTask
import app.listeners.AddMemberShowProgressConsumer
import app.remote.api.ApiClient
import com.v2s.r1v2.activities.AddMemberActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.utils.hideKeyboard
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_member.*

/**
 * Takes the member form, checks its fields in order, and joins the member, or updates it in edit
 * mode.
 */
class AddMemberProceedListener(val activity: AddMemberActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apply {
        hideKeyboard()
        firstName = etFirstName.text.toString().trim()
        lastName = etLastName.text.toString().trim()
        mobile = etMobile.text.toString().trim()
        email = etEmail.text.toString().trim()
        // Gender, state, password, child member id and status are taken untrimmed, so surrounding
        // spaces stay in them.
        gender = etGender.text.toString()
        age = etAge.text.toString().trim()
        company = etCompany.text.toString().trim()
        state = etState.text.toString()
        city = etCity.text.toString().trim()
        address = etAddress.text.toString().trim()
        panNumber = etPANNumber.text.toString().trim()
        nameOnPan = etNameOnPAN.text.toString().trim()
        userId = etUserId.text.toString().trim()
        password = etPassword.text.toString()
        childMemberId = etChildMemberId.text.toString()
        status = etStatus.text.toString()
        when {
            firstName.isEmpty() -> tilFirstName.showError("Please enter first name")
            lastName.isEmpty() -> tilLastName.showError("Please enter last name")
            // Mobile must be exactly ten characters, so 9 or 11 fail; whether they are digits is
            // not checked here.
            mobile.length != 10 -> tilMobile.showError("Please enter 10 digit mobile number")
            email.isEmpty() -> tilEmail.showError("Please enter email")
            gender.isEmpty() -> tilGender.showError("Please select gender")
            company.isEmpty() -> tilCompany.showError("Please enter company")
            state.isEmpty() -> tilState.showError("Please select state")
            city.isEmpty() -> tilCity.showError("Please enter city")
            address.isEmpty() -> tilAddress.showError("Please enter address")
            userId.isEmpty() -> tilUserId.showError("Please enter user id")
            // A password is required only when adding; in edit mode it may be left empty.
            !isEditMode && password.isEmpty() -> tilPassword.showError("Please enter password")
            // The network check is the last branch, so a false result ends the click with no
            // request and no error shown.
            isNetworkAvailable(true) -> {
                val api = ApiClient.getApiService()
                // The update sends childMemberId and status and fills one slot with an empty
                // string, while the join sends the password instead. Both end with the stored
                // session credentials and domain.
                val request = if (isEditMode)
                    api.updateMember(firstName, lastName, childMemberId, mobile, email, gender, age, company, state, city,
                        address, "", panNumber, nameOnPan, group, userId, status,
                        AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken)
                else
                    api.joinMember(firstName, lastName, mobile, email, gender, age, company, state, city, address,
                        panNumber, nameOnPan, group, userId, password,
                        AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken)
                compositeDisposable.add(request
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMemberShowProgressConsumer(this))
                    .doFinally(AddMemberHideProgressTask(this))
                    .subscribe({ showResult(it) }, AddMemberErrorHandler(this)))
            }
        }
        }
    }

    // A done join or update closes the screen as done once its message is closed.
    private fun showResult(response: BaseResponse) = with(activity) {
        when {
            // Status 1 means success: the result is set to OK before the dialog shows, and the
            // screen finishes only when OK is tapped.
            response.status == 1 -> {
                setResult(Activity.RESULT_OK)
                alertDialog(response.msg, { finish() }, "OK")
            }
            // A failure flagged as app-out shows the logout dialog instead of the message.
            response.isAppOut -> showLogoutDialog(true)
            else -> alertDialog(response.msg)
        }
    }
}
