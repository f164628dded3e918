package com.norbelia.sunacvisitor.entity.response;

/**
 * The plate order created.
 */
public class AddCarInfoResponseDTO {

    /**
     * There is no setter, so only reflection-based mapping can fill this; otherwise it stays null.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
