/*
 * Copies the intent extras visitor_id, status_code and project_id into the matching public fields
 * of the VisitorDetailActivity passed to inject. If status_code is absent, the field keeps its
 * current value; an absent string extra leaves its field null.
 */
package com.norbelia.sunacvisitor.visitor.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VisitorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VisitorDetailActivity substitute = (VisitorDetailActivity)target;
    substitute.visitorId = substitute.getIntent().getStringExtra("visitor_id");
    substitute.statusCode = substitute.getIntent().getIntExtra("status_code", substitute.statusCode);
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");
  }
}
