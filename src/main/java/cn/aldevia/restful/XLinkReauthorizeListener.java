/*
 * Callback that XLinkDataRepo.onReauthorization invokes when one is set.
 */
package cn.aldevia.restful;

/**
 * 用于重新授权的回调接口
 */

public interface XLinkReauthorizeListener {
    void onReauthorize();
}
