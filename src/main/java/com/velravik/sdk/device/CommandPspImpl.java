/*
 * Implements the Psp command group by sending each request through a new RxHelper with its command
 * class and device info and returning an Observable. callPSP, setPSP and setPSPDef return a plain
 * BaseCmdResponse and pass a new instance of it, while getPSP passes no instance. The class holds
 * no fields.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.psp.CallPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPspImage;
import com.velravik.sdk.device.service.cmd.psp.SetPSP;
import com.velravik.sdk.device.service.cmd.psp.SetPSPDef;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandPspImpl implements Command.Psp {

  @Override public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo cmdDeviceInfo, CallPSPRequest request) {
    return new RxHelper<BaseCmdResponse>().call(CallPSP.class, cmdDeviceInfo, request, new BaseCmdResponse());
  }

  @Override public Observable<GetPSPResponse> getPSP(CmdDeviceInfo cmdDeviceInfo, GetPSPRequest request) {
    return new RxHelper<GetPSPResponse>().call(GetPSP.class, cmdDeviceInfo, request);
  }

  @Override public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo cmdDeviceInfo, SetPSPRequest request) {
    return new RxHelper<BaseCmdResponse>().call(SetPSP.class, cmdDeviceInfo, request, new BaseCmdResponse());
  }

  @Override public Observable<BaseCmdResponse> setPSPDef(CmdDeviceInfo cmdDeviceInfo, SetPSPDefRequest request) {
    return new RxHelper<BaseCmdResponse>().call(SetPSPDef.class, cmdDeviceInfo, request, new BaseCmdResponse());
  }

  @Override public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo cmdDeviceInfo, GetPspImageRequest request) {
    // getPspImage is the one typed response in this class that is also given an instance, a new
    // GetPspImageResponse, through the four-argument call.
    return new RxHelper<GetPspImageResponse>().call(GetPspImage.class, cmdDeviceInfo, request, new GetPspImageResponse());
  }
}
