// Host stand-in: on a device ARouter lists classes from the app's dex files; Robolectric has none,
// so this shadow of ClassUtils.getFileNameByPackageName lists a package's classes from the class path.
package stub;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Unlike ARouter, which keeps every class whose name starts with the package name, this lists only
 * the package's direct classes and ignores the context.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws java.io.IOException {
    Set<String> names = new HashSet<>();
    String path = packageName.replace('.', '/');
    Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.getPath()).listFiles();
        if (files != null) for (File f : files) if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
      } else if ("jar".equals(url.getProtocol())) {
        Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries();
        while (e.hasMoreElements()) { String n = e.nextElement().getName(); if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) names.add(n.replace('/', '.').replace(".class", "")); }
      }
    }
    return names;
  }
}
