package com.norbelia.sunacvisitor.entity.response;

/**
 * The invitation created and the text shown when it is shared.
 */
public class VisitorInvitationResponseDTO {

    private String invitationId;
    /**
     * There is no setter, so prompt stays null unless reflection-based mapping fills it.
     */
    private String prompt;

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getPrompt() {
        return prompt;
    }
}
