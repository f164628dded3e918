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
        set("cn.aldevia.h5container.common.manager.UserManager", "sInstance", null);
        set("cn.aldevia.h5container.common.http.request.HttpManage", "sInstance", null);
        set("com.rx.bluetooth.manager.BluetoothManager$BluetoothManagerHolder", "instance", construct("com.rx.bluetooth.manager.BluetoothManager"));
        set("com.calnonia.talk.VoipManager", "instance", null);
        set("com.calnonia.talk.ActivityStackManager", "mActivityManager", null);
        set("com.evideo.voip.sdk.EVVoipManager", "sAccount", null);
        set("com.calnonia.opendoor.repository.OpenDoorRepository", "instance", null);
        set("com.calnonia.opendoor.repository.remote.OpenDoorRemoteRepository", "instance", null);
        set("norrira.com.cn.deling.db.GreenDaoManager", "sInstance", null);
        set("norrira.com.cn.deling.homepage.core.OpenDoorUtil", "sInstance", null);
        set("norrira.com.cn.deling.constant.SpConstant", "mContext", null);
        set("com.calnonia.face.utils.FastClickUtil", "lastClickTime", 0L);
        com.bumptech.glide.Glide.tearDown();
        set("com.norbelia.sunacvisitor.repository.VisitorRepository", "instance", null);
        set("com.norbelia.sunacvisitor.repository.remote.VisitorRemoteDataSource", "instance", null);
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

    private static Object construct(String className) {
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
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
