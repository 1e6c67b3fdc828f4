/*
 * Robolectric tests of the merchant application list and the screens it opens. One test starts
 * with no applications and follows the empty view into the company KYC form. The other first
 * submits an application straight to the server with postWithToken. It then checks that the list
 * shows the application as pending review and that its details screen shows the submitted values.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantApplicationActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantProfileActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Merchant applications (Settings tab → merchant application): the list of the user's company
 * applications, a new one from the empty view, and an application's details.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationTest extends MineTestSupport {

    @Test
    public void withoutApplicationsTheEmptyViewStartsTheCompanyForm() throws Exception {
        signInAlice();
        MerchantApplicationActivity list = open(MerchantApplicationActivity.class);
        View empty = list.findViewById(R.id.ll_merchant_application_empty);
        // The empty view appears only once the list request returns with no applications.
        waitUntil("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        click(list, R.id.ll_merchant_application_empty);
        // A check runs before the company form starts, so the test waits for the started intent
        // without consuming it.
        waitUntil("the person check", () -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(CompanyInfoActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // With default true, a false result shows the flag was written as false on the way into a
        // new application, not merely missing.
        assertEquals(false, SPUtils.get(context(), "KYC_Company_Re_Verify", true));
    }

    @Test
    public void submittedApplicationIsListedAndShowsItsDetails() throws Exception {
        signInAlice();
        JSONObject store = new JSONObject().put("name", "Northwind Cafe Circular Quay").put("address", "1 Alfred Street")
                .put("store_url", "https://files.payapp.example/s1.png").put("store_url1", "https://files.payapp.example/s2.png")
                .put("top_industry_id", "1");
        // The application is created through the API so the list has one entry, and the store goes
        // under bill_entries as a one-element array.
        JSONObject added = postWithToken("Manage_Merchant/Add_Bill", new JSONObject().put("class_number", "001")
                .put("data", new JSONObject().put("merchant_name", "Northwind Quay Pty Ltd").put("email", "quay@northwind.example")
                        .put("country_id", "1").put("industry_id", "12").put("company_type_id", "1")
                        .put("au_company_abn", "51824753556").put("au_attachment_asic_extract_url", "https://files.payapp.example/asic.png")
                        .put("bill_entries", new JSONObject().put("门店信息", new JSONArray().put(store)))));
        // The whole answer serves as the failure message, so a refusal shows the server's reply.
        assertTrue(added.toString(), added.getBoolean("success"));

        MerchantApplicationActivity list = open(MerchantApplicationActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_merchant_application);
        // The list loads asynchronously, and exactly one row is expected.
        waitUntil("the application", () -> rv.getAdapter().getItemCount() == 1);
        View row = rows(rv).get(0);
        // The row shows the merchant name and the pending_review label of a freshly submitted
        // application.
        assertTrue(textOf(row), textOf(row).contains("Northwind Quay Pty Ltd") && textOf(row).contains(list.getString(R.string.pending_review)));
        row.performClick();
        Intent details = nextStarted(list);
        assertEquals(MerchantProfileActivity.class.getName(), details.getComponent().getClassName());

        MerchantProfileActivity profile = open(MerchantProfileActivity.class, details);
        // The business number is the au_company_abn sent above.
        assertEquals("51824753556", text(profile, R.id.tv_merchant_profile_business_number));
        // Company type and industry are filled in after the screen opens, so the test waits for
        // the company type before reading the industry. The ids 1 and 12 sent above come back as
        // these names.
        waitUntil("the industry and company type", () -> "Proprietary company (Pty Ltd)".equals(text(profile, R.id.tv_merchant_profile_company_type)));
        assertEquals("Cafes and fast food", text(profile, R.id.tv_merchant_profile_industry_type));
        // A pending application shows the authenticating tip.
        assertEquals(profile.getString(R.string.personal_profile_authenticating), text(profile, R.id.tv_merchant_profile_tips));
    }
}
