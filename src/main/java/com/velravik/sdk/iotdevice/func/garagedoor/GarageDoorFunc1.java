/*
 * Sends the same garage-door extend-data requests as Observables that the caller subscribes to.
 * Replies come back through one long-lived registration of this object with the extend-data
 * dispatcher. The caller's id is encoded before sending, as id*10 for control and id*10+1 for a
 * state query. When a reply arrives, its last decimal digit picks the result type, the caller's id
 * is recovered from it, and the result goes to OnGarageDoorCallback. Replies are received only
 * while registerGarageDoorCallback is in effect; the returned Observable reports only the send
 * itself.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * This object is itself the dispatcher listener, so registering and unregistering both pass this.
 */
public class GarageDoorFunc1 extends BaseFunc implements OnExtendDataCallback {


    /**
     * Set by registerGarageDoorCallback and cleared by unregisterGarageDoorCallback; while it is
     * null, replies are read but not parsed or delivered.
     */
    private OnGarageDoorCallback onGarageDoorCallback;

    public GarageDoorFunc1(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only extend_data messages for this device are handled. Malformed JSON or a missing
     * request_id is printed and dropped. Example: request_id 70 gives 70 % 10 = 0, so it is a
     * control reply; 71 gives 1, so it is a state reply. Any other last digit is ignored,
     * including -69 from a state query with id -7, because Java's % returns -9 there.
     */
    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
        if (deviceId.equals(mDevice.getDeviceId()) && msgType == MsgType.extend_data) {
            String dataStr = new String(data);
            try {
                JSONObject json = new JSONObject(dataStr);
                int requestId = json.getInt("request_id");
                if (requestId % 10 == 0){
                    sendToMethod("controlGarageDoor",deviceId,requestId,msgType,dataStr);
                } else if (requestId % 10 == 1){
                    sendToMethod("getGarageDoorState",deviceId,requestId,msgType,dataStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes the id encoding. For a control reply, 70 / 10 gives 7. For a state reply, (71 - 1) /
     * 10 gives 7.
     */
    private void sendToMethod(String methodName,String deviceId, int requestId, MsgType msgType, String dataStr){
        if ("controlGarageDoor".equals(methodName)) {
            if (onGarageDoorCallback != null) {
                ControlGarageDoorResult result = Json.get().toObject(dataStr, ControlGarageDoorResult.class);
                result.setRequestId(requestId / 10);
                onGarageDoorCallback.onControlGarageDoor(result);
            }
        }else if ("getGarageDoorState".equals(methodName)) {
            if (onGarageDoorCallback != null) {
                GetGarageDoorStateResult result = Json.get().toObject(dataStr, GetGarageDoorStateResult.class);
                result.setRequestId((requestId - 1) / 10);
                onGarageDoorCallback.onGetGarageDoorState(result);
            }
        }
    }

    /**
     * 注册车库门事件回调
     * @param onGarageDoorCallback
     */
    public void registerGarageDoorCallback(OnGarageDoorCallback onGarageDoorCallback) {
        // The listener is stored before registering, so a reply dispatched right after
        // registration already finds it.
        this.onGarageDoorCallback = onGarageDoorCallback;
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(mDevice.getDeviceId(), this);
    }
    /**
     * 取消注册车库门事件回调
     */
    public void unregisterGarageDoorCallback() {
        // The listener is cleared before unregistering; a reply delivered in between reaches
        // onRecieve but is dropped by the null check in sendToMethod.
        this.onGarageDoorCallback = null;
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(mDevice.getDeviceId(), this);
    }


    /**
     * Caller id 7 is sent as 70 (last digit 0). When not installed, an error Observable carrying
     * NotInstalledDeviceException is returned instead of sending.
     */
    public Observable<BaseCmdResponse> controlGarageDoor(int requestId) {
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest("GarageDoorControl",
                    requestId * 10,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(garageDoorRequest);

            //发送扩展协议
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Caller id 7 is sent as 71 (last digit 1), which onRecieve routes to getGarageDoorState.
     */
    public Observable<BaseCmdResponse> getGarageDoorState(int requestId) {
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest("GetGarageDoorStatus",
                    requestId*10+1,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(garageDoorRequest);

            //发送扩展协议
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Results passed here carry the caller's original request id, already decoded by sendToMethod.
     */
    public interface OnGarageDoorCallback {
        void onControlGarageDoor(ControlGarageDoorResult result);
        void onGetGarageDoorState(GetGarageDoorStateResult result);
    }

}
