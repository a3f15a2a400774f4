/*
 * Exercises the postpaid, DTH, prepaid-plan, bill-payment and e-commerce screens against the
 * running back end. Each test builds an activity with Robolectric and waits through Backend.await
 * for lists fetched from the back end. It then fills fields, picks bottom-sheet rows by index, and
 * checks field errors, dialog messages, result intents and report lists. Row indices and expected
 * values such as "450.05" or "199" depend on the data the back end returns. The static helpers set
 * and bbps, together with MembersTest.tapRow and DashboardTest.message, are shared across these
 * tests.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.BBPSActivity;
import com.v2s.r1v2.activities.BBPSReportActivity;
import com.v2s.r1v2.activities.DTHActivity;
import com.v2s.r1v2.activities.DTHPlansActivity;
import com.v2s.r1v2.activities.ECommActivity;
import com.v2s.r1v2.activities.OperatorActivity;
import com.v2s.r1v2.activities.PostpaidActivity;
import com.v2s.r1v2.activities.PrepaidPlansActivity;
import com.v2s.r1v2.models.OperatorList;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * The back end must be running before login, because login calls it. Each test therefore
     * starts logged in.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        StartAndLoginTest.login();
    }

    /**
     * The cast to TextView also covers the EditText fields that these ids name.
     */
    static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void postpaidBillChecksThenPays() throws Exception {
        PostpaidActivity postpaid = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        // Opening the operator sheet before both operators arrive would leave no rows to pick.
        Backend.await(() -> postpaid.operators.size() == 2);
        set(postpaid, R.id.etNumber, "4123456789");
        // The number starting with 4 is refused with an error on tilNumber and no request is sent.
        // The number starting with 9 is then accepted.
        postpaid.findViewById(R.id.btnProceed).performClick();
        assertEquals("Please enter valid mobile number", String.valueOf(((TextInputLayout) postpaid.findViewById(R.id.tilNumber)).getError()));
        set(postpaid, R.id.etNumber, "9123456789");
        set(postpaid, R.id.etAmount, "320");
        postpaid.findViewById(R.id.etOperator).performClick();
        // Row 0 of the operator sheet fills etOperator, which Proceed requires.
        Backend.pickFromSheet(0);
        postpaid.findViewById(R.id.btnProceed).performClick();
        // Proceed opens a confirmation view. Its positive button sends the payment, and the reply
        // later fills tvMsg.
        postpaid.view.findViewById(R.id.btnPositive).performClick();
        TextView message = postpaid.view.findViewById(R.id.tvMsg);
        // The message is empty until the payment reply is handled on the main looper.
        Backend.await(() -> message.getText().length() > 0);
        assertTrue(message.getText().toString().contains("succeeded"));
    }

    @Test
    public void dthLooksUpTheCustomerAndTakesAPlan() throws Exception {
        DTHActivity dth = Robolectric.buildActivity(DTHActivity.class).setup().get();
        Backend.await(() -> dth.operators.size() == 2);
        set(dth, R.id.etNumber, "300400500");
        dth.findViewById(R.id.etOperator).performClick();
        Backend.pickFromSheet(0);
        // The info link becomes visible as soon as an operator is chosen, with no back-end call in
        // between.
        assertEquals(View.VISIBLE, dth.findViewById(R.id.tvInfo).getVisibility());
        dth.findViewById(R.id.tvInfo).performClick();
        TextView info = dth.customerInfoView.findViewById(R.id.tvDetails);
        Backend.await(() -> info.getText().toString().contains("DTH Customer 300400500"));

        dth.findViewById(R.id.tvPlans).performClick();
        // Takes the started intent, so the plans screen is built with the extras the DTH screen
        // put in it.
        Intent plansIntent = shadowOf(dth).getNextStartedActivity();
        DTHPlansActivity plans = Robolectric.buildActivity(DTHPlansActivity.class, plansIntent).setup().get();
        Backend.await(() -> plans.plans.size() == 2);
        plans.findViewById(R.id.etPack).performClick();
        // Picking pack row 2 reloads the plans. Both lists hold two plans, so the wait also checks
        // the first plan's validity to confirm the new list arrived.
        Backend.pickFromSheet(2);
        Backend.await(() -> plans.plans.size() == 2 && plans.plans.get(0).getValidity().equals("6 Month Pack"));
        // Tapping row 1 sets a result intent with that plan's amount, 450, for the DTH screen to
        // fill in.
        MembersTest.tapRow(plans, 1);
        assertEquals("450", shadowOf(plans).getResultIntent().getStringExtra("Amount"));
    }

    /** After the dialog's reset, Proceed asks for the operator again instead of sending none. */
    @Test
    public void dthResetAsksForTheOperatorAgain() throws Exception {
        DTHActivity dth = Robolectric.buildActivity(DTHActivity.class).setup().get();
        Backend.await(() -> dth.operators.size() == 2);
        set(dth, R.id.etNumber, "300400500");
        set(dth, R.id.etAmount, "250");
        dth.findViewById(R.id.etOperator).performClick();
        Backend.pickFromSheet(0);
        dth.findViewById(R.id.btnProceed).performClick();
        // btnNeutral resets the form and empties etOperator. The second Proceed must then fail on
        // the operator check instead of reaching the back end.
        dth.view.findViewById(R.id.btnNeutral).performClick();
        assertEquals("", ((TextView) dth.findViewById(R.id.etOperator)).getText().toString());
        dth.findViewById(R.id.btnProceed).performClick();
        assertEquals("Please select operator", String.valueOf(((TextInputLayout) dth.findViewById(R.id.tilOperator)).getError()));
    }

    @Test
    public void prepaidPlansByZoneAndTypeAndBestOffer() throws Exception {
        Intent intent = new Intent().putExtra("Operator", "Jio").putExtra("Number", "9123456780");
        PrepaidPlansActivity plans = Robolectric.buildActivity(PrepaidPlansActivity.class, intent).setup().get();
        // Zone row 4 and type row 0 are both needed before the plans are requested.
        plans.findViewById(R.id.etZone).performClick();
        Backend.pickFromSheet(4);
        plans.findViewById(R.id.etType).performClick();
        Backend.pickFromSheet(0);
        Backend.await(() -> plans.getPlans().size() == 2);
        MembersTest.tapRow(plans, 0);
        assertEquals("199", shadowOf(plans).getResultIntent().getStringExtra("Amount"));

        // putExtra changes the same intent and returns it. This screen therefore gets Operator,
        // Number and BestOffer, and fills the zone, Delhi NCR, without a pick.
        PrepaidPlansActivity best = Robolectric.buildActivity(PrepaidPlansActivity.class, intent.putExtra("BestOffer", true)).setup().get();
        Backend.await(() -> best.getPlans().size() == 2);
        assertEquals("Delhi NCR", ((TextView) best.findViewById(R.id.etZone)).getText().toString());
    }

    /** Opens the bill payment screen and picks the category and biller at those rows. */
    static BBPSActivity bbps(int category, int biller) throws InterruptedException {
        // Waits for both categories before opening the category sheet. The biller sheet then lists
        // the billers of the chosen category.
        BBPSActivity bbps = Robolectric.buildActivity(BBPSActivity.class).setup().get();
        Backend.await(() -> bbps.getCategoryNames().size() == 2);
        bbps.findViewById(R.id.etBillerCategory).performClick();
        Backend.pickFromSheet(category);
        bbps.findViewById(R.id.etBillerName).performClick();
        Backend.pickFromSheet(biller);
        return bbps;
    }

    @Test
    public void bbpsFetchesThenPaysABill() throws Exception {
        // A biller that asks for no input fetches all the same.
        BBPSActivity noInputs = bbps(0, 1);
        noInputs.findViewById(R.id.btnProceed).performClick();
        // getFetching turns true once the fetch reply is handled, even for a biller with no input
        // fields.
        Backend.await(() -> noInputs.getFetching());

        BBPSActivity bbps = bbps(1, 0);
        LinearLayout inputs = bbps.findViewById(R.id.clInputs);
        // The chosen biller defines one input, built as a TextInputLayout in clInputs, with the
        // back end's field name as its hint.
        assertEquals(1, inputs.getChildCount());
        assertEquals("Connection Id", String.valueOf(((TextInputLayout) inputs.getChildAt(0)).getHint()));
        ((TextView) inputs.getChildAt(0).findViewById(R.id.etValue)).setText("CN-42");
        bbps.findViewById(R.id.btnProceed).performClick();
        Backend.await(() -> bbps.getFetching());
        // The fetched bill amount goes into etFinalBill. The next Proceed pays instead of fetching
        // again.
        assertEquals("450.05", ((TextView) bbps.findViewById(R.id.etFinalBill)).getText().toString());
        bbps.findViewById(R.id.btnProceed).performClick();
        // Waits for an AlertDialog whose message starts with the receipt text. The receipt lines
        // are then read from it.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && DashboardTest.message().startsWith("Amount Paid"));
        assertTrue(DashboardTest.message().contains("Number : CN-42"));
        // The receipt is read although the payment response holds a null value.
        assertTrue(DashboardTest.message().contains("Reference ID : BB"));

        BBPSReportActivity report = Robolectric.buildActivity(BBPSReportActivity.class).setup().get();
        // The report lists the bill just paid first, with the same biller and amount.
        Backend.await(() -> report.reports.size() > 0);
        assertEquals("City Water", report.reports.get(0).getBillerName());
        assertEquals("450.05", report.reports.get(0).getAmount());
        MembersTest.tapRow(report, 0);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDetails)).getText().toString().contains("City Water"));
        report.findViewById(R.id.etStatus).performClick();
        // Status row 1 filters the report to a status that the back end answers with an empty
        // list.
        Backend.pickFromSheet(1);
        Backend.await(() -> report.reports.isEmpty());
    }

    @Test
    public void ecommerceOrderIsPlaced() throws Exception {
        ECommActivity ecomm = Robolectric.buildActivity(ECommActivity.class).setup().get();
        // The service and operator sheets are filled by separate requests, so the wait covers
        // both.
        Backend.await(() -> ecomm.services.size() == 2 && ecomm.operators.size() == 2);
        ecomm.findViewById(R.id.etService).performClick();
        Backend.pickFromSheet(0);
        ecomm.findViewById(R.id.etOperator).performClick();
        Backend.pickFromSheet(0);
        ecomm.findViewById(R.id.btnProceed).performClick();
        // Proceed starts OperatorActivity with the chosen OperatorList serialized under its class
        // name. The order screen is built from that intent.
        Intent open = shadowOf(ecomm).getNextStartedActivity();
        assertEquals("Shopping Card", ((OperatorList) open.getSerializableExtra(OperatorList.class.getName())).getOperatorName());

        OperatorActivity order = Robolectric.buildActivity(OperatorActivity.class, open).setup().get();
        LinearLayout fields = order.findViewById(R.id.llCustomViews);
        // The order form's custom fields come from the back end. Here one field, the customer
        // name, is built in llCustomViews.
        Backend.await(() -> fields.getChildCount() == 1);
        set(order, R.id.etAmount, "500");
        order.findViewById(R.id.btnSubmit).performClick();
        // Submitting with that field empty sets an error on its own layout, and no order is sent.
        assertEquals("Please enter Customer Name", String.valueOf(((TextInputLayout) fields.getChildAt(0)).getError()));
        ((TextView) fields.getChildAt(0).findViewById(R.id.etValue)).setText("Asha");
        set(order, R.id.etMobile, "9123456789");
        order.findViewById(R.id.btnSubmit).performClick();
        // Success is shown as a dialog whose message is exactly "Order placed".
        Backend.await(() -> DashboardTest.message().equals("Order placed"));
    }
}
