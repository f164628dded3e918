/*
 * Copies the launch intent's "project_id" and "intent_from_inner" extras into the activity's
 * projectId and fromInner fields when ARouter injects it, so fromInner keeps its current value
 * when that extra is absent.
 */
package com.rx.bluetooth.open.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BluetoothNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BluetoothNewActivity substitute = (BluetoothNewActivity)target;
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");
    substitute.fromInner = substitute.getIntent().getBooleanExtra("intent_from_inner", substitute.fromInner);
  }
}
