/*
 * Robolectric tests that drive the member and wallet screens against the local Backend after a
 * login done in setUp. Each test builds an activity, types into its fields, clicks through bottom
 * sheets and row dialogs, and uses Backend.await to wait for replies before checking lists, field
 * errors or the latest message read through DashboardTest.message. tapRow and set are shared
 * steps: tapRow lays out the list so rows exist to click, and set writes a field's text. started
 * pulls launched intents off the activity's queue until one matches, which the wallet test needs
 * because that screen can start more than one activity.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.activities.AddMoneyUpiDetails;
import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Before
    public void setUp() throws Exception {
        // The Backend is started before logging in, because login itself goes through the Backend.
        Backend.start();
        StartAndLoginTest.login();
    }

    /**
     * Clicks a list row by its index among the list's child views; a freshly built list starts at
     * its first item, so index 0 is the first member.
     */
    static void tapRow(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void manageMemberSearchesAndChecksABalance() throws Exception {
        ManageMemberActivity manage = Robolectric.buildActivity(ManageMemberActivity.class).setup().get();
        ((TextView) manage.findViewById(R.id.etMobile)).setText("9876500002");
        manage.findViewById(R.id.btnSearch).performClick();
        // The search reply arrives asynchronously, so the test waits for exactly one matching
        // member before reading it.
        Backend.await(() -> manage.members.size() == 1);
        assertEquals("Sita Devi", manage.members.get(0).getName());
        tapRow(manage, 0);
        // Tapping the row opens an action dialog; the latest dialog is the one that row just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBalance).performClick();
        Backend.await(() -> DashboardTest.message().startsWith("Balance: INR"));
        // The dialog is opened a second time because the balance action is not assumed to leave it
        // showing.
        tapRow(manage, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTransfer).performClick();
        Intent transfer = shadowOf(manage).getNextStartedActivity();
        assertEquals(FundTransferActivity.class.getName(), transfer.getComponent().getClassName());
        // The member goes to the transfer screen as a serializable extra keyed by the MemberReport
        // class name.
        assertEquals("M2002", ((MemberReport) transfer.getSerializableExtra(MemberReport.class.getName())).getMemID());
    }

    @Test
    public void fundTransferChecksThenTransfers() throws Exception {
        MemberReport member = new MemberReport();
        member.setMemID("M2001");
        member.setName("Ravi Kumar");
        member.setMobile("9876500001");
        // The member is passed in the same way the manage screen passes it, so the transfer screen
        // reads it from that extra.
        FundTransferActivity transfer = Robolectric.buildActivity(FundTransferActivity.class,
                new Intent().putExtra(MemberReport.class.getName(), member)).setup().get();
        ((TextView) transfer.findViewById(R.id.etAmount)).setText("250");
        ((TextView) transfer.findViewById(R.id.etConfirmAmount)).setText("205");
        transfer.findViewById(R.id.btnTransfer).performClick();
        // A confirmation of 205 against 250 must be refused before any request is sent, so the
        // balance is read only after this check.
        assertEquals("Amounts do not match", String.valueOf(((TextInputLayout) transfer.findViewById(R.id.tilConfirmAmount)).getError()));
        float before = RechargeTest.balance();
        ((TextView) transfer.findViewById(R.id.etConfirmAmount)).setText("250");
        transfer.findViewById(R.id.btnTransfer).performClick();
        // After matching the confirmation, the transfer should lower the balance by exactly the
        // amount: a balance of 1000 should read 750 afterwards.
        Backend.await(() -> DashboardTest.message().startsWith("Transferred 250"));
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertEquals(before - 250, RechargeTest.balance(), 0.001);
    }

    @Test
    public void addMemberChecksThenJoins() throws Exception {
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        // Sheet picks below go by index, so the test waits until the group list (2 entries) and
        // the state list (3 entries) have loaded.
        Backend.await(() -> add.groupList.size() == 2 && add.getStateList().size() == 3);
        add.findViewById(R.id.btnProceed).performClick();
        // An empty form is checked from the top, so the first-name error is the one expected.
        assertEquals("Please enter first name", String.valueOf(((TextInputLayout) add.findViewById(R.id.tilFirstName)).getError()));
        set(add, R.id.etFirstName, "Anil");
        set(add, R.id.etLastName, "Rao");
        set(add, R.id.etMobile, "9812345678");
        set(add, R.id.etEmail, "anil@example.com");
        add.findViewById(R.id.etGender).performClick();
        Backend.pickFromSheet(0);
        set(add, R.id.etCompany, "Rao Stores");
        add.findViewById(R.id.etState).performClick();
        Backend.pickFromSheet(1);
        assertEquals("Maharashtra", ((TextView) add.findViewById(R.id.etState)).getText().toString());
        // No date of birth is entered, so the derived age stays empty.
        assertEquals("", add.getAge());
        add.findViewById(R.id.etGroup).performClick();
        Backend.pickFromSheet(1);
        set(add, R.id.etCity, "Pune");
        set(add, R.id.etAddress, "2 Hill Road");
        set(add, R.id.etUserId, "anil");
        set(add, R.id.etPassword, "pw1");
        add.findViewById(R.id.btnProceed).performClick();
        Backend.await(() -> DashboardTest.message().startsWith("Member M"));

        ManageMemberActivity manage = Robolectric.buildActivity(ManageMemberActivity.class).setup().get();
        ((TextView) manage.findViewById(R.id.etMobile)).setText("9812345678");
        manage.findViewById(R.id.etRole).performClick();
        // Role index 2 is expected to match the new member, whose post is Distributor; index 1
        // below should then find nobody with this mobile.
        Backend.pickFromSheet(2);
        manage.findViewById(R.id.btnSearch).performClick();
        Backend.await(() -> manage.members.size() == 1);
        assertEquals("Anil Rao", manage.members.get(0).getName());
        assertEquals("Distributor", manage.members.get(0).getPost());
        manage.findViewById(R.id.etRole).performClick();
        Backend.pickFromSheet(1);
        manage.findViewById(R.id.btnSearch).performClick();
        // An empty result shows that the search filters by role as well as by mobile.
        Backend.await(() -> manage.members.isEmpty());
    }

    @Test
    public void editedMemberIsPrefilledThenUpdated() throws Exception {
        ManageMemberActivity manage = Robolectric.buildActivity(ManageMemberActivity.class).setup().get();
        ((TextView) manage.findViewById(R.id.etMobile)).setText("9876500001");
        manage.findViewById(R.id.btnSearch).performClick();
        Backend.await(() -> manage.members.size() == 1);
        tapRow(manage, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        // Editing starts the form for a result, so the intent is taken from the for-result queue
        // rather than the plain one.
        Intent edit = shadowOf(manage).getNextStartedActivityForResult().intent;
        // The edit intent is used to build the form, so its fields are prefilled from the member
        // found by the search.
        AddMemberActivity update = Robolectric.buildActivity(AddMemberActivity.class, edit).setup().get();
        assertEquals("Ravi", ((TextView) update.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("Kumar Verma", ((TextView) update.findViewById(R.id.etLastName)).getText().toString());
        // The member id field carries the existing id, which sends an update instead of creating a
        // new member.
        assertEquals("M2001", ((TextView) update.findViewById(R.id.etChildMemberId)).getText().toString());
        set(update, R.id.etEmail, "ravi@example.com");
        set(update, R.id.etGender, "Male");
        set(update, R.id.etCompany, "Kumar Mobiles");
        set(update, R.id.etState, "Delhi");
        set(update, R.id.etCity, "Agra");
        set(update, R.id.etAddress, "5 Mall Road");
        update.findViewById(R.id.btnProceed).performClick();
        Backend.await(() -> DashboardTest.message().equals("Member M2001 updated"));

        // The mobile typed earlier is still in the search field, so searching again reloads the
        // same member with the new city.
        manage.findViewById(R.id.btnSearch).performClick();
        Backend.await(() -> "Agra".equals(manage.members.get(0).getCity()));
    }

    static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void requestFundListsBanksThenPlacesTheRequest() throws Exception {
        RequestFundActivity request = Robolectric.buildActivity(RequestFundActivity.class).setup().get();
        request.findViewById(R.id.btnPlaceOrder).performClick();
        // Both required-field errors appear after one click, so the form checks every field
        // instead of stopping at the first.
        assertEquals("Request to field required", String.valueOf(((TextInputLayout) request.findViewById(R.id.tilRequestTo)).getError()));
        assertEquals("Amount required", String.valueOf(((TextInputLayout) request.findViewById(R.id.tilAmount)).getError()));

        request.findViewById(R.id.etRequestTo).performClick();
        Backend.pickFromSheet(0);
        request.findViewById(R.id.etBank).performClick();
        // The bank list fills the open sheet asynchronously; picking before its two rows exist
        // would pick nothing.
        Backend.await(() -> {
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet);
            return rows.getAdapter().getItemCount() == 2;
        });
        Backend.pickFromSheet(1);
        // The info icon only shows once a bank is chosen and its details have loaded.
        Backend.await(() -> request.findViewById(R.id.ivInfo).getVisibility() == View.VISIBLE);
        request.findViewById(R.id.etPaymentMode).performClick();
        Backend.pickFromSheet(0);
        set(request, R.id.etBankName, "Payer Bank");
        set(request, R.id.etBankBranch, "Main");
        set(request, R.id.etPayerAccount, "12345678");
        set(request, R.id.etAmount, "1500");
        set(request, R.id.etDate, "16-12-2026");
        set(request, R.id.etRefNo, "UTR1");
        set(request, R.id.etRemark, "Top up");
        request.findViewById(R.id.btnPlaceOrder).performClick();
        Backend.await(() -> DashboardTest.message().equals("Fund request placed"));

        FundReportActivity report = Robolectric.buildActivity(FundReportActivity.class).setup().get();
        Backend.await(() -> report.reportList.size() > 0);
        // The report should list the request just placed as its first row.
        assertEquals("1500", report.reportList.get(0).getAmount());
    }

    @Test
    public void walletTopUpShowsHistoryAndTheReturningOrder() throws Exception {
        AddMoneyUpiActivity topUp = Robolectric.buildActivity(AddMoneyUpiActivity.class).setup().get();
        topUp.findViewById(R.id.btnProceed).performClick();
        assertEquals("Server down. Use S-PAY.", ShadowToast.getTextOfLatestToast());

        // The pending order opens its details; the history lists both orders.
        Intent pending = started(topUp, intent -> "UPI9001".equals(intent.getStringExtra("orderId")));
        assertEquals(AddMoneyUpiDetails.class.getName(), pending.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(AddMoneyUpiDetails.class, pending).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tvDetails)).getText().toString().contains("Order UPI9001 of 500 is Pending"));
        Backend.await(() -> ((RecyclerView) topUp.findViewById(R.id.rvList)).getAdapter().getItemCount() == 2);

        // The payment app's return link asks for the order it names.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.v2s.storenetapp://upi?client_txn_id=CR9002&txn_id=UPI9002"));
        AddMoneyUpiActivity returning = Robolectric.buildActivity(AddMoneyUpiActivity.class, link).setup().get();
        // A return link should start the details screen with a data extra and no orderId, unlike
        // the pending order above.
        Intent linked = started(returning, intent -> intent.hasExtra("data") && !intent.hasExtra("orderId"));
        Activity completed = Robolectric.buildActivity(AddMoneyUpiDetails.class, linked).setup().get();
        assertTrue(((TextView) completed.findViewById(R.id.tvDetails)).getText().toString().contains("Order UPI9002 of 250 is Completed"));

        // A return link without both pairs asks for nothing; the screen still lists the orders.
        for (String query : new String[] {"client_txn_id=CR9002", "CR9002&UPI9002"}) {
            Activity opened = Robolectric.buildActivity(AddMoneyUpiActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("com.v2s.storenetapp://upi?" + query))).setup().get();
            // Each malformed link should still leave the order history loading its two orders.
            Backend.await(() -> ((RecyclerView) opened.findViewById(R.id.rvList)).getAdapter().getItemCount() == 2);
        }
    }

    /** Waits for the next screen [from] starts that [wanted] accepts, passing over the others. */
    static Intent started(Activity from, java.util.function.Predicate<Intent> wanted) throws InterruptedException {
        // A one-element array lets the lambda store the match, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            // Each poll removes one started intent from the queue; intents that fail the test are
            // dropped and cannot be read later.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && wanted.test(next)) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }
}
