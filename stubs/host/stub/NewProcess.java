// Host stand-in for a process start: Robolectric runs each test in a new application but keeps the
// JVM, so the SDK's process-wide singletons would still hold the first test's application. This
// clears them, as a new process of the host app would find them.
package stub;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewProcess {

    public static void reset() {
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStarted) {
            // ARouter was never started in this JVM
        }
        set("cn.aldevia.xlholder.XLHolderApi", "sInstance", null);
        set("cn.aldevia.router.BARouter", "sInstance", null);
        clear("cn.aldevia.router.BARouter", "initialized");
        set("cn.aldevia.restful.XLinkDataRepo", "sInstance", null);
        clear("cn.aldevia.restful.XLinkDataRepo", "initialized");
        clear("cn.aldevia.xlholder.XLHolderApiTimeAdapter", "initialized");
        set("cn.aldevia.xlholder.XLHolderApiMCAdapter", "sessionId", null);
        set("com.norbelia.rx_base.http.HttpUtils", "mRetrofit", null);
        set("com.norbelia.rx_base.http.HttpUtils", "mService", new java.util.LinkedHashMap<>());
        set("hik.ebg.livepreview.repository.PreviewRepository", "instance", null);
        set("hik.ebg.livepreview.repository.remote.PreviewRemoteDataSource", "instance", null);
        hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance.getInstance().release();
        set("com.blankj.utilcode.util.Utils", "sApp", null);
        clearMap("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(String className, String name, Object value) {
        try {
            field(className, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearMap(String className, String name) {
        try {
            ((java.util.Map<?, ?>) field(className, name).get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String name) {
        try {
            ((AtomicBoolean) field(className, name).get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
