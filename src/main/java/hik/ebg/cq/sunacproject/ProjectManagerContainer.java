/*
 * Extends the native container base, but onCreate does nothing with the application.
 */
package hik.ebg.cq.sunacproject;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;

public class ProjectManagerContainer extends BANativeContainer {
    @Override
    public void onCreate(Application application) {
    }
}
