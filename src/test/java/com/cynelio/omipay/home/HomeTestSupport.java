package com.cynelio.omipay.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.omipay.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
 * What the main-screen and home tests share: the server stand-in (seed.json: Alice Nguyen, super
 * admin of Northwind Trading; Ben Carter, clerk of its Darling Square store), signing in as the
 * login module does and following its route to MainActivity, waiting on the main looper, and
 * reading dialogs.
 */
abstract class HomeTestSupport {

    static final String ALICE = "+61412345678";
    static final String ALICE_PASSWORD = "Northwind2024";
    static final String BEN = "+61423456789";
    static final String BEN_PASSWORD = "Cashier2024";
    static final String MERCHANT = "20001";

    /** Activities built by a test; destroyed after it, so they leave the EventBus. */
    static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    @Before
    public void resetServer() {
        Server.reset();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : CONTROLLERS) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an activity that already finished itself
            }
        }
        CONTROLLERS.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Posts JSON to the server stand-in as the app does, and returns its answer. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("https://g.tradegate.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The login module's answer to GroupUser/UserLogin (what it hands MainActivity as a string). */
    static String login(String phone, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("Account", phone);
        body.put("Password", password);
        body.put("AccountType", 2);
        JSONObject answer = post("GroupUser/UserLogin", body);
        if (!answer.getBoolean("success")) {
            fail("login refused: " + answer);
        }
        return answer.toString();
    }

    /**
     * Signs in and follows the login module's route for a user with one merchant (WebActivity):
     * "/ui/activity/MainActivity" with IsRouter, the login answer, IsFromSelectMerchantActivity
     * false and OnlyOneMerchantId. Returns the intent the route started.
     */
    static Intent routeToMain(String phone, String password) throws Exception {
        String loginJson = login(phone, password);
        ARouter.getInstance().build("/ui/activity/MainActivity")
                .withBoolean("IsFromSelectMerchantActivity", false)
                .withString("OnlyOneMerchantId", MERCHANT)
                .withBoolean("IsRouter", true)
                .withString("LoginSuccessDataJSONObject", loginJson)
                .navigation();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the route started nothing", intent);
        return intent;
    }

    /** MainActivity after the login route, once its tabs are built. */
    static MainActivity openMain(String phone, String password) throws Exception {
        MainActivity main = start(MainActivity.class, routeToMain(phone, password));
        waitFor(() -> tab(main, 0) != null);
        return main;
    }

    static Fragment tab(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        CONTROLLERS.add(c);
        return c.setup().get();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(app(), cls);
    }

    /** The next activity the app started, or fails. */
    static Intent nextStarted() {
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /**
     * Runs the main looper (moving its clock on, for the screens' delayed loads) until the
     * condition holds; answers arrive from okhttp's threads.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
        fail("timed out waiting");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SweetAlertDialog waitForAlert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alertText(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * The live seed tree of the server (it runs in the test runner's class loader, outside
     * Robolectric's): lets a test publish data the app has no screen for, such as a new app
     * version. Null when that server is not reachable this way.
     */
    static Object serverSection(String name) {
        for (ClassLoader l = HomeTestSupport.class.getClassLoader(); l != null; l = l.getParent()) {
            try {
                Object state = l.loadClass("server.Server").getMethod("state").invoke(null);
                if (state != null) {
                    Object root = state.getClass().getField("root").get(state);
                    return root.getClass().getMethod("getAsJsonObject", String.class).invoke(root, name);
                }
            } catch (ReflectiveOperationException e) {
                // not loadable here; try the parent
            }
        }
        return null;
    }

    static void setProperty(Object jsonObject, String key, Number value) throws Exception {
        jsonObject.getClass().getMethod("addProperty", String.class, Number.class).invoke(jsonObject, key, value);
    }
}
