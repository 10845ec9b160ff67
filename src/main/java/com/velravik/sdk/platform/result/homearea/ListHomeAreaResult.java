/*
 * Turns the list-home-areas response into HomeArea entities. For each body entry, createBy copies
 * the area guid, name and home guid, and AreaType.getType derives the area type from the entry's
 * default flag.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v4.AreaType;
import com.velravik.sdk.platform.entity.v4.HomeArea;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;

import java.util.ArrayList;
import java.util.List;

public class ListHomeAreaResult extends PlatformApiResult<ListHomeAreaResponse>{
    private List<HomeArea> homeAreaList;

    public ListHomeAreaResult(ListHomeAreaResponse response) {
        super(response);
    }

    public List<HomeArea> getHomeAreaList() {
        return homeAreaList;
    }

    @Override
    public void createBy(ListHomeAreaResponse response) {
        // The list is created on first use and never cleared, so a second createBy call appends
        // the same areas again.
        if (homeAreaList==null){
            homeAreaList=new ArrayList<>();
        }
        // Expects a non-null response and body; the areas keep the order of response.body.
        for (ListHomeAreaResponse.Body body: response.body){
            HomeArea homeArea=new HomeArea();
            homeArea.setAreaGuid(body.area_guid);
            homeArea.setAreaName(body.area_name);
            homeArea.setHomeGuid(body.home_guid);
            homeArea.setAreaType(AreaType.getType(body.is_default));
            homeAreaList.add(homeArea);
        }
    }
}
