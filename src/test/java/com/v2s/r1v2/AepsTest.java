/*
 * Drives the AEPS screens under Robolectric after Backend.start and a login. It covers a mini
 * statement built from a hand-made AepsResp, a report row's settlement, saving the settlement
 * bank, and the dashboard tile's path through manual KYC, e-KYC and a withdrawal. The fingerprint
 * helpers answer the two RD service intents that each capture starts, INFO and then CAPTURE. The
 * checks read results from views, dialogs and DashboardTest.message.
 */
package com.v2s.r1v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.aeps.AepsEKycActivity;
import com.v2s.r1v2.aeps.AepsManualKycActivity;
import com.v2s.r1v2.aeps.MiniStatementActivity;
import com.v2s.r1v2.aeps.NewAepsActivity;
import com.v2s.r1v2.aeps.NewAepsAddUpdateBankActivity;
import com.v2s.r1v2.aeps.NewAepsReportsActivity;
import com.v2s.r1v2.aeps.models.AepsResp;
import com.v2s.storenetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    /**
     * A successful capture: errCode 0, one additional_info Param, an Skey with its ci attribute
     * and text, an Hmac, and a Data block with a type. PidData parses each part, and the failure
     * case below swaps only the errCode and errInfo pair.
     */
    static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\" fType=\"0\" nmPoints=\"30\" qScore=\"80\"/>"
            + "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"RDS1\" rdsVer=\"1.0\" dc=\"DC1\" mi=\"MFS100\" mc=\"MC1\">"
            + "<additional_info><Param name=\"srno\" value=\"SN123\"/></additional_info></DeviceInfo>"
            + "<Skey ci=\"20271231\">SESSIONKEY</Skey><Hmac>HMAC</Hmac><Data type=\"X\">PIDBLOCK</Data></PidData>";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        StartAndLoginTest.login();
        // The fingerprint RD service is installed, and the device's location is on.
        Context app = RuntimeEnvironment.getApplication();
        ComponentName rd = new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(rd);
        // With this filter the activity also answers a MAIN intent with the LAUNCHER and DEFAULT
        // categories, not only an explicit component.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(rd, launcher);
        // With GPS enabled, a GPSTracker built by a screen finds a provider and registers for its
        // updates, so canGetLocation starts true.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Answers the RD service's INFO, then CAPTURE, requests the way the device app does. */
    static void fingerprint(Activity activity) {
        // The overload for a good capture: RESULT_OK with PID as the PID_DATA extra.
        fingerprint(activity, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID));
    }

    /**
     * The order is fixed. The INFO request must be the next intent started for result, and it is
     * answered as READY; only then comes the CAPTURE request, answered with the given result code
     * and data. getNextStartedActivityForResult takes intents off the queue, so a screen that
     * started something else first fails the action checks.
     */
    static void fingerprint(Activity activity, int captureResult, Intent captured) {
        ShadowActivity shadow = shadowOf(activity);
        Intent info = shadow.getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.INFO", info.getAction());
        shadow.receiveResult(info, Activity.RESULT_OK, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\"/>"));
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        shadow.receiveResult(capture, captureResult, captured);
    }

    @Test
    public void miniStatementListsTheRows() throws Exception {
        AepsResp resp = new AepsResp();
        resp.setBalance(12500.0);
        resp.setArrData("[{\"date\":\"2026-12-01\",\"txnType\":\"CR\",\"amount\":\"1000\",\"narration\":\"Salary\"}]");
        // The AepsResp goes in as the Serializable "resp" extra; its one-object arrData gives one
        // row.
        Activity statement = Robolectric.buildActivity(MiniStatementActivity.class, new Intent().putExtra("resp", resp)).setup().get();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) statement.findViewById(R.id.rvList)).getAdapter().getItemCount());
        // The balance shows as the rupee sign, a space and the Double's text, so 12500.0 prints as
        // 12500.0, not 12,500.
        assertEquals("₹ 12500.0", ((TextView) statement.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void reportSettlesARowToTheBank() throws Exception {
        NewAepsReportsActivity reports = Robolectric.buildActivity(NewAepsReportsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = reports.findViewById(R.id.rvList);
        // Waits until the report rows have reached the list.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates row views only during layout, so without this getChildAt(0) would
        // be null. measure(0, 0) passes UNSPECIFIED both ways, and the 1000 by 2000 layout gives
        // the first row room.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.btnBank).performClick();
        // The settlement result comes as a Snackbar, found by the Material library's snackbar_text
        // id.
        Backend.await(() -> reports.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snack = reports.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(snack.getText().toString().startsWith("Settlement of AE"));
    }

    @Test
    public void settlementBankIsSavedThenLocked() throws Exception {
        NewAepsAddUpdateBankActivity bank = Robolectric.buildActivity(NewAepsAddUpdateBankActivity.class).setup().get();
        Backend.await(() -> !bank.isFinishing());
        ((TextView) bank.findViewById(R.id.etBankName)).setText("State Bank");
        ((TextView) bank.findViewById(R.id.etAccountNumber)).setText("123456789012");
        ((TextView) bank.findViewById(R.id.etIFSCCode)).setText("SBIN000");
        ((TextView) bank.findViewById(R.id.etAccountHolder)).setText("Demo Retailer");
        bank.findViewById(R.id.btnProceed).performClick();
        // A seven-character IFSC is refused on its TextInputLayout; the value entered next has
        // eleven characters.
        assertEquals("Please enter valid IFSC code.", String.valueOf(((TextInputLayout) bank.findViewById(R.id.tilIFSCCode)).getError()));
        ((TextView) bank.findViewById(R.id.etIFSCCode)).setText("SBIN0001234");
        ((TextView) bank.findViewById(R.id.etAccountNumber)).setText("12345678901A");
        bank.findViewById(R.id.btnProceed).performClick();
        // This refusal comes as a message, not as a field error like the IFSC one.
        Backend.await(() -> DashboardTest.message().equals("Account number must be digits"));
        // A refused save keeps the screen and what was typed.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(bank.isFinishing());
        ((TextView) bank.findViewById(R.id.etAccountNumber)).setText("123456789012");
        bank.findViewById(R.id.btnProceed).performClick();
        Backend.await(() -> DashboardTest.message().equals("Bank details saved"));

        // A second screen loads the saved details: the proceed button is gone and the IFSC field
        // shows the saved code, so this screen offers no save.
        NewAepsAddUpdateBankActivity again = Robolectric.buildActivity(NewAepsAddUpdateBankActivity.class).setup().get();
        Backend.await(() -> again.findViewById(R.id.btnProceed).getVisibility() == View.GONE);
        assertEquals("SBIN0001234", ((TextView) again.findViewById(R.id.etIFSCCode)).getText().toString());
    }

    /** A fresh account's AePS Bank tile leads to manual KYC, then e-KYC, then the transactions and a withdrawal. */
    @Test
    public void aepsTileLeadsThroughKycThenEKycToAWithdrawal() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DashboardTest.tap returns the Intent the tile started. The screen it names follows the
        // account's KYC progress, so the three taps in this test lead to three different screens.
        Intent toKyc = DashboardTest.tap(main, "AePSBank");
        assertEquals(AepsManualKycActivity.class.getName(), toKyc.getComponent().getClassName());
        AepsManualKycActivity kyc = Robolectric.buildActivity(AepsManualKycActivity.class, toKyc).setup().get();
        // The test waits for the form to show, then finds the mobile field already filled.
        Backend.await(() -> kyc.findViewById(R.id.cvKycForm).getVisibility() == View.VISIBLE);
        assertEquals("9876543210", ((TextView) kyc.findViewById(R.id.etMobile)).getText().toString());
        ((TextView) kyc.findViewById(R.id.etFullName)).setText("Demo Retailer");
        ((TextView) kyc.findViewById(R.id.etPin)).setText("411001");
        ((TextView) kyc.findViewById(R.id.etFullAddress)).setText("2 Hill Road, Pune");
        ((TextView) kyc.findViewById(R.id.etAadhaar)).setText("234567890124");
        kyc.findViewById(R.id.btnProceed).performClick();
        // Proceeding before any file is picked leaves the Aadhaar label prompting for one.
        assertEquals("Select Aadhaar File", ((TextView) kyc.findViewById(R.id.tvAadhaarFile)).getText().toString());

        // The image picker hands back the chosen files; the device reports its location.
        ShadowActivity shadow = shadowOf(kyc);
        java.io.File image = java.io.File.createTempFile("doc", ".jpg");
        // The Aadhaar file comes as a document with no file path of its own.
        Uri document = Uri.parse("content://com.example.documents/document/aadhaar");
        // The resolver is given three bytes for the content Uri, so the screen can read that
        // document as a stream.
        shadowOf(kyc.getContentResolver()).registerInputStream(document, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));
        kyc.findViewById(R.id.btnSelectAadhaar).performClick();
        // Each button starts a picker for result, and the reply's data carries the chosen Uri.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        kyc.findViewById(R.id.btnSelectPan).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        // Delivers a GPS fix at 18.52, 73.85. Idling the main looper then runs any listener
        // registered there, as GPSTracker's are.
        shadowOf((LocationManager) kyc.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        kyc.findViewById(R.id.btnProceed).performClick();
        // With both files and a location, the submission is accepted.
        Backend.await(() -> DashboardTest.message().equals("KYC submitted"));

        // The e-KYC's OTP goes to the registered mobile: the stand-in prints it to its log.
        Intent toEKyc = DashboardTest.tap(main, "AePSBank");
        assertEquals(AepsEKycActivity.class.getName(), toEKyc.getComponent().getClassName());
        AepsEKycActivity ekyc = Robolectric.buildActivity(AepsEKycActivity.class, toEKyc).setup().get();
        // Once manual KYC is done, the same tile opens e-KYC with this heading.
        assertEquals("Complete your e-KYC to use AEPS", ((TextView) ekyc.findViewById(R.id.tvMessage)).getText().toString());
        // Proceeding starts the INFO and CAPTURE pair that fingerprint answers.
        ekyc.findViewById(R.id.btnProceed).performClick();
        fingerprint(ekyc);
        // The OTP form appears in a new dialog once the capture is accepted.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etOTP) != null);
        View otp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("OTP sent to the registered mobile", ((TextView) otp.findViewById(R.id.tvHeading)).getText().toString());
        // The code is read from target/backend.log: six digits after the mobile number.
        java.util.regex.Matcher sent = java.util.regex.Pattern.compile("e-KYC OTP sent to \\d+: (\\d{6})")
                .matcher(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/backend.log"))));
        // The loop keeps the last match, so when the log holds several OTPs the newest is used; if
        // there are none, code stays null.
        String code = null;
        while (sent.find()) code = sent.group(1);
        // A mistyped OTP is refused and the OTP dialog stays for another try.
        ((TextView) otp.findViewById(R.id.etOTP)).setText("12345");
        otp.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> DashboardTest.message().equals("Wrong OTP"));
        // After the refusal, the dialog's progress bar is gone again and the same dialog takes the
        // real code.
        assertEquals(View.GONE, otp.findViewById(R.id.progress1).getVisibility());
        ((TextView) otp.findViewById(R.id.etOTP)).setText(code);
        otp.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> DashboardTest.message().equals("e-KYC completed"));

        // Then the tile opens the transactions. This device has no Play services: the user closes the notice.
        Intent toAeps = DashboardTest.tap(main, "AePSBank");
        assertEquals(NewAepsActivity.class.getName(), toAeps.getComponent().getClassName());
        NewAepsActivity aeps = Robolectric.buildActivity(NewAepsActivity.class, toAeps).setup().get();
        assertTrue(DashboardTest.message().startsWith("Google play services is not installed or of older version"));
        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dismissal finish before isShowing is checked.
        notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        aeps.findViewById(R.id.etBank).performClick();
        // Tapping the bank field opens a bottom sheet. The test waits until its list holds two
        // banks, then picks the first.
        Backend.await(() -> ((androidx.recyclerview.widget.RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rvBottomSheet)).getAdapter().getItemCount() == 2);
        Backend.pickFromSheet(0);
        ((TextView) aeps.findViewById(R.id.etAadhaarNumber)).setText("234567890123");
        ((TextView) aeps.findViewById(R.id.etMobileNumber)).setText("9123456789");
        ((TextView) aeps.findViewById(R.id.etAmount)).setText("1000");
        aeps.findViewById(R.id.btnProceed).performClick();
        // This Aadhaar number is refused; the next one, which differs only in its last digit,
        // passes.
        assertEquals("Please enter valid Aadhaar number.", String.valueOf(((TextInputLayout) aeps.findViewById(R.id.tilAadhaarNumber)).getError()));
        ((TextView) aeps.findViewById(R.id.etAadhaarNumber)).setText("234567890124");
        ((TextView) aeps.findViewById(R.id.etAmount)).setText("20000");
        aeps.findViewById(R.id.btnProceed).performClick();
        // 20000 is above the 10000 limit the message names, so it gets the range message.
        assertEquals("Please enter valid amount, between 50 to 10000", String.valueOf(((TextInputLayout) aeps.findViewById(R.id.tilAmount)).getError()));
        ((TextView) aeps.findViewById(R.id.etAmount)).setText("99999999999");
        aeps.findViewById(R.id.btnProceed).performClick();
        // Eleven digits exceed the Int range, and this value draws the plain message instead of
        // the range one.
        assertEquals("Please enter valid amount.", String.valueOf(((TextInputLayout) aeps.findViewById(R.id.tilAmount)).getError()));
        ((TextView) aeps.findViewById(R.id.etAmount)).setText("1000");
        aeps.findViewById(R.id.btnProceed).performClick();
        // 1000 passes, so proceeding starts a capture, answered with the good PID.
        fingerprint(aeps);
        // The lambda returns false while the latest dialog has no tvMessage or shows some other
        // text.
        Backend.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
            return message != null && message.getText().toString().equals("Transaction successful");
        });
        TextView reference = ShadowDialog.getLatestDialog().findViewById(R.id.tvRefNo);
        assertTrue(reference.getText().toString().startsWith("RRN"));

        // A capture cancelled after that good one sends nothing and says so.
        aeps.findViewById(R.id.btnProceed).performClick();
        // A cancelled capture comes back with no data Intent at all.
        fingerprint(aeps, Activity.RESULT_CANCELED, null);
        assertEquals("Please check if scanning device is connected properly and try again.", DashboardTest.message());
        // A capture the device reports as failed shows its reason and sends nothing.
        aeps.findViewById(R.id.btnProceed).performClick();
        // Only errCode and errInfo change here, and the screen shows errInfo's text.
        fingerprint(aeps, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID.replace("errCode=\"0\" errInfo=\"Success\"", "errCode=\"700\" errInfo=\"Capture timed out\"")));
        assertEquals("Capture timed out", DashboardTest.message());
    }
}
