/*
 * Looks up the layout's views under a root, stores them in the activity's fields and attaches the
 * click listener; unbind reverses both steps. The one-argument constructor searches the window's
 * decor view, so the activity's content must be set before it runs, and any missing id makes the
 * lookup throw.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Binds the clear-disburse settings list and the start-OmiWallex row to the activity. The click on
 * that row goes to the no-argument onViewClicked.
 */
public class ClearDisburseSettingsActivity_ViewBinding implements Unbinder {
    private ClearDisburseSettingsActivity target;

    /**
     * Keeps the clickable row so unbind can detach its listener; nothing else holds a reference to
     * it here.
     */
    private View view7f090291;

    public ClearDisburseSettingsActivity_ViewBinding(ClearDisburseSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClearDisburseSettingsActivity_ViewBinding(final ClearDisburseSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.lvClearDisburseSettings = Utils.findRequiredViewAsType(source, R.id.lv_clear_disburse_settings, "field 'lvClearDisburseSettings'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_omiwallex, "method 'onViewClicked'");
        view7f090291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClearDisburseSettingsActivity target = this.target;
        // The first unbind nulls target, so a second call on the same binding throws here instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvClearDisburseSettings = null;

        view7f090291.setOnClickListener(null);
        view7f090291 = null;
    }
}
