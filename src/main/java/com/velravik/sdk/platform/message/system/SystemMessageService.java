/*
 * Singleton entry point for four system message calls: summary, list, mark read and delete. Each
 * method follows the same steps: create a PlatformApiRetrofit client for MessageInterface, build
 * the matching request from the arguments and call the interface method to get an Observable. It
 * then passes that Observable and the request to a PlatformObservableWrapper, whose get() supplies
 * the typed stream returned to the caller. Only the service instance is kept; a new client is
 * created for every request.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import java.util.List;

import rx.Observable;

public class SystemMessageService extends ModuleService {


    /**
     * Created on the first call to getService and reused afterwards.
     */
    private static SystemMessageService messageService;

    /**
     * The constructor is private, so getService is the only way to obtain an instance.
     */
    private SystemMessageService() {
    }

    public static SystemMessageService getService() {

        // The first call builds the instance, and later calls return the same one.
        if (null == messageService) {
            messageService = new SystemMessageService();
        }
        return messageService;
    }

    //获取系统消息摘要及未读数量
    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(final int seqId){
        // A new client is created per call; the service keeps no client.
        PlatformApiRetrofit<MessageInterface> restFulApi = new PlatformApiRetrofit<>(MessageInterface.class);

        MessageInterface messageInterface = restFulApi.getRxCallService();
        GetSysMsgAbstractRequestV5 requestParams = new GetSysMsgAbstractRequestV5(seqId);

        // The raw Observable from the interface is handed to a wrapper parameterised by the
        // response and result classes.
        Observable observable = messageInterface.getSysMsgAbstractV5(requestParams);
        // The empty braces make an anonymous subclass, so the response and result type arguments
        // stay in its generic superclass signature, where reflection can read them.
        PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5> wrapper = new
                PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5>(
                observable, requestParams, true) {
        };
        // get() supplies the Observable that the caller subscribes to.
        return wrapper.get();
    }

    //获取系统消息列表
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(final int seqId,final long endTime,final int totalNum){
        PlatformApiRetrofit<MessageInterface> restFulApi = new PlatformApiRetrofit<>(MessageInterface.class);

        MessageInterface messageInterface = restFulApi.getRxCallService();
        // endTime and totalNum go into the request unchanged.
        GetSysMsgListRequestV5 requestParams = new GetSysMsgListRequestV5(seqId,endTime,totalNum);

        Observable observable = messageInterface.getSysMsgListV5(requestParams);
        PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5> wrapper = new
                PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(
                observable, requestParams, true) {
        };
        return wrapper.get();
    }
    //设置系统消息已读
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(final int seqId, final String msgId) {
        PlatformApiRetrofit<MessageInterface> restFulApi = new PlatformApiRetrofit<>(MessageInterface.class);

        MessageInterface messageInterface = restFulApi.getRxCallService();
        // msgId is not checked, so a null id still builds and sends a request.
        SetSysMsgReadRequestV5 requestParams = new SetSysMsgReadRequestV5(seqId,msgId);

        Observable observable = messageInterface.setSysMsgReadV5(requestParams);
        PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5> wrapper = new
                PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(
                observable, requestParams, true) {
        };
        return wrapper.get();
    }


    //删除系统消息
    public Observable<DeleteSystemMsgResultV5> deleteSysMsgV5(final int seqId, final boolean clearAll, final List<String> msgIds) {
        PlatformApiRetrofit<MessageInterface> restFulApi = new PlatformApiRetrofit<>(MessageInterface.class);

        MessageInterface messageInterface = restFulApi.getRxCallService();
        // When clearAll is true, the flag goes as 1 together with whatever ids are passed; both
        // are sent.
        DeleteSystemMsgRequestV5 requestParams = new DeleteSystemMsgRequestV5(seqId,clearAll,msgIds);

        Observable observable = messageInterface.deleteSysMsgV5(requestParams);
        // Follows the same wrapper pattern as the other three calls; only the response and result
        // types differ.
        PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5> wrapper = new
                PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5>(
                observable, requestParams, true) {
        };
        return wrapper.get();
    }

}
