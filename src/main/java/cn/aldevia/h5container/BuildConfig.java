package cn.aldevia.h5container;

/**
 * Build settings of the H5 container.
 */
public final class BuildConfig {
    /**
     * Whether the container asks for a login before the H5 page; when false the splash screen
     * opens the H5 page directly. Not final, so a build (or a test) can choose.
     */
    public static boolean IS_SHOW_LOGIN = true;

    private BuildConfig() {
    }
}
