/*
 * Robolectric tests for the app's start and login: the splash screen's routing, a stored session
 * refused on its validity check, the fields the login form requires, and a successful login that
 * opens the dashboard. setUp starts only the Backend, so each test begins logged out unless it
 * writes the session itself. The static login helper is shared by the other test classes, and it
 * leaves the dashboard intent queued for the caller to take.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.SplashActivity;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void firstLaunchGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no stored session the splash starts the login screen during setup, so the intent is
        // already queued without waiting.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A stored session is checked for validity; the refusal clears it and goes back to login. */
    @Test
    public void refusedValidityLogsOut() throws Exception {
        // A saved login flag makes the splash run the validity check; the stored domain value is
        // one the check is expected to refuse.
        AppConstants.getPrefs().edit().putBoolean("is_user_login_to_classified", true).putString("DOMAIN", "127.0.0.1:1").apply();
        AppConstants.setDomain(AppConstants.getBaseUrl().replace("https://", "").replace("/", ""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued, so the next line can still take it.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConstants.getPrefs().getBoolean("is_user_login_to_classified", false));
    }

    @Test
    public void loginOpensTheDashboardWithTheSession() throws Exception {
        LoginActivity login = login();
        // login() only peeked, so the dashboard intent is still queued here.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppConstants.getPrefs().getBoolean("is_user_login_to_classified", false));
        assertFalse(AppConstants.getAccessToken().isEmpty());

        // The stand-in's balance, as the other test classes have left it.
        String balance = app.remote.api.ApiClient.INSTANCE.getApiService().getBalance(AppConstants.getUsername(), AppConstants.getPassword(),
                "json", AppConstants.getDomain(), AppConstants.getAccessToken()).blockingFirst().getBalance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.await(() -> ((TextView) main.findViewById(R.id.tvBalance)).getText().toString()
                .equals("₹ " + Float.parseFloat(balance.replace("INR", ""))));
        Backend.await(() -> ((RecyclerView) main.findViewById(R.id.rvServices)).getAdapter() != null);
        // The services list is built asynchronously, so the test waits for its adapter before
        // counting twelve items.
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.rvServices)).getAdapter().getItemCount());
    }

    @Test
    public void loginChecksTheFieldsInOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fabLogin).performClick();
        // The user id is checked first, so an empty form reports only that field.
        assertEquals("Please enter user id", String.valueOf(((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.tilUser)).getError()));
        ((TextView) login.findViewById(R.id.etUser)).setText("retailer1");
        ((TextView) login.findViewById(R.id.etPass)).setText("secret");
        login.findViewById(R.id.fabLogin).performClick();
        // With the user id and password filled, the missing role is the next error.
        assertEquals("Please select role", String.valueOf(((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.tilRole)).getError()));
    }

    /** Logs in through the login screen against the stand-in. */
    static LoginActivity login() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((TextView) login.findViewById(R.id.etUser)).setText("retailer1");
        ((TextView) login.findViewById(R.id.etPass)).setText("secret");
        // The role is picked from a sheet, and index 0 is the role the Backend accepts for this
        // user.
        login.findViewById(R.id.etRole).performClick();
        Backend.pickFromSheet(0);
        login.findViewById(R.id.fabLogin).performClick();
        // Waiting with peek rather than get leaves the dashboard intent for callers such as
        // StartApp and the dashboard test.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }
}
