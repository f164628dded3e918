/*
 * Copies the "intent_call_push" boolean extra from the launching intent into
 * VoipTalkActivity.isCallPush when ARouter's inject is called on that activity. If the extra is
 * absent, the field keeps its current value.
 */
package com.calnonia.talk.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoipTalkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoipTalkActivity substitute = (VoipTalkActivity)target;
    // The field's existing value is passed as the default, so a missing extra leaves it at its
    // declared value, false.
    substitute.isCallPush = substitute.getIntent().getBooleanExtra("intent_call_push", substitute.isCallPush);
  }
}
