/*
 * Robolectric tests for the prepaid recharge screen, run after starting the Backend and logging
 * in. One test sends a recharge through the confirm dialog and checks both the lowered balance and
 * the history, and the other types keys into the number field to check that only digits are kept.
 * balance is shared with the member tests: it opens a new dashboard and parses the amount it
 * shows.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        StartAndLoginTest.login();
    }

    /** A prepaid recharge lowers the balance and shows up in the recharge history. */
    @Test
    public void prepaidRechargeLowersTheBalanceAndIsListed() throws Exception {
        float before = balance();
        PrepaidActivity prepaid = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        // Operators load asynchronously, and the sheet pick below goes by index, so all three must
        // be present first.
        Backend.await(() -> prepaid.operators.size() == 3);
        prepaid.findViewById(R.id.etOperator).performClick();
        Backend.pickFromSheet(1);
        ((TextView) prepaid.findViewById(R.id.etNumber)).setText("9123456780");
        ((TextView) prepaid.findViewById(R.id.etAmount)).setText("149");
        prepaid.findViewById(R.id.btnProceed).performClick();
        // Proceed opens a confirm dialog; its positive button is what actually sends the recharge.
        prepaid.dialogView.findViewById(R.id.btnPositive).performClick();
        TextView message = prepaid.dialogView.findViewById(R.id.tvMsg);
        // The dialog message is filled in only when the reply arrives.
        Backend.await(() -> message.getText().length() > 0);
        assertTrue(message.getText().toString(), message.getText().toString().contains("succeeded"));
        assertEquals(View.VISIBLE, prepaid.dialogView.findViewById(R.id.ivImage).getVisibility());

        assertEquals(before - 149, balance(), 0.001);
        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        Backend.await(() -> history.historyList.size() > 0);
        assertEquals("9123456780", history.historyList.get(0).getMobile());
        // Operator index 1 is expected to be the one named JO Prepaid, and the newest recharge
        // should be the first history row.
        assertEquals("JO Prepaid", history.historyList.get(0).getOperatorName());
    }

    /** The prepaid number takes digits only: a typed '+' is dropped, so the plans check never parses it. */
    @Test
    public void prepaidNumberTakesDigitsOnly() {
        PrepaidActivity prepaid = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        TextView number = prepaid.findViewById(R.id.etNumber);
        // Real key events from the virtual keyboard go through the field's input filter, unlike
        // setText, so the '+' can be dropped.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("+919845012".toCharArray())) {
            number.dispatchKeyEvent(key);
        }
        assertEquals("919845012", number.getText().toString());
    }

    /** The dashboard's balance, as the stand-in reports it. */
    static float balance() throws Exception {
        // A new dashboard is built on each call so the balance is fetched afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = main.findViewById(R.id.tvBalance);
        // The wait ends only when the text no longer ends in " 0.0", so a zero reading is not
        // parsed as the result.
        Backend.await(() -> !balance.getText().toString().endsWith(" 0.0"));
        // The rupee sign and spaces are stripped before parsing: "₹ 1234.5" gives 1234.5.
        return Float.parseFloat(balance.getText().toString().replace("₹", "").trim());
    }
}
