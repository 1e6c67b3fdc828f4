/*
 * Binds the fragment's list view from the inflated layout and clears it on unbind. The lookup
 * throws if the id is missing, and a second unbind throws because target is already cleared.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectNetworkChannelFragment_ViewBinding implements Unbinder {
  private SelectNetworkChannelFragment target;

  @UiThread
  public SelectNetworkChannelFragment_ViewBinding(SelectNetworkChannelFragment target,
      View source) {
    this.target = target;

    target.lvFragSelectNetworkChannel = Utils.findRequiredViewAsType(source, R.id.lv_frag_select_network_channel, "field 'lvFragSelectNetworkChannel'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNetworkChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFragSelectNetworkChannel = null;
  }
}
