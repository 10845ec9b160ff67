package com.velravik.sdk.platform.entity.v3;

public class ShareMessage {
}
