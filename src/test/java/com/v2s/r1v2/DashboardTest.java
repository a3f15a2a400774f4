/*
 * Tests the dashboard and the screens it opens: tiles, gateway refusal, logout, password change,
 * help, banners, the ads timer and the web screens. setUp starts the back end, logs in, opens
 * MainActivity and waits for its services list. It then drops any activity intents started during
 * setup, so each test sees only the intents it causes. tap clicks a tile by tag and waits for the
 * started intent. message reads the latest dialog's text and is also used by BillsTest. timers
 * finds java.util.Timer threads by their default "Timer-" names.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.ChangePasswordActivity;
import com.v2s.r1v2.activities.HelpActivity;
import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.activities.WAppsActivity;
import com.v2s.r1v2.activities.WebActivity;
import com.v2s.r1v2.activities.ZoomImageActivity;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * A new dashboard is built for every test by setUp.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        StartAndLoginTest.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The services adapter is set only after the back end answers, so the tiles exist when
        // tests begin.
        Backend.await(() -> ((RecyclerView) main.findViewById(R.id.rvServices)).getAdapter() != null);
        shadowOf(main).clearNextStartedActivities();
    }

    /** Taps the dashboard tile [key] and returns the screen it starts. */
    static Intent tap(MainActivity main, String key) throws InterruptedException {
        // The click listener dispatches on the view's tag, so a bare View tagged with the key acts
        // as that tile. Some tiles query the back end first, which is why the wait for a started
        // intent is needed.
        shadowOf(main).clearNextStartedActivities();
        View tile = new View(main);
        tile.setTag(key);
        main.clickListener.onClick(tile);
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        // The RechargeReports tile opens its screen directly. DMRGateway1 opens WebActivity, with
        // the gateway name as its title.
        assertEquals(RechargeHistoryActivity.class.getName(), tap(main, "RechargeReports").getComponent().getClassName());
        Intent dmr = tap(main, "DMRGateway1");
        assertEquals(WebActivity.class.getName(), dmr.getComponent().getClassName());
        assertEquals("DMR Gateway 1", dmr.getStringExtra("title"));
    }

    @Test
    public void refusedGatewayShowsItsMessage() throws Exception {
        // For DMRGateway2 the back end refuses, so no screen is started and its message is shown
        // in an AlertDialog.
        View tile = new View(main);
        tile.setTag("DMRGateway2");
        main.clickListener.onClick(tile);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("DMR Gateway 2 is not enabled for this account", message.getText().toString());
    }

    @Test
    public void logoutClearsTheSession() {
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.navView);
        // The logout item opens a confirmation dialog. Only its Yes button clears the session and
        // returns to LoginActivity.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConstants.getAccessToken().isEmpty());
        assertFalse(AppConstants.getPrefs().getBoolean("is_user_login_to_classified", false));
        // The company and the base URL outlive the logout.
        assertEquals("StoreNet Services", AppConstants.getPrefs().getString("COMPANY", ""));
        assertFalse(AppConstants.getBaseUrl().isEmpty());
    }

    @Test
    public void changePasswordChecksThenChanges() throws Exception {
        // Mismatched new passwords are caught locally with an error on tilConfPass, before any
        // request.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.etCurrentPassword)).setText("wrong");
        ((TextView) screen.findViewById(R.id.etNewPass)).setText("next1");
        ((TextView) screen.findViewById(R.id.etConfPass)).setText("next2");
        screen.findViewById(R.id.btnProceed).performClick();
        assertEquals("Passwords do not match", String.valueOf(((TextInputLayout) screen.findViewById(R.id.tilConfPass)).getError()));

        ((TextView) screen.findViewById(R.id.etConfPass)).setText("next1");
        // With matching new passwords but the wrong current one, the back end's refusal shows the
        // error dialog.
        screen.findViewById(R.id.btnProceed).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(screen.getString(R.string.error_msg_password_change), message());

        ((TextView) screen.findViewById(R.id.etCurrentPassword)).setText("secret");
        screen.findViewById(R.id.btnProceed).performClick();
        // With the right current password the change succeeds, and the stored password becomes the
        // new one.
        Backend.await(() -> message().equals(screen.getString(R.string.msg_password_changed)));
        assertEquals("next1", AppConstants.getPassword());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissed dialog's handling run, so the screen is
        // finishing by the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Back to the stand-in's password for the other tests.
        app.remote.api.ApiClient.INSTANCE.getApiService().changePassword("next1", "secret", AppConstants.getUsername(), "json",
                AppConstants.getDomain(), AppConstants.getAccessToken()).blockingFirst();
    }

    /**
     * Returns an empty string when the latest dialog has no message view, so awaits can poll it
     * while other dialogs are shown.
     */
    static String message() {
        TextView view = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void helpMailsTheQueryAndCallsSupport() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // An empty query sets an error on tilQuery and starts nothing.
        help.findViewById(R.id.btnEmail).performClick();
        assertEquals("Please enter your query", String.valueOf(((TextInputLayout) help.findViewById(R.id.tilQuery)).getError()));
        ((TextView) help.findViewById(R.id.etQuery)).setText("My recharge failed");
        help.findViewById(R.id.btnEmail).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        // The email is wrapped in a chooser, so the mail intent with the query text is read from
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My recharge failed", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With CALL_PHONE granted the call button is enabled. Tapping it starts ACTION_CALL to the
        // support number.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        assertTrue(help.findViewById(R.id.btnCall).isEnabled());
        help.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000000", call.getData().toString());
    }

    /** The dashboard shows the banners; a tapped one opens the zoom viewer on them, whose arrows follow the position. */
    @Test
    public void bannerOpensTheZoomViewerAndItsArrowsFollow() throws Exception {
        // The slider's first child is the pager. The wait covers both the pages existing and the
        // first image being loaded.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0);
        Backend.await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped banner's index goes to the viewer as "pos".
        assertEquals(0, intent.getIntExtra("pos", -1));
        Activity zoom = Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();
        // At position 0 there is no previous arrow. After one Next the Next arrow hides, so the
        // asserts imply two banners. Previous then returns to 0.
        assertEquals(View.GONE, zoom.findViewById(R.id.ivPrevious).getVisibility());
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.ivNext).getVisibility());
        zoom.findViewById(R.id.ivNext).performClick();
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.ivPrevious).getVisibility());
        assertEquals(View.GONE, zoom.findViewById(R.id.ivNext).getVisibility());
        zoom.findViewById(R.id.ivPrevious).performClick();
        assertEquals(0, ((ZoomImageActivity) zoom).position);
    }

    /** The ads pager's scroll timer ends with its dashboard. */
    @Test
    public void adsTimerEndsWithTheDashboard() throws Exception {
        // Timer threads are named "Timer-" plus a number by default. Taking the set before the
        // second dashboard starts isolates the threads it adds.
        java.util.Set<Thread> before = timers();
        org.robolectric.android.controller.ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        // The ads pager turns visible once its ads arrive, which is when this test expects a new
        // timer thread.
        Backend.await(() -> other.get().findViewById(R.id.adsViewPager).getVisibility() == View.VISIBLE);
        java.util.Set<Thread> started = timers();
        started.removeAll(before);
        assertFalse(started.isEmpty());
        // Destroying the dashboard must end its timer. The wait passes as soon as any of the new
        // timer threads has stopped.
        other.pause().stop().destroy();
        Backend.await(() -> started.stream().anyMatch(thread -> !thread.isAlive()));
    }

    static java.util.Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-"))
                .collect(java.util.stream.Collectors.toSet());
    }

    @Test
    public void webScreenSendsTheTokenAndClosingAPromptCancelsIt() {
        // The screen loads the url extra and titles itself from the title extra.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/page").putExtra("title", "Page")).setup().get();
        WebView page = web.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/page", shadowOf(page).getLastLoadedUrl());
        // The access token is sent as the access_tkn header on the page load.
        assertEquals(AppConstants.getAccessToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("access_tkn"));
        // A link tapped in the page, or in the web app, is loaded once: by the screen, not again by the WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(page).getLastLoadedUrl());
        WebView app = Robolectric.buildActivity(WAppsActivity.class).setup().get().findViewById(R.id.webView);
        assertTrue(shadowOf(app).getWebViewClient().shouldOverrideUrlLoading(app, "http://127.0.0.1/app/next"));

        JsPromptResult prompt = org.robolectric.shadows.ShadowJsPromptResult.newInstance();
        // A JavaScript prompt opens the screen's own dialog. Closing it cancels the prompt result
        // and dismisses the dialog, so the page is not left waiting.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, "http://127.0.0.1/page", "Name?", "", prompt);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(shadowOf(prompt).wasCancelled());
        assertFalse(dialog.isShowing());
    }
}
