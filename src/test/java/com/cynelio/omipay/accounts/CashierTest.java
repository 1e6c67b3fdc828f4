package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.TradeBean;
import com.cynelio.omipay.ui.activity.PaySuccessfulActivity;
import com.cynelio.omipay.ui.activity.ReceiveMoneyActivity;
import com.cynelio.omipay.ui.activity.ScanActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J2 cashier: amount on the keypad, the customer's code scanned (or the shop's QR shown), the receipt. */
@RunWith(AppRunner.class)
public class CashierTest {

    /** A WeChat Pay payment code (18 digits starting 13) as the customer's wallet shows it. */
    private static final String WECHAT_CODE = "134567890123456789";

    /**
     * AccountsTestSupport.signIn first resets the server and stores the owner's session. The
     * merchant bean it stored is then read back, given a single branch and written back, and
     * IsSelectBranch is set to true. typeAmount later checks that the till's pos_sn is built from
     * this branch number.
     */
    @Before
    public void signIn() throws Exception {
        AccountsTestSupport.signIn();
        Context app = RuntimeEnvironment.getApplication();
        BranchesBean store = new BranchesBean();
        store.setId("30001");
        store.setNumber("OM2023000101-01");
        store.setName("Northwind Cafe Harbour Street");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(app, "MerchantBean");
        merchant.setBranchesList(Collections.singletonList(store));
        SPUtils.putBean(app, "MerchantBean", merchant);
        SPUtils.put(app, "IsSelectBranch", true);
        // ScanActivity is opened on every scan path, so the camera permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the cashier, waits for the till's key, types the amount on the keypad and confirms. */
    private ReceiveMoneyActivity typeAmount(String digits) {
        // The screen stores a TradeBean once it has the till's key. Its pos_sn is the branch
        // number plus "-APP", so "OM2023000101-01" becomes "OM2023000101-01-APP". Typing only
        // starts once the alipayRate field is set, so the keys act on a loaded screen.
        ReceiveMoneyActivity r = Robolectric.buildActivity(ReceiveMoneyActivity.class).setup().get();
        AccountsTestSupport.waitFor(() -> SPUtils.getBean(r, "TradeBean") != null);
        assertEquals("OM2023000101-01-APP", ((TradeBean) SPUtils.getBean(r, "TradeBean")).getPos_sn());
        AccountsTestSupport.waitFor(() -> ReflectionHelpers.getField(r, "alipayRate") != null);
        for (char c : digits.toCharArray()) {
            // Maps each character to a key: '.' to the point key, '0' to the zero key, and any
            // other digit to the id named bt_consume_num plus that digit. For example, "1.15"
            // presses num1, point, num1, num5.
            int id = c == '.' ? R.id.bt_consume_point : c == '0' ? R.id.bt_consume_zero
                    : r.getResources().getIdentifier("bt_consume_num" + c, "id", r.getPackageName());
            r.findViewById(id).performClick();
        }
        // The expected WeChat-rate label depends on the amount, so it is checked only for "25".
        if (digits.equals("25")) {
            assertEquals("¥117.5", text(r, R.id.tv_receive_money_wechat_rate));
        }
        // Confirming makes the cashier start ScanActivity. Callers pick that intent up with next.
        r.findViewById(R.id.bt_consume_confirm).performClick();
        return r;
    }

    /** The Pay tile's cashier: the amount starts at 0, so ⌫ as the first key leaves it at 0. */
    @Test
    public void theBackKeyFirstLeavesTheAmountAtZero() {
        // Built without typeAmount, so the back key is the very first key pressed on a fresh
        // screen.
        ReceiveMoneyActivity r = Robolectric.buildActivity(ReceiveMoneyActivity.class).setup().get();
        r.findViewById(R.id.bt_consume_back).performClick();
        assertEquals("0", text(r, R.id.et_receive_money));
    }

    /** The scanner hands back the customer's code; the result goes to the cashier as ScanActivity would. */
    private static Intent scan(ReceiveMoneyActivity r, String code) throws Exception {
        // next waits until the cashier has started an activity. follow then builds ScanActivity
        // from that intent. onScanQRCodeSuccess sets the scanner's result, and receiveResult
        // delivers it to the cashier as the answer to the original request. The request intent is
        // returned so callers can read its extras.
        Intent toScan = next(r);
        assertEquals(ScanActivity.class.getName(), toScan.getComponent().getClassName());
        ScanActivity scan = follow(toScan);
        scan.onScanQRCodeSuccess(code);
        shadowOf(r).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        return toScan;
    }

    /** 25 AUD by WeChat Pay: paid at once, the receipt shows the order and the amount. */
    @Test
    public void scansTheCustomersCodeAndShowsTheReceipt() throws Exception {
        ReceiveMoneyActivity r = typeAmount("25");
        Intent toScan = scan(r, WECHAT_CODE);
        // The amount travels in cents: 25 becomes 2500.
        assertEquals(2500, toScan.getIntExtra("AMOUNT", 0));
        // After the scan result, the next started activity is the receipt.
        Intent receipt = next(r);
        assertEquals(PaySuccessfulActivity.class.getName(), receipt.getComponent().getClassName());
        PaySuccessfulActivity p = follow(receipt);
        // The receipt fills its fields after it starts, so the test waits for the channel text
        // before reading the other fields.
        waitForText(p, R.id.tv_pay_successful_channel, "WECHATPAY");
        assertTrue(text(p, R.id.tv_pay_successful_money), text(p, R.id.tv_pay_successful_money).contains("25"));
        assertTrue(text(p, R.id.tv_pay_successful_order).startsWith("C"));
    }

    /** 1.15 AUD is charged as 115 cents, not a cent short. */
    @Test
    public void anAmountWithCentsIsChargedInFull() {
        ReceiveMoneyActivity r = typeAmount("1.15");
        // "1.15" must reach the scanner as exactly 115, not 114.
        assertEquals(115, next(r).getIntExtra("AMOUNT", 0));
    }

    /** Above 1,000 AUD the wallet asks the payer to confirm: the cashier polls until it is paid. */
    @Test
    public void waitsForTheCustomerToConfirmALargePayment() throws Exception {
        // The loop runs at most 40 rounds. In each one, the looper clock moves 1 s so the
        // cashier's polling runs, a 100 ms real sleep lets server replies land, and an idle runs
        // what they posted. It stops as soon as the cashier starts an activity.
        ReceiveMoneyActivity r = typeAmount("1500");
        scan(r, WECHAT_CODE);
        Intent[] receipt = new Intent[1];
        for (int i = 0; i < 40 && receipt[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            receipt[0] = shadowOf(r).getNextStartedActivity();
        }
        assertNotNull("no receipt after polling", receipt[0]);
        assertEquals(PaySuccessfulActivity.class.getName(), receipt[0].getComponent().getClassName());
    }

    /** A 1.5 % fee rate shows as 1.50% in the collection details and on the receipt, not as 0.02. */
    @Test
    public void theFeeRateShowsAsAPercentage() throws Exception {
        // The rate is stored under "Rate" before the cashier opens, so the screen built in
        // typeAmount reads the 1.5 value.
        com.cynelio.omipay.bean.RateBean rate = new com.cynelio.omipay.bean.RateBean();
        rate.setOpen(true);
        rate.setValue(1.5);
        SPUtils.putBean(RuntimeEnvironment.getApplication(), "Rate", rate);
        ReceiveMoneyActivity r = typeAmount("20");
        // The tap shows CollectDetailsDialogFragment, and idle lets the fragment transaction
        // complete. findFirst().get() throws if the fragment is not there.
        r.findViewById(R.id.fl_receive_money_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment details = r.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.cynelio.omipay.ui.fragment.CollectDetailsDialogFragment).findFirst().get();
        assertTrue(text(details.getView(), R.id.tv_dialog_collect_rate).endsWith("1.50%"));
        scan(r, WECHAT_CODE);
        PaySuccessfulActivity p = follow(next(r));
        waitForText(p, R.id.tv_pay_successful_fee_rate, "1.50%");
    }

    /** A status query that cannot reach the gateway closes the wait dialog with its error. */
    @Test
    public void aFailedStatusQueryClosesTheWaitDialog() throws Exception {
        ReceiveMoneyActivity r = typeAmount("1500");
        // A latch that is already at zero makes every QueryOrder request fail at once with an
        // IOException. The returned client is the original one and is put back in finally, so
        // later tests use a working client.
        OkHttpClient client = AppRunner.failRequests("QueryOrder", new java.util.concurrent.CountDownLatch(0));
        try {
            scan(r, WECHAT_CODE);
            // The loop runs at most 20 one-second steps and stops once a SweetAlert dialog is
            // showing.
            for (int i = 0; i < 20 && !AccountsTestSupport.dialogShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(AccountsTestSupport.dialogShown());
            // The error dialog must replace the wait dialog, so no PayWaitDialogFragment may
            // remain.
            assertTrue(r.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof com.cynelio.omipay.ui.fragment.PayWaitDialogFragment));
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** A code that is no wallet's payment code is refused with the gateway's message. */
    @Test
    public void aCodeOfNoWalletIsRefused() throws Exception {
        ReceiveMoneyActivity r = typeAmount("25");
        // "hello" is passed as the scanned code. The refusal text comes from the gateway's answer,
        // shown in a SweetAlert dialog.
        scan(r, "hello");
        AccountsTestSupport.waitFor(AccountsTestSupport::dialogShown);
        assertTrue(AccountsTestSupport.dialogText(), AccountsTestSupport.dialogText().contains("not a payment code"));
    }

    /** The shop's QR code: the customer's wallet opens it and pays, the screen moves to the receipt. */
    @Test
    public void showsTheShopsQrCodeUntilTheCustomerPays() throws Exception {
        // Here the scanner is not fed a code. Its QR mode is switched on, and the drawn image is
        // decoded into the pay URL. That URL is then fetched with a plain OkHttpClient, as the
        // customer's wallet would.
        ReceiveMoneyActivity r = typeAmount("30");
        Intent toScan = next(r);
        ScanActivity scan = follow(toScan);
        assertEquals(scan.getString(R.string.collection_code), text(scan, R.id.tv_scan_qrcode_type));
        scan.findViewById(R.id.tv_qrcode).performClick();
        ImageView qr = scan.findViewById(R.id.iv_scan_qrcode);
        AccountsTestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        String url = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(url, url.startsWith("https://www.payapp.example/cashier/pay?order_no="));
        try (okhttp3.Response paid = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(paid.body().string().contains("\"success\":true"));
        }
        Intent[] receipt = new Intent[1];
        for (int i = 0; i < 20 && receipt[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // The receipt is started by ScanActivity, not by the cashier, so the started intent is
            // taken from scan.
            receipt[0] = shadowOf(scan).getNextStartedActivity();
        }
        assertNotNull("no receipt", receipt[0]);
        assertEquals(PaySuccessfulActivity.class.getName(), receipt[0].getComponent().getClassName());
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source, binarizes them with HybridBinarizer
     * and decodes the result with QRCodeReader. It throws if no readable QR code is found.
     */
    private static String decode(Bitmap b) throws Exception {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
