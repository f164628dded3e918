/*
 * Integer flag values for face data: whether a face has been collected, whether the avatar has
 * been replaced, and which gather type applies (0, 1 or 2).
 */
package com.calnonia.face;

public class FaceConstants {

    public static final int FACE_UNCOLLECT = 0;//未采集
    public static final int FACE_COLLECTED = 1;//已采集

    public static final int FACE_UNREPLACE_AVATAR = 0;//未替换头像
    public static final int FACE_REPLACE_AVATAR = 1;//已替换头像

    public static final int GATHER_TYPE_ZHENXIN_SELF = 0;//圳信自主采集
    public static final int GATHER_TYPE_ZHENXIN_OTHER = 1;//圳信人员替采集
    public static final int GATHER_TYPE_GUIXIN_SEL = 2;//贵信采集

}
