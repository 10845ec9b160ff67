/*
 * Sends garage-door commands for one device, which the constructor installs as mDevice, and passes
 * each outcome to a caller-supplied GarageDoorHandler. There are two routes. The extend-data route
 * turns a method name into a JSON request, sends it as bytes on channel 1, and waits for the
 * device's reply through a one-shot callback that handleReceive parses into a result type chosen
 * by that method name. The typed-command route runs dedicated SDK requests on a new thread and
 * delivers their responses on the Android main thread. In the extend-data route the reply listener
 * is registered before the request is sent.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageOpenerModeResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GarageDoorFunc extends BaseFunc {

    /**
     * onSuccess gets a concrete subclass chosen by the call that was made. onFailed gets the
     * numeric error message of a failed send or -1 if there is none; getGarageDoorOpenerMode
     * always passes 3 instead.
     */
    public interface GarageDoorHandler {

        void onSuccess(BaseGarageDoorResult result);

        void onFailed(int errorCode);
    }

    /**
     * A NotSupportFuncException is only printed, so the object is still built; isInstalled() then
     * decides whether garageDoorMethod sends anything.
     */
    public GarageDoorFunc(Device device){
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is parsed into a ControlGarageDoorResult by handleReceive.
     */
    public void controlGarageDoor(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GarageDoorControl");
    }

    /**
     * The reply is parsed into a GetGarageDoorStateResult by handleReceive.
     */
    public void getGarageDoorState(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GetGarageDoorStatus");
    }


    /**
     * Uses the passed device rather than mDevice, so it does not depend on install having
     * succeeded; the response and any error are only logged, and the caller gets nothing back.
     */
    public void newGarageDoorControl(int requestId,int action,Device device){
        GarageDoorControlRequest garageDoorControlRequest = new GarageDoorControlRequest();
        garageDoorControlRequest.setCh_no(1);
        garageDoorControlRequest.setAction(action);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .newGarageDoorControl(device.getCmdDeviceInfo(),garageDoorControlRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GarageDoorControlResponse>() {
                    @Override
                    public void call(GarageDoorControlResponse responseGarageDoor) {
                        Log.i("newGarageDoorRespone",responseGarageDoor.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("newGarageDoorRespone","CALL ERROR");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The four response fields are copied one by one into a GetGarageOpenerModeResult, which
     * reaches the handler on the main thread; any error reports the fixed code 3.
     */
    public void getGarageDoorOpenerMode(int requestId, Device deviceId,final GarageDoorHandler handler) {
        GetGarageDoorOpenerModeRequest getGarageDoorOpenerModeRequest = new GetGarageDoorOpenerModeRequest();
        getGarageDoorOpenerModeRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getGarageDoorOpenerMode(deviceId.getCmdDeviceInfo(),getGarageDoorOpenerModeRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetGarageDoorOpenerModeResponse>() {
                    @Override
                    public void call(GetGarageDoorOpenerModeResponse getGarageDoorOpenerModeResponse) {
                        Log.i("getGarageDoorRespone",getGarageDoorOpenerModeResponse.toString());
                        GetGarageOpenerModeResult result = new GetGarageOpenerModeResult();
                        result.setMode(getGarageDoorOpenerModeResponse.getMode());
                        result.setMode_lock(getGarageDoorOpenerModeResponse.getMode_lock());
                        result.setMotor_status(getGarageDoorOpenerModeResponse.getMotor_status());
                        result.setRf_program(getGarageDoorOpenerModeResponse.getRf_program());
                        handler.onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.onFailed(3);
                        Log.i("getGarageDoorRespone","CALL ERROR");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * If the function is not installed, nothing is registered or sent and the handler is never
     * called.
     */
    private void garageDoorMethod(final int requestId, final GarageDoorHandler handler, final String methodName) {
        Log.i("garageDoorMethod","mDevice.getDeviceId()=="+mDevice.getDeviceId());
        if (isInstalled()) {
            // This callback handles the first extend-data message dispatched for the device,
            // whatever its msgType or request id, and then removes itself, so each call answers
            // its handler at most once.
            final OnExtendDataCallback callback = new OnExtendDataCallback() {
                @Override
                public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
                    Log.i("garageDoorMethod",deviceId+"\n"+msgType+"\n"+data);
                    handleReceive(deviceId, msgType, data, requestId, handler, methodName);
                    // Runs after handleReceive so the handler has already been called when the
                    // listener is dropped.
                    unregisterCallback(deviceId, this);
                }
            };
            // Registering before the send means a reply that arrives quickly still finds a
            // listener.
            registerCallback(mDevice.getDeviceId(), callback);
            // getModifiedRequestId returns the id unchanged, so the JSON carries the caller's own
            // request id.
            int modifiedRequestId = getModifiedRequestId(requestId, methodName);
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest(methodName,
                    modifiedRequestId,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(garageDoorRequest);
            Log.i("garageDoorMethod","json = "+json);
            //发送扩展协议
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            // getBytes() uses the platform default charset, the same one handleReceive uses in new
            // String(data) to decode the reply.
            sendExtendDataRequest.setData(json.getBytes());
            Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("garageDoorMethod","error desc="+e.getMessage());
                            if (handler != null) {
                                String errDesc = e.getMessage();
                                // A message of "1004" gives code 1004. "timeout", an empty message
                                // or a null message gives -1.
                                int errCode = !TextUtils.isEmpty(errDesc) && TextUtils.isDigitsOnly(errDesc) ? Integer.parseInt(errDesc) : -1;
                                handler.onFailed(errCode);
                                // A failed send means no reply will come, so the one-shot listener
                                // is removed here instead of in onRecieve.
                                unregisterCallback(mDevice.getDeviceId(), callback);
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            Log.i("garageDoorMethod",""+baseCmdResponse.getCode());
                        }
                    });
        }
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(deviceId, callback);
    }

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(deviceId, callback);
    }

    /**
     * deviceId, msgType and requestId are not used in parsing. The method name alone picks the
     * result class. A name that matches no branch produces no handler call.
     */
    private void handleReceive(String deviceId, MsgType msgType, byte[] data,
                               int requestId, GarageDoorHandler handler, String methodName) {
        String dataStr = new String(data);
        if ("GarageDoorControl".equals(methodName)) {
            ControlGarageDoorResult result = Json.get().toObject(dataStr, ControlGarageDoorResult.class);
            if (handler != null)
                handler.onSuccess(result);
        } else if ("GetGarageDoorStatus".equals(methodName)) {
            GetGarageDoorStateResult result = Json.get().toObject(dataStr, GetGarageDoorStateResult.class);
            if (handler != null)
                handler.onSuccess(result);
        } else if ("GetGarageDoorOpenerMode".equals(methodName)) {
            GetGarageOpenerModeResult result = Json.get().toObject(dataStr, GetGarageOpenerModeResult.class);
            if (handler != null)
                handler.onSuccess(result);
        }
    }

    /**
     * Returns requestId as is; requests from this class carry no encoding in the id.
     */
    private int getModifiedRequestId(int requestId, String methodName) {
        return requestId;
    }
}
