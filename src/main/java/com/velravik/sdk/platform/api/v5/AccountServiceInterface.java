/*
 * Declares the v5 Retrofit endpoints for accounts: registration and its checks, password reset,
 * login, logout and token refresh, profile fields and user info, QR-code lookups, user agreements,
 * user settings, and the terminal device list. Each method posts one request object and returns an
 * rx.Observable of its own response type. Nine calls put the fixed value 0.notoken in
 * access_token: the registration, password-reset, verification, agreement-fetch, login and
 * common-device-record commands. The other seventeen leave the parameter without a value. Method
 * names often differ from the path's command, and the path is what decides the server call.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserNameByQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AccountServiceInterface {

    /**
     * acceptUserAgreement and userAgreementCheck carry an access_token parameter without a value,
     * while getUserAgreement uses 0.notoken.
     */
    @POST("v5/AcceptUserAgreement?client_id=%1s&access_token=")
    Observable<AcceptUserAgreementResponse> acceptUserAgreement(@Body AcceptUserAgreementRequest request);

    /**
     * checkCommonDevice posts CommonDeviceRecordCheck and sendMsgToCommonDevice posts
     * CommonDeviceRecord, and both use 0.notoken like the registration calls.
     */
    @POST("v5/CommonDeviceRecordCheck?client_id=%1s&access_token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest request);

    /**
     * Password reset is split into UserForgetPwdCheck here and UserForgetPwd in forgetPassword,
     * each with its own request and response types.
     */
    @POST("v5/UserForgetPwdCheck?client_id=%1s&access_token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    /**
     * UserRegCheck here and UserReg in register are separate commands with separate types, and
     * both use 0.notoken.
     */
    @POST("v5/UserRegCheck?client_id=%1s&access_token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest request);

    /**
     * checkVerifyCode posts VerifyUserName with a VerifyUserNameRequest, so the verify-code
     * wording exists only in the method name.
     */
    @POST("v5/VerifyUserName?client_id=%1s&access_token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest request);

    /**
     * deleteDeviceRecord, editDeviceRecordName and getAllDeviceRecord post TerminalDeviceDel,
     * TerminalDeviceEdit and TerminalDeviceList, and their types live in the thirdlogin packages.
     */
    @POST("v5/TerminalDeviceDel?client_id=%1s&access_token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    @POST("v5/TerminalDeviceEdit?client_id=%1s&access_token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest request);

    /**
     * forgetPassword posts UserForgetPwd with 0.notoken, the second half of the split noted at
     * checkForgetPassword.
     */
    @POST("v5/UserForgetPwd?client_id=%1s&access_token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    /**
     * getAllDeviceRecord lists terminal devices through TerminalDeviceList, posted like every call
     * here rather than fetched with GET.
     */
    @POST("v5/TerminalDeviceList?client_id=%1s&access_token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * getDeviceLock and setDeviceLock post GetUserSetting and SetUserSetting, so the lock is read
     * and written through the user-setting commands.
     */
    @POST("v5/GetUserSetting?client_id=%1s&access_token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest request);

    /**
     * getQrcode posts GetUserQrCode, while getUsernameByQrcode posts GetUserNameByQrCode with its
     * own request type.
     */
    @POST("v5/GetUserQrCode?client_id=%1s&access_token=")
    Observable<GetUserQrCodeResponse> getQrcode(@Body GetUserQrCodeRequest request);

    @POST("v5/GetUserAgreement?client_id=%1s&access_token=0.notoken")
    Observable<GetUserAgreementResponse> getUserAgreement(@Body GetUserAgreementRequest request);

    /**
     * getUserInfo posts UserInfo and getUserInfos posts UserInfos; the paths differ only by the
     * trailing s, and the request and response types are distinct.
     */
    @POST("v5/UserInfo?client_id=%1s&access_token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    @POST("v5/UserInfos?client_id=%1s&access_token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest request);

    @POST("v5/GetUserNameByQrCode?client_id=%1s&access_token=")
    Observable<GetUserNameByQrCodeResponse> getUsernameByQrcode(@Body GetUserNameByQrCodeRequest request);

    /**
     * login posts UserLogin with access_token=0.notoken, while logout and refreshAccessToken leave
     * that parameter without a value.
     */
    @POST("v5/UserLogin?client_id=%1s&access_token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    @POST("v5/UserLogout?client_id=%1s&access_token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * modifyPassword posts the general UserEdit command with a UserEditRequest, so search for
     * UserEdit when tracing it.
     */
    @POST("v5/UserEdit?client_id=%1s&access_token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    @POST("v5/RefreshAccessToken?client_id=%1s&access_token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest request);

    /**
     * register posts UserReg, and its request type comes from the v5 reg package while its
     * response comes from userreg.
     */
    @POST("v5/UserReg?client_id=%1s&access_token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    @POST("v5/CommonDeviceRecord?client_id=%1s&access_token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest request);

    /**
     * setAccountAlias, setAccountPortrait and setAccountSign post UserSetLikeName, UserSetPhoto
     * and UserSetSign, one command per profile field.
     */
    @POST("v5/UserSetLikeName?client_id=%1s&access_token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    @POST("v5/UserSetPhoto?client_id=%1s&access_token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST("v5/UserSetSign?client_id=%1s&access_token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    @POST("v5/SetUserSetting?client_id=%1s&access_token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest request);

    /**
     * userAgreementCheck posts UserAgreementCheck, and its types come from the userinfo packages,
     * unlike getUserAgreement's reg and userreg types.
     */
    @POST("v5/UserAgreementCheck?client_id=%1s&access_token=")
    Observable<UserAgreementCheckResponse> userAgreementCheck(@Body UserAgreementCheckRequest request);
}
