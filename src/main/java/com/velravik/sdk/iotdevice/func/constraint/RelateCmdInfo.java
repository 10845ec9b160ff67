/*
 * Describes one restriction that links a command's argument range to another command, as parsed by
 * IotConstraintHandler.parseRelateCmdInfo.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

import java.io.Serializable;

public class RelateCmdInfo implements Serializable {
    public SupportControlCmd mRelateCmd;
    /**
     * The index and the enum value come from the second and third '-' parts of the restriction's
     * command field.
     */
    public int mArgIndex;
    public int mEnumValue;
    /**
     * The restricted range, typed like the owning command's first argument.
     */
    public Arg mArg;

    public SupportControlCmd getRelateCmd() {
        return mRelateCmd;
    }

    public void setRelateCmd(SupportControlCmd relateCmd) {
        this.mRelateCmd = relateCmd;
    }

    public int getArgIndex() {
        return mArgIndex;
    }

    public void setArgIndex(int argIndex) {
        this.mArgIndex = argIndex;
    }

    public int getEnumValue() {
        return mEnumValue;
    }

    public void setEnumValue(int enumValue) {
        this.mEnumValue = enumValue;
    }

    public Arg getArg() {
        return mArg;
    }

    public void setArg(Arg arg) {
        this.mArg = arg;
    }
}
