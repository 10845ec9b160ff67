/*
 * Wraps a set of cloud platform endpoints as RxJava Observables behind one lazily created shared
 * instance, obtained from getService. Every public method follows the same path: it builds a
 * CloudServiceInterface through a new PlatformApiRetrofit, packs its arguments into a request
 * object, and passes the interface call and that request to an anonymous PlatformObservableWrapper
 * subclass. It then returns that wrapper's get() result. Only two methods add steps:
 * getDeviceServers reads and fills a per-device server path map held by the instance, and
 * getUserCloudInfo flattens device channels into two lists and may filter the result. No method
 * depends on another having run first, except that the getDeviceServers cache is filled only by
 * earlier successful getDeviceServers calls.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.v5.CloudServiceInterface;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.cloud.ActionState;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.DeviceServerInfo;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetMsgSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;
import com.velravik.sdk.platform.result.cloud.BindServiceToDeviceResult;
import com.velravik.sdk.platform.result.cloud.CheckDeviceStreamTypeResult;
import com.velravik.sdk.platform.result.cloud.CheckMsgIsLinkRecordResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDanaServicesListResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetDownLoadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetObjectsListResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetStatisticalCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUploadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserOrderCloudListResult;
import com.velravik.sdk.platform.result.cloud.GetUserServicesPriceInfoResult;
import com.velravik.sdk.platform.result.cloud.GetWebPlayUrlResult;
import com.velravik.sdk.platform.result.cloud.ObjectAddResult;
import com.velravik.sdk.platform.result.cloud.ObjectDelResult;
import com.velravik.sdk.platform.result.cloud.ObjectModifyResult;
import com.velravik.sdk.platform.result.cloud.SetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.SwapUserServicesPriceResult;
import com.velravik.sdk.platform.result.cloud.UserGetUpdateCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudAddResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudCheckResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Extends ModuleService, and the private constructor means instances come only from getService, so
 * mDeviceServerPaths is shared by every caller that goes through getService.
 */
public class CloudService extends ModuleService {

    private static final String TAG = "CloudService";
    /**
     * Holds the single instance; stays null until the first getService call creates it.
     */
    private static CloudService mCloudService;
    /**
     * Maps a device id to the value DeviceServerInfo.getServerPath() gave for a getDeviceServers
     * response entry. It is written only in the getDeviceServers callback and read only at the
     * start of getDeviceServers. Nothing in this class removes entries or reassigns the map, so an
     * entry stays until a later response for the same device overwrites it.
     */
    private Map<String, String> mDeviceServerPaths = new HashMap<>();

    /**
     * Private so that the only way to get an instance is through getService.
     */
    private CloudService() {

    }

