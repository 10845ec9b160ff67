/*
 * Describes one area inside a home: its own guid, its name, the guid of the home it belongs to and
 * an AreaType, each set by its own setter.
 */
package com.velravik.sdk.platform.entity.v4;

import com.velravik.sdk.platform.constant.v4.AreaType;

public class HomeArea {
    private String areaGuid;

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }
    private String areaName;

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    private String homeGuid;

    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }
    private AreaType areaType;

    public void setAreaType(AreaType areaType) {
        this.areaType = areaType;
    }
}
