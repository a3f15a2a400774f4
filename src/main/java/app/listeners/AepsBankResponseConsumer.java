package app.listeners;

import android.content.Intent;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.aeps.AepsEKycActivity;
import com.v2s.r1v2.aeps.AepsManualKycActivity;
import com.v2s.r1v2.aeps.NewAepsActivity;
import com.v2s.r1v2.models.EKycStatus;

import io.reactivex.functions.Consumer;

/**
 * Opens the AEPS screen the retailer's onboarding allows: the manual KYC until it is done, then
 * the e-KYC with its status, then the AEPS transactions.
 */
public final class AepsBankResponseConsumer implements Consumer<EKycStatus> {
    public final MainActivity activity;

    public AepsBankResponseConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(EKycStatus status) {
        Intent intent;
        if (status.isKYC() != 1) {
            intent = new Intent(activity, AepsManualKycActivity.class);
        } else if (status.isEKYC() != 1) {
            intent = new Intent(activity, AepsEKycActivity.class).putExtra(EKycStatus.class.getName(), status);
        } else {
            intent = new Intent(activity, NewAepsActivity.class);
        }
        activity.startActivity(intent);
    }
}
