package com.velravik.sdk.platform.entity.v4;

public class HomeArea {
}
