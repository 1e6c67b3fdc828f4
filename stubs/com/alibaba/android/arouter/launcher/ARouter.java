// Stand-in for ARouter (com.alibaba:arouter-api finds its routes by reading the APK's dex files,
// which do not exist on the JVM): routes are looked up in the generated group class named by the
// path's first segment, com.alibaba.android.arouter.routes.ARouter$$Group$$<group>, loaded by name.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.utils.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Opens activities by path ("/group/..."). */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String GROUP_CLASS_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    private static final ARouter INSTANCE = new ARouter();

    private static Application application;

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();

    private ARouter() {
    }

    public static synchronized void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        if (application == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    /** Forgets the loaded routes; init must be called again before further use. */
    public synchronized void destroy() {
        routes.clear();
        loadedGroups.clear();
        application = null;
    }

    /**
     * Would fill the target's @Autowired fields from its Intent. The project declares no such
     * fields (its activities read their extras from getIntent()), so there is nothing to fill.
     */
    public void inject(Object thiz) {
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            throw new IllegalArgumentException("ARouter::Extract the default group failed, the path must start with '/': " + path);
        }
        return new Postcard(path);
    }

    /**
     * Starts the route's activity from the Application, as a new task, with the postcard's
     * extras; returns null, and logs, when no route matches.
     */
    public Object navigation(Postcard postcard) {
        RouteMeta meta = find(postcard.getPath());
        if (meta == null) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        if (meta.getType() != RouteType.ACTIVITY) {
            return null;
        }
        Intent intent = new Intent(application, meta.getDestination());
        intent.putExtras(postcard.getExtras());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        return null;
    }

    private synchronized RouteMeta find(String path) {
        String group = groupOf(path);
        if (group != null && loadedGroups.add(group)) {
            try {
                Class<?> cls = Class.forName(GROUP_CLASS_PREFIX + group, true, ARouter.class.getClassLoader());
                ((IRouteGroup) cls.getDeclaredConstructor().newInstance()).loadInto(routes);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "No route group class for group '" + group + "'");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot load route group " + group, e);
            }
        }
        return routes.get(path);
    }

    private static String groupOf(String path) {
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : null;
    }
}
