/*
 * Callback that receives user information as a map from keys to values.
 */
package cn.aldevia.restful;

import java.util.Map;

/**
 * 如果Restful模块内部用户信息发生了改变可以通过该接口通知外部应用
 */
public interface XLinkUserInfoListener {
    void onUserInfoChanged(Map<String, Object> info);
}
