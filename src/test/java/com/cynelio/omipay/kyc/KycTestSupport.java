package com.cynelio.omipay.kyc;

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

import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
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
 * What the identity-verification tests share: the server stand-in, a signed-in merchant user
 * (the login's answer stored as the login screen stores it), waiting for answers on the main
 * looper, and reaching pickers, dialogs and toasts.
 */
abstract class KycTestSupport {

    /** Alice Nguyen, admin of Northwind Trading (seed.json), person on file: verified. */
    static final String ALICE_AREA = "+61";
    static final String ALICE_MOBILE = "412345678";
    static final String ALICE_PASSWORD = "Northwind2024";

    @BeforeClass
    public static void startServer() {
        Server.start();
    }

    @Before
    public void resetServer() {
        Server.reset();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through merchant/login and keeps what the app keeps after a login. */
    static JSONObject signIn(String area, String mobile, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", area + mobile);
        body.put("password", password);
        body.put("appid", "YOUR_APP_ID");
        JSONObject answer = post("merchant/login", body);
        if (!answer.getBoolean("success")) {
            fail("login refused: " + answer);
        }
        Context c = context();
        SPUtils.put(c, "token", answer.getString("token"));
        SPUtils.put(c, "language", "English");
        LoginPhoneBean phone = new LoginPhoneBean();
        phone.setAreaId(area);
        phone.setMobile(mobile);
        phone.setPassword(password);
        SPUtils.putBean(c, "LoginPhoneBean", phone);
        JSONObject user = answer.getJSONObject("user");
        LoginUserBean userBean = new LoginUserBean();
        userBean.setId(user.getString("id"));
        userBean.setName(user.getString("name"));
        SPUtils.putBean(c, "LoginUserBean", userBean);
        JSONObject merchant = answer.getJSONArray("datas").getJSONObject(0).getJSONObject("merchant");
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setId(merchant.getString("id"));
        merchantBean.setName(merchant.getString("name"));
        SPUtils.putBean(c, "MerchantBean", merchantBean);
        return answer;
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

    static JSONObject signInAlice() throws Exception {
        return signIn(ALICE_AREA, ALICE_MOBILE, ALICE_PASSWORD);
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps a view; the main looper runs first, as the bound click listeners ignore a tap that
     * comes before the previous one was handled. */
    static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last dialog shown, once it is a SweetAlertDialog that is showing. */
    static SweetAlertDialog waitForAlert(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static String alertText(Dialog dialog) {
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

    /** Presses the alert's confirm button. */
    static void confirmAlert(SweetAlertDialog dialog) {
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
    }

    static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null : textOf(ShadowToast.getLatestToast().getView());
    }

    static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        if (v != null) {
            collectText(v, sb);
        }
        return sb.toString();
    }

    /**
     * Chooses a row in the Android-PickerView shown over the activity (first wheel) and presses
     * its confirm.
     */
    static void pick(Activity activity, int row) {
        idle();
        View root = activity.getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        find(root, v -> isWheel(v), wheels);
        Dialog latest = ShadowDialog.getLatestDialog();
        if (wheels.isEmpty() && latest != null && latest.isShowing()) {
            root = latest.getWindow().getDecorView();
            find(root, v -> isWheel(v), wheels);
        }
        if (wheels.isEmpty()) {
            fail("no picker is showing");
        }
        try {
            java.lang.reflect.Method set = wheels.get(0).getClass().getDeclaredMethod("setCurrentItem", int.class);
            set.setAccessible(true);
            set.invoke(wheels.get(0), row);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        List<View> submit = new ArrayList<>();
        find(root, v -> "submit".equals(v.getTag()), submit);
        assertNotNull("picker has no confirm", submit.isEmpty() ? null : submit.get(0));
        submit.get(submit.size() - 1).performClick();
        idle();
    }

    /** A wheel of the Android-PickerView stand-in (package-private class PickerWheel). */
    static boolean isWheel(View v) {
        return v.getClass().getSimpleName().equals("PickerWheel") && v.getVisibility() == View.VISIBLE;
    }

    interface ViewTest {
        boolean test(View v);
    }

    static void find(View v, ViewTest test, List<View> out) {
        if (test.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), test, out);
            }
        }
    }

    /**
     * The screen of the app started last (the record is app-wide: earlier starts, and gallery or
     * camera requests, are passed over), or fails.
     */
    static Intent nextStarted(Activity from) {
        idle();
        // Robolectric hands back the most recent start first.
        Intent last = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (last == null && i.getComponent() != null) {
                last = i;
            }
        }
        if (last == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            fail("no activity was started from " + from.getClass().getSimpleName() + "; last toast: " + latestToast()
                    + (d != null && d.isShowing() ? "; dialog: " + alertText(d) : ""));
        }
        return last;
    }

    /** A small JPEG file, as a picked gallery picture. */
    static File jpeg(String name) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
