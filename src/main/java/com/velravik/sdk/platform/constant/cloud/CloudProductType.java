/*
 * Product kinds coded 0 and 1. The getType lookup is an instance method and returns null for any
 * other code.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudProductType {

    CAMERA(0),
    DOORBELL(1);

    CloudProductType(int num){
        this.num = num;
    }

    private int num;

    public CloudProductType getType(int num){
        if(num == CAMERA.num){
            return CAMERA;
        }else if(num == DOORBELL.num){
            return DOORBELL;
        }else{
            // TODO: mybe will terminate SDK
            return null;
        }
    }
}
