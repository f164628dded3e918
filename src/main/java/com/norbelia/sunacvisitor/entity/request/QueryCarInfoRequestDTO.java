package com.norbelia.sunacvisitor.entity.request;

/**
 * Query of the plates booked for a visitor.
 */
public class QueryCarInfoRequestDTO {

}
