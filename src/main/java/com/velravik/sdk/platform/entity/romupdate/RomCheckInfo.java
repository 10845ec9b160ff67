package com.velravik.sdk.platform.entity.romupdate;

public class RomCheckInfo {
}
