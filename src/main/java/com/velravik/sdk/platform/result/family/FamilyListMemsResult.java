/*
 * Converts a family member list response into FamilyMemberInfo objects, in response order.
 * createBy maps the confirm flag to a boolean, maps the source and status codes through their enum
 * lookups, and multiplies the creation time by 1000. getMemberInfos returns the result.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;
import com.velravik.sdk.platform.entity.v3.FamilyMemberInfo;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilyListMemsResult extends PlatformApiResult<FamilyListMemsResponse> {

    /**
     * Null when createBy has not run or when the body is null, so callers must check for null; an
     * empty body gives an empty list.
     */
    private List<FamilyMemberInfo> memberInfos;

    public FamilyListMemsResult(FamilyListMemsResponse response) {
        super(response);
    }

    @Override
    public void createBy(FamilyListMemsResponse response) {
        // The response itself must be non-null, because body is read from it without a check.
        if (response.body != null) {
            List<FamilyListMemsResponse.Body> serverMemberList = response.body;
            memberInfos = new ArrayList<>();
            for (FamilyListMemsResponse.Body serverMemberitem : serverMemberList) {
                FamilyMemberInfo memberInfo = new FamilyMemberInfo();
                memberInfo.setUserId(serverMemberitem.uid);
                memberInfo.setRemark(serverMemberitem.remark);
                // Only the value 1 counts as confirmed; any other value, such as 0 or 2, gives
                // false.
                memberInfo.setIsConfirmed(serverMemberitem.is_confirm == 1 ? true : false);
                memberInfo.setMemberSource(FamilyMemberSource.getFamilyMemberSource(serverMemberitem.src_req));
                // Multiplied by 1000 before storing, so a create_time of 7 becomes 7000.
                // FamilySearchResult stores its create_time unscaled.
                memberInfo.setCreateTime(1000 * serverMemberitem.create_time);
                memberInfo.setUserAccount(serverMemberitem.user_name);
                memberInfo.setUserLikeName(serverMemberitem.like_name);
                memberInfo.setUserPhoneCode(serverMemberitem.phone_code);
                memberInfo.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(serverMemberitem.status));
                memberInfos.add(memberInfo);
            }
        }
    }

    public List<FamilyMemberInfo> getMemberInfos() {
        return memberInfos;
    }
}
