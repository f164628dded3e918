/*
 * Paging request made of setters only; the values cannot be read back through any method of this
 * class.
 */
package com.norbelia.sunacvisitor.entity.request;

/**
 * Paged query of a member's visitor records in a project.
 */
public class VisitorListRequestDTO {

    private String accountId;
    /**
     * Unset pages read 0, and neither pageNo nor pageSize is bounds-checked.
     */
    private int pageNo;
    private int pageSize;
    private String projectId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
