/*
 * On status 1, shows the account balance on the main screen and stores the response's company news
 * in AppConstants. Any other status opens the logout dialog with the response's app-out flag.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialogs.AppConstants;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Balance;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

public final class BalanceConsumer implements Consumer {
    public final MainActivity activity;

    public BalanceConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        Balance balance = (Balance) obj;
        // For example, "INR120.50" becomes "120.50" and parses to 120.5, which is formatted
        // through the balance string resource. If what remains is not numeric,
        // NumberFormatException is thrown.
        if (balance.getStatus() == 1) {
            // the balance arrives with a currency prefix that has to go before parsing
            ((AppCompatTextView) activity.findViewById(R.id.tvBalance))
                    .setText(activity.getString(R.string.balance,
                    Float.valueOf(Float.parseFloat(balance.getBalance().replace("INR", "")))));
            // News is stored only on success, so a failed response leaves the stored value
            // untouched by this consumer.
            AppConstants.setCompanyNews(balance.getCompanyNews());
        } else {
            activity.showLogoutDialog(balance.isAppOut());
        }
    }
}
