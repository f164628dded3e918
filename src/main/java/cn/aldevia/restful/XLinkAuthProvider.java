/*
 * Contract for the store of authorization state: tokens, corp, member and user ids, and expiry. It
 * also has two hooks, onReauthorization and onTokenRefreshed, which XLinkDataRepo forwards to its
 * listeners.
 */
package cn.aldevia.restful;

/**
 * 接口认证提供接口
 */

public interface XLinkAuthProvider {
    public String getAccessToken();

    public String getRefreshToken();

    public void setAccessToken(String access_token);

    public void setRefreshToken(String refresh_token);

    public String getCorpId();

    public String getMemberId();

    void onReauthorization();

    public String getUserId();

    public void setUserId(String userId);

    public void setCorpId(String corpId);

    public void setMemberId(String memberId);
    /**
     * 设置授权过期时间
     *
     * @param expireIn 由于存在历史问题，所以要根据数据类型分别处理
     */
    public void setExpireIn(Object expireIn);

    void onTokenRefreshed();
}
