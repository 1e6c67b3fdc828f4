/*
 * Binds three views of TransactionRecordActivity by finding each one in a source view and storing
 * it in the activity's field, and unbind clears those fields again. The one-argument constructor
 * uses the window's decor view as the source. unbind works only once, because it nulls its target
 * and a second call throws.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is used in the error raised when the id is
    // missing or the view has another type.
    target.springviewTransactionRecord = Utils.findRequiredViewAsType(source, R.id.springview_transaction_record, "field 'springviewTransactionRecord'", SpringView.class);
    target.lvTransactionRecord = Utils.findRequiredViewAsType(source, R.id.lv_transaction_record, "field 'lvTransactionRecord'", ListView.class);
    target.tvTransactionRecordEmpty = Utils.findRequiredViewAsType(source, R.id.tv_transaction_record_empty, "field 'tvTransactionRecordEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // This guard makes a second unbind fail loudly rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springviewTransactionRecord = null;
    target.lvTransactionRecord = null;
    target.tvTransactionRecordEmpty = null;
  }
}
