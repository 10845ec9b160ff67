/*
 * Gives callers one shared entry point for smart-device work: remote calls that run commands, read
 * report data and statistics, manage infrared hub sub-devices and handle visit points, plus
 * factory methods that return per-device function objects. Every remote method follows the same
 * path. It builds a request object, passes it to a Retrofit proxy of IotDeviceServiceInterface,
 * and wraps the response Observable in a PlatformObservableWrapper whose get() yields the result
 * Observable. Two methods also register a callback through doOnResponseBackFunc0 that the wrapper
 * receives with the response. The instance is a lazily created singleton and holds no per-call
 * state.
 */
package com.velravik.sdk.platform.service;

import android.util.Log;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.magnet.MagnetFunc;
import com.velravik.sdk.iotdevice.func.sensorbell.SensorBellFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePositionSnapRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;
import com.velravik.sdk.platform.result.iotdevice.EditInfraredDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.GetDataStatisticsResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubAddDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubListDevicesResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class IotDeviceService extends ModuleService{

    private static final String TAG = "IotDeviceService";
    /**
     * Stays null until the first getService() call creates the instance.
     */
    private static IotDeviceService mIotDeviceService;

    private IotDeviceService(){

    }

    /**
     * The unsynchronized null check skips the lock once the instance exists. The second check,
     * inside the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static IotDeviceService getService(){

        if (mIotDeviceService == null){
            synchronized (IotDeviceService.class){
                if (mIotDeviceService == null){
                    mIotDeviceService = new IotDeviceService();
                }
            }
        }

        return mIotDeviceService;
    }

    /**
     * Builds a new Retrofit proxy for IotDeviceServiceInterface on every call and keeps nothing
     * between calls, so each remote method below works with its own proxy.
     */
    private IotDeviceServiceInterface getRxCallService(){

        return new PlatformApiRetrofit<>(IotDeviceServiceInterface.class).getRxCallService();
    }

    /**
     * Sends one command to one device. The four value lists carry the command's arguments grouped
     * by kind (integer, floating, string, raw bytes) and are handed to the request as given.
     */
    public Observable<IotRunCmdResult> iotRunCmd(int reqId, String deviceId, String deviceType,
                                                 String cmdId, List<Long> numValues, List<Double> floatValues,
                                                 List<String> stringValues, List<byte[]> rawValues){

        IotRunCmdRequest request = new IotRunCmdRequest(reqId, deviceId, deviceType, cmdId, numValues, floatValues, stringValues, rawValues);
        
        Observable<IotRunCmdResponse> iotRunCmdResponse = getRxCallService().iotRunCmd(request);

        // The empty braces create an anonymous subclass, so the response and result type arguments
        // are recorded in its generic superclass instead of being erased. Every remote method
        // below repeats this pattern.
        return new PlatformObservableWrapper<IotRunCmdResponse, IotRunCmdResult>(iotRunCmdResponse, request, true){

        }.get();

    }

    /**
     * Requests report data for one device, identified by both its id and its type.
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(int reqId, String deviceId, String deviceType){

        GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(reqId, deviceId, deviceType);

        Observable<GetDeviceReportDataResponse> getDeviceReportDataResponse = getRxCallService().getDeviceReportData(request);

        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(getDeviceReportDataResponse, request, true){

        }.get();
    }

    /**
     * Creates a socket function object and binds it to the device with install(device). A
     * NotSupportFuncException from install reaches the caller, so no object is returned when
     * binding fails.
     */
    public SmartSocketFunc getSmartSocketFunc(Device device) throws NotSupportFuncException {
        SmartSocketFunc smartSocketFunc = new SmartSocketFunc();
        smartSocketFunc.install(device);
        return smartSocketFunc;
    }

    /**
     * Unlike the socket getter, this method catches NotSupportFuncException, prints the stack
     * trace and returns null, so callers must check the result for null.
     */
    public SmartSwitchFunc getSmartSwitchFunc(Device device) {
        SmartSwitchFunc smartSwitchFunc = new SmartSwitchFunc();
        try {
            smartSwitchFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
            return null;
        }
        return smartSwitchFunc;
    }

    /**
     * Passes the device through the constructor and has no install step, which is why no
     * NotSupportFuncException is declared here.
     */
    public GarageDoorFunc getGarageDoorFunc(Device device) {
        return new GarageDoorFunc(device);
    }

    /**
     * Uses the same install-then-return pattern as the socket getter; install failures propagate
     * to the caller.
     */
    public SmartLightFunc getSmartLightFunc(Device device) throws NotSupportFuncException {
        SmartLightFunc light = new SmartLightFunc();
        light.install(device);
        return light;
    }

    /**
     * Uses the same pattern: install failures propagate and nothing is returned.
     */
    public SmartLockFunc getSmartLockFunc(Device device) throws NotSupportFuncException {
        SmartLockFunc lock = new SmartLockFunc();
        lock.install(device);
        return lock;
    }

    /**
     * Asks for the details of every command id in commandIdList in a single request.
     */
    public Observable<GetDeviceCmdResult> getDeviceCmd(int reqId, List<String> commandIdList){

        GetDeviceCmdRequest request = new GetDeviceCmdRequest(reqId, commandIdList);

        Observable<GetDeviceCmdResponse> getDeviceCmdResponse = getRxCallService().getDeviceCmd(request);

        return new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(getDeviceCmdResponse, request, true) {

        }.get();
    }

    /**
     * Places all six arguments unchanged into GetDataStatisticsRequest; this method adds nothing
     * of its own.
     */
    public Observable<GetDataStatisticsResult> getDataStatistics(int reqId, String deivceId, SupportControlCmd command, QueryArgType queryArgType, long naturalReportTime, int timeZone){

        GetDataStatisticsRequest request = new GetDataStatisticsRequest(reqId, deivceId, command, queryArgType, naturalReportTime, timeZone);

        Observable<GetDataStatisticsResponse> getDataStatisticsResponse = getRxCallService().getDataStatistics(request);

        return new PlatformObservableWrapper<GetDataStatisticsResponse, GetDataStatisticsResult>(getDataStatisticsResponse, request, true){

        }.get();
    }

    /**
     * Reduces productType to its getType() value for the request, so a null productType throws
     * NullPointerException before any request is built.
     */
    public Observable<InfraredHubAddDeviceResult> addInfraredSubDevice(int reqId, final String hubDeviceId, String deviceName, ProductType productType) {
        InfraredHubAddDeviceRequest request = new InfraredHubAddDeviceRequest(reqId, hubDeviceId, deviceName, productType.getType());
        Observable<InfraredHubAddDeviceResponse> observable = getRxCallService().addInfraredSubDevice(request);
        return new PlatformObservableWrapper<InfraredHubAddDeviceResponse, InfraredHubAddDeviceResult>(observable, request, true) {
        }.get();
    }

    public Observable<InfraredHubListDevicesResult> listInfraredSubDevices(int reqId, final String hubDeviceId) {
        InfraredHubListDevicesRequest request = new InfraredHubListDevicesRequest(reqId, hubDeviceId);
        Observable<InfraredHubListDevicesResponse> observable = getRxCallService().listInfraredSubDevices(request);
        // doOnResponseBackFunc0 registers a hook that the wrapper receives with each response,
        // chained before get().
        return new PlatformObservableWrapper<InfraredHubListDevicesResponse, InfraredHubListDevicesResult>(observable, request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubListDevicesResponse>() {
            @Override
            public void doWithResponse(InfraredHubListDevicesResponse response) {
                // Copies the hub id from the caller's argument onto the response, so the response
                // carries the hub that was queried whatever the server body holds. The parameter
                // is declared final so this anonymous class can read it.
                response.hubDeviceId = hubDeviceId;
            }
        }).get();
    }

    /**
     * Sends the hub id, the sub-device id and the new name in one request. Unlike
     * deleteInfraredDevice, it changes no local state.
     */
    public Observable<EditInfraredDeviceResult> editInfraredDevice(int reqId, String hubDeviceId, String subDeviceId, String subDeviceName) {
        EditInfraredDeviceRequest request = new EditInfraredDeviceRequest(reqId, hubDeviceId, subDeviceId, subDeviceName);
        Observable<EditInfraredDeviceResponse> observable = getRxCallService().editInfraredSubDevice(request);
        return new PlatformObservableWrapper<EditInfraredDeviceResponse, EditInfraredDeviceResult>(observable, request, true) {
        }.get();
    }

    /**
     * subDeviceId is final because the callback below uses it to clear local copies; ownerUserId
     * only goes into the request.
     */
    public Observable<InfraredHubDelDeviceResult> deleteInfraredDevice(int reqId, String hubDeviceId, final String subDeviceId, String ownerUserId) {
        InfraredHubDelDeviceRequest request = new InfraredHubDelDeviceRequest(reqId, hubDeviceId, subDeviceId, ownerUserId);
        Observable<InfraredHubDelDeviceResponse> observable = getRxCallService().deleteInfraredSubDevices(request);
        return new PlatformObservableWrapper<InfraredHubDelDeviceResponse, InfraredHubDelDeviceResult>(observable, request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubDelDeviceResponse>() {
            @Override
            public void doWithResponse(InfraredHubDelDeviceResponse response) {
                // Local state changes only when a response arrives with code 0. A null response or
                // any other code leaves DeviceCache and DeviceDao untouched, so a delete the
                // server rejected keeps the device locally.
                if (response != null && response.getCode() == 0) {
                    // Removes the entry from DeviceCache first and then from DeviceDao, using the
                    // same subDeviceId for both.
                    DeviceCache.getInstance().removeDevice(subDeviceId);
                    DeviceDao.getInstance().deleteDevice(subDeviceId);
                    Log.e("IRDELETE", "subDeviceId : " + subDeviceId);
                }
            }
        }).get();
    }

    /**
     * Installs in the same way as the socket getter; failures propagate.
     */
    public SmartCurtainFunc getSmartCurtainFunc(Device device) throws NotSupportFuncException {
        SmartCurtainFunc smartCurtainFunc = new SmartCurtainFunc();
        smartCurtainFunc.install(device);
        return smartCurtainFunc;
    }

    /**
     * Follows the same install pattern; NotSupportFuncException reaches the caller.
     */
    public SensorBellFunc getSensorBellFunc(Device device) throws NotSupportFuncException {
        SensorBellFunc sensorBellFunc = new SensorBellFunc();
        sensorBellFunc.install(device);
        return sensorBellFunc;
    }

    /**
     * Builds and installs a MagnetFunc in the same way; failures propagate.
     */
    public MagnetFunc getMagnetFunc(Device device) throws NotSupportFuncException {
        MagnetFunc sensorBellFunc = new MagnetFunc();
        sensorBellFunc.install(device);
        return sensorBellFunc;
    }

    /**
     * Catches and prints the exception, but returns the same instance in both cases. A non-null
     * result therefore does not show that install succeeded. Compare getSmartSwitchFunc, which
     * returns null instead.
     */
    public TemperatureControllerFunc getTemperatureControllerFunc(Device device) {
        TemperatureControllerFunc temperatureControllerFunc = new TemperatureControllerFunc();
        try {
            temperatureControllerFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        return temperatureControllerFunc;
    }


    /**
     * The request id is fixed at 1002 instead of coming from the caller, so every call of this
     * method sends the same id. getDeviceVisitPoint and uploadDevicePositionSnap do the same with
     * 1003 and 1004.
     */
    public Observable<SetDeviceVisitPointResult> setDeviceVisitPoint(String deviceId, List<VisitPoint> visitPoints){
        int reqId = 1002;
        SetDeviceVisitPointRequest request = new SetDeviceVisitPointRequest(reqId, deviceId, visitPoints);

        Observable<SetDeviceVisitPointResponse> response = getRxCallService().setDeviceVisitPoint(request);

        return new PlatformObservableWrapper<SetDeviceVisitPointResponse, SetDeviceVisitPointResult>(response, request, true){

        }.get();
    }

    /**
     * Uses a fixed request id, as setDeviceVisitPoint does; the returned Observable is the only
     * output.
     */
    public Observable<GetDeviceVisitPointResult> getDeviceVisitPoint(String deviceId){
        int reqId = 1003;
        GetDeviceVisitPointRequest request = new GetDeviceVisitPointRequest(reqId, deviceId);

        Observable<GetDeviceVisitPointResponse> response = getRxCallService().getDeviceVisitPoint(request);

        return new PlatformObservableWrapper<GetDeviceVisitPointResponse, GetDeviceVisitPointResult>(response, request, true){

        }.get();
    }

    /**
     * Sends the four string fields unchanged with fixed request id 1004. snapTime is a String, so
     * any time formatting is left to the caller.
     */
    public Observable<UploadDevicePositionSnapResult> uploadDevicePositionSnap(String deviceId, String tempUid, String snapName, String snapTime){
        int reqId = 1004;

        UploadDevicePositionSnapRequest request = new UploadDevicePositionSnapRequest(reqId, deviceId, tempUid, snapName, snapTime);

        Observable<UploadDevicePositionSnapResponse> response = getRxCallService().uploadDevicePositionSnap(request);

        return new PlatformObservableWrapper<UploadDevicePositionSnapResponse, UploadDevicePositionSnapResult>(response, request, true){

        }.get();
    }
}
