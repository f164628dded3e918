package com.norbelia.sunacvisitor.entity.request;

/**
 * A booking record (visitor/v1/visitor/add).
 */
public class AddVisitorRequestDTO {

}
