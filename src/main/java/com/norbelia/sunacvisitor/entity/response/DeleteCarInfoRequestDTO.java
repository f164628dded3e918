package com.norbelia.sunacvisitor.entity.response;

/**
 * Removal of a visitor's plate order.
 */
public class DeleteCarInfoRequestDTO {

}
