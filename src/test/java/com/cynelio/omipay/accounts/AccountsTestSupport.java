package com.cynelio.omipay.accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the accounts tests share: the seeded merchant's owner signed in (what login and the
 * merchant choice store), calls to the server stand-in as the app makes them, following the
 * screens the app starts, and waiting for answers.
 */
final class AccountsTestSupport {

    static final String PHONE = "+61412345678";
    static final String PASSWORD = "Northwind2024";
    static final String MERCHANT = "20001";

    private static final OkHttpClient HTTP = new OkHttpClient();

    private AccountsTestSupport() {
    }

    /** A fresh server state and the owner's token, merchant, employee and user stored as after login. */
    static String signIn() throws Exception {
        server.Server.reset();
        // BaseActivity.isFastClick keeps the last click time across tests.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.cynelio.omipay.base.BaseActivity.class, "lastClickTime", 0L);
        JSONObject body = new JSONObject().put("Account", PHONE).put("Password", PASSWORD).put("AccountType", 2);
        String token = post("https://api.paygate.example/GroupUser/UserLogin", body).getJSONObject("data").getString("token");
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "token", token);
        SPUtils.put(app, "token_MONIX", token);
        SPUtils.put(app, "language", "English");
        MerchantBean merchant = new MerchantBean();
        merchant.setId(MERCHANT);
        merchant.setNumber("OM2023000101");
        merchant.setName("Northwind Trading Pty Ltd");
        merchant.setShort_name("Northwind Cafe");
        SPUtils.putBean(app, "MerchantBean", merchant);
        EmployeeBean employee = new EmployeeBean();
        employee.setId("40001");
        employee.setUser_id("10001");
        SPUtils.putBean(app, "EmployeeBean", employee);
        LoginUserBean user = new LoginUserBean();
        user.setId("10001");
        user.setName("Alice Nguyen");
        user.setPhone(PHONE);
        SPUtils.putBean(app, "LoginUserBean", user);
        return token;
    }

    /** The AUD wallet as the wallet page hands it on (seeded available 24,000.00). */
    static OmipayAccountBean audWallet() {
        OmipayAccountBean a = new OmipayAccountBean();
        a.setId("90001");
        a.setName("AUD Wallet");
        a.setCurrency_id("1");
        a.setCurrency_number("AUD");
        a.setCurrency_symbol("A$");
        a.setAvailable_amount(24000.0);
        a.setTotal_amount(25000.0);
        return a;
    }

    static JSONObject post(String url, JSONObject body) throws IOException, org.json.JSONException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The wallet account's available funds on the server now. */
    static double available(String accountId) throws Exception {
        JSONObject body = new JSONObject().put("token", SPUtils.get(RuntimeEnvironment.getApplication(), "token", ""))
                .put("merchant_id", MERCHANT);
        JSONObject answer = post("https://api.gateway.example/account/get_list", body);
        assertTrue(answer.toString(), answer.getBoolean("success"));
        for (int i = 0; i < answer.getJSONArray("accounts").length(); i++) {
            JSONObject a = answer.getJSONArray("accounts").getJSONObject(i);
            if (a.getString("id").equals(accountId)) {
                return a.getDouble("active_amount");
            }
        }
        throw new AssertionError("no account " + accountId);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /**
     * Runs the main looper, letting its clock move on (screens load after short delays and poll
     * every few seconds), until the condition holds; fails after about 20 seconds.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        org.junit.Assert.fail("timed out waiting");
    }

    /** The next activity the screen starts, once it has started one. */
    static Intent next(Activity a) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Starts the activity the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** A seeded recipient as the recipient list hands it on (5001 Olivia Brown AUD, 5002 Wei Li CNY, 5003 Contoso USD). */
    static SingleAccountBean recipient(String id) {
        SingleAccountBean b = new SingleAccountBean();
        b.setId(id);
        switch (id) {
            case "5001":
                b.setType(1);
                b.setCurrencyId(1);
                b.setCurrency_number("AUD");
                b.setFirst_name("Olivia");
                b.setLast_name("Brown");
                b.setBank_account_number("12345678");
                break;
            case "5002":
                b.setType(1);
                b.setCurrencyId(3);
                b.setCurrency_number("CNY");
                b.setFirst_name("Wei");
                b.setLast_name("Li");
                b.setBank_account_number("6228480012345671");
                break;
            default:
                b.setType(2);
                b.setCurrencyId(2);
                b.setCurrency_number("USD");
                b.setCompany_name("Contoso Supplies Inc");
                b.setBank_account_number("000123456789");
                break;
        }
        return b;
    }

    /** The text of the SweetAlert dialog shown last, or null when none is showing. */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof cn.pedant.SweetAlert.SweetAlertDialog && d.isShowing()) {
            cn.pedant.SweetAlert.SweetAlertDialog s = (cn.pedant.SweetAlert.SweetAlertDialog) d;
            return s.getTitleText() + ": " + s.getContentText();
        }
        return null;
    }

    static boolean dialogShown() {
        return dialogText() != null;
    }

    /** Presses the positive button of the dialog on show (an AlertDialog or a SweetAlert one). */
    static void confirmDialog() {
        // A loading dialog may still be the latest one: wait for the dialog that has a confirm button.
        waitFor(() -> confirmable(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        }
    }

    private static boolean confirmable(android.app.Dialog d) {
        return d != null && d.isShowing() && (d instanceof android.app.AlertDialog
                || d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button) != null);
    }

    /** The text of the app's own toast (OmipayUtils.showToast shows a custom view), or null. */
    static String toastText() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : text(t.getView(), R.id.tv_custom_toast);
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForText(android.view.View root, int id, String part) {
        waitFor(() -> text(root, id).contains(part));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity a, int id, String part) {
        waitFor(() -> text(a, id).contains(part));
    }
}
