/*
 * Looks up the list, the SpringView and the empty-state text of a DailyTransactionRecordActivity
 * by id and stores them in its fields. There are no click handlers. unbind nulls the three fields,
 * and a second call fails because target is already cleared.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class DailyTransactionRecordActivity_ViewBinding implements Unbinder {
  private DailyTransactionRecordActivity target;

  public DailyTransactionRecordActivity_ViewBinding(DailyTransactionRecordActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DailyTransactionRecordActivity_ViewBinding(DailyTransactionRecordActivity target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, and the quoted text names
    // the field.
    target.lvDailyTransactionRecord = Utils.findRequiredViewAsType(source, R.id.lv_daily_transaction_record, "field 'lvDailyTransactionRecord'", ListView.class);
    target.springviewDailyTransactionRecord = Utils.findRequiredViewAsType(source, R.id.springview_daily_transaction_record, "field 'springviewDailyTransactionRecord'", SpringView.class);
    target.tvDailyTransactionRecordEmpty = Utils.findRequiredViewAsType(source, R.id.tv_daily_transaction_record_empty, "field 'tvDailyTransactionRecordEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTransactionRecordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDailyTransactionRecord = null;
    target.springviewDailyTransactionRecord = null;
    target.tvDailyTransactionRecordEmpty = null;
  }
}
