package app.listeners;

import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.Balance;

import io.reactivex.functions.Consumer;

/**
 * Shows the balance of the member that was checked; a refused check goes to the logout dialog
 * when the session is out.
 */
public final class MemberReportConsumer implements Consumer<Balance> {
    public final ManageMemberActivity activity;

    public MemberReportConsumer(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Balance balance) {
        if (balance.getStatus() != null && balance.getStatus() == 1) {
            activity.alertDialog("Balance: " + balance.getBalance(), () -> kotlin.Unit.INSTANCE, "Close");
        } else {
            activity.showLogoutDialog(balance.isAppOut());
        }
    }
}
