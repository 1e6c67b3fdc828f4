/*
 * Checks the all-orders list, opening one order's details, paying the unpaid send from the list,
 * and the details screen's back view, against the test backend. open() builds AllOrderActivity and
 * waits for exactly four rows, and row() lays the list out so a view holder exists for the asked
 * position. The pay test finds the confirm-payment sheet, checks its total and then the AUD
 * wallet's balance on the backend.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.available;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.AllOrderActivity;
import com.cynelio.omipay.ui.activity.OrderDetailsActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.send.SendDetailsActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** J11 all orders of the last week (the top-up of 8 days ago is left out), newest first; paying an unpaid send. */
@RunWith(AppRunner.class)
public class OrdersTest {

    @Before
    public void signIn() throws Exception {
        // Only the sign-in itself is needed; the returned token is not kept.
        AccountsTestSupport.signIn();
    }

    /**
     * Measure and layout give the list a size, since an unlaid RecyclerView has no view holders
     * and findViewHolderForAdapterPosition would return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private AllOrderActivity open() {
        AllOrderActivity a = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_all_order);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return a;
    }

    /** The newest order is the unpaid send to Olivia Brown; "details" opens it. */
    @Test
    public void listsTheOrdersAndOpensOne() {
        AllOrderActivity a = open();
        // the list is on screen, below the toolbar
        waitFor(() -> a.findViewById(R.id.rv_all_order).getHeight() > 0);
        assertTrue(a.findViewById(R.id.springview_all_order).getTop() > 0);
        View first = row(a.findViewById(R.id.rv_all_order), 0);
        assertEquals("Olivia Brown", AccountsTestSupport.text(first, R.id.tv_item_all_order_trading_object));
        first.findViewById(R.id.tv_item_all_order_view_details).performClick();
        Intent details = next(a);
        assertEquals(SendDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen must get send id "7002", the unpaid send also used by the proof
        // upload tests.
        assertEquals("7002", details.getStringExtra("ID_Send"));
    }

    /** "Pay" on the unpaid send: paid from the AUD wallet (205 AUD), the result screen follows. */
    @Test
    public void paysAnUnpaidSend() throws Exception {
        AllOrderActivity a = open();
        row(a.findViewById(R.id.rv_all_order), 0).findViewById(R.id.tv_item_all_order_to_pay).performClick();
        // A one-element array lets the lambda store the sheet it finds; the wait also needs the
        // sheet's view to exist before reading from it.
        ConfirmPaymentFragment[] sheet = new ConfirmPaymentFragment[1];
        waitFor(() -> (sheet[0] = SendTest.find(a, ConfirmPaymentFragment.class)) != null && sheet[0].getView() != null);
        AccountsTestSupport.waitForText(sheet[0].getView(), R.id.tv_confirm_payment_total_amount, "205.00 AUD");
        sheet[0].getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent done = next(a);
        assertEquals(WithdrawOrSendSuccessfulActivity.class.getName(), done.getComponent().getClassName());
        // The wallet "90001" must drop by the sheet's total: 24000 − 205 = 23795, compared with a
        // 0.001 tolerance for the double.
        assertEquals(24000.0 - 205.0, available("90001"), 0.001);
    }

    /** The order details screen's back view closes it. */
    @Test
    public void orderDetailsBackCloses() {
        // Built with no intent extras; only the back view's effect is checked.
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        d.findViewById(R.id.tv_order_details_back).performClick();
        assertTrue(d.isFinishing());
    }
}
