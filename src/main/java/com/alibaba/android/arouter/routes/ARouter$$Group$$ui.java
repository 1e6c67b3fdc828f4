/*
 * Registers two activity destinations in the "ui" route group by putting a RouteMeta for each path
 * into the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectMerchantActivity;

import java.util.Map;

public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's casing, but the RouteMeta stores it lowercased, and no
    // parameter-type map is given.
    atlas.put("/ui/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/ui/activity/mainactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/activity/SelectMerchantActivity", RouteMeta.build(RouteType.ACTIVITY, SelectMerchantActivity.class, "/ui/activity/selectmerchantactivity", "ui", null, -1, Integer.MIN_VALUE));
  }
}
