/*
 * Retrofit interface whose paths resolve against the base URL of the Retrofit instance that builds
 * it. Each call returns an RxJava Observable of a BaseResponse wrapper, and the GET runs only when
 * that Observable is subscribed.
 */
package com.dorbevo.network.brain;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.brain.BrainAllResult;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BrainModule {
    @GET("global/time")
    Observable<BaseResponse<BrainTimeResult>> getBrainTime();
    @GET("account/country")
    Observable<BaseResponse<BrainUrlResult>> getBrainUrlByCountry(@Query(value = "country") String country);
    @GET("account/baseurl")
    Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccount(@Query(value = "account") String account);
    /**
     * Retrofit leaves out a query whose value is null, so either account or country may be null to
     * send only the other.
     */
    @GET("account/get-baseurl")
    Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccountOrCountry(@Query(value = "account") String account, @Query(value = "country") String country);
    @GET("server/region")
    Observable<BaseResponse<BrainUrlResult>> getBrainUrlByRegion(@Query(value = "region") String region);
    @GET("server/baseurls")
    Observable<BaseResponse<BrainAllResult>> getBrainAllUrl();

}
