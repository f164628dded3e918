/*
 * Finds the container constructor classes in one fixed package, builds a container from each, and
 * keeps them by name for account updates. The scan and construction run on the caller's thread in
 * syncInitialize, or on the disk IO executor via initialize. Each container's onCreate and
 * onRouterRegister are posted to the main thread. Account changes are passed to every stored
 * container, either directly or after posting to the main thread.
 */
package cn.aldevia.xlholder;

import android.app.Application;
import android.content.pm.PackageManager;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class XLPluginManager {

    private final Application mApplication;

    // 存储容器
    private final Map<String, BANativeContainer> mContainerMap = new ConcurrentHashMap<>();

    XLPluginManager(Application application) {
        this.mApplication = application;
    }

    void syncInitialize() {
        // 同步方式
        Set<String> routerMap = null;
        try {
            routerMap = ClassUtils.getFileNameByPackageName(mApplication,
                    "cn.aldevia.biz.employee.container");
            // A failure to list the package aborts the whole scan; a failure on one class only
            // skips that class.
            for (String className : routerMap) {
                try {
                    Class<BANativeContainerConstructor> clazz = BANativeContainerConstructor.class;
                    Class<? extends Object> object = Class.forName(className);
                    if (clazz.isAssignableFrom(object)) {
                        try {
                            // The key is the simple name with every "ContainerConstructor$$"
                            // removed, so "ContainerConstructor$$device" becomes "device".
                            String pathName = object.getSimpleName().replace("ContainerConstructor$$", "");
                            // newInstance needs an accessible no-argument constructor; otherwise
                            // the exception is printed and the class is skipped.
                            final BANativeContainerConstructor containerConstructor = (BANativeContainerConstructor)object.newInstance();
                            BANativeContainer container = containerConstructor.constructContainer();
                            mContainerMap.put(pathName, container);
                            XLTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    container.onCreate(mApplication);
                                    container.onRouterRegister();
                                }
                            });
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    void initialize() {
        // 异步方式
        XLTaskExecutor.getInstance().executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                syncInitialize();
            }
        });
    }

    void syncUpdateAccountInfo(Map<String, Object> accountInfo) {
        // With no containers stored yet, as while an async scan is still running, the update
        // reaches no one.
        if(mContainerMap.size() <= 0) {
            return;
        }
        for (BANativeContainer container : this.mContainerMap.values()) {
            // Each container is called on the current thread, in no particular order.
            container.onAccountInfoUpdate(accountInfo);
        }
    }

    void updateAccountInfo(final Map<String, Object> accountInfo) {
        // Posts the same fan-out to the main thread, so the containers receive it there.
        XLTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                syncUpdateAccountInfo(accountInfo);
            }
        });
    }
}
