/*
 * Converts a family search response into FamilyInfo objects, one per body element and in order.
 * Each is built from the family id and name plus the creator's account, id, phone code and like
 * name. createBy fills the list and getFamilyInfos returns it.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.FamilyInfo;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilySearchResult extends PlatformApiResult<FamilySearchResponse> {

    /**
     * Null when createBy has not run or when the body is null, and empty for an empty body, so
     * callers must check for null.
     */
    private List<FamilyInfo> familyInfos;

    public FamilySearchResult(FamilySearchResponse response) {
        super(response);
    }

    @Override
    public void createBy(FamilySearchResponse response) {
        if (response.body != null) {
            List<FamilySearchResponse.Body> serverFamilyInfoList = response.body;
            familyInfos = new ArrayList<>();
            for (FamilySearchResponse.Body serverFamilyInfoItem : serverFamilyInfoList) {
                FamilyInfo localFamilyInfo = new FamilyInfo(
                        serverFamilyInfoItem.family_id, serverFamilyInfoItem.name);
                // Stored as received, without the factor of 1000 that FamilyListMemsResult
                // applies.
                localFamilyInfo.setCreateTime(serverFamilyInfoItem.create_time);
                localFamilyInfo.setCreateUserAccount(serverFamilyInfoItem.creater_user_name);
                localFamilyInfo.setCreateUserId(serverFamilyInfoItem.creater_uid);
                localFamilyInfo.setCreateUserPhoneCode(serverFamilyInfoItem.creater_phone_code);
                localFamilyInfo.setCreateUserLikeName(serverFamilyInfoItem.creater_like_name);
                familyInfos.add(localFamilyInfo);
            }
        }
    }

    public List<FamilyInfo> getFamilyInfos() {
        // Returns the stored list itself, not a copy.
        return familyInfos;
    }
}
