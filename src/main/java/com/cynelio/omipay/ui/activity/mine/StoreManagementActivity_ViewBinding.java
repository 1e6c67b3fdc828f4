/*
 * Finds the branch list view in the activity's layout and assigns it to lvStoreManagement. unbind
 * clears the field and throws if it is called a second time.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;

public class StoreManagementActivity_ViewBinding implements Unbinder {
    private StoreManagementActivity target;

    public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
        // Uses the window's decor view as the root when looking up the list view.
        this(target, target.getWindow().getDecorView());
    }

    public StoreManagementActivity_ViewBinding(StoreManagementActivity target, View source) {
        this.target = target;

        target.lvStoreManagement = Utils.findRequiredViewAsType(source, R.id.lv_store_management, "field 'lvStoreManagement'", MYListView.class);
    }

    @Override
    public void unbind() {
        StoreManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvStoreManagement = null;
    }
}
