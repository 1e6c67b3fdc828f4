package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectMerchantActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J1 choosing the merchant after login (the login page's route hands over its answer), and logging out. */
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

    /** Northwind is picked: its merchant and the user's employee record are stored, then the home screen. */
    @Test
    public void choosesTheMerchant() {
        SelectMerchantActivity s = open();
        s.findViewById(R.id.bt_select_merchant_confirm).performClick();
        Intent home = next(s);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("20001", ((MerchantBean) SPUtils.getBean(app, "MerchantBean")).getId());
        assertEquals("40001", ((EmployeeBean) SPUtils.getBean(app, "EmployeeBean")).getId());
    }

    /** Back asks to quit; confirming logs out to the password login. */
    @Test
    public void logsOut() {
        SelectMerchantActivity s = open();
        s.findViewById(R.id.ll_select_merchant_back).performClick();
        AccountsTestSupport.confirmDialog();
        Intent login = next(s);
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }
}
