/*
 * Validates the operator order form on OperatorActivity and, when all checks pass, uploads it as a
 * multipart request. Mobile and email go into the activity's placeOrder first, then required
 * custom fields described by the operator's parameter JSON are checked against the
 * TextInputLayouts in llCustomViews. After a network check, amount, email, mobile and image count
 * are tested in that order and only the first failure is flagged. The request carries the
 * serialized placeOrder, credentials and one part per picked image; its callbacks go back to the
 * activity and the subscription joins the activity's CompositeDisposable.
 */
package app.listeners;

import androidx.core.view.ViewGroupKt;
import kotlin.text.StringsKt;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.v2s.r1v2.activities.OperatorActivity;
import com.v2s.r1v2.models.ImageData;
import com.v2s.r1v2.models.JSONData;
import com.v2s.r1v2.models.LayoutConfig;
import com.v2s.r1v2.models.OperatorConfig;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class OperatorSubmitListener implements View.OnClickListener {

    public final OperatorActivity activity;

    public OperatorSubmitListener(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);

        // Mobile is only overwritten when the field is non-empty, so an empty field keeps
        // placeOrder's earlier value; email is overwritten every time.
        boolean isMobileVisible = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText()).length() > 0;
        if (isMobileVisible) {
            activity.placeOrder.setMobile(String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText()));
        }
        activity.placeOrder.setEmail(String.valueOf(((TextInputEditText) activity.findViewById(R.id.etEmail)).getText()));

        boolean canProceed = true;

        // Every custom field whose config marks it as required must not be empty
        OperatorConfig operatorConfig = activity.operatorConfig;
        ArrayList<LayoutConfig> layoutConfigList = new Gson().fromJson(
                operatorConfig == null ? null : operatorConfig.getParameterJSON(),
                new LayoutConfigTypeToken().getType());
        LinearLayout llCustomViewGroup = (LinearLayout) activity.findViewById(R.id.llCustomViews);
        Iterator<View> children = ViewGroupKt.getChildren(llCustomViewGroup).iterator();
        while (children.hasNext()) {
            // Every child of llCustomViews must be a TextInputLayout; any other view makes this
            // cast throw.
            TextInputLayout textInputLayout = (TextInputLayout) children.next();
            for (LayoutConfig config : layoutConfigList) {
                // A field is tied to its config by Objects.equals between the key name and the
                // hint, so the hint must be an equal String.
                if (Objects.equals(config.getKeyName(), textInputLayout.getHint()) && config.getInputValueRequired()) {
                    EditText editText = textInputLayout.getEditText();
                    // String.valueOf of a null Editable yields "null", length 4, so a layout
                    // without an EditText is never flagged as empty.
                    if (String.valueOf(editText == null ? null : editText.getText()).length() == 0) {
                        textInputLayout.setError("Please enter " + config.getKeyName());
                        EditText errorEditText = textInputLayout.getEditText();
                        if (errorEditText != null) {
                            // A new ClearErrorWatcher is attached on each failed submit for that
                            // field.
                            ExtKt.addAfterTextChangedListener(errorEditText, new ClearErrorWatcher(textInputLayout));
                        }
                        canProceed = false;
                        // Stops checking configs for this field only; later fields are still
                        // checked, so several errors can show at once.
                        break;
                    }
                }
            }
        }

        // The network check runs even when a required field already failed; without a network
        // nothing further happens here.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            if (canProceed) {
                // Read back from placeOrder, so the mobile test sees the earlier stored value when
                // etMobile was empty.
                String email = activity.placeOrder.getEmail();
                String mobile = activity.placeOrder.getMobile();
                if (String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText()).length() == 0) {
                    ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
                    canProceed = false;
                } else if (
                        !(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) &&
                        activity.operatorConfig != null && activity.operatorConfig.getEmailNotification() == 1
                ) {
                    ((TextInputLayout) activity.findViewById(R.id.tilEmail)).setError("Please enter valid email address");
                    // Reached when the email is empty or fails Patterns.EMAIL_ADDRESS and the
                    // operator's emailNotification is 1; otherwise a bad email is allowed.
                    canProceed = false;
                } else if (
                        mobile != null &&
                        !(!TextUtils.isEmpty(mobile) && mobile.length() == 10 && Integer.parseInt(StringsKt.take(mobile, 1)) > 5) &&
                        activity.operatorConfig != null && activity.operatorConfig.getMobileNotification() == 1
                ) {
                    ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter valid mobile number");
                    // Reached when mobileNotification is 1 and a non-null mobile is not 10
                    // characters starting with a digit above 5: 9876543210 passes, 5123456789 and
                    // 987654321 fail; a 10-character value starting with a non-digit makes
                    // parseInt throw.
                    canProceed = false;
                } else if (activity.operatorConfig != null && activity.imageFiles.size() == activity.operatorConfig.getNoOfFiles()) {
                    // Rebuilt from scratch on each submit so a repeated tap does not duplicate
                    // entries.
                    activity.jsonFields.clear();
                    LinearLayout llCustomViews = (LinearLayout) activity.findViewById(R.id.llCustomViews);
                    Iterator<View> fieldViews = ViewGroupKt.getChildren(llCustomViews).iterator();
                    while (fieldViews.hasNext()) {
                        TextInputLayout textInputLayout = (TextInputLayout) fieldViews.next();
                        EditText editText = textInputLayout.getEditText();
                        // Every custom field is sent, required or not, keyed by its hint; a
                        // missing EditText gives the value "null".
                        activity.jsonFields.add(new JSONData(String.valueOf(textInputLayout.getHint()),
                                String.valueOf(editText == null ? null : editText.getText())));
                    }
                    activity.placeOrder.setJSONData(new Gson().toJson(activity.jsonFields));

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // placeOrder, now carrying the JSONData string, travels as JSON in the formobj
                    // part next to username and password from AppConstants.
                    builder.addFormDataPart("formobj", new Gson().toJson(activity.placeOrder));
                    builder.addFormDataPart("username", AppConstants.getUsername());
                    builder.addFormDataPart("password", AppConstants.getPassword());
                    for (ImageData imageData : activity.imageFiles) {
                        Uri uri = imageData.getUri();
                        File file = ExtKt.toFile(uri, activity);
                        // Each image part is named by its ImageData tag and sent under the file's
                        // name as application/octet-stream.
                        builder.addPart(MultipartBody.Part.createFormData(imageData.getTag(), file.getName(),
                                RequestBody.create(file, MediaType.get("application/octet-stream"))));
                    }

                    // The call runs on the io scheduler and delivers on the main thread; progress
                    // shows on subscribe and is hidden after success or error.
                    Disposable disposable = ApiClient.INSTANCE.getApiService()
                            .placeOrderRequest(AppConstants.getDomain(), builder.build(), AppConstants.getAccessToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new OperatorProgressHandler(activity))
                            .doAfterTerminate(new OperatorHideProgressTask(activity))
                            .subscribe(new OperatorSuccessConsumer(activity), new OperatorSubmitErrorConsumer(activity));
                    // Added so the activity's CompositeDisposable can dispose this call together
                    // with its other subscriptions.
                    activity.getCompositeDisposable().add(disposable);
                } else {
                    ExtKt.showSnackbar((ConstraintLayout) activity.findViewById(R.id.root), "Please select image(s)");
                }
            }
        }
    }
}
