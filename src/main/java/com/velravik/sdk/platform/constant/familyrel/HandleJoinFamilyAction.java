package com.velravik.sdk.platform.constant.familyrel;

/**
 * Owner's answer to a request to join a home.
 */
public enum HandleJoinFamilyAction {
    /**
     * Sent as value(): 1 agrees, 2 refuses. No constant has 0.
     */
    AGREE(1),
    REFUSE(2);

    private int value;

    HandleJoinFamilyAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
