/*
 * Copies the project_id and payload intent extras into PreviewActivity's public fields; the target
 * must be a PreviewActivity, and a missing extra leaves the field null.
 */
package hik.ebg.livepreview.videopreview.preivew;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewActivity substitute = (PreviewActivity)target;
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");
    substitute.transmissionJson = substitute.getIntent().getStringExtra("payload");
  }
}
