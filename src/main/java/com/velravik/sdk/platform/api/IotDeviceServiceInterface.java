/*
 * Declares the v5 Retrofit endpoints for IoT devices: managing sub-devices under an infrared hub
 * (add, delete, edit, list), reading hourly archives, commands and reported data, running a
 * command, and reading, setting and snapshotting visit points. Every path carries client_id=%1s
 * and an access_token parameter with no value in its query string. Each method posts one request
 * object and returns an rx.Observable of its own response type. Method names often differ from the
 * command they post, so the @POST path is what ties a call to its server command.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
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
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IotDeviceServiceInterface {

    /**
     * Add, delete, edit and list for infrared sub-devices use four separate commands, and only
     * EditInfraredDevice lacks the InfraredHub prefix.
     */
    @POST("v5/InfraredHubAddDevice?client_id=%1s&access_token=")
    Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(@Body InfraredHubAddDeviceRequest request);

    @POST("v5/InfraredHubDelDevice?client_id=%1s&access_token=")
    Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(@Body InfraredHubDelDeviceRequest request);

    @POST("v5/EditInfraredDevice?client_id=%1s&access_token=")
    Observable<EditInfraredDeviceResponse> editInfraredSubDevice(@Body EditInfraredDeviceRequest request);

    /**
     * getDataStatistics posts GetDataArchiveHour, so its statistics come from that hourly archive
     * command.
     */
    @POST("v5/GetDataArchiveHour?client_id=%1s&access_token=")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest request);

    /**
     * getDeviceCmd posts GetDeviceCmd, while iotRunCmd below posts IotRunCmd; they are distinct
     * commands with distinct request types.
     */
    @POST("v5/GetDeviceCmd?client_id=%1s&access_token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    @POST("v5/GetDeviceReportData?client_id=%1s&access_token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    @POST("v5/GetDeviceVisitPoint?client_id=%1s&access_token=")
    Observable<GetDeviceVisitPointResponse> getDeviceVisitPoint(@Body GetDeviceVisitPointRequest request);

    @POST("v5/IotRunCmd?client_id=%1s&access_token=")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest request);

    @POST("v5/InfraredHubListDevices?client_id=%1s&access_token=")
    Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(@Body InfraredHubListDevicesRequest request);

    @POST("v5/SetDeviceVisitPoint?client_id=%1s&access_token=")
    Observable<SetDeviceVisitPointResponse> setDeviceVisitPoint(@Body SetDeviceVisitPointRequest request);

    /**
     * uploadDevicePositionSnap posts UploadDeviceVisitPointSnap, the snapshot counterpart of the
     * visit-point get and set calls above, despite the word position in its name.
     */
    @POST("v5/UploadDeviceVisitPointSnap?client_id=%1s&access_token=")
    Observable<UploadDevicePositionSnapResponse> uploadDevicePositionSnap(@Body UploadDevicePositionSnapRequest request);
}
