/*
 * Maps each object_id in a modify response to a ModifyState decoded from that entry's state code,
 * so callers can look up the outcome for each object.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ModifyState;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**修改云服务服务者*/
public class ObjectModifyResult extends PlatformApiResult<ObjectModifyResponse>
{
    /**
     * Null unless createBy sees code 0 and a body; an empty body gives an empty map.
     */
    private Map<String, ModifyState> resultMap;

    public ObjectModifyResult(ObjectModifyResponse response)
    {
        super(response);
    }

    public Map<String, ModifyState> getModifyStateMap(){
        return this.resultMap;
    }

    @Override
    public void createBy(ObjectModifyResponse response)
    {
        List<ObjectModifyResponse.Body> body = response.body;
        if(response.getCode() == 0 && body != null)
        {
            this.resultMap = new HashMap<>();
            for(ObjectModifyResponse.Body obj: body){
                // A repeated object_id keeps the state of its last entry, because put replaces the
                // earlier value.
                resultMap.put(obj.object_id, ModifyState.getModifyState(obj.state));
            }
        }
    }
}
