package com.norbelia.sunacvisitor.entity.response;

/**
 * Describe : 权限
 */
public class VisitorOrderPermissionReponseDto {

    /**
     * veh : true【true 有车牌预约权限；false 无车牌预约权限】
     * face : false【true 有人脸预约权限；false 无人脸预约权限】
     * qrcode : true【true 有二维码预约权限；false 无二维码预约权限】
     */

    private boolean veh;
    /**
     * Defaults to false, so an unset flag means no permission of that kind.
     */
    private boolean face;
    private boolean qrcode;

    public boolean isVeh() {
        return veh;
    }

    public void setVeh(boolean veh) {
        this.veh = veh;
    }

    public boolean isFace() {
        return face;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public boolean isQrcode() {
        return qrcode;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }
}
