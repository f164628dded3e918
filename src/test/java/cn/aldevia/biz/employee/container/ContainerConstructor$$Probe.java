/*
 * Builds a container whose callbacks only record their names in the shared EVENTS list and keep
 * the last account map in account, so tests can check which callbacks ran, in what order and with
 * what account data.
 */
package cn.aldevia.biz.employee.container;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A container that the plugin scan finds beside the SDK's own, recording what it is told. */
public class ContainerConstructor$$Probe implements BANativeContainerConstructor {
    /**
     * Static, so every container built here records into one list; a copy-on-write list lets one
     * thread add while another iterates.
     */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    /**
     * volatile makes a map stored by a callback on one thread visible to the test thread.
     */
    public static volatile Map<String, Object> account;

    @Override
    public BANativeContainer constructContainer() {
        return new BANativeContainer() {
            @Override
            public void onCreate(Application application) {
                EVENTS.add("onCreate");
            }

            @Override
            public void onRouterRegister() {
                EVENTS.add("onRouterRegister");
            }

            @Override
            public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
                EVENTS.add("onAccountInfoUpdate");
                account = accountInfo;
            }
        };
    }
}
