/*
 * Binds AddRemittanceReasonActivity's view fields and click handling to a view tree, then releases
 * them. The constructor looks up each required id, casts it to the field's type and stores it on
 * the target. It also attaches a debouncing click listener to the save, back and exchange views,
 * and each listener forwards to onViewClicked. These three views are kept in fields so unbind can
 * detach their listeners; unbind may run only once, since a second call throws.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.wx.wheelview.widget.WheelView;

public class AddRemittanceReasonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private AddRemittanceReasonActivity target;

  /**
   * Save button, kept so unbind can remove its listener.
   */
  private View view2131296372;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131296678;

  /**
   * Mode toggle view, kept so unbind can remove its listener.
   */
  private View view2131296371;

  public AddRemittanceReasonActivity_ViewBinding(AddRemittanceReasonActivity target) {
    // Searches the activity's whole window decor view, so the ids must be in the content the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  public AddRemittanceReasonActivity_ViewBinding(final AddRemittanceReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent from source, naming the field in the
    // message, so a layout missing one of these views fails here instead of later with a null.
    target.tvAddReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_reason_title, "field 'tvAddReasonTitle'", TextView.class);
    target.cetAddReason = Utils.findRequiredViewAsType(source, R.id.cet_add_reason, "field 'cetAddReason'", ClearEditText.class);
    target.wheelviewAddReason = Utils.findRequiredViewAsType(source, R.id.wheelview_add_reason, "field 'wheelviewAddReason'", WheelView.class);
    // The save view is both a field and a click source, so it is found once, cast for the field,
    // and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_reason_save, "field 'btnAddReasonSave' and method 'onViewClicked'");
    target.btnAddReasonSave = Utils.castView(view, R.id.btn_add_reason_save, "field 'btnAddReasonSave'", Button.class);
    view2131296372 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAddReason = Utils.findRequiredViewAsType(source, R.id.line_add_reason, "field 'lineAddReason'", ImageView.class);
    target.rlAddReason = Utils.findRequiredViewAsType(source, R.id.rl_add_reason, "field 'rlAddReason'", RelativeLayout.class);
    // vAddReason is bound as a plain View, with no cast.
    target.vAddReason = Utils.findRequiredView(source, R.id.v_add_reason, "field 'vAddReason'");
    target.llAddReason = Utils.findRequiredViewAsType(source, R.id.ll_add_reason, "field 'llAddReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_add_reason_back, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_reason_exchange, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRemittanceReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddReasonTitle = null;
    target.cetAddReason = null;
    target.wheelviewAddReason = null;
    target.btnAddReasonSave = null;
    target.lineAddReason = null;
    target.rlAddReason = null;
    target.vAddReason = null;
    target.llAddReason = null;

    // Removing the listeners lets the views drop their references to these listeners and, through
    // them, to the activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
