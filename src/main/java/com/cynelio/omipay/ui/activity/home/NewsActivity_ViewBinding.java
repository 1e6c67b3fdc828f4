/*
 * Binds NewsActivity's list, SpringView, no-data container and no-data image to its fields.
 * Lookups start from the window's decor view when only the activity is given. No click listeners
 * are set; unbind nulls the four fields and throws if called again.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view's type does not match.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.springviewNews = Utils.findRequiredViewAsType(source, R.id.springview_news, "field 'springviewNews'", SpringView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivNewsNoData = Utils.findRequiredViewAsType(source, R.id.iv_news_no_data, "field 'ivNewsNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // Checked before clearing, so a second unbind fails instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
    target.springviewNews = null;
    target.rlNoData = null;
    target.ivNewsNoData = null;
  }
}
