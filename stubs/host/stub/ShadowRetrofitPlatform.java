// Host stand-in: on a device Retrofit finds the Android platform and hands enqueue() callbacks to
// the main thread; on Robolectric's JVM it finds plain Java and calls them on OkHttp's thread. This
// shadow of Platform.defaultCallbackExecutor posts them to the main looper, as on a device.
package stub;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
  @Implementation
  protected Executor defaultCallbackExecutor() {
    Handler main = new Handler(Looper.getMainLooper());
    return main::post;
  }
}
