/*
 * Queries and drives a smart curtain. obtainCurtainState reads report data by device id and parses
 * it into tracks. controlCurtainState and controlInitCurtain send run commands through the hub id
 * plus the sub-device id. Every method checks installation first, returns
 * NotInstalledDeviceException as an error Observable when no device is installed, and otherwise
 * maps the reply into a result on which handle() is called.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlInitCurtainResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SmartCurtainFunc extends BaseFunc {

    public SmartCurtainFunc() {
        super(ProductType.SMART_CURTAIN);
    }

    /**
     * 查询窗帘状态
     * @param seqNo
     * @return
     */
    public Observable<ObtainCurtainStateResult> obtainCurtainState(int seqNo) {
        // mDevice is only dereferenced after the installation check succeeds.
        if (isInstalled()){
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seqNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainCurtainStateResult>() {
                        @Override
                        public ObtainCurtainStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainCurtainStateResult result = new ObtainCurtainStateResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 控制窗帘状态
     * @param seqNo
     * @param trackNo
     * @param trackState
     * @param trackStateValue
     * @return
     */
    public Observable<ControlCurtainStateResult> controlCurtainState(int seqNo, int trackNo, CurtainTrack.TrackState trackState, int trackStateValue) {
        if (isInstalled()){
            // The arguments form one group of three, [trackNo, state code, stateValue], the same
            // layout the curtain result classes read back. For example, track 1 with CLOSE and
            // value 0 sends [1, 2, 0]. A null trackState throws NullPointerException on this path.
            ArrayList<Long> longArgs = new ArrayList<>();
            longArgs.add(new Long(trackNo));
            longArgs.add(new Long(trackState.getState()));
            longArgs.add(new Long(trackStateValue));
            // Like the doorbell control, this command is routed through the hub id with the
            // sub-device id, and its last three arguments are null.
            return Velravik.get().getIotDeviceService().iotRunCmd(seqNo, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlCurtainStateResult>() {
                        @Override
                        public ControlCurtainStateResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlCurtainStateResult result = new ControlCurtainStateResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Sends the motor-init command without arguments. Both longArgs and the three trailing
     * parameters are null.
     */
    public Observable<ControlInitCurtainResult> controlInitCurtain(int seqNo) {
        if (isInstalled()){
            return Velravik.get().getIotDeviceService().iotRunCmd(seqNo, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(),
                    mDevice.getSubDeviceId(), null, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlInitCurtainResult>() {
                        @Override
                        public ControlInitCurtainResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlInitCurtainResult result = new ControlInitCurtainResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }
}
