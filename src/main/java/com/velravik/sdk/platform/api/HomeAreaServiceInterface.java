/*
 * Declares the Retrofit endpoints that create, list, set and remove home areas, all on v4 paths
 * matching the interface's CMS_V4 value. Each call posts its own request type and yields an
 * rx.Observable of the matching response, and the V4 suffix on every method name mirrors the path
 * prefix.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface HomeAreaServiceInterface {

    @POST("v4/CreateHomeArea")
    Observable<CreateHomeAreaResponse> createHomeAreaV4(@Body CreateHomeAreaRequest request);

    /**
     * Listing is a POST with a request body, like every other call here, not a GET.
     */
    @POST("v4/ListHomeArea")
    Observable<ListHomeAreaResponse> listHomeAreaV4(@Body ListHomeAreaRequest request);

    @POST("v4/RemoveHomeArea")
    Observable<RemoveHomeAreaResponse> removeHomeAreaV4(@Body RemoveHomeAreaRequest request);

    @POST("v4/SetHomeArea")
    Observable<SetHomeAreaResponse> setHomeAreaV4(@Body SetHomeAreaRequest request);
}
