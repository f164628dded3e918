package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.ArrayList;

/**
 * Lives in ARouter's package to reach its package-private Warehouse: adds routes at run time and
 * finds an interceptor instance by its priority.
 */
public class ARouterUtils {

    public static void registerRoute(String path, RouteMeta routeMeta) {
        if (routeMeta.getPath() == null) {
            // The map key is always the given path, even when the meta already holds another.
            routeMeta.setPath(path);
        }
        Warehouse.routes.put(path, routeMeta);
        if (routeMeta.getType() == RouteType.PROVIDER) {
            // Providers are also indexed by class name, the key ARouter looks up when a provider
            // is requested by type.
            Warehouse.providersIndex.put(routeMeta.getDestination().getName(), routeMeta);
        }
    }

    /**
     * ARouter's interceptor service creates the instances on its own executor after init, so this
     * waits for them up to 10 s, as that service itself does before its first interception.
     */
    public static IInterceptor findInterceptor(int priority) {
        // The index holds one interceptor class per priority.
        Class<? extends IInterceptor> cls = Warehouse.interceptorsIndex.get(priority);
        if (cls == null) {
            return null;
        }
        // 100 tries of 100 ms each is 10 s; the calling thread blocks that long if no instance
        // appears.
        for (int wait = 0; wait < 100; wait++) {
            // The list is copied on each pass because the interceptor service may add to it
            // meanwhile.
            for (IInterceptor interceptor : new ArrayList<>(Warehouse.interceptors)) {
                if (cls.isInstance(interceptor)) {
                    return interceptor;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with null.
                return null;
            }
        }
        return null;
    }
}
