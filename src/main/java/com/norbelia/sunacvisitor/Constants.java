/*
 * Shared codes for the visitor module: integer visit statuses and string room-verification types.
 * The status numbers do not follow lifecycle order, since visiting is 1 while booked is 2, so
 * compare them by equality only.
 */
package com.norbelia.sunacvisitor;

public class Constants {

    /**
     * 未预约
     */
    public static final int STATUS_UN_VISIT = 0;


    /**
     * 已预约
     */
    public static final int STATUS_DATED = 2;

    /**
     * 已取消
     */
    public static final int STATUS_CANCELED = 3;


    /**
     * 访问中
     */
    public static final int STATUS_VISITING = 1;

    /**
     *已访问
     */
    public static final int STATUS_VISITED = 4;


    public static final String PACKAGENAME_WECHAT = "com.tencent.mm";


    /**
     * 验证权限类型
     * S10000(验证[拍照+扫码]权限) S10001(无权限) S10002(需[拍照]权限) S10003(需[扫码]权限)
     */
    /********验证权限类型*****/
    public static final String ROOM_AUTH_ALL = "10000";
    public static final String ROOM_AUTH_NONE = "10001";
    public static final String ROOM_AUTH_FACE_ONLY = "10002";
    public static final String ROOM_AUTH_QRCODE_ONLY = "10003";

}
