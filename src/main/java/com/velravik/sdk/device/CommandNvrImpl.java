/*
 * Implements the Nvr command group. Each channel operation (add, delete, list, get info, set info)
 * is mapped to its command class and forwarded, with device info and request, through a new
 * RxHelper, and the resulting Observable is returned. Four methods return typed responses and pass
 * no response instance. nvrSetChannelInfo alone returns a plain BaseCmdResponse and supplies a new
 * one as the fourth argument. The class holds no fields, so the calls are independent of each
 * other.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.nvr.NvrAddChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrDelChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannelInfo;
import com.velravik.sdk.device.service.cmd.nvr.NvrSetChannelInfo;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandNvrImpl implements Command.Nvr {

  /**
   * Each method builds its own RxHelper whose type parameter matches the Observable type that
   * method declares.
   */
  @Override public Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo cmdDeviceInfo, NvrAddChannelRequest nvrAddChannelRequest) {
    return new RxHelper<NvrAddChannelResponse>().call(NvrAddChannel.class, cmdDeviceInfo, nvrAddChannelRequest);
  }

  @Override public Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo cmdDeviceInfo, NvrDelChannelRequest nvrDelChannelRequest) {
    return new RxHelper<NvrDelChannelResponse>().call(NvrDelChannel.class, cmdDeviceInfo, nvrDelChannelRequest);
  }

  /**
   * The request and response types here are the plural Channels forms, while the command class is
   * NvrGetChannel.
   */
  @Override public Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelsRequest nvrGetChannelRequest) {
    return new RxHelper<NvrGetChannelsResponse>().call(NvrGetChannel.class, cmdDeviceInfo, nvrGetChannelRequest);
  }

  @Override public Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelInfoRequest nvrGetChannelInfoRequest) {
    return new RxHelper<NvrGetChannelInfoResponse>().call(NvrGetChannelInfo.class, cmdDeviceInfo, nvrGetChannelInfoRequest);
  }

  @Override public Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrSetChannelInfoRequest nvrSetChannelInfoRequest) {
    return new RxHelper<BaseCmdResponse>().call(NvrSetChannelInfo.class, cmdDeviceInfo, nvrSetChannelInfoRequest, new BaseCmdResponse());
  }
}
