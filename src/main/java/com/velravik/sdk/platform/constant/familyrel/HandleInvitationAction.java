package com.velravik.sdk.platform.constant.familyrel;

/**
 * Answer to an invitation into a home.
 */
public enum HandleInvitationAction {
    /**
     * Sent as value(): 1 accepts, 2 refuses. No constant has 0.
     */
    ACCEPT(1),
    REFUSE(2);

    private int value;

    HandleInvitationAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
