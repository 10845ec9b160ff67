package com.velravik.sdk.platform.result.familyRelationship;

public class HandleInvitationResult {
}
