/*
 * Builds a list of ThirdAccount entries, one per element of the response body. Each entry gets its
 * account type mapped through AccountType.getAccoutType and its nick name copied.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdAccount;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;

import java.util.ArrayList;
import java.util.List;

public class UserHasThirdAccountResult extends PlatformApiResult<UserHasThirdAccountResponse> {

    private List<ThirdAccount> thirdAccounts;

    /**
     * The constructor does not call createBy, so getAccountTypes returns null until createBy has
     * run on this object.
     */
    public UserHasThirdAccountResult(UserHasThirdAccountResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserHasThirdAccountResponse response) {
        // Each call creates a fresh list, which replaces any earlier entries; a null body yields
        // an empty list rather than null.
        thirdAccounts = new ArrayList<>();
        if(response.body !=null){
            for (int i = 0; i < response.body.size(); i++) {
                ThirdAccount thirdAccount = new ThirdAccount();
                thirdAccount.setAccountType(AccountType.getAccoutType(response.body.get(i).account_type));
                thirdAccount.setNickName(response.body.get(i).nick_name);
                thirdAccounts.add(thirdAccount);
            }
        }
    }

    public List<ThirdAccount> getAccountTypes() {
        return thirdAccounts;
    }


}
