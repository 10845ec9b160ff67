/*
 * Implements the Flight command group by forwarding each call to a fresh RxHelper, naming the
 * command class for that operation together with the target device info and request, and returning
 * the resulting Observable. Calls whose result is a plain BaseCmdResponse (flightCMD,
 * flightControl, setWayPoint) also pass a new BaseCmdResponse instance. flightStatus and
 * getWayPoint pass none and use the three-argument call. The class holds no fields, so nothing
 * carries over from one command to the next.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.flight.FlightCMD;
import com.velravik.sdk.device.service.cmd.flight.FlightControl;
import com.velravik.sdk.device.service.cmd.flight.FlightStatus;
import com.velravik.sdk.device.service.cmd.flight.GetWayPoint;
import com.velravik.sdk.device.service.cmd.flight.SetWayPoint;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandFlightImpl implements Command.Flight {

  /**
   * Each call builds its own RxHelper instance rather than reusing one across commands.
   */
  @Override public Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo cmdDeviceInfo, FlightCMDRequest flightCMDRequest) {
    return new RxHelper<BaseCmdResponse>().call(FlightCMD.class, cmdDeviceInfo, flightCMDRequest, new BaseCmdResponse());
  }

  @Override public Observable<BaseCmdResponse> flightControl(CmdDeviceInfo cmdDeviceInfo, FlightControlRequest flightControlRequest) {
    return new RxHelper<BaseCmdResponse>().call(FlightControl.class, cmdDeviceInfo, flightControlRequest, new BaseCmdResponse());
  }

  @Override public Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo cmdDeviceInfo, FlightStatusRequest flightStatusRequest) {
    return new RxHelper<FlightStatusResponse>().call(FlightStatus.class, cmdDeviceInfo, flightStatusRequest);
  }

  @Override public Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo cmdDeviceInfo, SetWayPointRequest setWayPointRequest) {
    return new RxHelper<BaseCmdResponse>().call(SetWayPoint.class, cmdDeviceInfo, setWayPointRequest, new BaseCmdResponse());
  }

  @Override public Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo cmdDeviceInfo, GetWayPointRequest getWayPointRequest) {
    return new RxHelper<GetWayPointResponse>().call(GetWayPoint.class, cmdDeviceInfo, getWayPointRequest);
  }
}
