// Stand-in for com.xiaomi.mipush.sdk.MiPushCommandMessage (Xiaomi MiPush, not served by Maven Central):
// the answer to a command such as "register", with the reg id as its first argument.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String mCommand;
    private final List<String> mCommandArguments;
    private final long mResultCode;
    private final String mReason;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        mCommand = command;
        mCommandArguments = commandArguments;
        mResultCode = resultCode;
        mReason = reason;
    }

    public String getCommand() {
        return mCommand;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public String getReason() {
        return mReason;
    }

    @Override
    public String toString() {
        return "command={" + mCommand + "}, resultCode={" + mResultCode + "}, reason={" + mReason + "}, commandArguments={" + mCommandArguments + "}";
    }
}
