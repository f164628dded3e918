/*
 * When ARouter injects into a VisitorListActivity, this copies three string extras from the
 * activity's launching Intent into its public fields projectId, name and phone. The target must be
 * that activity, or the cast throws.
 */
package com.norbelia.sunacvisitor.visitor.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VisitorListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VisitorListActivity substitute = (VisitorListActivity)target;
        // An extra missing from the Intent leaves the matching field null.
        substitute.projectId = substitute.getIntent().getStringExtra("project_id");
        substitute.name = substitute.getIntent().getStringExtra("intent_user_name");
        substitute.phone = substitute.getIntent().getStringExtra("intent_user_phone");
    }
}
