package com.norbelia.sunacvisitor.entity.response;

/**
 * The plates booked for a visitor.
 */
public class QueryCarInfoResponseDTO {

}
