/*
 * Robolectric tests for the report screens: recharge history with search and complaints, the
 * ledger's credit and debit filters and date range, commission sections that expand and collapse,
 * and the e-commerce report's service and operator filters. setUp logs in and places a prepaid
 * recharge for 9000011111 directly through the API, so the history always holds a row for that
 * number. The e-commerce test places its own orders the same way before opening the report.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.activities.LedgerActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        StartAndLoginTest.login();
        // blockingFirst keeps setUp from finishing until the recharge has gone through.
        ApiClient.INSTANCE.getApiService().doTransaction("9000011111", "50", "AT", "Prepaid", AppConstants.getUsername(),
                AppConstants.getPassword(), "json", AppConstants.getDomain(), AppConstants.getAccessToken()).blockingFirst();
    }

    @Test
    public void rechargeHistorySearchesAndTakesAComplaint() throws Exception {
        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        Backend.await(() -> history.historyList.size() > 0);
        // The search is triggered from the end icon of the number field; with no text it must
        // refuse with an error.
        history.findViewById(R.id.etNumber).performClick();
        ((TextInputLayout) history.findViewById(R.id.tilNumber)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("Please enter order id or number", String.valueOf(((TextInputLayout) history.findViewById(R.id.tilNumber)).getError()));
        ((TextView) history.findViewById(R.id.etNumber)).setText("9000011111");
        ((TextInputLayout) history.findViewById(R.id.tilNumber)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Every row must carry the searched number, showing the list was replaced and not appended
        // to.
        Backend.await(() -> history.historyList.size() > 0 && history.historyList.stream().allMatch(h -> h.getMobile().equals("9000011111")));

        RecyclerView list = history.findViewById(R.id.rvList);
        // The list is laid out so its first row exists as a child view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Tapping a row shows its details layout, which holds the complaint button and the reply
        // message.
        history.layoutDetails.findViewById(R.id.btnComplain).performClick();
        TextView message = history.layoutDetails.findViewById(R.id.tvMsg);
        Backend.await(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(message.getText().toString().startsWith("Complaint registered"));
    }

    @Test
    public void ledgerFiltersDebits() throws Exception {
        LedgerActivity ledger = Robolectric.buildActivity(LedgerActivity.class).setup().get();
        Backend.await(() -> ledger.allLedgers.size() > 0);
        ledger.findViewById(R.id.tvCredit).performClick();
        // The setUp recharge leaves only debits, so the credit filter shows none and the no-data
        // image appears.
        assertEquals(0, ledger.visibleLedgers.size());
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.ivNoData).getVisibility());
        ledger.findViewById(R.id.tvDebit).performClick();
        // The debit filter should show every loaded entry.
        assertEquals(ledger.allLedgers.size(), ledger.visibleLedgers.size());
        // A past range holds none of today's entries.
        ledger.fromDate = "01/01/2020";
        // Dates are written month first, as 01/31 shows; loadLedger reads these fields when it
        // asks for entries.
        ledger.toDate = "01/31/2020";
        ledger.loadLedger();
        Backend.await(() -> ledger.allLedgers.isEmpty());
    }

    @Test
    public void commissionRowsExpandAndCollapse() throws Exception {
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        // One DTH entry and one prepaid entry are expected once the commission lists load.
        Backend.await(() -> commission.dthList.size() == 1);
        assertEquals(1, commission.prepaidList.size());
        RecyclerView dth = commission.findViewById(R.id.rvDTH);
        // Each tap on the DTH header flips its list between gone and visible.
        commission.findViewById(R.id.llDTH).performClick();
        assertEquals(View.GONE, dth.getVisibility());
        commission.findViewById(R.id.llDTH).performClick();
        assertEquals(View.VISIBLE, dth.getVisibility());
    }

    @Test
    public void ecommerceReportPicksAndSearches() throws Exception {
        // Two orders for different services are placed first: the 730 order uses service 2 and
        // operator 21, the 500 order uses service 1 and operator 11.
        for (String order : new String[]{"\"serviceId\":2,\"operatorId\":21,\"amount\":730", "\"serviceId\":1,\"operatorId\":11,\"amount\":500"}) {
            ApiClient.INSTANCE.getApiService().placeOrderRequest(AppConstants.getDomain(),
                    new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("formobj",
                            "{" + order + ",\"productQuantity\":\"1\",\"mobile\":\"9123456789\"}").build(),
                    AppConstants.getAccessToken()).blockingFirst();
        }
        EComReportActivity report = Robolectric.buildActivity(EComReportActivity.class).setup().get();
        // The service and operator lists load asynchronously; the picks below go by index, so the
        // test waits for both.
        Backend.await(() -> report.services.size() == 3 && report.operators.size() == 2);
        report.findViewById(R.id.etService).performClick();
        Backend.pickFromSheet(2);
        // After picking service index 2 the filtered operator list should hold exactly two
        // entries.
        assertEquals(1, report.operatorsFiltered.size() - 1);
        report.findViewById(R.id.etOperator).performClick();
        Backend.pickFromSheet(1);
        report.findViewById(R.id.btnSearch).performClick();
        Backend.await(() -> report.reports.size() > 0);
        // Service index 2 with operator index 1 should match only the 730 order.
        assertEquals("Insurance", report.reports.get(0).getServiceName());
        assertEquals("Two Wheeler Cover", report.reports.get(0).getOperatorName());
        assertEquals("730", report.reports.get(0).getAmount());
        assertTrue(report.reports.stream().allMatch(r -> r.getServiceName().equals("Insurance")));
        // A newly picked service drops the earlier operator, so All Service lists every order.
        report.findViewById(R.id.etService).performClick();
        Backend.pickFromSheet(0);
        report.findViewById(R.id.btnSearch).performClick();
        // Picking index 0 again should clear the operator choice, so both placed orders come back.
        Backend.await(() -> report.reports.stream().anyMatch(r -> r.getServiceName().equals("Gift Cards")));
        assertTrue(report.reports.stream().anyMatch(r -> r.getServiceName().equals("Insurance")));
    }
}
