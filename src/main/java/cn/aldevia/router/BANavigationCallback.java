package cn.aldevia.router;

/**
 * Router跳转回调
 */

public interface BANavigationCallback {

    /**
     * 成功找到目标路径
     *
     * @param route 回调参数
     */
    void onFound(BARoute route);

    /**
     * 未找到对应路径
     *
     * @param route 回调参数
     */
    void onLost(BARoute route);

    /**
     * 开始跳转
     *
     * @param route 回调参数
     */
    void onArrival(BARoute route);

    /**
     * 跳转被拦截
     *
     * @param route 回调参数
     */
    void onInterrupt(BARoute route);
}
