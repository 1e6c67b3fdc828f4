package com.cynelio.omipay.monix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the Monix tests share: a signed-in merchant user (the token the Monix login stores), calls
 * to the server stand-in as the app makes them, and waiting for a screen's text.
 */
final class MonixTestSupport {

    static final String PHONE = "+61412345678";
    static final String PASSWORD = "Northwind2024";
    static final String MERCHANT = "20001";

    private static final OkHttpClient HTTP = new OkHttpClient();

    private MonixTestSupport() {
    }

    /** Signs in (GroupUser/UserLogin) and stores what LoginActivity's Monix login and the merchant choice store. */
    static String signIn(String phone, String password) throws Exception {
        server.Server.reset();
        JSONObject body = new JSONObject().put("Account", phone).put("Password", password).put("AccountType", 2);
        String token = post("https://api.paygate.example/GroupUser/UserLogin", body).getJSONObject("data").getString("token");
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "token_MONIX", token);
        SPUtils.put(app, "token", token);
        SPUtils.put(app, "language", "English");
        MerchantBean merchant = new MerchantBean();
        merchant.setId(MERCHANT);
        SPUtils.putBean(app, "MerchantBean", merchant);
        return token;
    }

    static String signIn() throws Exception {
        return signIn(PHONE, PASSWORD);
    }

    /** POSTs JSON to the server stand-in, as the app's OkHttpUtils does. */
    static JSONObject post(String url, JSONObject body) throws IOException, org.json.JSONException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A locked AUD→CNY rate on the fast network, as the quote screen asks for it. */
    static String lockRate(String send, String receive, String network) throws Exception {
        JSONObject body = new JSONObject().put("customer_payment_currency", send).put("remittance_currency", receive).put("is_lock", true);
        if (network != null) {
            body.put("network_id", network);
        }
        return post("https://gw.remitapp.example/transfer/send/Get_Rate", body).getString("rate_id");
    }

    /** Creates an unpaid transfer of amount AUD to the recipient, as the confirm screen does. */
    static String createTransfer(String token, String recipientId, String receive, String network, double amount) throws Exception {
        String rateId = lockRate("AUD", receive, network);
        JSONObject body = new JSONObject().put("token", token).put("merchant_id", MERCHANT)
                .put("customer_payment_amount", String.valueOf(amount)).put("customer_payment_currency", "AUD")
                .put("remittance_currency", receive).put("rate_id", rateId).put("recipient_id", recipientId)
                .put("reason_id", "1").put("message", "");
        JSONObject answer = post("https://mg.transfer.example/transfer/send/Pre_Add", body);
        assertTrue(answer.toString(), answer.getBoolean("success"));
        return answer.getString("id");
    }

    static JSONObject transfer(String token, String id) throws Exception {
        return post("https://gateway.example/transfer/send/get", new JSONObject().put("token", token).put("id", id)).getJSONObject("send");
    }

    /** Creates, starts and shows the activity, then lets the base class's delayed loadData run. */
    static <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
        T a = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text (or hint-free text) contains the part. */
    static void waitForText(Activity a, int id, String part) {
        AppRunner.waitFor(() -> text(a, id).contains(part));
    }

    static void waitVisible(View v) {
        AppRunner.waitFor(() -> v.getVisibility() == View.VISIBLE);
    }
}
