/*
 * Groups a card number string with a list of UUID sets, the two payloads returned by the card and
 * UUID requests.
 */
package com.rx.bluetooth.entry.response;

import java.util.List;

public class BluetoothBean {
    private String cardNum;
    private List<UUIDResponseDTO> uuidList;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public List<UUIDResponseDTO> getUuidList() {
        return uuidList;
    }

    public void setUuidList(List<UUIDResponseDTO> uuidList) {
        this.uuidList = uuidList;
    }
}
