/*
 * Shows a recharge-history response inside the activity's layoutDetails view: it hides the
 * activity's progress, hides the inner progressBar, reveals btnComplain unless the status is 0,
 * then puts the message into tvMsg and makes it visible.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

public final class RechargeHistoryResponseCallback implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // Progress is hidden before the null check, so even a null response ends the activity's
        // loading state.
        activity.hideProgress();
        if (baseResponse == null) {
            return;
        }
        // Status 0 only hides the bar; any other status, such as 1 or 2, also shows the complaint
        // button.
        if (baseResponse.getStatus() == 0) {
            // layoutDetails is read again before each use, and any null read throws Kotlin's
            // UninitializedPropertyAccessException through Intrinsics.
            View view = activity.layoutDetails;
            if (view != null) {
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                ExtKt.hide(progressBar);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
                throw null;
            }
        } else {
            View detailsView = activity.layoutDetails;
            if (detailsView != null) {
                ProgressBar loadingBar = (ProgressBar) detailsView.findViewById(R.id.progressBar);
                ExtKt.hide(loadingBar);
                // The button is looked up inside layoutDetails, not in the activity's own content
                // view.
                View complainParent = activity.layoutDetails;
                if (complainParent != null) {
                    MaterialButton materialButton = (MaterialButton) complainParent.findViewById(R.id.btnComplain);
                    ExtKt.show(materialButton);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
                throw null;
            }
        }
        // Both branches arrive here, so every non-null response, including status 0, gets its
        // message set and shown.
        View messageParent = activity.layoutDetails;
        if (messageParent != null) {
            ((AppCompatTextView) messageParent.findViewById(R.id.tvMsg)).setText(baseResponse.getMsg());
            View visibilityParent = activity.layoutDetails;
            if (visibilityParent != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) visibilityParent.findViewById(R.id.tvMsg);
                ExtKt.show(appCompatTextView);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
        throw null;
    }
}
