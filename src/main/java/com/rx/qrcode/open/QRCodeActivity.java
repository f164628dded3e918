/*
 * Deprecated routed activity that only hosts the door-access QR fragment. It builds that fragment
 * through its ARouter route in full-screen mode, passing on the project ID it received, and adds
 * it to the container.
 */
package com.rx.qrcode.open;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.rx_base.base.BaseActivity;
import com.rx.qrcode.R;

@Deprecated
@Route(path = "/qrcode_manager/djh/open-door")
public class QRCodeActivity extends BaseActivity {

    @Autowired(name = "project_id")
    public String projectId;

    @Override
    public void createView() {
        setContentView(R.layout.rx_activity_qrcode);
    }

    @Override
    public void init() {
        // navigation() on a fragment route returns a new fragment instance. Passing false for
        // showDirect gives the back icon, visible refresh, help and Bluetooth buttons, and no load
        // delay.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/qrcode_manager/open-door/fragment")
                .withString("project_id", projectId)
                .withBoolean("intent_show_direct", false)
                .navigation();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initEvent() {

    }
}
