/*
 * Parses a two-device list reply with Gson and checks that GetDeviceListResult turns it into
 * Device objects in body order. like_name becomes the alias and the online flag becomes an
 * OnlineType.
 */
package com.velravik.sdk.platform.result.device;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GetDeviceListResultTest {

    @Test
    public void deviceListReplyGivesCachedDevicesWithNamesAndOnlineState() {
        String json = "{\"request_id\":3,\"code\":0,\"body\":["
                + "{\"device_id\":\"D-1\",\"like_name\":\"Door\",\"online\":1,\"channel_num\":1,\"owner_name\":\"a@b.example\"},"
                + "{\"device_id\":\"D-2\",\"like_name\":\"Garden\",\"online\":0,\"channel_num\":4,\"offline_time\":1700000000}]}";
        UserDeviceListResponse response = new Gson().fromJson(json, UserDeviceListResponse.class);

        GetDeviceListResult result = new GetDeviceListResult(response);
        // createBy is called with the same response already given to the constructor, and the
        // device and id lists are read only after it.
        result.createBy(response);

        assertEquals(Arrays.asList("D-1", "D-2"), result.getDeviceIds());
        Device first = result.getDeviceList().get(0);
        Device second = result.getDeviceList().get(1);
        assertEquals("Door", first.getAlias());
        assertEquals(OnlineType.ONLINE, first.getOnlineType());
        assertEquals("Garden", second.getAlias());
        // online 0 maps to OFFLINE and 1 to ONLINE; the second entry also checks that channel_num
        // 4 is carried over.
        assertEquals(OnlineType.OFFLINE, second.getOnlineType());
        assertEquals(4, second.getChannelNum());
    }
}