    public static CloudService getService() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops a thread that waited for the lock from building a second instance after
        // another thread already did.
        if (mCloudService == null) {
            synchronized (CloudService.class) {
                if (mCloudService == null) {
                    mCloudService = new CloudService();
                }
            }
        }
        return mCloudService;
    }


    /**
     * Requests statistical cloud information for a user, filtered by service type and paged by
     * page and page_size; the arguments reach the request in the order received.
     */
    public Observable<GetStatisticalCloudInfoResult> getStatisticalCloudInfo(int user_id,
                                                                             ServiceType service_type, int page, int page_size) {
        // A new PlatformApiRetrofit is constructed on every call, here and in each other method,
        // so this class keeps no interface object between calls.
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetStatisticalCloudInfoRequest request = new GetStatisticalCloudInfoRequest(user_id, service_type, page, page_size);
        // The trailing braces make an anonymous subclass of the wrapper, whose generic superclass
        // records the concrete response and result types where reflection can read them at
        // runtime. Every method here builds its wrapper in this form, so copy it when adding one.
        return new PlatformObservableWrapper<GetStatisticalCloudInfoResponse, GetStatisticalCloudInfoResult>(
                cloudServiceInterface.getStatisticalCloudInfo(request), request, true) {
        }.get();
    }

    /**
     * Lists the user's cloud orders between order_start_time and order_end_time, one page at a
     * time.
     */
    public Observable<GetUserOrderCloudListResult> getUserOrderCloudList(int user_id, long order_start_time,
                                                                         long order_end_time, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        // The request constructor takes page and page_size before the two times, the reverse of
        // this method's parameter order. For example, getUserOrderCloudList(7, 100L, 200L, 1, 20)
        // builds the request with (7, 1, 20, 100L, 200L), so a change to either signature must
        // keep this mapping straight.
        GetUserOrderCloudListRequest request = new GetUserOrderCloudListRequest(user_id, page, page_size, order_start_time, order_end_time);
        return new PlatformObservableWrapper<GetUserOrderCloudListResponse, GetUserOrderCloudListResult>(
                cloudServiceInterface.getUserOrderCloudList(request), request, true) {
        }.get();
    }

    /**
     * Fetches service prices for a user, paged, for a country and a currency type; _do and
     * currency_type are passed through as plain ints, unchanged.
     */
    public Observable<GetUserServicesPriceInfoResult> getUserServicesPriceInfo(int user_id,
                                                                               int _do, int page, int page_size, Country country, int currency_type) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        // The request class is GetUserServicePricesInfoRequest, spelled with Prices, while the
        // result type is GetUserServicesPriceInfoResult, so a search by one name misses the other.
        GetUserServicePricesInfoRequest request = new GetUserServicePricesInfoRequest(user_id, _do, page, page_size, country, currency_type);
        return new PlatformObservableWrapper<GetUserServicePricesInfoResponse, GetUserServicesPriceInfoResult>(
                cloudServiceInterface.getUserServicesPriceInfo(request), request, true) {
        }.get();
    }

    /**
     * Sends price with its currency and the target swap_currency to the price swap endpoint; the
     * float price goes into the request as given, with no rounding or checks here.
     */
    public Observable<SwapUserServicesPriceResult> swapUserServicesPrice(int user_id, float price,
                                                                         Currency currency, Currency swap_currency) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        SwapUserServicesPriceRequest request = new SwapUserServicesPriceRequest(user_id, price, currency, swap_currency);
        return new PlatformObservableWrapper<SwapUserServicesPriceResponse, SwapUserServicesPriceResult>(
                cloudServiceInterface.swapUserServicesPrice(request), request, true) {
        }.get();
    }

    /**
     * Lists service entries for a user by ServiceType, one page at a time.
     */
    public Observable<GetDanaServicesListResult> getDanaServiceList(int user_id,
                                                                    ServiceType serviceType, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetDanaServicesListRequest request = new GetDanaServicesListRequest(user_id, serviceType, page, page_size);
        return new PlatformObservableWrapper<GetDanaServicesListResponse, GetDanaServicesListResult>(
                cloudServiceInterface.getDanaServiceList(request), request, true) {
        }.get();
    }

    /**
     * Sends the ActionState hand together with the device id, channel number and service id to the
     * bind endpoint.
     */
    public Observable<BindServiceToDeviceResult> bindServiceToDevice(int user_id,
                                                                     String device_id, ActionState hand, int channel_no, String service_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        // The request takes hand before device_id, while this method takes device_id first; the
        // remaining arguments keep their order.
        BindServiceToDeviceRequest request = new BindServiceToDeviceRequest(user_id, hand, device_id, channel_no, service_id);
        return new PlatformObservableWrapper<BindServiceToDeviceResponse, BindServiceToDeviceResult>(
                cloudServiceInterface.bindServiceToDevice(request), request, true) {
        }.get();
    }

    /**
     * Creates a cloud service order for one channel of a device. All eight arguments go to the
     * request in the order declared, with service_type as a raw int rather than a ServiceType.
     */
    public Observable<UserOrderCloudAddResult> userOrderCloudAdd(int user_id,
                                                                 String device_id,
                                                                 int service_type,
                                                                 String agent_id,
                                                                 int months,
                                                                 int count,
                                                                 int channel_no,
                                                                 Country country
    ) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        UserOrderCloudAddRequest request = new UserOrderCloudAddRequest(user_id, device_id, service_type, agent_id, months, count, channel_no, country);
        return new PlatformObservableWrapper<UserOrderCloudAddResponse, UserOrderCloudAddResult>(
                cloudServiceInterface.userOrderCloudAdd(request), request, true) {
        }.get();
    }

    /**
     * Takes the same shape of arguments as userOrderCloudAdd, but with an existing service_id and
     * a do_ code in place of service_type and agent_id; all of them reach the request in their
     * declared order.
     */
    public Observable<UserGetUpdateCloudInfoResult> userGetUpdateCloudInfo(int user_id,
                                                                           String device_id,
                                                                           String service_id,
                                                                           int do_,
                                                                           int months,
                                                                           int count,
                                                                           int channel_no,
                                                                           Country country
    ) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        UserGetUpdateCloudInfoRequest request = new UserGetUpdateCloudInfoRequest(user_id, device_id, service_id, do_, months, count, channel_no, country);
        return new PlatformObservableWrapper<UserGetUpdateCloudInfoResponse, UserGetUpdateCloudInfoResult>(
                cloudServiceInterface.userGetUpdateCloudInfo(request), request, true) {
        }.get();
    }

    /**
     * Forwards a notification's fields, from out_trade_no through total_fee, to the order check
     * endpoint. All eleven values reach the request in the order declared, and none is checked or
     * parsed here, so an empty or null field is handed to the request as is.
     */
    public Observable<UserOrderCloudCheckResult> userOrderCloudCheck(int user_id,
                                                                     String out_trade_no, TradeStatus trade_status, String xml, String notify_time,
                                                                     String sign, String notify_type, String notify_id, String buyer_email, String transaction_id,
                                                                     String total_fee) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        UserOrderCloudCheckRequest request = new UserOrderCloudCheckRequest(user_id, out_trade_no, trade_status, xml, notify_time, sign, notify_type, notify_id, buyer_email, transaction_id, total_fee);
        return new PlatformObservableWrapper<UserOrderCloudCheckResponse, UserOrderCloudCheckResult>(
                cloudServiceInterface.userOrderCloudCheck(request), request, true) {
        }.get();
    }

    /**
     * Requests the free service state for one device of the user.
     */
    public Observable<GetFreeServiceResult> getFreeService(int user_id, String device_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetFreeServiceRequest request = new GetFreeServiceRequest(user_id, device_id);
        return new PlatformObservableWrapper<GetFreeServiceResponse, GetFreeServiceResult>(
                cloudServiceInterface.getFreeService(request), request, true) {
        }.get();
    }

    /**
     * Sends a free service setting keyed only by user and channel number; no device id is part of
     * this request.
     */
    public Observable<SetFreeServiceResult> setFreeService(int user_id, int channel_no) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        SetFreeServiceRequest request = new SetFreeServiceRequest(user_id, channel_no);
        return new PlatformObservableWrapper<SetFreeServiceResponse, SetFreeServiceResult>(
                cloudServiceInterface.setFreeService(request), request, true) {
        }.get();
    }

    /**
     * Lists the user's stored file objects matching query, req_type, sort_method and user_tag, one
     * page at a time.
     */
    public Observable<GetObjectsListResult> getObjectsList(int user_id,
                                                           String query, FileObjectReqType req_type, FileObjectSortMethod sort_method,
                                                           String user_tag, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetObjectsListRequest request = new GetObjectsListRequest(user_id, query, req_type, sort_method, user_tag, page, page_size);
        return new PlatformObservableWrapper<GetObjectsListResponse, GetObjectsListResult>(
                cloudServiceInterface.getObjectsList(request), request, true) {
        }.get();
    }

    /**
     * Adds one FileObject for the user, together with the device_capacity, share_web_server_id and
     * response_header strings, all passed to the request unchanged.
     */
    public Observable<ObjectAddResult> objectAdd(int user_id, FileObject obj,
                                                 String device_capacity, String share_web_server_id, String response_header) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        ObjectAddRequest request = new ObjectAddRequest(user_id, obj, device_capacity, share_web_server_id, response_header);
        return new PlatformObservableWrapper<ObjectAddResponse, ObjectAddResult>(
                cloudServiceInterface.objectAdd(request), request, true) {
        }.get();
    }

    /**
     * Sends a list of FileObject updates along with page and page_size; this method hands the list
     * to the request without copying it.
     */
    public Observable<ObjectModifyResult> objectModify(int user_id, List<FileObject> update_obj_info_list, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        ObjectModifyRequest request = new ObjectModifyRequest(user_id, update_obj_info_list, page, page_size);
        return new PlatformObservableWrapper<ObjectModifyResponse, ObjectModifyResult>(
                cloudServiceInterface.objectModify(request), request, true) {
        }.get();
    }

    /**
     * Deletes objects by id; this method does not check the id list, so an empty or null list
     * still produces a request.
     */
    public Observable<ObjectDelResult> objectDel(int user_id, List<String> delete_id_list) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        ObjectDelRequest request = new ObjectDelRequest(user_id, delete_id_list);
        return new PlatformObservableWrapper<ObjectDelResponse, ObjectDelResult>(
                cloudServiceInterface.objectDel(request), request, true) {
        }.get();
    }

    /**
     * Lists cloud recordings for one device channel on the given day, one page at a time.
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int user_id,
                                                                   String device_id, int channel_no, long day, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        // The request and response types carry UserDeviceRecordList names, while the result is
        // GetCloudRecordListResult; keep that pairing when searching for or changing these types.
        UserDeviceRecordListRequest request = new UserDeviceRecordListRequest(user_id, device_id, channel_no, day, page, page_size);
        return new PlatformObservableWrapper<UserDeviceRecordListResponse, GetCloudRecordListResult>(
                cloudServiceInterface.getCloudRecordList(request), request, true) {
        }.get();
    }

    /**
     * Takes a caller-built GetCloudSecurityTokensRequest.Request body and wraps it with the user
     * id; the body is not inspected here.
     */
    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int user_id, GetCloudSecurityTokensRequest.Request body) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetCloudSecurityTokensRequest request = new GetCloudSecurityTokensRequest(user_id, body);
        return new PlatformObservableWrapper<GetCloudSecurityTokensResponse, GetCloudSecurityTokensResult>(
                cloudServiceInterface.getCloudSecurityTokens(request), request, true) {
        }.get();
    }

    /**
     * Requests message security tokens for one device channel, sending device_id, begin_time and
     * channel_no with the user id.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int user_id,
                                                                       String device_id, long begin_time, int channel_no) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetMsgSecurityTokensRequest request = new GetMsgSecurityTokensRequest(user_id, device_id, begin_time, channel_no);
        return new PlatformObservableWrapper<GetMsgSecurityTokensResponse, GetMsgSecurityTokensResult>(
                cloudServiceInterface.getMsgSecurityTokens(request), request, true) {
        }.get();
    }

    /**
     * Requests cloud state for a list of device channels. Unlike most methods here, it passes
     * false as the wrapper's third argument, as getUserDeviceCloudToken and getUserCloudInfo also
     * do.
     */
    public Observable<GetCloudStateResult> getCloudState(int user_id, List<DeviceChannel> channel_list) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        DeviceGetCloudStateRequest request = new DeviceGetCloudStateRequest(user_id, channel_list);
        return new PlatformObservableWrapper<DeviceGetCloudStateResponse, GetCloudStateResult>(
                cloudServiceInterface.getCloudState(request), request, false) {
        }.get();
    }

    /**
     * Resolves server details for devices, consulting mDeviceServerPaths first. Only a list of
     * exactly one id can hit the cache, so a null, empty or longer list always sends a request,
     * even when every id in it is already cached.
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int user_id, List<String> device_list) {
        if (mDeviceServerPaths != null && device_list != null && device_list.size() == 1) {
            // A stored null value counts as a miss: if getServerPath returned null when the entry
            // was written, this device is requested again on every call.
            if (mDeviceServerPaths.get(device_list.get(0)) != null) {
                // On a hit no request is made, and the result wraps a newly constructed
                // GetDeviceServersResponse rather than server data, so its fields hold only what
                // that constructor sets.
                return Observable.just(new GetDeviceServersResult(new GetDeviceServersResponse()));
            }
        }
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetDeviceServersRequest request = new GetDeviceServersRequest(user_id, device_list);
        // doOnResponseBackFunc0 attaches a callback that receives the raw
        // GetDeviceServersResponse; it is attached before get() builds the returned Observable.
        return new PlatformObservableWrapper<GetDeviceServersResponse, GetDeviceServersResult
                >(cloudServiceInterface.getDeviceServers(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<GetDeviceServersResponse>() {
            @Override
            public void doWithResponse(GetDeviceServersResponse response) {
                List<GetDeviceServersResponse.Body> body = response.body;
                // Only a response with code 0 and a non-null body updates the cache; any other
                // code, or a null body, leaves existing entries as they are.
                if (response.getCode() == 0 && body != null) {
                    // Each body entry is copied into a DeviceServerInfo so the stored value comes
                    // from getServerPath on those fields. If the body lists a device id twice, the
                    // later entry overwrites the earlier one, since the map keeps one value per
                    // key.
                    for (GetDeviceServersResponse.Body serverInfoBody : body) {
                        DeviceServerInfo deviceServerInfo = new DeviceServerInfo();
                        deviceServerInfo.setDeviceId(serverInfoBody.device_id);
                        deviceServerInfo.setPath(serverInfoBody.path);
                        deviceServerInfo.setPort(serverInfoBody.port);
                        deviceServerInfo.setServer(serverInfoBody.server);
                        // cache the server path per device so later single-device lookups skip the request
                        mDeviceServerPaths.put(deviceServerInfo.getDeviceId(), deviceServerInfo.getServerPath());
                    }
                }
            }
        }).get();
    }

    /**
     * Fetches playback information for one device channel at start_time; the request and response
     * use UserDeviceGetRecordInfo names, while the result is GetCloudRecordPlayInfoResult.
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int user_id,
                                                                            String device_id, int channel_no, long start_time) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        UserDeviceGetRecordInfoRequest request = new UserDeviceGetRecordInfoRequest(user_id, device_id, channel_no, start_time);
        return new PlatformObservableWrapper<UserDeviceGetRecordInfoResponse, GetCloudRecordPlayInfoResult>(
                cloudServiceInterface.getCloudRecordPlayInfo(request), request, true) {
        }.get();
    }

    /**
     * Fetches the user's cloud token; the request holds only user_id.
     */
    public Observable<GetUserCloudTokenResult> getUserCloudToken(int user_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetUserCloudTokenRequest request = new GetUserCloudTokenRequest(user_id);
        return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(
                cloudServiceInterface.getUserCloudToken(request), request, true) {
        }.get();
    }

    /**
     * Fetches a device cloud token for the user and, like getCloudState, passes false as the
     * wrapper's third argument.
     */
    public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int user_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetUserDeviceCloudTokenRequest request = new GetUserDeviceCloudTokenRequest(user_id);
        return new PlatformObservableWrapper<GetUserDeviceCloudTokenResponse, GetUserDeviceCloudTokenResult>(
                cloudServiceInterface.getUserDeviceCloudToken(request), request, false) {
        }.get();
    }

    /**
     * Lists payment web servers for the user, with paging chosen by the caller.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int user_id, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetPayWebServersRequest request = new GetPayWebServersRequest(user_id, page, page_size);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(
                cloudServiceInterface.getPayWebServers(request), request, true) {
        }.get();
    }

    /**
     * Shortcut for the paged form with page 1 and page_size 1, so it asks for the first page
     * holding a single entry.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int user_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetPayWebServersRequest request = new GetPayWebServersRequest(user_id, 1, 1);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(
                cloudServiceInterface.getPayWebServers(request), request, true) {
        }.get();
    }

    /**
     * Fetches download information for the listed object ids, one page at a time; the id list goes
     * to the request unchanged.
     */
    public Observable<GetDownLoadObjectInfoResult> getDownLoadObjectInfo(int user_id,
                                                                         List<String> object_id_list, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetDownLoadObjectInfoRequest request = new GetDownLoadObjectInfoRequest(user_id, object_id_list, page, page_size);
        return new PlatformObservableWrapper<GetDownLoadObjectInfoResponse, GetDownLoadObjectInfoResult>(
                cloudServiceInterface.getDownLoadObjectInfo(request), request, true) {
        }.get();
    }

    /**
     * Fetches upload information for the given FileObjects, one page at a time.
     */
    public Observable<GetUploadObjectInfoResult> getUploadObjectInfo(int user_id,
                                                                     List<FileObject> object_list, int page, int page_size) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetUploadObjectInfoRequest request = new GetUploadObjectInfoRequest(user_id, object_list, page, page_size);
        // The response type is spelled GetUpLoadObjectInfoResponse, with a capital L, unlike the
        // request and result types, which use Upload.
        return new PlatformObservableWrapper<GetUpLoadObjectInfoResponse, GetUploadObjectInfoResult>(
                cloudServiceInterface.getUploadObjectInfo(request), request, true) {
        }.get();
    }

    /**
     * Fetches cloud info for a set of device channels and, when excludeAlarmCloud is true, drops
     * alarm cloud entries from the result. excludeAlarmCloud is final because the anonymous
     * callback below reads it.
     */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int user_id,
                                                               ServiceType do_,
                                                               List<DeviceChannel> deviceIdList, final boolean excludeAlarmCloud) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        List<String> request_device_id_list = new ArrayList<>();
        List<Integer> request_channel_list = new ArrayList<>();
        // deviceIdList must not be null, because the for-each loop throws NullPointerException
        // before any request is built. The loop splits each DeviceChannel into two parallel lists,
        // so index i of both refers to the same channel: for example, [(A, 0), (B, 1)] gives
        // device ids [A, B] and channels [0, 1], and duplicate pairs are kept.
        for (DeviceChannel deviceChannel : deviceIdList) {
            request_device_id_list.add(deviceChannel.getDeviceId());
            request_channel_list.add(deviceChannel.getChannel());
        }
        GetUserCloudInfoRequest request = new GetUserCloudInfoRequest(user_id,
                do_,
                request_device_id_list,
                request_channel_list);
        // Passes false as the wrapper's third argument, like getCloudState, and attaches a result
        // callback through doOnResultFunc1 before get().
        return new PlatformObservableWrapper<GetUserCloudInfoResponse, GetUserCloudInfoResult>(
                cloudServiceInterface.getUserCloudInfo(request), request, false) {
        }.doOnResultFunc1(new PlatformApiFunc1<GetUserCloudInfoResult>() {
            @Override
            public void doWithResult(GetUserCloudInfoResult result) {
                // When the flag is false the result passes through with its full list untouched.
                if (excludeAlarmCloud) {
                    // replace the list with one that leaves out alarm cloud entries
                    result.setUserCloudInfoList(result.excludeAlarmCloudInfoList());
                }
            }
        })
                .get();
    }

    /**
     * Checks whether messages link to recordings. The account, msg_id, dev_id and start_time lists
     * go to the request as four separate lists, in that order, without being checked or combined
     * here.
     */
    public Observable<CheckMsgIsLinkRecordResult> checkMsgIsLinkRecord(int user_id,
                                                                       List<String> account, List<String> msg_id, List<Integer> dev_id, List<Long> start_time,
                                                                       int begin, int end) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        CheckMsgIsLinkRecordRequest request = new CheckMsgIsLinkRecordRequest(user_id, account, msg_id, dev_id, start_time);
        return new PlatformObservableWrapper<CheckMsgIsLinkRecordResponse, CheckMsgIsLinkRecordResult>(
                cloudServiceInterface.checkMsgIsLinkRecord(request), request, true) {
        }.get();
    }

    /**
     * Checks stream types for the listed device ids; the list goes to the request unchanged.
     */
    public Observable<CheckDeviceStreamTypeResult> checkDeviceStreamType(int user_id, List<String> device_list) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        CheckDeviceStreamTypeRequest request = new CheckDeviceStreamTypeRequest(user_id, device_list);
        return new PlatformObservableWrapper<CheckDeviceStreamTypeResponse, CheckDeviceStreamTypeResult>(
                cloudServiceInterface.checkDeviceStreamType(request), request, true) {
        }.get();
    }

    /**
     * Requests a web playback URL for one device of the user.
     */
    public Observable<GetWebPlayUrlResult> getWebPlayUrl(int user_id, String device_id) {
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetWebPlayUrlRequest request = new GetWebPlayUrlRequest(user_id, device_id);
        return new PlatformObservableWrapper<GetWebPlayUrlResponse, GetWebPlayUrlResult>(
                cloudServiceInterface.getWebPlayUrl(request), request, true) {
        }.get();
    }
}
