/*
 * Maps the class code of each product type to the function class that handles it, in one static
 * HashMap filled once when the class is initialised. Lookups go through the package-private
 * mapping field, keyed by the strings ProductType.getType() returns.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.magnet.MagnetFunc;
import com.velravik.sdk.iotdevice.func.sensorbell.SensorBellFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.sylph.SylphFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.HashMap;

/**
 * Function class for each product class code a device command names; an unknown code maps to null.
 */
class FuncMapping {
    /**
     * Final fixes only the reference, not the entries; HashMap keeps no order, and the map is
     * written only in the static block below.
     */
    static final HashMap<String, Class<? extends BaseFunc>> mapping = new HashMap<>();

    static {
        // put replaces an earlier entry with the same key, so if two product types returned the
        // same code the later line would win.
        mapping.put(ProductType.VISUAL_GARAGE_DOOR.getType(), GarageDoorFunc.class);
        mapping.put(ProductType.TEMPERATURE_CONTROL.getType(), TemperatureControllerFunc.class);
        mapping.put(ProductType.DOOR_MAGNET.getType(), MagnetFunc.class);
        mapping.put(ProductType.SMART_LIGHT.getType(), SmartLightFunc.class);
        mapping.put(ProductType.SMART_SOCKET.getType(), SmartSocketFunc.class);
        mapping.put(ProductType.HUB.getType(), HubFunc.class);
        mapping.put(ProductType.SMART_CURTAIN.getType(), SmartCurtainFunc.class);
        // Two product types share SylphFunc, so there are twelve puts but only eleven distinct
        // function classes.
        mapping.put(ProductType.AIR_QUALITY_DETECTOR.getType(), SylphFunc.class);
        mapping.put(ProductType.SYLPH.getType(), SylphFunc.class);
        mapping.put(ProductType.SMART_SWITCH.getType(), SmartSwitchFunc.class);
        mapping.put(ProductType.SENSOR_BELL.getType(), SensorBellFunc.class);
        mapping.put(ProductType.SMART_LOCK.getType(), SmartLockFunc.class);
    }
}
