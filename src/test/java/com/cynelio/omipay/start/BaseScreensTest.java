/*
 * Robolectric tests exercise three shared UI pieces through the screens that use them: the bottom
 * wheel picker on the fee-rate screen, the amount keypad on the cashier screen, and the version
 * download on the About screen. Each test runs signed in and resets the server afterwards, so data
 * one test puts on the server does not reach the next. The tests click views, let the main looper
 * run with idleFor or waitFor, and then read text views, dialog fragments or started intents.
 */
package com.cynelio.omipay.start;

import static com.cynelio.omipay.start.StartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.ReceiveMoneyActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.EditFeeRateActivity;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.AppUpdateFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipFile;

/**
 * The shared pieces as their screens use them: the wheel picker (CustomBottomDialog), the amount
 * keypad (InputKeybordUtils), and the app update (UpdateAppManager).
 */
@RunWith(AppRunner.class)
public class BaseScreensTest {

    /**
     * The reset drops server data a test has put, such as the app_version entry below.
     */
    @After
    public void freshServer() {
        server.Server.reset();
    }

    @Before
    public void signInAlice() throws Exception {
        signIn();
    }

    /**
     * The helper reads a TextView under any root, so it serves both activity decor views and
     * dialog fragment views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The branch's fee type is picked on the wheel: the third entry, "No rate", comes back to the screen. */
    @Test
    public void theWheelPickerReturnsTheChosenItem() {
        BranchesBean branch = new BranchesBean();
        branch.setId("30001");
        // Fee type 2 is shown as the floating rate type when the screen opens.
        branch.setFee_type(2);
        EditFeeRateActivity edit = open(EditFeeRateActivity.class,
                new Intent(app(), EditFeeRateActivity.class).putExtra("BranchesBean", branch));
        assertEquals(edit.getString(R.string.fee_rate_type_float), text(edit.getWindow().getDecorView(), R.id.tv_edit_fee_rate_type));
        edit.findViewById(R.id.ll_edit_fee_rate_type).performClick();
        idleFor(100);
        CustomBottomDialog picker = find(edit, CustomBottomDialog.class);
        WheelView<?> wheel = picker.getView().findViewById(R.id.wv_dialog_custom_bottom);
        // Index 2 is the third wheel entry, the no-rate type.
        wheel.setSelection(2);
        picker.getView().findViewById(R.id.tv_dialog_custom_bottom_confirm).performClick();
        idleFor(100);
        assertEquals(edit.getString(R.string.fee_rate_type_none), text(edit.getWindow().getDecorView(), R.id.tv_edit_fee_rate_type));
        assertEquals(edit.getString(R.string.tips_fee_rate_none), text(edit.getWindow().getDecorView(), R.id.tv_edit_fee_rate_tips));
        // Once the choice is confirmed, the picker fragment is no longer found.
        assertEquals(null, find(edit, CustomBottomDialog.class));
    }

    /** The cashier's keypad edits the amount: no leading zeros, one point, two decimals, back down to 0. */
    @Test
    public void theKeypadEditsTheAmount() {
        BranchesBean store = new BranchesBean();
        store.setId("30001");
        store.setNumber("OM2023000101-01");
        store.setName("Northwind Cafe Harbour Street");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(app(), "MerchantBean");
        // The stored merchant's branch list is replaced by this one store, and a branch is marked
        // as selected before the cashier screen opens.
        merchant.setBranchesList(Collections.singletonList(store));
        SPUtils.putBean(app(), "MerchantBean", merchant);
        SPUtils.put(app(), "IsSelectBranch", true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ReceiveMoneyActivity cashier = open(ReceiveMoneyActivity.class, new Intent(app(), ReceiveMoneyActivity.class));
        EditText amount = cashier.findViewById(R.id.et_receive_money);
        // Expected trace: 0 gives "0"; 1 replaces the leading zero, giving "1"; 2 gives "12"; the
        // point gives "12."; 5 gives "12.5"; the second point is ignored; 0 gives "12.50"; 7 is
        // dropped past two decimals.
        int[] keys = {R.id.bt_consume_zero, R.id.bt_consume_num1, R.id.bt_consume_num2, R.id.bt_consume_point,
                R.id.bt_consume_num5, R.id.bt_consume_point, R.id.bt_consume_zero, R.id.bt_consume_num7};
        for (int key : keys) {
            cashier.findViewById(key).performClick();
        }
        assertEquals("12.50", amount.getText().toString());
        // Four backspaces remove "0", "5", "." and "2", leaving "1".
        for (int i = 0; i < 4; i++) {
            cashier.findViewById(R.id.bt_consume_back).performClick();
        }
        assertEquals("1", amount.getText().toString());
        // Deleting the last digit leaves "0", and backspace on "0" keeps "0".
        cashier.findViewById(R.id.bt_consume_back).performClick();
        assertEquals("0", amount.getText().toString());
        cashier.findViewById(R.id.bt_consume_back).performClick();
        assertEquals("0", amount.getText().toString());
    }

    /** A newer version is published: About offers it, downloads the server's file and hands it to the installer. */
    @Test
    public void aboutDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        // The server publishes version 99, not forced, with a description and a download link.
        putServerData("app_version", "{\"version\":99,\"description\":\"Faster start.\","
                + "\"download_link\":\"https://files.payapp.example/static/omipay-99.apk\",\"is_force_update\":false}");
        AboutActivity about = open(AboutActivity.class, new Intent(app(), AboutActivity.class));
        // The test waits until the version check has shown the new-version label.
        waitFor(() -> text(about.getWindow().getDecorView(), R.id.tv_about_check_version)
                .equals(about.getString(R.string.has_new_version)));
        about.findViewById(R.id.rl_about_update).performClick();
        idleFor(100);
        AppUpdateFragment offer = find(about, AppUpdateFragment.class);
        assertTrue(text(offer.getView(), R.id.tv_dialog_app_update_content).contains("Faster start."));
        assertEquals(about.getString(R.string.update), text(offer.getView(), R.id.tv_dialog_app_update_confirm));
        offer.getView().findViewById(R.id.tv_dialog_app_update_confirm).performClick();
        // Confirming the update starts an ACTION_VIEW intent with the APK MIME type and a
        // FileProvider content URI.
        Intent install = started(about);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.cynelio.omipay.fileProvider/"));
        // The download is saved in the external files directory under the link's file name.
        // Opening it as a zip and reading version.txt shows that the server's file arrived intact.
        File apk = new File(about.getExternalFilesDir(null), "omipay-99.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            String version = new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("99\nFaster start.\n", version);
        }
    }
}
