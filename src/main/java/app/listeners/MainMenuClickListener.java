/*
 * Dispatches taps on the main screen's menu items by comparing each view's tag with a fixed set of
 * strings. Most tags open another activity through ActivityLauncher. The AePS bank tag instead
 * starts an e-KYC status request, the two DMR gateway tags call loadServices with 1 or 2, and the
 * news tag opens a sheet. The tests run in order and each match returns, so at most one action
 * runs per tap, and an unknown tag does nothing.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.activities.BBPSActivity;
import com.v2s.r1v2.activities.BBPSReportActivity;
import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.activities.DTHActivity;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.activities.ECommActivity;
import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.activities.LedgerActivity;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.activities.PostpaidActivity;
import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.activities.WAppsActivity;
import com.v2s.r1v2.aeps.NewAepsAddUpdateBankActivity;
import com.v2s.r1v2.aeps.NewAepsReportsActivity;
import com.v2s.r1v2.aeps.models.UserPassword;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import app.common.ActivityLauncher;
import app.dialogs.AppConstants;
import app.remote.api.ApiClient;
import app.remote.api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked menu item's tag selects the action
        Object tag = view.getTag();
        // Putting the literal on the left keeps a null tag from throwing; a null tag simply fails
        // every test.
        if ("AddMember".equals(tag)) {
            // Every launch passes the same -1 and null, so the screens differ only by the class
            // passed.
            ActivityLauncher.startActivity(activity, AddMemberActivity.class, -1, null);
            return;
        }
        if ("ManageMember".equals(tag)) {
            ActivityLauncher.startActivity(activity, ManageMemberActivity.class, -1, null);
            return;
        }
        if ("FundTransfer".equals(tag)) {
            ActivityLauncher.startActivity(activity, FundTransferActivity.class, -1, null);
            return;
        }
        if ("Prepaid".equals(tag)) {
            ActivityLauncher.startActivity(activity, PrepaidActivity.class, -1, null);
            return;
        }
        if ("Postpaid".equals(tag)) {
            ActivityLauncher.startActivity(activity, PostpaidActivity.class, -1, null);
            return;
        }
        if ("DTH".equals(tag)) {
            ActivityLauncher.startActivity(activity, DTHActivity.class, -1, null);
            return;
        }
        if ("BBPS".equals(tag)) {
            ActivityLauncher.startActivity(activity, BBPSActivity.class, -1, null);
            return;
        }
        if ("RequestFund".equals(tag)) {
            ActivityLauncher.startActivity(activity, RequestFundActivity.class, -1, null);
            return;
        }
        if ("AePSBank".equals(tag)) {
            // When offline, the AePS bank tap returns with no request; any feedback comes from
            // isNetworkAvailable itself.
            if (ExtKt.isNetworkAvailable(activity, true)) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                // A freshly constructed UserPassword goes straight to getEKycStatus; any values it
                // carries come from its own constructor.
                UserPassword userPassword = new UserPassword();
                // The request runs on the io scheduler and delivers on the main thread. Progress
                // is shown on subscribe and hidden in doFinally, which also runs on error or
                // disposal. The response goes to AepsBankResponseConsumer and errors go to
                // MainErrorConsumer.
                Disposable disposable = apiService.getEKycStatus(userPassword, AppConstants.getReqDomainAeps(), AppConstants.getAccessToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new ProgressShowConsumer(activity))
                        .doFinally(new HideProgressAction(activity))
                        .subscribe(new AepsBankResponseConsumer(activity), new MainErrorConsumer(activity));
                // Holding the disposable in the activity's composite lets the activity cancel the
                // request if it is disposed first.
                activity.getCompositeDisposable().add(disposable);
                return;
            }
            return;
        }
        if ("DMRGateway1".equals(tag)) {
            // Both gateway tags share loadServices and differ only in the number passed, 1 or 2.
            activity.loadServices(1);
            return;
        }
        if ("DMRGateway2".equals(tag)) {
            activity.loadServices(2);
            return;
        }
        if ("ECommerce".equals(tag)) {
            ActivityLauncher.startActivity(activity, ECommActivity.class, -1, null);
            return;
        }
        if ("WalletTopUp".equals(tag)) {
            ActivityLauncher.startActivity(activity, AddMoneyUpiActivity.class, -1, null);
            return;
        }
        if ("LedgerReports".equals(tag)) {
            ActivityLauncher.startActivity(activity, LedgerActivity.class, -1, null);
            return;
        }
        if ("RechargeReports".equals(tag)) {
            ActivityLauncher.startActivity(activity, RechargeHistoryActivity.class, -1, null);
            return;
        }
        if ("CommissionSlab".equals(tag)) {
            ActivityLauncher.startActivity(activity, CommissionActivity.class, -1, null);
            return;
        }
        if ("FundReport".equals(tag)) {
            ActivityLauncher.startActivity(activity, FundReportActivity.class, -1, null);
            return;
        }
        if ("BBPSReports".equals(tag)) {
            ActivityLauncher.startActivity(activity, BBPSReportActivity.class, -1, null);
            return;
        }
        if ("ECommerceReport".equals(tag)) {
            ActivityLauncher.startActivity(activity, EComReportActivity.class, -1, null);
            return;
        }
        // Unlike AePSBank, these AePS screens open directly, with no status request first.
        if ("AePSReport".equals(tag)) {
            ActivityLauncher.startActivity(activity, NewAepsReportsActivity.class, -1, null);
            return;
        }
        if ("UpdateBank".equals(tag)) {
            ActivityLauncher.startActivity(activity, NewAepsAddUpdateBankActivity.class, -1, null);
            return;
        }
        // News opens the company-news sheet with the stored news.
        if ("News".equals(tag)) {
            // The sheet title comes from the company_news resource and the body from AppConstants;
            // the empty string and false are passed through unchanged.
            String string = activity.getString(R.string.company_news);
            activity.showNewsSheet(string, AppConstants.getCompanyNews(), "", false);
            return;
        }
        if ("wAppsURL".equals(tag)) {
            // As the last test this branch needs no return, but a tag test added after it would
            // need one here.
            ActivityLauncher.startActivity(activity, WAppsActivity.class, -1, null);
        }
    }
}
