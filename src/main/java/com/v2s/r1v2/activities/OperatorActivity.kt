/*
 * Shows an order form for one operator passed in the intent, fetches that operator's
 * configuration, and collects quantity, amount, email, mobile and attached files into placeOrder.
 * Quantity can only be chosen from a bottom sheet of 1 to 1000, and updateFinalAmount multiplies
 * it by the typed amount into the final-amount box. The config response and form submission are
 * handled by listener objects given this activity, which read and write its public fields. File
 * picks come back through onActivityResult, which stores the URI in imageFiles under
 * currentFileTag and marks the matching row's button.
 */
package com.v2s.r1v2.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankAdapter
import app.dialogs.AppConstants
import app.listeners.OperatorErrorConsumer
import app.listeners.OperatorHideProgressTask
import app.listeners.OperatorQuantityClickListener
import app.listeners.BottomSheetShowClickListener
import app.listeners.OperatorShowProgressConsumer
import app.listeners.OperatorSubmitListener
import app.listeners.OperatorSuccessConsumer
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.v2s.r1v2.models.ImageData
import com.v2s.r1v2.models.JSONData
import com.v2s.r1v2.models.OperatorConfig
import com.v2s.r1v2.models.OperatorList
import com.v2s.r1v2.models.PlaceOrder
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.showSnackbar
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_operator.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class OperatorActivity : BaseActivity() {
     // Set from the intent at the start of onCreate; every later use assumes it is present.
     lateinit var operator: OperatorList
     @JvmField
     var operatorConfig: OperatorConfig? = null
     var optionNames: ArrayList<String> = ArrayList()
     @JvmField
     var jsonFields = ArrayList<JSONData>()
     @JvmField
     var imageFiles = ArrayList<ImageData>()
     // Tag of the file row whose picker is open; a returned URI is saved under this tag and
     // matched to the row whose tvFile text equals it.
     @JvmField
     var currentFileTag = ""
     @JvmField
     var placeOrder = PlaceOrder()

     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_operator)
          // The extra is keyed by the class name; the cast throws if the extra is missing or has
          // another type, which ends onCreate.
          operator = intent.getSerializableExtra(OperatorList::class.java.name) as OperatorList

          // The config request starts before the form is styled; if the network check fails, no
          // config is requested but the form is still built.
          if (isNetworkAvailable(true)) {
               ApiClient.getApiService().getOperatorConfig(
                    domain = AppConstants.domain,
                    username = AppConstants.username,
                    password = AppConstants.password,
                    operatorId = operator.operatorID,
                    accessToken = AppConstants.accessToken
               ).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                         OperatorShowProgressConsumer(this)
                    )
                    .doOnTerminate(
                         OperatorHideProgressTask(this)
                    )
                    .subscribe(
                         OperatorSuccessConsumer(this),
                         OperatorErrorConsumer(this)
                    ).apply {
                         compositeDisposable.add(this)
                    }
          }

          // The ids come from the intent's operator, so placeOrder names the right service and
          // operator even before the config arrives.
          placeOrder.serviceId = operator.serviceID
          placeOrder.operatorId = operator.operatorID
          setThemeOnToolbar1(operator.operatorName)
          applyStatusBarColor()

          // Background Style
          tilProductInfo.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilProductQuantity.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilAmount.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilEmail.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          tilMobile.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
          btnSubmit.backgroundTintList = getPrimaryColorStateList()

          // Quantity
          etProductQuantity.isFocusable = false
          // Not focusable, so the quantity changes only through the bottom sheet; the starting "1"
          // keeps the text a valid integer for updateFinalAmount.
          etProductQuantity.isClickable = true
          etProductQuantity.setText("1")

          // Amount
          etAmount.addAfterTextChangedListener {
               // Any non-empty amount shows the final amount and recomputes it; clearing the box
               // only hides it, and placeOrder.amount keeps its last value.
               if (it.isNotEmpty()) {
                    tilAmount.isErrorEnabled = false
                    tilFinalAmount.show()
                    updateFinalAmount()
               } else {
                    tilFinalAmount.hide()
               }
          }

          // Mobile
          etMobile.addAfterTextChangedListener {
               if (it.isNotEmpty()) tilMobile.isErrorEnabled = false
          }

          // Email
          etEmail.addAfterTextChangedListener {
               if (it.isNotEmpty()) tilEmail.isErrorEnabled = false
          }

          // Quantity Bottomsheet
          val bottomSheetDialog = BottomSheetDialog(this)
          val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
          bottomSheetDialog.setContentView(bottomSheetView)
          // The sheet lists the strings "1" to "1000" in order, so every quantity that can be
          // picked parses as an integer.
          val quantityAdapter = BankAdapter(
               (1..1000) // 1 to 1000
                    .map { "$it" }
                    .toList(),
               OperatorQuantityClickListener(this, bottomSheetDialog)
          )

          bottomSheetView.rvBottomSheet.layoutManager =
               LinearLayoutManager(this, RecyclerView.VERTICAL, false)
          bottomSheetView.rvBottomSheet.adapter = quantityAdapter

          etProductQuantity.setOnClickListener(BottomSheetShowClickListener(bottomSheetDialog))
          tilProductQuantity.setEndIconOnClickListener(BottomSheetShowClickListener(bottomSheetDialog))

          // Submit Button
          btnSubmit.setOnClickListener(OperatorSubmitListener(this))
     }

     @SuppressLint("SetTextI18n")
     fun updateFinalAmount() {
          // Copies the quantity text into placeOrder and parses the amount, using 0 for an empty
          // box; a non-numeric amount makes toInt throw. Example: quantity "3" and amount "250"
          // put 750 in etFinalAmount.
          placeOrder.productQuantity = etProductQuantity.text.toString()
          placeOrder.amount =
               if (etAmount.text.toString().isNotEmpty()) etAmount.text.toString().toInt() else 0
          etFinalAmount.setText("${(placeOrder.productQuantity).toInt() * placeOrder.amount}")
     }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          super.onActivityResult(requestCode, resultCode, data)
          // Any RESULT_OK reply is treated as a file pick whatever its request code, and data with
          // its URI must be non-null or the !! throws.
          when (resultCode) {
               RESULT_OK -> {
                    data?.data!!.apply {
                         // An entry is added here only when none has this tag, so each tag keeps
                         // one entry and picking again replaces its uri.
                         val selectedFile = imageFiles.singleOrNull {
                              it.tag == currentFileTag
                         }
                         if (selectedFile == null) {
                              val imageData = ImageData(currentFileTag, this)
                              imageFiles.add(imageData)
                         } else selectedFile.uri = this
                         // Each child of llCustomFilesView must be a ConstraintLayout holding
                         // tvFile and btnSelectFile; the row whose label equals currentFileTag
                         // gets its button relabelled in bold.
                         llCustomFilesView.children.forEach {
                              val view = it as ConstraintLayout
                              view.children.forEach {
                                   view.findViewById<MaterialTextView>(R.id.tvFile)
                                        .apply {
                                             if (text == currentFileTag) {
                                                  view.findViewById<MaterialButton>(R.id.btnSelectFile)
                                                       .apply {
                                                            text = "File Selected"
                                                            setTypeface(
                                                                 typeface,
                                                                 Typeface.BOLD
                                                            )
                                                       }
                                             }
                                        }
                              }
                         }
                    }
               }

               // picker error result
               64 -> {
                    // Code 64 is taken as the picker's error result; its message comes from the
                    // "extra.error" extra, with a fixed text when that extra is absent.
                    root.showSnackbar(data?.getStringExtra("extra.error") ?: "Unknown Error!")
               }

               else -> {
                    // Any other result code, including a plain cancel, shows the cancel message.
                    root.showSnackbar("Task Cancelled")
               }
          }
     }

}
