/*
 * Implements the Liyun command group: getSecKey and setSecKey each build a new RxHelper, call it
 * with their command class, device info and request, and return an Observable. setSecKey, whose
 * result is a plain BaseCmdResponse, also supplies a new BaseCmdResponse instance. getSecKey
 * passes none and is typed to GetSecKeyResponse.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.liyun.GetSecKey;
import com.velravik.sdk.device.service.cmd.liyun.SetSecKey;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandLiyunImpl implements Command.Liyun {

  @Override public Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo cmdDeviceInfo, GetSecKeyRequest liyunGetSecKeyRequest) {
    return new RxHelper<GetSecKeyResponse>().call(GetSecKey.class, cmdDeviceInfo, liyunGetSecKeyRequest);
  }

  @Override public Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo cmdDeviceInfo, SetSecKeyRequest setSecKeyRequest) {
    return new RxHelper<BaseCmdResponse>().call(SetSecKey.class, cmdDeviceInfo, setSecKeyRequest, new BaseCmdResponse());
  }
}
