/*
 * One consumer serves both replies of the operator screen, and whether operatorConfig is still
 * null tells the first configuration reply from a later order reply. The configuration comes from
 * the first element of dataList and is stored on the activity. It is then turned into one text
 * field per layout entry and one file row per file entry, each wired to its own length validator
 * or picker listener.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.v2s.r1v2.activities.OperatorActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.FilesConfig
import com.v2s.r1v2.models.LayoutConfig
import com.v2s.r1v2.models.OperatorConfig
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.inflateView
import com.v2s.storenetapp.R

/**
 * Takes the operator's configuration, building its custom fields and file slots, and then the
 * placed order's result.
 */
class OperatorSuccessConsumer(val activity: OperatorActivity) : io.reactivex.functions.Consumer<BaseResponse> {

    override fun accept(response: BaseResponse) {
        when {
            // A session-out reply is checked before status, so it reaches the logout dialog
            // whatever its status.
            response.isAppOut -> activity.showLogoutDialog(true)
            activity.operatorConfig == null && response.status == 1 -> showConfig(response)
            // Once configured, a successful reply closes the screen when its dialog is dismissed;
            // any other status only shows the message.
            response.status == 1 -> activity.alertDialog(response.msg, { activity.finish() }, "OK")
            else -> activity.alertDialog(response.msg)
        }
    }

    private fun showConfig(response: BaseResponse) {
        val config = Gson().fromJson(response.dataList.asJsonArray[0], OperatorConfig::class.java)
        activity.operatorConfig = config
        val fields = activity.findViewById<LinearLayout>(R.id.llCustomViews)
        // A null parameterJSON parses as an empty list, so no fields are added; the files list
        // below works the same way.
        val layouts: ArrayList<LayoutConfig> = Gson().fromJson(config.parameterJSON ?: "[]", LayoutConfigTypeToken().type)
        for (layout in layouts) {
            val til = fields.inflateView(R.layout.item_custom_field) as TextInputLayout
            til.hint = layout.keyName
            til.findViewById<TextInputEditText>(R.id.etValue).addAfterTextChangedListener(InputLengthValidator(layout, til))
            fields.addView(til)
        }
        val files = activity.findViewById<LinearLayout>(R.id.llCustomFilesView)
        val slots: ArrayList<FilesConfig> = Gson().fromJson(config.filesJSON ?: "[]", FilesConfigTypeToken().type)
        for (slot in slots) {
            val row = files.inflateView(R.layout.item_custom_file)
            row.findViewById<MaterialTextView>(R.id.tvFile).text = slot.keyName
            row.findViewById<MaterialButton>(R.id.btnSelectFile).setOnClickListener(OperatorImagePickerListener(activity, slot))
            files.addView(row)
        }
        // Only a value of exactly 1 keeps the mobile and email fields; any other value hides them.
        if (config.mobileNotification != 1) activity.findViewById<View>(R.id.tilMobile).visibility = View.GONE
        if (config.emailNotification != 1) activity.findViewById<View>(R.id.tilEmail).visibility = View.GONE
    }
}
