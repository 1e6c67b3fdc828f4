/*
 * Checks how OmipayUtils reports failed calls and signs order calls, on a set-up TestTwoActivity
 * and against the live server. The handleError test first passes a response that has a body and
 * expects no dialog. It then posts to a missing endpoint and expects OkGo's error callback to
 * raise a titled SweetAlert dialog. showCustomDialog is checked through its cancel button.
 * getParameter is checked twice: once by recomputing its MD5 signature here, and once by sending
 * its query to the exchange-rate endpoint with a right key and then a wrong one.
 */
package com.cynelio.omipay.start;

import static com.cynelio.omipay.start.StartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TradeBean;
import com.cynelio.omipay.ui.activity.TestTwoActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The rules the screens' calls rest on: how a failed call is explained, and how order calls are signed. */
@RunWith(AppRunner.class)
public class OmipayUtilsTest {

    /** A call that fails (HTTP 404 from the server) is explained in a dialog; an answer with a body is not. */
    @Test
    public void onlyAFailureWithoutBodyIsExplained() {
        // The screen is fully set up so that dialogs have a window to attach to.
        TestTwoActivity screen = open(TestTwoActivity.class, new Intent(app(), TestTwoActivity.class));
        // The same listener serves as confirm listener in both calls; it only dismisses the
        // dialog.
        SweetAlertDialog.OnSweetClickListener close = SweetAlertDialog::dismissWithAnimation;
        // This response arrived with a body, even though the body reports success false, so
        // handleError raises no dialog for it.
        OmipayUtils.handleError(screen, Response.success("{\"success\":false,\"msg\":\"no\"}", null), "Top-up failed", close, null);
        // Runs the main looper long enough for any posted dialog to show before asserting that
        // none did.
        idleFor(100);
        assertFalse(alertShowing());
        // The request goes to an endpoint that does not exist, so OkGo delivers a failed response
        // with no body to onError.
        OkGo.<String>post("https://api.gateway.example/no/such/endpoint").tag(screen).upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        OmipayUtils.handleError(screen, response, "Top-up failed", close, null);
                    }
                });
        // The callback arrives on a later pass of the main looper, so alert() waits until a
        // SweetAlert dialog is showing.
        SweetAlertDialog alert = alert();
        assertEquals("Top-up failed", alert.getTitleText());
        // With no body to explain it, the content falls back to the network_error string.
        assertEquals(screen.getString(R.string.network_error), alert.getContentText());
    }

    /** A dialog given a cancel listener shows, with its cancel button beside the confirm button. */
    @Test
    public void aDialogWithACancelListenerShowsItsCancelButton() {
        TestTwoActivity screen = open(TestTwoActivity.class, new Intent(app(), TestTwoActivity.class));
        SweetAlertDialog.OnSweetClickListener close = SweetAlertDialog::dismissWithAnimation;
        OmipayUtils.showCustomDialog(screen, SweetAlertDialog.WARNING_TYPE, "Log out", "Sure?", close, close);
        SweetAlertDialog alert = alert();
        assertEquals("Log out", alert.getTitleText());
        // A visible cancel button shows that the last listener was taken as the cancel listener.
        assertEquals(android.view.View.VISIBLE, alert.getButton(SweetAlertDialog.BUTTON_CANCEL).getVisibility());
    }

    /** Order calls carry m_number, timestamp, a 32-character nonce and sign = upper(MD5(m_number&timestamp&nonce&key)). */
    @Test
    public void orderCallsAreSignedWithTheMerchantsKey() throws Exception {
        signIn();
        TradeBean trade = new TradeBean();
        // getParameter reads the key from the TradeBean stored under "TradeBean", so the key must
        // be stored before each call.
        trade.setSecretKey("nwb0b25e99ff8b33");
        SPUtils.putBean(app(), "TradeBean", trade);
        String query = OmipayUtils.getParameter(app());
        // A scheme and host are put in front so that Uri can split the bare query into named
        // parameters.
        Uri q = Uri.parse("https://x/?" + query);
        String nonce = q.getQueryParameter("nonce_str");
        assertEquals(32, nonce.length());
        // The order is m_number, timestamp, nonce, key, joined by "&". For example, number M, time
        // T, nonce N and key K give "M&T&N&K".
        String signed = q.getQueryParameter("m_number") + "&" + q.getQueryParameter("timestamp") + "&" + nonce + "&nwb0b25e99ff8b33";
        // BigInteger(1, …) reads the digest as positive, and %032X pads to 32 upper-case hex
        // digits, so leading zero bytes are kept.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, q.getQueryParameter("sign"));
        String rate = "https://g.paygateway.example/v2/GetExchangeRate?platform=WECHATPAY&currency=AUD&base_currency=CNY&";
        assertTrue(get(rate + query).has("rate"));
        // A different stored key changes only the signature, which the gateway then refuses with
        // its message.
        trade.setSecretKey("not-the-key");
        SPUtils.putBean(app(), "TradeBean", trade);
        JSONObject refused = get(rate + OmipayUtils.getParameter(app()));
        assertEquals("The signature is wrong", refused.getString("msg"));
    }
}
