/*
 * Connects SelectDateDialogFragment's view fields to views in the inflated layout and sends clicks
 * on eight of them to its onViewClicked handler. The constructor finds each required view by id
 * and casts it where the field has a specific type. It keeps every clickable view in its own field
 * so that unbind can detach the listener. unbind clears those references and the target's fields,
 * and can run only once.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.CustomDatePicker;

public class SelectDateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound: the constructor sets it, and unbind clears it and throws if it is
   * already null.
   */
  private SelectDateDialogFragment target;

  /**
   * view7f090746 and the fields that follow each hold one clickable view, kept so unbind can
   * remove its click listener.
   */
  private View view7f090746;

  private View view7f090744;

  private View view7f090745;

  private View view7f090741;

  private View view7f090743;

  private View view7f090742;

  private View view7f090740;

  private View view7f0901c0;

  /**
   * Runs on the UI thread; findRequiredView throws when an id is missing from source, so the
   * layout must contain every listed view.
   */
  @UiThread
  public SelectDateDialogFragment_ViewBinding(final SelectDateDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error message raised when the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_month_tab, "field 'tvDialogSelectMonthTab' and method 'onViewClicked'");
    target.tvDialogSelectMonthTab = Utils.castView(view, R.id.tv_dialog_select_month_tab, "field 'tvDialogSelectMonthTab'", TextView.class);
    view7f090746 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_date_tab, "field 'tvDialogSelectDateTab' and method 'onViewClicked'");
    target.tvDialogSelectDateTab = Utils.castView(view, R.id.tv_dialog_select_date_tab, "field 'tvDialogSelectDateTab'", TextView.class);
    view7f090744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_month, "field 'tvDialogSelectMonth' and method 'onViewClicked'");
    target.tvDialogSelectMonth = Utils.castView(view, R.id.tv_dialog_select_month, "field 'tvDialogSelectMonth'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast; the LinearLayout and CustomDatePicker fields go through
    // findRequiredViewAsType, which checks the type.
    target.lineDialogSelectMonth = Utils.findRequiredView(source, R.id.line_dialog_select_month, "field 'lineDialogSelectMonth'");
    target.llDialogSelectMonth = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select_month, "field 'llDialogSelectMonth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_date_start, "field 'tvDialogSelectDateStart' and method 'onViewClicked'");
    target.tvDialogSelectDateStart = Utils.castView(view, R.id.tv_dialog_select_date_start, "field 'tvDialogSelectDateStart'", TextView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDialogSelectDateStart = Utils.findRequiredView(source, R.id.line_dialog_select_date_start, "field 'lineDialogSelectDateStart'");
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_date_end, "field 'tvDialogSelectDateEnd' and method 'onViewClicked'");
    target.tvDialogSelectDateEnd = Utils.castView(view, R.id.tv_dialog_select_date_end, "field 'tvDialogSelectDateEnd'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDialogSelectDateEnd = Utils.findRequiredView(source, R.id.line_dialog_select_date_end, "field 'lineDialogSelectDateEnd'");
    target.llDialogSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select_date, "field 'llDialogSelectDate'", LinearLayout.class);
    target.cdpDialogSelectDate = Utils.findRequiredViewAsType(source, R.id.cdp_dialog_select_date, "field 'cdpDialogSelectDate'", CustomDatePicker.class);
    target.llDialogSelectMonthAndDay = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select_month_and_day, "field 'llDialogSelectMonthAndDay'", LinearLayout.class);
    // Cancel, confirm and delete have no field in the fragment, so only the stored view and its
    // click listener are kept.
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_date_cancel, "method 'onViewClicked'");
    view7f090740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_select_date_confirm, "method 'onViewClicked'");
    view7f090741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dialog_select_delete, "method 'onViewClicked'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once when the fragment's views are torn down; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectDateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails the check above.
    this.target = null;

    target.tvDialogSelectMonthTab = null;
    target.tvDialogSelectDateTab = null;
    target.tvDialogSelectMonth = null;
    target.lineDialogSelectMonth = null;
    target.llDialogSelectMonth = null;
    target.tvDialogSelectDateStart = null;
    target.lineDialogSelectDateStart = null;
    target.tvDialogSelectDateEnd = null;
    target.lineDialogSelectDateEnd = null;
    target.llDialogSelectDate = null;
    target.cdpDialogSelectDate = null;
    target.llDialogSelectMonthAndDay = null;

    // Removing each listener stops the detached views from calling back into the fragment.
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
    view7f090744.setOnClickListener(null);
    view7f090744 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f090740.setOnClickListener(null);
    view7f090740 = null;
    view7f090741.setOnClickListener(null);
    view7f090741 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
