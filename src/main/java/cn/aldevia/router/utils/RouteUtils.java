/*
 * Returns the first segment of a route path as its group after dropping one leading slash, so
 * "/a/b" gives "a", while null or slash-free input comes back unchanged.
 */
package cn.aldevia.router.utils;

public class RouteUtils {
    /**
     * Extract the default group from path.
     */
    public static String getPathGroup(String path) {
        if (path != null && path.contains("/")) {
            if (path.indexOf("/") == 0) {
                path = path.substring(1);
            }
            int idx = path.indexOf("/");
            if (idx >= 0) {
                path = path.substring(0, idx);
            }
        }
        return path;
    }
}
