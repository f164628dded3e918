/*
 * Copies the web view activity's title and URL from the launching intent's string extras, using
 * the key names declared on those fields, when ARouter injects the activity.
 */
package com.norbelia.rx_base.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    // A missing extra leaves the matching field null.
    substitute.title = substitute.getIntent().getStringExtra("intent_web_title");
    substitute.url = substitute.getIntent().getStringExtra("intent_web_url");
  }
}
