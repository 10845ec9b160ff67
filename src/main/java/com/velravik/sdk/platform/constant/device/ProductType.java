/*
 * Maps numeric device product-code strings to constants and parses comma-separated code lists into
 * ordered lists of them. getProductType does the single-code lookup by testing the codes in a
 * fixed sequence. handleDeviceProductCodeArg splits a list, calls getProductType once per piece,
 * drops misses, moves IPC first when a hub is present and falls back to IPC when nothing matched.
 * No state is kept beyond the code each constant carries.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Codes are not unique: BODY_SENSING and HUMAN_BODY_SENSER share "60602", and SMART_LOCK and
 * NAS_DEV share "60619", so a code alone cannot tell those pairs apart.
 */
public enum ProductType {

    IPC("60000"),
    NVR("60001"),
    DVR("60002"),
    DV("60003"),
    DOORBELL("60004"),
    VISUAL_GARAGE_DOOR("60005"),
    NAS_DEVICE("60007"),

    AIR_CONDITION("60101"),
    TEMPERATURE_CONTROL("60102"),

    DOOR_MAGNET("60601"),
    BODY_SENSING("60602"),
    HUMIDITY_DETECTOR("60603"),
    SMOKE_DETECTOR("60604"),
    WATER_DETECTOR("60605"),
    LIGHT_DETECTOR("60606"),
    TEMPERATURE_DETECTOR("60607"),

    SMART_LIGHT("60608"),
    SMART_SOCKET("60609"),
    ON_OFF_CONTROL("60610"),
    SMART_CURTAIN("60612"),
    AIR_QUALITY_DETECTOR("60614"),

    HUMAN_BODY_SENSER("60602"),
    SMART_SWITCH("60615"),
    FLOOR_LIGHT("0000001"),
    SYLPH("0000002"),//空气质量仪(雾霾检测仪)

    HUB("60611"),

    SENSOR_BELL("60616"),
    SMART_PHOTO("60618"),

    SMART_LOCK("60619"),

    NAS_DEV("60619"),

    INFRARED_HUB("60620"),
    INFRARED_TV("60622"),
    INFRARED_ARICONDITION("60621"),
    INFRARED_STB("60623"),
    INFRARED_NETBOX("60624")
    ;

    /**
     * The product code for this constant, set once by the constructor and read by getType and by
     * the lookup below.
     */
    private String type;

    ProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the first constant in the check sequence whose code equals the input, or null for no
     * match. A null input matches nothing, since equalsIgnoreCase returns false for null. The
     * sequence settles shared codes: "60602" gives HUMAN_BODY_SENSER and "60619" gives SMART_LOCK,
     * while BODY_SENSING and NAS_DEV are not checked. Input is compared as given, so " 60000" with
     * a leading space yields null.
     */
    public static ProductType getProductType(String productType) {
        if (IPC.type.equalsIgnoreCase(productType)) {
            return IPC;
        }
        if (DVR.type.equalsIgnoreCase(productType)) {
            return DVR;
        }
        if (NVR.type.equalsIgnoreCase(productType)) {
            return NVR;
        }
        if (DV.type.equalsIgnoreCase(productType)) {
            return DV;
        }
        if (DOORBELL.type.equalsIgnoreCase(productType)) {
            return DOORBELL;
        }
        if (AIR_CONDITION.type.equalsIgnoreCase(productType)) {
            return AIR_CONDITION;
        }
        if (TEMPERATURE_CONTROL.type.equalsIgnoreCase(productType)) {
            return TEMPERATURE_CONTROL;
        }
        if (DOOR_MAGNET.type.equalsIgnoreCase(productType)) {
            return DOOR_MAGNET;
        }
        if (HUMIDITY_DETECTOR.type.equalsIgnoreCase(productType)) {
            return HUMIDITY_DETECTOR;
        }
        if (SMOKE_DETECTOR.type.equalsIgnoreCase(productType)) {
            return SMOKE_DETECTOR;
        }
        if (WATER_DETECTOR.type.equalsIgnoreCase(productType)) {
            return WATER_DETECTOR;
        }
        if (LIGHT_DETECTOR.type.equalsIgnoreCase(productType)) {
            return LIGHT_DETECTOR;
        }
        if (TEMPERATURE_DETECTOR.type.equalsIgnoreCase(productType)) {
            return TEMPERATURE_DETECTOR;
        }
        if (SMART_LIGHT.type.equalsIgnoreCase(productType)) {
            return SMART_LIGHT;
        }
        if (SMART_SOCKET.type.equalsIgnoreCase(productType)) {
            return SMART_SOCKET;
        }
        if (ON_OFF_CONTROL.type.equalsIgnoreCase(productType)) {
            return ON_OFF_CONTROL;
        }
        if (VISUAL_GARAGE_DOOR.type.equalsIgnoreCase(productType)) {
            return VISUAL_GARAGE_DOOR;
        }
        if (SMART_CURTAIN.type.equalsIgnoreCase(productType)) {
            return SMART_CURTAIN;
        }
        if(HUMAN_BODY_SENSER.type.equalsIgnoreCase(productType)) {
            return HUMAN_BODY_SENSER;
        }
        if(SMART_SWITCH.type.equalsIgnoreCase(productType)) {
            return SMART_SWITCH;
        }

        if(FLOOR_LIGHT.type.equalsIgnoreCase(productType)) {
            return FLOOR_LIGHT;
        }

        if(HUB.type.equalsIgnoreCase(productType)) {
            return HUB;
        }

        // Code "60614" resolves to SYLPH rather than AIR_QUALITY_DETECTOR, so callers receive
        // SYLPH for both "60614" and "0000002".
        if(AIR_QUALITY_DETECTOR.type.equalsIgnoreCase(productType)) {
            return SYLPH;
        }

        if(SYLPH.type.equalsIgnoreCase(productType)) {
            return SYLPH;
        }
        if(SENSOR_BELL.type.equalsIgnoreCase(productType)) {
            return SENSOR_BELL;
        }
        if(SMART_PHOTO.type.equalsIgnoreCase(productType)) {
            return SMART_PHOTO;
        }
        if(SMART_LOCK.type.equalsIgnoreCase(productType)) {
            return SMART_LOCK;
        }

        if(NAS_DEVICE.type.equalsIgnoreCase(productType)) {
            return NAS_DEVICE;
        }

        if(INFRARED_HUB.type.equalsIgnoreCase(productType)) {
            return INFRARED_HUB;
        }
        if(INFRARED_ARICONDITION.type.equalsIgnoreCase(productType)) {
            return INFRARED_ARICONDITION;
        }
        if(INFRARED_NETBOX.type.equalsIgnoreCase(productType)) {
            return INFRARED_NETBOX;
        }
        if(INFRARED_STB.type.equalsIgnoreCase(productType)) {
            return INFRARED_STB;
        }
        if(INFRARED_TV.type.equalsIgnoreCase(productType)) {
            return INFRARED_TV;
        }
        return null;
    }


    /**
     * Parses a comma-separated code list. For example, "60611,60000,99999" gives [IPC, HUB]: the
     * unknown code is dropped and IPC moves ahead of HUB. Repeated codes stay repeated, and the
     * result is never empty.
     */
    public static List<ProductType> handleDeviceProductCodeArg(String productType){
        ArrayList<ProductType> productTypes = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(productType)){
                // The split is on bare commas, so a space after a comma stays in the next piece
                // and makes that code miss the lookup.
                String[] productCodes = productType.split(",");
                for (String e: productCodes) {
                    ProductType pt = ProductType.getProductType(e);
                    if (pt != null){
                        productTypes.add(pt);
                    }
                }
            }
            //对 IPC排序，如果列表中同时有 IPC和HUB(或红外HUB) IPC排在前面
            final boolean hasHub = productTypes.contains(ProductType.HUB) || productTypes.contains(ProductType.INFRARED_HUB);
            Collections.sort(productTypes, new Comparator<ProductType>() {
                @Override
                public int compare(ProductType productType1, ProductType productType2) {
                    // In a list holding HUB or INFRARED_HUB, IPC is ordered ahead of every other
                    // type; every other pair compares equal, and the stable sort keeps their input
                    // order, so "60611,60000" becomes [IPC, HUB].
                    if (hasHub && productType1 == ProductType.IPC && productType2 != ProductType.IPC){
                        return -1;
                    }else if (hasHub && productType1 != ProductType.IPC && productType2 == ProductType.IPC){
                        return 1;
                    }else {
                        return 0;
                    }

                }
            });
        }catch (Exception e){

        }

        // Null, empty or all-unknown input reaches here with an empty list, as does an exception
        // thrown before anything was collected, since the catch swallows it. The caller then gets
        // [IPC]; e.g. "abc" returns [IPC].
        if (productTypes.size() == 0) productTypes.add(ProductType.IPC);
        return productTypes;
    }
}
