/*
 * Holds an invitation notice id with hand-written accessors and a primitive int type, which is
 * zero rather than null when never set.
 */
package com.fenrebex.curtain.bean;

public class ReceiverBean {
    private String invitationNoticeId;
    private int type;

    public String getInvitationNoticeId() {
        return invitationNoticeId;
    }

    public void setInvitationNoticeId(String invitationNoticeId) {
        this.invitationNoticeId = invitationNoticeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
