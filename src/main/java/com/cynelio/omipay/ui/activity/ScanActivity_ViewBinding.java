/*
 * Assigns ScanActivity's thirteen view fields from a source view, which is the window's decor view
 * by default. It sends clicks on five views to the single onViewClicked(View), which receives the
 * clicked view so it can tell them apart. tv_scan_guide, tv_qrcode_guide and tv_scan_change_qrcode
 * have listeners but no field on the activity. A missing or wrongly typed view fails at bind time.
 * unbind clears every field and listener and may be called only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cynelio.omipay.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Each of these five references holds a clickable view so unbind can remove its listener; for
   * the three views with no activity field, this is the only handle.
   */
  private View view7f0909a1;

  private View view7f09095c;

  private View view7f0909a4;

  private View view7f09095e;

  private View view7f0909a3;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and a missing id or a view of another
    // class raises IllegalStateException naming the field.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'mQRCodeView'", ZXingView.class);
    target.tvScanAmount = Utils.findRequiredViewAsType(source, R.id.tv_scan_amount, "field 'tvScanAmount'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    view7f0909a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'tvQrcode' and method 'onViewClicked'");
    target.tvQrcode = Utils.castView(view, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    view7f09095c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivScanQrcode = Utils.findRequiredViewAsType(source, R.id.iv_scan_qrcode, "field 'ivScanQrcode'", ImageView.class);
    target.ivPaymentLogo = Utils.findRequiredViewAsType(source, R.id.iv_payment_logo, "field 'ivPaymentLogo'", ImageView.class);
    target.tvQrcodeAmount = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_amount, "field 'tvQrcodeAmount'", TextView.class);
    target.llPaymentCode = Utils.findRequiredViewAsType(source, R.id.ll_payment_code, "field 'llPaymentCode'", LinearLayout.class);
    target.tvScanNote = Utils.findRequiredViewAsType(source, R.id.tv_scan_note, "field 'tvScanNote'", TextView.class);
    target.tvQrcodeNote = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_note, "field 'tvQrcodeNote'", TextView.class);
    target.tvScanQrcodeType = Utils.findRequiredViewAsType(source, R.id.tv_scan_qrcode_type, "field 'tvScanQrcodeType'", TextView.class);
    target.tvPaymentCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_payment_code_tips, "field 'tvPaymentCodeTips'", TextView.class);
    target.ivPaymentUpiLogo = Utils.findRequiredViewAsType(source, R.id.iv_payment_upi_logo, "field 'ivPaymentUpiLogo'", ImageView.class);
    // These three ids are bound only for clicks, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_scan_guide, "method 'onViewClicked'");
    view7f0909a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode_guide, "method 'onViewClicked'");
    view7f09095e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_change_qrcode, "method 'onViewClicked'");
    view7f0909a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.tvScanAmount = null;
    target.tvScan = null;
    target.tvQrcode = null;
    target.ivScanQrcode = null;
    target.ivPaymentLogo = null;
    target.tvQrcodeAmount = null;
    target.llPaymentCode = null;
    target.tvScanNote = null;
    target.tvQrcodeNote = null;
    target.tvScanQrcodeType = null;
    target.tvPaymentCodeTips = null;
    target.ivPaymentUpiLogo = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0909a1.setOnClickListener(null);
    view7f0909a1 = null;
    view7f09095c.setOnClickListener(null);
    view7f09095c = null;
    view7f0909a4.setOnClickListener(null);
    view7f0909a4 = null;
    view7f09095e.setOnClickListener(null);
    view7f09095e = null;
    view7f0909a3.setOnClickListener(null);
    view7f0909a3 = null;
  }
}
