/*
 * Declares one v4 Retrofit call that posts RomUpdateService and returns an rx.Observable of
 * RomUpdateResponseV4.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface RomUpdateServiceV4Interface {

    /**
     * This call is separate from RomUpdateServiceV3Interface.checkDeviceRomVersion, with a
     * different version prefix, command and request type.
     */
    @POST("v4/RomUpdateService")
    Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 request);
}
