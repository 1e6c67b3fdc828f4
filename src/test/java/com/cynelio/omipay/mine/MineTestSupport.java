package com.cynelio.omipay.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Server;

/**
 * What the settings tests share: the server stand-in (fresh seed per test), a signed-in employee
 * kept as the app keeps it after merchant/login (token, MerchantBean with its branches,
 * EmployeeBean with its roles, LoginUserBean, the merchant list), opening screens, waiting for
 * answers on the main looper, and reading dialogs and toasts.
 */
abstract class MineTestSupport {

    static final String ALICE = "+61412345678";
    static final String ALICE_PASSWORD = "Northwind2024";
    static final String BEN = "+61423456789";
    static final String BEN_PASSWORD = "Cashier2024";

    @BeforeClass
    public static void startServer() {
        Server.start();
    }

    @Before
    public void resetServer() throws Exception {
        Server.reset();
        forgetLastTap();
    }

    /**
     * As if the user had waited a second since the last tap: the app's one-tap-a-second guard
     * (BaseActivity.isFastClick, on the wall clock) keeps its last tap in a static field.
     */
    static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = com.cynelio.omipay.base.BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through merchant/login and keeps what the app keeps for the first merchant. */
    static JSONObject signIn(String account, String password) throws Exception {
        JSONObject answer = post("merchant/login", new JSONObject()
                .put("username", account).put("password", password).put("appid", "YOUR_APP_ID"));
        if (!answer.getBoolean("success")) {
            fail("login refused: " + answer);
        }
        Context c = context();
        SPUtils.put(c, "token", answer.getString("token"));
        SPUtils.put(c, "language", "English");
        JSONObject user = answer.getJSONObject("user");
        LoginUserBean userBean = new LoginUserBean();
        userBean.setId(user.getString("id"));
        userBean.setName(user.getString("name"));
        userBean.setPhone(user.getString("phone"));
        userBean.setPhone_verify_status(user.getInt("phone_verify_status"));
        SPUtils.putBean(c, "LoginUserBean", userBean);
        List<LoginDataBean> merchants = new ArrayList<>();
        JSONArray datas = answer.getJSONArray("datas");
        for (int i = 0; i < datas.length(); i++) {
            LoginDataBean d = new LoginDataBean();
            d.setMerchantBean(merchant(datas.getJSONObject(i).getJSONObject("merchant")));
            d.setEmployeeBean(employee(datas.getJSONObject(i).getJSONObject("employee")));
            merchants.add(d);
        }
        SPUtils.putBean(c, "LoginReturnMerchantList", merchants);
        SPUtils.putBean(c, "MerchantBean", merchants.get(0).getMerchantBean());
        SPUtils.putBean(c, "EmployeeBean", merchants.get(0).getEmployeeBean());
        return answer;
    }

    static MerchantBean merchant(JSONObject m) throws Exception {
        MerchantBean bean = new MerchantBean();
        bean.setId(m.getString("id"));
        bean.setNumber(m.getString("number"));
        bean.setName(m.getString("name"));
        bean.setShort_name(m.getString("short_name"));
        List<BranchesBean> branches = new ArrayList<>();
        JSONArray list = m.getJSONArray("branchs");
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.getJSONObject(i);
            BranchesBean branch = new BranchesBean();
            branch.setId(b.getString("id"));
            branch.setMerchant_id(b.getString("merchant_id"));
            branch.setType(b.getInt("type"));
            branch.setNumber(b.getString("number"));
            branch.setName(b.getString("name"));
            branch.setShort_name(b.getString("short_name"));
            branch.setMobile_phone(b.getString("mobile_phone"));
            branch.setOffice_phone(b.getString("office_phone"));
            List<String> currencies = new ArrayList<>();
            for (int j = 0; j < b.getJSONArray("support_currency_list").length(); j++) {
                currencies.add(b.getJSONArray("support_currency_list").getString(j));
            }
            branch.setSupport_currency_list(currencies);
            branches.add(branch);
        }
        bean.setBranchesList(branches);
        return bean;
    }

    static EmployeeBean employee(JSONObject e) throws Exception {
        EmployeeBean bean = new EmployeeBean();
        bean.setId(e.getString("id"));
        bean.setUser_id(e.getString("user_id"));
        bean.setBranch_id(e.isNull("branch_id") ? "" : e.getString("branch_id"));
        bean.setEnable_ji_guang_sound(e.getBoolean("enable_ji_guang_sound"));
        List<Integer> notify = new ArrayList<>();
        for (int i = 0; i < e.getJSONArray("notification_types").length(); i++) {
            notify.add(e.getJSONArray("notification_types").getInt(i));
        }
        bean.setNotificationList(notify);
        List<RoleBean> roles = new ArrayList<>();
        for (int i = 0; i < e.getJSONArray("roles").length(); i++) {
            RoleBean role = new RoleBean();
            role.setType(e.getJSONArray("roles").getJSONObject(i).getInt("type"));
            roles.add(role);
        }
        bean.setRoleList(roles);
        return bean;
    }

    static JSONObject signInAlice() throws Exception {
        return signIn(ALICE, ALICE_PASSWORD);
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

    /** The same call with the signed-in token added. */
    static JSONObject postWithToken(String path, JSONObject body) throws Exception {
        body.put("token", SPUtils.get(context(), "token", ""));
        return post(path, body);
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

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves on as the real one does, so delayed work (BaseActivity's
            // loadData) runs too.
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

    /**
     * Clicks a view a user would tap, a little over a second after the last tap (the app drops
     * taps within a second of the last one, BaseActivity.isFastClick).
     */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        forgetLastTap();
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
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

    /** Presses "confirm" of the plain AlertDialog showing now (OmipayUtils.showDialog). */
    static void confirmQuestion() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) {
            fail("no question is showing");
        }
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String dialogText(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collectText(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), sb);
            }
        }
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
        StringBuilder sb = new StringBuilder();
        collectText(ShadowToast.getLatestToast().getView(), sb);
        return sb.toString();
    }

    /** The next activity the app started, or fails. */
    static Intent nextStarted(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** The row views a RecyclerView or ListView shows now. */
    static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        collectText(v, sb);
        return sb.toString();
    }
}
