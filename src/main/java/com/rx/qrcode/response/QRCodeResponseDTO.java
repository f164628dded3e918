/*
 * Data holder for the QR code response, with a help phone, the QR code string and a remaining
 * refresh count that stays 0 until set.
 */
package com.rx.qrcode.response;

public class QRCodeResponseDTO {
    /**
     * 管理员手机号
     */
    private String helpPhone;
    /**
     * 二维码
     */
    private String qrcode;

    /**
     * 刷新剩余 次数
     */
    private int restNum;

    public String getHelpPhone() {
        return helpPhone;
    }

    public void setHelpPhone(String helpPhone) {
        this.helpPhone = helpPhone;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getRestNum() {
        return restNum;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }
}
