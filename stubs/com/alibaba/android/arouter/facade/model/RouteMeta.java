// Stand-in for ARouter (com.alibaba:arouter-api finds its routes by reading the APK's dex files,
// which do not exist on the JVM): one route as a generated group class describes it.
package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.enums.RouteType;

import java.util.Map;

/** A route: its type, the class it opens, its path and group. */
public class RouteMeta {
    private final RouteType type;
    private final Class<?> destination;
    private final String path;
    private final String group;
    private final Map<String, Integer> paramsType;
    private final int priority;
    private final int extra;

    private RouteMeta(RouteType type, Class<?> destination, String path, String group,
                      Map<String, Integer> paramsType, int priority, int extra) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
        this.paramsType = paramsType;
        this.priority = priority;
        this.extra = extra;
    }

    /**
     * @param paramsType the autowired fields' types (null: none)
     * @param priority   -1 when unset
     * @param extra      Integer.MIN_VALUE when unset
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra) {
        return new RouteMeta(type, destination, path, group, paramsType, priority, extra);
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    @Override
    public String toString() {
        return "RouteMeta{" + type + " " + path + " (" + group + ") -> " + destination + ", params="
                + paramsType + ", priority=" + priority + ", extra=" + extra + "}";
    }
}
