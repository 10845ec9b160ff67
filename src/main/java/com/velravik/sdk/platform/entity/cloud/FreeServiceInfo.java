package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class FreeServiceInfo {
    private List<FreeService> freeServices;

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }
}
