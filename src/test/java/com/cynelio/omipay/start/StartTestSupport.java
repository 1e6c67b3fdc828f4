package com.cynelio.omipay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the start tests share: the splash screen as the launcher opens it, the storage permission
 * answered the way the framework answers a request, signing in as the login module leaves it,
 * the screen a job started, dialogs, and waiting on the main looper (answers from the server
 * stand-in arrive on okhttp's and Picasso's threads).
 */
final class StartTestSupport {

    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /** Seeded: Alice Nguyen, owner of Northwind Trading (merchant 20001, number OM2023000101). */
    static final String ALICE = "+61412345678";
    static final String MERCHANT = "20001";

    private StartTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher screen, as the system opens it. */
    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen a job started, checking it is the one expected. */
    static <T extends Activity> T follow(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /**
     * The user answers the splash screen's pending storage request: the framework's permission
     * screen (the activity the request started) returns its result, which reaches the activity's
     * onRequestPermissionsResult.
     */
    static void answerStorage(SplashActivity splash, boolean allow) {
        Intent asked = shadowOf(splash).getNextStartedActivity();
        assertNotNull("no permission was asked for", asked);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(STORAGE, names[0]);
        if (allow) {
            shadowOf(app()).grantPermissions(STORAGE);
        }
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, result);
    }

    static void allowStorage(SplashActivity splash) {
        answerStorage(splash, true);
    }

    /** The start pictures the splash screen has downloaded and recorded so far. */
    static int cachedPictures() {
        List<String> files = SPUtils.getList(app(), "DownloadImageFileUrlList");
        return files == null ? 0 : files.size();
    }

    /** The next activity the screen starts, once it has started one. */
    static Intent started(Activity from) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The SweetAlert dialog on show, once one shows. */
    static SweetAlertDialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm(SweetAlertDialog alert) {
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    static boolean alertShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog && d.isShowing();
    }

    /** Presses an AlertDialog's positive button (its listener runs from the main looper). */
    static void pressPositive(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets Picasso's process-wide instance and its memory cache: each test is a fresh start of
     * the app, which begins with no pictures in memory.
     */
    static void freshPicasso() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds (about 20 s at most), moving its clock on in
     * small steps: Picasso's dispatcher hands finished pictures over after a short delay, and
     * screens load after short delays.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idleFor(50);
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

    // ------------------------------------------------------------------ server stand-in

    static JSONObject post(String url, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static JSONObject get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Alice signed in on a fresh server: what the login module and the merchant choice leave
     * stored (token for both hosts, the merchant, English). Returns the token.
     */
    static String signIn() throws Exception {
        server.Server.reset();
        JSONObject body = new JSONObject().put("Account", ALICE).put("Password", "Northwind2024").put("AccountType", 2);
        JSONObject answer = post("https://api.paygate.example/GroupUser/UserLogin", body);
        assertTrue(answer.toString(), answer.getBoolean("success"));
        String token = answer.getJSONObject("data").getString("token");
        SPUtils.put(app(), "token", token);
        SPUtils.put(app(), "token_MONIX", token);
        SPUtils.put(app(), "language", "English");
        MerchantBean merchant = new MerchantBean();
        merchant.setId(MERCHANT);
        merchant.setNumber("OM2023000101");
        merchant.setName("Northwind Trading Pty Ltd");
        SPUtils.putBean(app(), "MerchantBean", merchant);
        return token;
    }

    /**
     * Replaces a top-level entry of the server stand-in's live data (seed.json's tree; {@code
     * Server.reset()} brings the seed back). The server runs in the test runner's class loader,
     * outside Robolectric's, so its tree is reached by reflection.
     */
    static void putServerData(String name, String json) {
        for (ClassLoader l : new ClassLoader[]{StartTestSupport.class.getClassLoader(), ClassLoader.getSystemClassLoader()}) {
            try {
                Object state = l.loadClass("server.Server").getMethod("state").invoke(null);
                if (state == null) {
                    continue;
                }
                Object root = state.getClass().getField("root").get(state);
                ClassLoader gson = root.getClass().getClassLoader();
                Object value = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
                synchronized (state) {
                    root.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement"))
                            .invoke(root, name, value);
                }
                return;
            } catch (ReflectiveOperationException e) {
                // not this loader
            }
        }
        fail("the server stand-in's data is not reachable");
    }
}
