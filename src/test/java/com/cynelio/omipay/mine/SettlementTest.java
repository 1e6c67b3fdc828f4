/*
 * Exercises the settlement settings screen's two pages, the wallet page and the bank page, and
 * checks the server's settlement answers after each choice. settlement posts one fixed set of
 * merchant, currency and account ids to a named omipayaccount endpoint, and page finds a page
 * fragment by its class in the activity's fragment manager. The pages fill from server calls after
 * opening, so tests wait on view visibility, then click set and accept the confirm question. The
 * bank test first seeds a saved bank and a wallet settlement through direct posts, so the page has
 * a card to set and a change to show in settlement_type.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.kyc.company.BankDetailsActivity;
import com.cynelio.omipay.ui.activity.mine.SettlementSettingsActivity;
import com.cynelio.omipay.ui.fragment.BankAccountFragment;
import com.cynelio.omipay.ui.fragment.MonixAccountFragment;
import com.zhouwei.mzbanner.MZBannerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settlement settings (collection settings → settlement): the wallet account page and the
 * Australian bank page, each set as the account takings settle to.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest extends MineTestSupport {

    /**
     * The same ids as the seeding posts below, so the answers describe the account the screen
     * edits.
     */
    private static JSONObject settlement(String what) throws Exception {
        return postWithToken("api/omipay/omipayaccount/" + what,
                new JSONObject().put("merchant_id", "20001").put("currency_id", 1).put("account_id", "60002"));
    }

    /**
     * Returns the first attached fragment of the requested class; fails with an AssertionError
     * naming the class when none is attached.
     */
    private static <T extends Fragment> T page(SettlementSettingsActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void anotherWalletAccountBecomesTheSettlementAccount() throws Exception {
        signInAlice();
        SettlementSettingsActivity screen = open(SettlementSettingsActivity.class);
        MonixAccountFragment wallet = page(screen, MonixAccountFragment.class);
        MZBannerView banner = wallet.getView().findViewById(R.id.banner_frag_monix_account);
        View selected = wallet.getView().findViewById(R.id.ll_frag_monix_account_selected);
        View set = wallet.getView().findViewById(R.id.tv_frag_monix_account_set);
        // AUD Wallet (the seeded settlement account) and AUD_SETTLE; AUD_REFUND is left out
        waitUntil("the wallet accounts", () -> banner.getViewPager().getAdapter() != null
                && banner.getViewPager().getAdapter().getCount() == 2 && selected.getVisibility() == View.VISIBLE);
        // Moving to the second account, which does not yet settle takings, makes its set button
        // show.
        banner.getViewPager().setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, set.getVisibility());
        set.performClick();
        idle();
        // Set asks for confirmation first; the change is sent only once the question is accepted.
        confirmQuestion();
        waitUntil("the set", () -> selected.getVisibility() == View.VISIBLE);
        // The chosen wallet account comes back as the settlement account and the type becomes 2;
        // the bank test expects 1 for a bank choice.
        assertEquals("90002", settlement("Get_Settlement_Monix_Account").getJSONObject("account").getString("id"));
        assertEquals(2, settlement("Get_Settlement_Type").getInt("settlement_type"));
    }

    @Test
    public void savedBankAccountBecomesTheSettlementAccount() throws Exception {
        signInAlice();
        postWithToken("api/omipay/omipayaccount/Set_Australia_Disbursement_Bank", new JSONObject()
                .put("merchant_id", "20001").put("currency_id", 1).put("account_id", "60002")
                .put("bank_detail", new JSONObject().put("account_name", "Northwind Trading")
                        .put("bsb_number", "062000").put("account_number", "12345678")));
        // With a wallet settling first, the bank card offers set, and a later type of 1 can only
        // come from the bank choice.
        postWithToken("api/omipay/omipayaccount/Set_Settlement_Monix_Account", new JSONObject()
                .put("merchant_id", "20001").put("account_id", "60002").put("linked_monix_account_id", "90001"));
        SettlementSettingsActivity screen = open(SettlementSettingsActivity.class);
        click(screen, R.id.tv_settlement_bank_account);
        BankAccountFragment bank = page(screen, BankAccountFragment.class);
        View card = bank.getView().findViewById(R.id.ll_frag_bank_account);
        View set = bank.getView().findViewById(R.id.tv_frag_bank_account_set);
        android.widget.TextView number = bank.getView().findViewById(R.id.tv_frag_bank_account_card_number);
        // the layout's card shows before the saved account arrives: wait for the server's number
        waitUntil("the bank card", () -> card.getVisibility() == View.VISIBLE && set.getVisibility() == View.VISIBLE
                && "12345678".equals(number.getText().toString()));
        assertEquals("12345678", number.getText().toString());
        set.performClick();
        idle();
        confirmQuestion();
        // The set button hides once the bank is the settlement account, which marks the server
        // call as done.
        waitUntil("the set", () -> set.getVisibility() == View.GONE);
        assertEquals(1, settlement("Get_Settlement_Type").getInt("settlement_type"));
    }

    @Test
    public void emptyBankPageOpensTheBankForm() throws Exception {
        signInAlice();
        SettlementSettingsActivity screen = open(SettlementSettingsActivity.class);
        click(screen, R.id.tv_settlement_bank_account);
        BankAccountFragment bank = page(screen, BankAccountFragment.class);
        // With no saved bank this placeholder shows; clicking it opens the bank form flagged
        // IsEmpty, with the account id the page was built for.
        View empty = bank.getView().findViewById(R.id.ll_frag_bank_account_empty);
        waitUntil("the empty bank page", () -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        Intent form = nextStarted(screen);
        assertEquals(BankDetailsActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("IsEmpty", false));
        assertEquals("60002", form.getStringExtra("AccountId"));
    }
}
