/*
 * Holds the output of a run-command call. createBy copies the typed argument lists and the result
 * code from the first body entry only, and getByteArgs decodes the Base64 byte arguments on
 * demand.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformApiResult<IotRunCmdResponse> {

    private List<Long> mLongArgs;
    private List<Double> mDoubleArgs;
    private List<String> mStringArgs;
    private List<String> mByteStringArgs;

    private int mCmdResult;

    public IotRunCmdResult(IotRunCmdResponse response) {
        super(response);
    }

    @Override
    public void createBy(IotRunCmdResponse response) {
        // Expects a non-null body; an empty body leaves every list null and mCmdResult at 0, the
        // int default.
        if (response != null && response.body.size() > 0) {
            // The argument lists are shared with the response, not copied.
            mLongArgs = response.body.get(0).arg_int32;
            mDoubleArgs = response.body.get(0).arg_double;
            mStringArgs = response.body.get(0).arg_string;
            mByteStringArgs = response.body.get(0).arg_byte;
            mCmdResult = response.body.get(0).cmd_result;
        }
    }
    public List<Long> getLongArgs() {
        return mLongArgs;
    }

    public List<Double> getDoubleArgs() {
        return mDoubleArgs;
    }

    public List<String>  getStringArgs() {
        return mStringArgs;
    }

    /**
     * Decodes the Base64 byte arguments; null entries are skipped.
     */
    public List<byte[]> getByteArgs() {
        // Returns an empty list, never null, when there are no byte arguments, and builds a new
        // list on each call; flag 0 is the default Base64 mode.
        List<byte[]> byteArgList = new ArrayList<>();

        if (mByteStringArgs != null && !mByteStringArgs.isEmpty()) {
            for (String argString : mByteStringArgs) {
                if (argString == null) {
                    continue;
                }
                byteArgList.add(Base64.decode(argString, 0));
            }
        }

        return byteArgList;
    }

    public int getCmdResult() {
        return mCmdResult;
    }

}
