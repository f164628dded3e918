/*
 * Container hook for account updates. It first passes the info to the base class. Then, only when
 * member_id is empty, it sets XLinkDataRepo's member id from user_id.
 */
package hik.ebg.livepreview;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.restful.XLinkDataRepo;

import com.norbelia.rx_base.utils.StringUtils;

import java.util.Map;

/**
 * XLink 容器：账户信息更新时，缺少 member_id 则用 user_id 作为 memberId
 */

public class VideoManagerContainer extends BANativeContainer {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
        super.onAccountInfoUpdate(accountInfo);
        if (accountInfo != null){
            updateAccountInfo(accountInfo);
        }
    }

    private void updateAccountInfo(Map<String, Object> accountInfo) {
        String memberId = (String) accountInfo.get("member_id");
        // When member_id is present nothing is set here. The casts assume both values are Strings,
        // so any other type throws ClassCastException.
        if (StringUtils.isEmptyStr(memberId)){
            memberId = (String) accountInfo.get("user_id");
            XLinkDataRepo.getInstance().setMemberId(memberId);
        }
    }
}
