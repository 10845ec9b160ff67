/*
 * Implements the ring command group by passing each call to a new RxHelper together with a command
 * class, the target device info and the request, and returning the Observable that RxHelper
 * produces. The two get methods use the three-argument call. The two set methods add a new
 * BaseCmdResponse as a fourth argument. The class keeps no state, so each call stands alone.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.ring.GetModet;
import com.velravik.sdk.device.service.cmd.ring.GetMotimePlan;
import com.velravik.sdk.device.service.cmd.ring.SetModet;
import com.velravik.sdk.device.service.cmd.ring.SetMotimePlan;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandRingImpl implements Command.Ring {


  public CommandRingImpl() {
  }

  @Override
  public Observable<GetModetResponse> getModet(CmdDeviceInfo cmdDeviceInfo, GetModetRequest request) {
    return new RxHelper<GetModetResponse>().call(GetModet.class, cmdDeviceInfo, request);
  }

  @Override
  public Observable<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo cmdDeviceInfo, GetMotimePlanRequest request) {
    return new RxHelper<GetMotimePlanResponse>().call(GetMotimePlan.class, cmdDeviceInfo, request);
  }

  @Override
  public Observable<BaseCmdResponse> setModet(CmdDeviceInfo cmdDeviceInfo, SetModetRequest request) {
    // Set commands whose reply is typed as plain BaseCmdResponse supply a fresh instance of it,
    // which the get commands above do not.
    return new RxHelper<BaseCmdResponse>().call(SetModet.class, cmdDeviceInfo, request, new BaseCmdResponse());
  }

  @Override
  public Observable<BaseCmdResponse> setMotimePlan(CmdDeviceInfo cmdDeviceInfo, SetMotimePlanRequest request) {
    return new RxHelper<BaseCmdResponse>().call(SetMotimePlan.class, cmdDeviceInfo, request, new BaseCmdResponse());
  }
}
