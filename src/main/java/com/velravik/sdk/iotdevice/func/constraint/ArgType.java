/*
 * Maps the type strings in device command descriptions to the three argument kinds that
 * IotConstraintHandler knows how to parse.
 */
package com.velravik.sdk.iotdevice.func.constraint;

public enum  ArgType {
    INT("intrange"), DOUBLE("doublerange"), ENUM("enum");
    private String type;
    private ArgType(String t){
         type = t;
    }
    public String getTypeValue(){
         return type;
    }
    /**
     * Returns null for an unrecognised or null string. equals with a null argument is false, so a
     * null string throws no exception.
     */
    public static ArgType getArgType(String type){
        if(INT.type.equals(type)){
            return INT;
        }else if(DOUBLE.type.equals(type)){
            return DOUBLE;
        }else if(ENUM.type.equals(type)){
            return ENUM;
        }else{
            return null;
        }
    }


}
