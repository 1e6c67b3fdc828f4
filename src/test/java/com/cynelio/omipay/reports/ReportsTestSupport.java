package com.cynelio.omipay.reports;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Server;

/**
 * What the report tests share: a fresh server seed per test, a signed-in employee kept as the app
 * keeps it (token, MerchantBean, EmployeeBean, the cached payment channels and accounts), opening screens with
 * the extras their callers put, waiting for answers on the main looper, and reading dialogs,
 * toasts and list rows.
 */
abstract class ReportsTestSupport {

    static final String ALICE = "+61412345678";
    static final String BEN = "+61423456789";

    @Before
    public void resetServer() {
        Server.reset();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through merchant/login and keeps what the app keeps for the first merchant. */
    static void signIn(String account, String password) throws Exception {
        JSONObject answer = post("merchant/login", new JSONObject()
                .put("username", account).put("password", password).put("appid", "YOUR_APP_ID"));
        if (!answer.getBoolean("success")) {
            fail("login refused: " + answer);
        }
        Context c = context();
        SPUtils.put(c, "token", answer.getString("token"));
        SPUtils.put(c, "language", "English");
        JSONObject data = answer.getJSONArray("datas").getJSONObject(0);
        JSONObject m = data.getJSONObject("merchant");
        MerchantBean merchant = new MerchantBean();
        merchant.setId(m.getString("id"));
        merchant.setNumber(m.getString("number"));
        merchant.setName(m.getString("name"));
        SPUtils.putBean(c, "MerchantBean", merchant);
        JSONObject e = data.getJSONObject("employee");
        EmployeeBean employee = new EmployeeBean();
        employee.setId(e.getString("id"));
        employee.setBranch_id(e.isNull("branch_id") ? "" : e.getString("branch_id"));
        List<RoleBean> roles = new ArrayList<>();
        for (int i = 0; i < e.getJSONArray("roles").length(); i++) {
            RoleBean role = new RoleBean();
            role.setType(e.getJSONArray("roles").getJSONObject(i).getInt("type"));
            roles.add(role);
        }
        employee.setRoleList(roles);
        SPUtils.putBean(c, "EmployeeBean", employee);
        JSONArray channels = postWithToken("PaymentChannel/Get_List", new JSONObject()).getJSONArray("payment_channels");
        ArrayList<PaymentChannelBean> list = new ArrayList<>();
        for (int i = 0; i < channels.length(); i++) {
            PaymentChannelBean bean = new PaymentChannelBean();
            bean.setId(channels.getJSONObject(i).getString("id"));
            bean.setName(channels.getJSONObject(i).getString("name"));
            bean.setNumber(channels.getJSONObject(i).getString("number"));
            bean.setType(channels.getJSONObject(i).getInt("type"));
            list.add(bean);
        }
        SPUtils.putList(c, "PaymentChannelList", list);
        JSONObject accounts = postWithToken("merchant/get_account", new JSONObject()
                .put("merchant_id", merchant.getId()).put("currency_id", 1));
        TurnoverAccountBean turnover = new TurnoverAccountBean();
        turnover.setId(accounts.getJSONObject("turnover_account").getString("id"));
        turnover.setAmount(accounts.getJSONObject("turnover_account").getDouble("total_amount"));
        SPUtils.putBean(c, "TurnoverAccount", turnover);
        ClearAccountBean clear = new ClearAccountBean();
        clear.setId(accounts.getJSONObject("clear_account").getString("id"));
        clear.setAmount(accounts.getJSONObject("clear_account").getDouble("total_amount"));
        SPUtils.putBean(c, "ClearAccountBean", clear);
    }

    static void signInAlice() throws Exception {
        signIn(ALICE, "Northwind2024");
    }

    /** Posts JSON to the server stand-in as the app would, and returns its answer. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("https://g.tradegate.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static JSONObject postWithToken(String path, JSONObject body) throws Exception {
        body.put("token", SPUtils.get(context(), "token", ""));
        return post(path, body);
    }

    /** The merchant's payments (turnover type 1) of the last days, newest first, as the list shows them. */
    static List<JSONObject> payments() throws Exception {
        JSONObject answer = postWithToken("reportform/transactionlist_app_report", new JSONObject()
                .put("merchant_id", "20001").put("begin_time", "2000-01-01").put("end_time", "2100-01-01")
                .put("sort_type", 2).put("page_index", 1).put("page_size", 10000));
        List<JSONObject> out = new ArrayList<>();
        JSONArray days = answer.getJSONObject("data").getJSONObject("daily").getJSONArray("data");
        for (int i = 0; i < days.length(); i++) {
            if (days.getJSONObject(i).isNull("transactions")) {
                continue;
            }
            JSONArray t = days.getJSONObject(i).getJSONArray("transactions");
            for (int j = 0; j < t.length(); j++) {
                out.add(t.getJSONObject(j));
            }
        }
        return out;
    }

    /** The detail of a payment as transaction/detail gives it. */
    static JSONObject detail(String transactionId) throws Exception {
        return postWithToken("transaction/detail", new JSONObject().put("transaction_id", transactionId))
                .getJSONObject("transaction");
    }

    /** A payment with nothing refunded yet and at least the given amount. */
    static JSONObject unrefundedPayment(double atLeast) throws Exception {
        for (JSONObject p : payments()) {
            if (p.getInt("turnover_type") == 1) {
                JSONObject d = detail(p.getString("transaction_id"));
                if (d.getDouble("refund_amount") == 0 && d.getDouble("gross_amount") >= atLeast) {
                    return d;
                }
            }
        }
        fail("no unrefunded payment of at least " + atLeast + " in the seed");
        return null;
    }

    /** Creates and shows a screen with the extras its caller puts. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from okhttp's threads); the
     * looper's clock moves on too, so delayed work (screens load 300 ms after opening) runs.
     */
    static void waitUntil(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper, then again after a pause, so that debounced clicks are let through. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastClick;

    /** Clicks a view a user would tap, a little over a second after the last tap (fast-click guards). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The guards read the wall clock in some screens, so a second of it passes too.
        long wait = lastClick + 1100 - java.time.Instant.now().toEpochMilli();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick = java.time.Instant.now().toEpochMilli();
        assertNotNull(v);
        v.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        click(v);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The last dialog shown, once it is a SweetAlertDialog that is showing. */
    static SweetAlertDialog waitForAlert(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirmAlert(SweetAlertDialog dialog) {
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
    }

    static String dialogText(Dialog dialog) {
        return textOf(dialog.getWindow().getDecorView());
    }

    static void collectText(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), sb);
            }
        }
    }

    static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        collectText(v, sb);
        return sb.toString();
    }

    /** The text of the latest toast (the app's toasts have a custom view), or null. */
    static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) {
            return plain;
        }
        return textOf(ShadowToast.getLatestToast().getView());
    }

    /** The next activity the app started, or fails. */
    static Intent nextStarted(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** The row views a RecyclerView or ListView shows now (laid out on a tall screen). */
    static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }
}
