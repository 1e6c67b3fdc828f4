// Stand-in for ARouter (com.alibaba:arouter-api finds its routes by reading the APK's dex files,
// which do not exist on the JVM): what a generated ARouter$$Group$$<group> class implements.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/** Puts the group's routes into the map, keyed by path. */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
