/*
 * Request for the SetLocation call: the outer type goes to the base request, while the sub-type,
 * guid and a combined location string travel in the nested Body.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequestV5   extends V5BaseRequest{
    /**
     * type类型：
     * 用户位置，值为：0x01
     * 布防位置，值为0x02
     * 设备位置，值为：0x03
     */
    public final static int TYPE_USER = 0X01;
    public final static int TYPE_HOME = 0X02;
    public final static int TYPE_DEVICE = 0X03;

    public Body body = new Body();

    public SetLocationRequestV5(int type, int subType, String guid, double longitude, double latitude){
        super("SetLocation",type);
        body.type = subType;
        body.guid = guid;
        // Latitude is written first even though the constructor takes longitude first, e.g.
        // latitude 31.2 and longitude 121.5 give "31.2,121.5".
        body.location = latitude + "," + longitude;
    }

    @Override
    public boolean verifyParameters() {
        // Every combination of arguments is accepted as valid.
        return true;
    }

    public class Body {
        String guid;
        String location;
        int type;
    }
}
