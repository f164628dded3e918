/*
 * Copies the launch Intent's extras into FaceEntryActivity's public fields. Each extra uses the
 * same key as its field's @Autowired name, so a key renamed on one side must be renamed on the
 * other. ARouter's injection passes the activity in as target.
 */
package com.calnonia.face.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaceEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaceEntryActivity substitute = (FaceEntryActivity)target;
    // Int and boolean extras fall back to the field's current value, so a missing extra keeps the
    // initializer; for example, sourceType stays -1.
    substitute.sourceType = substitute.getIntent().getIntExtra("source_type", substitute.sourceType);
    substitute.faceState = substitute.getIntent().getIntExtra("face_state", substitute.faceState);
    // String extras have no fallback here, so a missing key sets the field to null.
    substitute.projectId = substitute.getIntent().getStringExtra("project_id");
    substitute.houseId = substitute.getIntent().getStringExtra("house_id");
    substitute.houseRole = substitute.getIntent().getStringExtra("house_role");
    substitute.personId = substitute.getIntent().getStringExtra("intent_person_id");
    substitute.isZhenOther = substitute.getIntent().getBooleanExtra("intent_is_fase_zhenxin_other", substitute.isZhenOther);
    substitute.onlyUpload = substitute.getIntent().getBooleanExtra("intent_only_upload", substitute.onlyUpload);
    substitute.faceUrl = substitute.getIntent().getStringExtra("intent_face_url");
    substitute.cameraOnly = substitute.getIntent().getBooleanExtra("intent_camear_only", substitute.cameraOnly);
    substitute.isLiveTogetherData = substitute.getIntent().getBooleanExtra("intent_live_together", substitute.isLiveTogetherData);
    substitute.forwardOnly = substitute.getIntent().getBooleanExtra("intent_camera_forward_only", substitute.forwardOnly);
    substitute.isShowDelete = substitute.getIntent().getBooleanExtra("intent_person_show_delete", substitute.isShowDelete);
    substitute.name = substitute.getIntent().getStringExtra("intent_user_name");
    substitute.phone = substitute.getIntent().getStringExtra("intent_user_phone");
  }
}
