/*
 * Binds the four @BindView fields of SettlementActivity to the views with matching ids under a
 * source view, and sets them to null again in unbind. The one-argument constructor searches the
 * activity's whole window through its decor view. Each lookup throws an exception naming the field
 * when the id is missing or the view has another type.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    target.lvSettlement = Utils.findRequiredViewAsType(source, R.id.lv_settlement, "field 'lvSettlement'", ListView.class);
    target.svSettlement = Utils.findRequiredViewAsType(source, R.id.sv_settlement, "field 'svSettlement'", SpringView.class);
    target.tvSettlementEmpty = Utils.findRequiredViewAsType(source, R.id.tv_settlement_empty, "field 'tvSettlementEmpty'", TextView.class);
    target.flSettlement = Utils.findRequiredViewAsType(source, R.id.fl_settlement, "field 'flSettlement'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // Because target is set to null here, a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSettlement = null;
    target.svSettlement = null;
    target.tvSettlementEmpty = null;
    target.flSettlement = null;
  }
}
