/*
 * Fills a BluetoothActivity from its launching intent: projectId takes the "project_id" string
 * extra, and fromInner takes the "intent_from_inner" boolean, keeping its current value when that
 * extra is absent.
 */
package com.rx.bluetooth.open.owner;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class BluetoothActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BluetoothActivity substitute = (BluetoothActivity)target;
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");
    substitute.fromInner = substitute.getIntent().getBooleanExtra("intent_from_inner", substitute.fromInner);
  }
}
