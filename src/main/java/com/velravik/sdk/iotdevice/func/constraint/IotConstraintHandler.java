/*
 * Builds a two-level lookup of command constraints for one device from the server's list of device
 * commands. The outer map is keyed by the function class that FuncMapping assigns to each
 * command's class code, and the inner map by the command itself. For each command it parses the
 * argument ranges with parseArgs. When there is at least one argument, it also parses the
 * related-command restrictions with parseRelateCmdInfo, which reuses the first argument's type to
 * read each restricted range.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import android.text.TextUtils;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IotConstraintHandler {

    /**
     * A null command list yields an empty map. A class code with no FuncMapping entry is stored
     * under a null key, which HashMap allows. Two commands resolving to the same function class
     * and SupportControlCmd overwrite each other, and the later one wins.
     */
    public static HashMap<Class<? extends BaseFunc>,HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranit(String deviceId, String productCode, List<GetDeviceCmdResponse.DeviceCmd> deviceCmds){
        HashMap<Class<? extends BaseFunc>,HashMap<SupportControlCmd,IotDeviceConstraint>> iotDeviceConstraintHashMap = new HashMap<>();
        if(deviceCmds != null ){
            for(GetDeviceCmdResponse.DeviceCmd deviceCmd : deviceCmds){
                //模块名称
                HashMap<SupportControlCmd,IotDeviceConstraint> iotDeviceConstraints = iotDeviceConstraintHashMap.get(FuncMapping.mapping.get(deviceCmd.class_code));
                // Create the inner map the first time a function class is seen, so later commands
                // of the same class share it.
                if(iotDeviceConstraints == null){
                    iotDeviceConstraints = new HashMap<>();
                    iotDeviceConstraintHashMap.put(FuncMapping.mapping.get(deviceCmd.class_code), iotDeviceConstraints);
                }
                IotDeviceConstraint iotDeviceConstraint = new IotDeviceConstraint();
                iotDeviceConstraint.setDeviceId(deviceId);
                // Every constraint gets the same device id and the same product types, derived
                // from the single productCode argument.
                iotDeviceConstraint.setProductTypes(ProductType.handleDeviceProductCodeArg(productCode));
                iotDeviceConstraint.setIotFuncClz(FuncMapping.mapping.get(deviceCmd.class_code));
                //具体控制命令
                SupportControlCmd supportControlCmd = SupportControlCmd.getSupportControlCmd(deviceCmd.cmd_type,deviceCmd.cmd_id);
                iotDeviceConstraint.setSupportControlCmd(supportControlCmd);
                iotDeviceConstraint.setArgList(parseArgs(deviceCmd.arg_type,deviceCmd.arg_value));
                // parseArgs returns null when either string is empty, so the restriction is read
                // only when arguments exist. Only the first argument's type is used for all
                // restrictions.
                if(iotDeviceConstraint.getArgList()!=null && iotDeviceConstraint.getArgList().size()>0){
                    Arg arg = iotDeviceConstraint.getArgList().get(0);
                    String relateRestriction = deviceCmd.arg_value_restrict;
                    List<RelateCmdInfo> infos = parseRelateCmdInfo(arg.getType(),relateRestriction);
                    iotDeviceConstraint.setRelateCmdInfo(infos);
                }
                iotDeviceConstraints.put(iotDeviceConstraint.getSupportControlCmd(), iotDeviceConstraint);
            }
        }
        return iotDeviceConstraintHashMap;
    }

    /**
     * int;double     int或double类型解析：取值范围，格式为 最小值，最大值，步长。
     * enum          枚举型：取值范围，逗号隔开
     * @param arg_types
     * @param arg_values
     */
    private static List<Arg> parseArgs(String arg_types, String arg_values){
        List<Arg> result = new ArrayList<>();
        // Returns null, not an empty list, when either input is empty; the caller checks for null.
        // Otherwise types and values are both split on ';' and paired by position, so each type
        // needs a value segment at the same index. Example: "intrange;enum" with "0,100,5;1,2,3"
        // gives an INT arg with min 0, max 100 and step 5, then an ENUM arg holding 1, 2 and 3.
        if(TextUtils.isEmpty(arg_types) || TextUtils.isEmpty(arg_values)){
            return null;
        }
        String[] types = arg_types.split(";");
        String[] values = arg_values.split(";");
        for(int i = 0; i< types.length;i++){
            String type = types[i];
            String value = values[i];
            Arg arg = new Arg();
            // An unknown type string gives a null ArgType. The Arg is still added, but with no
            // value set.
            ArgType argType = ArgType.getArgType(type);
            arg.setType(argType);
            if(argType == ArgType.INT){
                // A range must list min, max and step in that order. Fewer parts throw
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                String[] parts = value.split(",");
                IntArgValue argValue = new IntArgValue();
                argValue.setMinVal(Long.parseLong(parts[0]));
                argValue.setMaxVal(Long.parseLong(parts[1]));
                argValue.setStepLength(Long.parseLong(parts[2]));
                arg.setValue(argValue);
            }else if(argType == ArgType.DOUBLE){
                String[] parts = value.split(",");
                DoubleArgValue argValue = new DoubleArgValue();
                argValue.setMinVal(Double.parseDouble(parts[0]));
                argValue.setMaxVal(Double.parseDouble(parts[1]));
                argValue.setStepLength(Double.parseDouble(parts[2]));
                arg.setValue(argValue);
            }else if(argType == ArgType.ENUM){
                String[] parts = value.split(",");
                List<Integer> integerList = new ArrayList<>();
                for(String ele : parts){
                    integerList.add(Integer.parseInt(ele));
                }
                EnumArgValue enumArgValue = new EnumArgValue();
                enumArgValue.setEnumRangeValue(integerList);
                arg.setValue(enumArgValue);
            }
            result.add(arg);
        }
        return result;
    }

    /**
     * Each comma-separated restriction has the form relatedCmdId-argIndex-enumValue$range. The
     * dollar sign is escaped because split takes a regex. Example: "c1-0-1$10-30-2" with argType
     * INT yields the related command looked up as (1, "c1"), argIndex 0, enumValue 1, and an INT
     * range from 10 to 30 with step 2.
     */
    private static List<RelateCmdInfo> parseRelateCmdInfo(ArgType argType, String relateRestrictions){
        // Null or empty input returns null rather than an empty list.
        if(relateRestrictions == null || TextUtils.isEmpty(relateRestrictions)){
            return null;
        }
        List<RelateCmdInfo> relateCmdInfos = new ArrayList<>();
        String[] restrictions = relateRestrictions.split(",");
        if(restrictions!=null && restrictions.length>0) {
            for (String restriction : restrictions) {
                String[] spilts = restriction.split("\\$");
                // Entries that do not split into exactly two parts on '$' are skipped silently.
                if(spilts.length==2) {
                    RelateCmdInfo relateCmdInfo = new RelateCmdInfo();
                    String cmdId = spilts[0];
                    String range = spilts[1];
                    String[] cmdIds = cmdId.split("-");
                    // The related command is always looked up with command type 1, whatever type
                    // the owning command had.
                    relateCmdInfo.setRelateCmd(SupportControlCmd.getSupportControlCmd(1,cmdIds[0]));
                    relateCmdInfo.setArgIndex(Integer.parseInt(cmdIds[1]));
                    relateCmdInfo.setEnumValue(Integer.parseInt(cmdIds[2]));
                    Arg arg = new Arg();
                    arg.setType(argType);

                    if(argType == ArgType.INT){
                        // Numeric restricted ranges use '-' between min, max and step, unlike the
                        // ',' that parseArgs uses.
                        String[] values = range.split("-");
                        IntArgValue argValue = new IntArgValue();
                        argValue.setMinVal(Long.parseLong(values[0]));
                        argValue.setMaxVal(Long.parseLong(values[1]));
                        argValue.setStepLength(Long.parseLong(values[2]));
                        arg.setValue(argValue);
                    }else if(argType == ArgType.DOUBLE){
                        String[] values = range.split("-");
                        DoubleArgValue argValue = new DoubleArgValue();
                        argValue.setMinVal(Double.parseDouble(values[0]));
                        argValue.setMaxVal(Double.parseDouble(values[1]));
                        argValue.setStepLength(Double.parseDouble(values[2]));
                        arg.setValue(argValue);
                    }else if(argType == ArgType.ENUM){
                        String[] values = range.split(",");
                        EnumArgValue enumArgValue = new EnumArgValue();
                        List<Integer> integerList = new ArrayList<>();
                        for(String ele : values){
                            integerList.add(Integer.parseInt(ele));
                        }
                        enumArgValue.setEnumRangeValue(integerList);
                        arg.setValue(enumArgValue);
                    }
                    relateCmdInfo.setArg(arg);
                    relateCmdInfos.add(relateCmdInfo);
                }
            }
        }
        return relateCmdInfos;
    }
}
