package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectMerchantActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.wx.wheelview.widget.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J1 choosing the merchant after signing in as a user of two merchants, and logging out. */
@RunWith(AppRunner.class)
public class SelectMerchantTest {

    private String login;

    @Before
    public void logIn() throws Exception {
        server.Server.reset();
        JSONObject body = new JSONObject().put("Account", AccountsTestSupport.PHONE)
                .put("Password", AccountsTestSupport.PASSWORD).put("AccountType", 2);
        login = post("https://api.paygate.example/GroupUser/UserLogin", body).toString();
    }

    private SelectMerchantActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMerchantActivity.class);
        intent.putExtra("IsRouter", true);
        intent.putExtra("LoginSuccessDataJSONObject", login);
        return start(SelectMerchantActivity.class, intent);
    }

    /**
     * Ben works for two merchants: his sign-in opens the choice listing both; picking Wattle Lane
     * stores it and his employee record there, and its main screen loads its accounts.
     */
    @Test
    public void choosesTheMerchant() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PasswordLoginActivity.class).putExtra("IsFromPersonalCenterLoginActivity", true)
                .putExtra("Language", "English")
                .putExtra("Account", "+61423456789").putExtra("IsPhone", true)
                .putExtra("AreaNumber", "+61").putExtra("PhoneNumber", "423456789");
        PasswordLoginActivity login = start(PasswordLoginActivity.class, intent);
        ((TextView) login.findViewById(com.cynelio.personalcenter.R.id.et_pc_password_login_password)).setText("Cashier2024");
        login.findViewById(com.cynelio.personalcenter.R.id.btn_pc_password_login).performClick();
        Intent route = next(login);
        assertEquals(SelectMerchantActivity.class.getName(), route.getComponent().getClassName());
        SelectMerchantActivity s = start(SelectMerchantActivity.class, route);
        WheelView<String> wheel = s.findViewById(R.id.wheelview);
        assertEquals("Northwind Trading Pty Ltd", wheel.getSelectionItem());
        wheel.setSelection(1);
        assertEquals("Wattle Lane Bakery Pty Ltd", wheel.getSelectionItem());
        s.findViewById(R.id.bt_select_merchant_confirm).performClick();
        Intent home = next(s);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("20002", ((MerchantBean) SPUtils.getBean(app, "MerchantBean")).getId());
        assertEquals("40004", ((EmployeeBean) SPUtils.getBean(app, "EmployeeBean")).getId());
        start(MainActivity.class, home);
        AccountsTestSupport.waitFor(() -> SPUtils.getBean(app, "TurnoverAccount") != null);
        assertEquals("60004", ((TurnoverAccountBean) SPUtils.getBean(app, "TurnoverAccount")).getId());
    }

    /** Back asks to quit; confirming logs out to the password login. */
    @Test
    public void logsOut() {
        SelectMerchantActivity s = open();
        s.findViewById(R.id.ll_select_merchant_back).performClick();
        // The prompt shows at once. Pressed before the looper runs, so that a late answer to the
        // main screen the last test opened can't put its own dialog on top first.
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = next(s);
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }
}
