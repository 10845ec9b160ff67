/*
 * Declares the order and pack endpoints used by PackService: listing and cancelling orders,
 * posting an order body, and reading pack information for a uuid.
 */
package com.dorbevo.network.pack;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.DeviceCloudPackResult;
import com.dorbevo.network.base.bean.entity.DredgeOrderResult;
import com.dorbevo.network.base.bean.entity.OrdersResult;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.base.bean.request.DredgeCloudOrderRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PackModule {
    @GET("order/get")
    Observable<BaseResponse<OrdersResult>> getOrderList(@Query("uuid") String uuid, @Query("page") int page, @Query("rows") int rows);

    @POST("order/dredge")
    Observable<BaseResponse<DredgeOrderResult>> dredgeCloudOrder(@Body DredgeCloudOrderRequest.Body body);

    @GET("pack/info")
    Observable<BaseResponse<PackInfoResult>> getPackInfo(@Query("uuid") String uuid);

    /**
     * The uuid fills the path segment, so a null uuid makes Retrofit reject the call instead of
     * omitting it as it does for null query values.
     */
    @GET("pack/file/{uuid}")
    Observable<BaseResponse<DeviceCloudPackResult>> getDeviceCloudPack(@Path("uuid") String uuid);

    @GET("order/cancel")
    Observable<BaseResponse> cancelOrder(@Query("uuid") String uuid);
}
