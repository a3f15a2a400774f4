/*
 * Runs when a dialog on the main screen is cancelled. If the constructor's showNews flag is true,
 * it opens the news sheet with the company_news string as title and AppConstants.getCompanyNews()
 * as content; otherwise, cancelling does nothing more.
 */
package app.listeners;

import android.content.DialogInterface;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.storenetapp.R;

import app.dialogs.AppConstants;

public final class MainCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;
    public final boolean showNews;

    public MainCancelListener(boolean showNews, MainActivity mainActivity) {
        this.showNews = showNews;
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (showNews) {
            String string = activity.getString(R.string.company_news);
            activity.showNewsSheet(string, AppConstants.getCompanyNews(), "", false);
        }
    }
}
