/*
 * Holds route path strings that are passed to BARouter build.
 */
package cn.aldevia.router;

public final class RouterPath {
    /**
     * @discription: 消息中心
     */
    public static final String ROUTER_MESSAGE_CENTER = "/simulation/message_center";
}
