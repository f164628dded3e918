/*
 * Injects routing arguments into VoipSettingActivity by copying the "project_id" intent extra into
 * its projectId field.
 */
package com.calnonia.talk.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoipSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoipSettingActivity substitute = (VoipSettingActivity)target;
    // getStringExtra gives null when the extra is absent.
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");

  }
}
