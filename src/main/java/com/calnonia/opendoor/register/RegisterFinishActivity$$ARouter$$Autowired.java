/*
 * Fills the register-finish activity's public fields from its launching intent when ARouter
 * injects into it.
 */
package com.calnonia.opendoor.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterFinishActivity$$ARouter$$Autowired implements ISyringe {
   
	private SerializationService serializationService;

	@Override
    public void inject(Object target) {
         
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RegisterFinishActivity substitute = (RegisterFinishActivity) target;
        
        // Reads the extras "project_id" and "visitor_id"; an absent extra leaves the field null.
        substitute.projectId = substitute.getIntent().getStringExtra("project_id");
        substitute.visitorId = substitute.getIntent().getStringExtra("visitor_id");
    }
}
