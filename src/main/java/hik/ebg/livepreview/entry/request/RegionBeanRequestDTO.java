/*
 * Mutable request body naming the account and project whose regions are listed; both fields are
 * null until set.
 */
package hik.ebg.livepreview.entry.request;
/**
 * Request body of the region list of a project.
 */
public class RegionBeanRequestDTO {
    private String accountId;
    private String projectId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
