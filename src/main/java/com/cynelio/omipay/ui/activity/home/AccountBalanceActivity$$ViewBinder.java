/*
 * Wires AccountBalanceActivity to its layout. bind looks up each required view by id, stores the
 * typed views in the activity's fields, and attaches debounced click listeners that all forward to
 * the activity's single onViewClicked handler. Every view that gets a listener is also recorded in
 * the InnerUnbinder that bind returns. Calling its unbind later clears the activity's fields and
 * detaches those listeners; it may be called only once per bind, because a second call throws
 * IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.SwitchButton;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup so each listener-bearing view can be recorded on it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, so every id listed here
        // must exist in the inflated layout; the quoted text only names the member in that error.
        view = finder.findRequiredView(source, R.id.tv_account_balance_money, "field 'tvAccountBalanceMoney'");
        target.tvAccountBalanceMoney = finder.castView(view, R.id.tv_account_balance_money, "field 'tvAccountBalanceMoney'");
        view = finder.findRequiredView(source, R.id.ll_balance_report, "field 'llBalanceReport'");
        target.llBalanceReport = finder.castView(view, R.id.ll_balance_report, "field 'llBalanceReport'");
        view = finder.findRequiredView(source, R.id.ll_balance_transfer, "field 'llBalanceTransfer'");
        target.llBalanceTransfer = finder.castView(view, R.id.ll_balance_transfer, "field 'llBalanceTransfer'");
        view = finder.findRequiredView(source, R.id.ll_balance_settlement, "field 'llBalanceSettlement'");
        target.llBalanceSettlement = finder.castView(view, R.id.ll_balance_settlement, "field 'llBalanceSettlement'");
        // This view is both a field and a click target, so it is cast into the field and also kept
        // on the unbinder for later listener removal.
        view = finder.findRequiredView(source, R.id.mcb_account_balance_delayed_settlement, "field 'mcbAccountBalanceDelayedSettlement' and method 'onViewClicked'");
        target.mcbAccountBalanceDelayedSettlement = finder.castView(view, R.id.mcb_account_balance_delayed_settlement, "field 'mcbAccountBalanceDelayedSettlement'");
        unbinder.mcbAccountBalanceDelayedSettlement = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the main thread next runs
        // its queue, so a fast double tap does not start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next five views have no field on the activity and exist only as click targets, so
        // the unbinder's reference is the only way to reach them again when detaching listeners.
        view = finder.findRequiredView(source, R.id.fl_account_balance_back, "method 'onViewClicked'");
        unbinder.flAccountBalanceBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_balance_report, "method 'onViewClicked'");
        unbinder.tvAccountBalanceReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_balance_transfer, "method 'onViewClicked'");
        unbinder.tvAccountBalanceTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_balance_settlement, "method 'onViewClicked'");
        unbinder.tvAccountBalanceSettlement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_balance_question, "method 'onViewClicked'");
        unbinder.tvAccountBalanceQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Hook through which a subclass can supply its own InnerUnbinder for the same target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus the views whose listeners must be removed; the target becomes null
     * after the first unbind, which marks the bindings as cleared.
     */
    protected static class InnerUnbinder<T extends AccountBalanceActivity> implements Unbinder {
        private T target;

        View mcbAccountBalanceDelayedSettlement;

        View flAccountBalanceBack;

        View tvAccountBalanceReport;

        View tvAccountBalanceTransfer;

        View tvAccountBalanceSettlement;

        View tvAccountBalanceQuestion;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the five bound fields on the activity and sets the click listener of every
         * recorded view to null, so none of them calls back into the activity afterwards.
         */
        protected void unbind(T target) {
            target.tvAccountBalanceMoney = null;
            target.llBalanceReport = null;
            target.llBalanceTransfer = null;
            target.llBalanceSettlement = null;
            mcbAccountBalanceDelayedSettlement.setOnClickListener(null);
            target.mcbAccountBalanceDelayedSettlement = null;
            flAccountBalanceBack.setOnClickListener(null);
            tvAccountBalanceReport.setOnClickListener(null);
            tvAccountBalanceTransfer.setOnClickListener(null);
            tvAccountBalanceSettlement.setOnClickListener(null);
            tvAccountBalanceQuestion.setOnClickListener(null);
        }
    }
}
