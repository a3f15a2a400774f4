/*
 * Starts the app as a test run and prints what each screen shows as text. start builds the splash,
 * follows the intent it starts to build the screen it lands on, then logs in through
 * StartAndLoginTest.login and builds the dashboard from the queued intent. print walks the view
 * tree depth first, writing visible labels and text.
 */
package com.v2s.r1v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.v2s.r1v2.activities.SplashActivity;

/**
 * The README's start command: Robolectric hosts the app, starts SplashActivity against the
 * back-end stand-in, and prints the screen it lands on; then logs in and prints the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The landed screen is built from the class named in the splash intent, with that intent,
        // so its extras reach it.
        Activity landed = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(landed);
        Activity login = StartAndLoginTest.login();
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(dashboard.getComponent().getClassName()).asSubclass(Activity.class), dashboard).setup().get();
        // The dashboard is printed only after its balance has loaded, so the output shows the real
        // amount.
        Backend.await(() -> !((TextView) main.findViewById(com.v2s.storenetapp.R.id.tvBalance)).getText().toString().endsWith(" 0.0"));
        print(main);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden view are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // A TextInputLayout prints its hint in brackets and still recurses, so its inner field's
        // text follows on the next line.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("[" + ((TextInputLayout) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
