/*
 * Lets the user filter a member report by child member id, mobile, user id and role, and shows the
 * matching members in a list. Text watchers copy three of the inputs into fields as the user
 * types, and a bottom sheet offers roles limited by the logged-in user's type. searchMembers sends
 * the four fields as query arguments off the main thread and passes progress, results and errors
 * to listener objects that receive this activity. A successful result for request code 101 repeats
 * the search with the current filters.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MemberAdapter
import com.v2s.r1v2.adapters.RoleAdapter
import app.dialogs.AppConstants
import app.listeners.ManageMemberClickListener
import app.listeners.ManageMemberErrorCallback
import app.listeners.ManageMemberHideProgressAction
import app.listeners.ManageMemberItemClickListener
import app.listeners.BottomSheetShowClickListener
import app.listeners.ManageMemberProgressCallback
import app.listeners.ManageMemberSuccessConsumer
import app.listeners.RoleSelectListener
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.MemberReport
import com.v2s.r1v2.utils.USER_TYPES
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_manage_member.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class ManageMemberActivity : BaseActivity() {
     // Built in onCreate around the members list, so data must be put into that same list for the
     // adapter to show it; reading this before onCreate throws.
     lateinit var memberAdapter: MemberAdapter
     var childMemberId: String = ""
     var mobile: String = ""
     var userId: String = ""
     // No statement in this class assigns role, so it stays empty unless other code writes this
     // public field.
     @JvmField
     var role: String = ""
     @JvmField
     var members = ArrayList<MemberReport>()

     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_manage_member)
          setThemeOnToolbar1(R.string.manage_member)
          applyStatusBarColor()

          // Background Style
          tilChildMemberId.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilMobile.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilUserId.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilRole.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          btnSearch.backgroundTintList = getPrimaryColorStateList()

          // Each field holds the latest text, including an empty string after clearing; typing any
          // character removes the layout's error state, while an empty input leaves any error
          // shown.
          etChildMemberId.addAfterTextChangedListener {
               childMemberId = etChildMemberId.text.toString()
               if (it.isNotEmpty()) tilChildMemberId.isErrorEnabled = false
          }
          etMobile.addAfterTextChangedListener {
               mobile = etMobile.text.toString()
               if (it.isNotEmpty()) tilMobile.isErrorEnabled = false
          }
          etUserId.addAfterTextChangedListener {
               userId = etUserId.text.toString()
               if (it.isNotEmpty()) tilUserId.isErrorEnabled = false
          }

          // Role Bottom Sheet
          etRole.isFocusable = false
          // Not focusable but clickable, so a tap on the role box opens the bottom sheet instead
          // of a keyboard, and the role can only be picked from the list.
          etRole.isClickable = true
          val bottomSheetDialog = BottomSheetDialog(this)
          val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
          bottomSheetDialog.setContentView(bottomSheetView)
          // User type "1" sees the first three roles and "2" the first two; any other value gets
          // the whole USER_TYPES list. Example: with type "2" the sheet lists only USER_TYPES[0]
          // and USER_TYPES[1].
          val userTypes = when (AppConstants.getUserType()) {
               "1" -> USER_TYPES.take(3).toList()
               "2" -> USER_TYPES.take(2).toList()
               else -> USER_TYPES
          }

          val roleAdapter = RoleAdapter(userTypes, RoleSelectListener(userTypes, this, bottomSheetDialog))
          bottomSheetView.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
          bottomSheetView.rvBottomSheet.adapter = roleAdapter

          // The box and its end icon open the same dialog, which is built once in onCreate and
          // keeps its role list between openings.
          etRole.setOnClickListener(BottomSheetShowClickListener(bottomSheetDialog))
          tilRole.setEndIconOnClickListener(BottomSheetShowClickListener(bottomSheetDialog))

          // Member Adapter
          memberAdapter = MemberAdapter(members, ManageMemberItemClickListener(this))
          rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
          rvList.adapter = memberAdapter

          // Search Member
          btnSearch.setOnClickListener(ManageMemberClickListener(this))
     }

     fun searchMembers() {
          // When isNetworkAvailable returns false, nothing is requested and the list keeps its
          // previous contents.
          if (isNetworkAvailable(true)) {
               // The request runs on a new thread and its callbacks arrive on the main thread, so
               // the listeners can touch views; doOnTerminate fires after success or error, but
               // not when the subscription is disposed first.
               val disposable =
                    ApiClient.getApiService().getMemberReport(
                         childMemberId, mobile, userId, role
                    ).subscribeOn(Schedulers.newThread())
                         .observeOn(AndroidSchedulers.mainThread())
                         .doOnSubscribe(ManageMemberProgressCallback(this))
                         .doOnTerminate(ManageMemberHideProgressAction(this))
                         .subscribe(
                              ManageMemberSuccessConsumer(this),
                              ManageMemberErrorCallback(this)
                         )

               // Adding the subscription to compositeDisposable lets an in-flight search be
               // cancelled together with the activity's other requests.
               compositeDisposable.add(disposable)
          }
     }

     var onSearchDone: () -> Unit = {


     }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          super.onActivityResult(requestCode, resultCode, data)
          // Only a successful result for request code 101 refreshes the list, and it reuses the
          // filters still held in the fields.
          if (resultCode == RESULT_OK && requestCode == 101) {
               searchMembers()
          }
     }

}
