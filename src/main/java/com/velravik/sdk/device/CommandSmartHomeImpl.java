/*
 * Implements the smart-home command group: pairing, event links, sensors and events. Each method
 * builds a new RxHelper typed to its response, passes the matching command class, the device info
 * and the request, and returns the resulting Observable. Two call shapes are used. One passes a
 * fresh BaseCmdResponse when the reply has no specific type. The other passes no response object
 * when the command has its own response class. No fields are kept, so the calls do not affect one
 * another.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.smarthome.DelEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.DelPair;
import com.velravik.sdk.device.service.cmd.smarthome.GetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.GetSensorStatus;
import com.velravik.sdk.device.service.cmd.smarthome.ListEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.ListSensor;
import com.velravik.sdk.device.service.cmd.smarthome.MakePair;
import com.velravik.sdk.device.service.cmd.smarthome.SetEvent;
import com.velravik.sdk.device.service.cmd.smarthome.SetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.SetSensorName;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;
import com.velravik.sdk.device.service.request.DelPairRequest;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.request.SetEventRequest;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;
import com.velravik.sdk.device.service.response.ListSensorResponse;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

public class CommandSmartHomeImpl implements Command.SmartHome {

	 /**
	  * Nothing to set up, as the class holds no state and every method builds its own RxHelper.
	  */
	 public CommandSmartHomeImpl() {
    }

    @Override
    public Observable<BaseCmdResponse> makePair(CmdDeviceInfo cmdDeviceInfo, MakePairRequest request) {
        // Commands with an untyped reply pass a new BaseCmdResponse as the fourth argument.
        // makePair, delPair, delEventLink, setEvent and setSensorName all use this form.
        return new RxHelper<BaseCmdResponse>().call(MakePair.class, cmdDeviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> delPair(CmdDeviceInfo cmdDeviceInfo, DelPairRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DelPair.class, cmdDeviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> delEventLink(CmdDeviceInfo cmdDeviceInfo, DelEventLinkRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DelEventLink.class, cmdDeviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<GetEventLinkResponse> getEventLink(CmdDeviceInfo cmdDeviceInfo, GetEventLinkRequest request) {
        // Query commands use the three-argument call and rely on the response class named in the
        // RxHelper type, so no response instance is supplied.
        return new RxHelper<GetEventLinkResponse>().call(GetEventLink.class, cmdDeviceInfo, request);
    }

    @Override
    public Observable<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo cmdDeviceInfo, GetSensorStatusRequest request) {
        return new RxHelper<GetSensorStatusResponse>().call(GetSensorStatus.class, cmdDeviceInfo, request);
    }

    @Override
    public Observable<ListEventLinkResponse> listEventLink(CmdDeviceInfo cmdDeviceInfo, ListEventLinkRequest request) {
        return new RxHelper<ListEventLinkResponse>().call(ListEventLink.class, cmdDeviceInfo, request);
    }

    @Override
    public Observable<ListSensorResponse> listSensor(CmdDeviceInfo cmdDeviceInfo, ListSensorRequest request) {
        return new RxHelper<ListSensorResponse>().call(ListSensor.class, cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setEvent(CmdDeviceInfo cmdDeviceInfo, SetEventRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetEvent.class, cmdDeviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<SetEventLinkResponse> setEventLink(CmdDeviceInfo cmdDeviceInfo, SetEventLinkRequest request) {
        // Although it is a set command, setEventLink uses the three-argument form with its own
        // SetEventLinkResponse rather than BaseCmdResponse. Its reply is therefore typed like the
        // query commands.
        return new RxHelper<SetEventLinkResponse>().call(SetEventLink.class, cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSensorName(CmdDeviceInfo cmdDeviceInfo, SetSensorNameRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetSensorName.class, cmdDeviceInfo, request, new BaseCmdResponse());
    }

}
