/*
 * Keeps the user's name and phone in one shared instance and reads or updates the member id held
 * by XLinkDataRepo. The instance lives in a nested holder class, so it is created when that holder
 * is first used, normally through getInstance. The name and phone setters skip input that
 * StringUtils.isEmptyStr flags and keep the earlier value.
 */
package com.norbelia.rx_base;

import cn.aldevia.restful.XLinkDataRepo;

import com.norbelia.rx_base.utils.StringUtils;

import java.util.Map;

public class UserInfoManager {

    //用户名
    private String userName;
    //用户电话
    private String userphone;

    public static UserInfoManager getInstance() {
        return UserInfoHolder.instance;
    }

    //获取成员id
    public String getAccountId() {
        return XLinkDataRepo.getInstance().getMemberId();
    }

    public String getUserName() {
        return userName;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        if (StringUtils.isEmptyStr(userphone))
            return;
        this.userphone = userphone;
    }

    public void setUserName(String userName) {
        if (StringUtils.isEmptyStr(userName))
            return;
        this.userName = userName;
    }

    /**
     * Unlike setUserphone, this setter has no empty check, so it can overwrite the phone with an
     * empty or null value.
     */
    public void setUserPhone(String userphone) {
        this.userphone = userphone;
    }

    public static class UserInfoHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }

    //member_id 为空时用 user_id 作为成员id
    public void updateAccountId(Map<String, Object> map) {
        if (map == null)
            return;
        // Example: with member_id "" and user_id "u1", the repo's member id becomes u1; a
        // non-empty member_id leaves the repo untouched. A non-String value under either key makes
        // the cast throw ClassCastException.
        boolean isEmpty = StringUtils.isEmptyStr((String) map.get("member_id"));
        if (isEmpty) {
            String accountId = (String) map.get("user_id");
            XLinkDataRepo.getInstance().setMemberId(accountId);
        }
    }
}
