/*
 * Wraps ARouter in a process-wide singleton that must be set up with init before getInstance is
 * used; getInstance throws until then. It registers routes and interceptors through ARouterUtils,
 * creates BARoute builders, and navigates by turning a BARoute into a Postcard, then relaying
 * ARouter's callbacks as BANavigationCallback calls that carry the original route.
 */
package cn.aldevia.router;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.core.ARouterUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BARouter {
    
    private static BARouter sInstance;
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    
    public static BARouter getInstance() {
        if (initialized.get()) {
            return sInstance;
        }
        throw new IllegalStateException("BARouter has not initialize yet, call init first.");
    }
    
    /**
     * A null application is ignored, so getInstance keeps throwing. ARouter logging and debug mode
     * are switched on every time before ARouter.init.
     */
    public static void init(Application application) {
        if (null == application) return;
        // compareAndSet lets only the first call initialize; later calls do nothing.
        if (initialized.compareAndSet(false, true)) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.init(application);
            sInstance = new BARouter();
        }
    }
    
    
    private BARouter() {
    }
    
    
    public void registerRoute(String path, RouteMeta routeMeta) {
        // A null path or null metadata is ignored without error.
        if (null == path || null == routeMeta) return;
        
        ARouterUtils.registerRoute(path, routeMeta);
    }
    
    public void registerRouteInterceptor(@NonNull Class<? extends BAInterceptor> interceptor, int priority) {
        // Takes the interceptor that ARouter holds at priority Integer.MIN_VALUE and casts it to
        // BAInterceptorImpl; when there is none, the registration is dropped without error.
        BAInterceptorImpl impl = (BAInterceptorImpl) ARouterUtils.findInterceptor(Integer.MIN_VALUE);
        if (null != impl) {
            impl.registerInterceptor(interceptor, priority);
        }
    }
    
    public void inject(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }
    
    public BARoute build(String path) {
        return new BARoute(path);
    }
    
    public BARoute build(Uri uri) {
        return new BARoute(uri);
    }
    
    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
    
    /**
     * The route is converted once, before ARouter is called. Each callback ignores ARouter's
     * Postcard and passes the caller's BARoute on instead; with a null callback, ARouter still
     * gets a listener that does nothing.
     */
    public Object navigation(Context context, final BARoute route, int requestCode, final BANavigationCallback callback) {
        return ARouter.getInstance().navigation(
            context, route.toPostCard(), requestCode, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    if (null != callback) {
                        callback.onFound(route);
                    }
                }
                
                @Override
                public void onLost(Postcard postcard) {
                    if (null != callback) {
                        callback.onLost(route);
                    }
                }
                
                @Override
                public void onArrival(Postcard postcard) {
                    if (null != callback) {
                        callback.onArrival(route);
                    }
                }
                
                @Override
                public void onInterrupt(Postcard postcard) {
                    if (null != callback) {
                        callback.onInterrupt(route);
                    }
                }
            }
            
        );
    }

}
