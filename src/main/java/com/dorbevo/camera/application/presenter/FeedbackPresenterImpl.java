/*
 * Talks to two backend services on behalf of one feedback screen and reports every outcome to the
 * IFeedbackView given at construction. Each request runs on the io scheduler and delivers its
 * result on the main thread. A success code with data goes to the matching view callback, while
 * any other code or any exception goes to onFeedbackFailed. A feedback with pictures takes two
 * calls in order: upLoadPictures first, whose addresses reach the view through
 * onUploadPicturesSuccess, then submitFeedback with those addresses. postFeedback sends a
 * text-only one, and both sending paths end in send.
 */
package com.dorbevo.camera.application.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorbevo.R;
import com.dorbevo.camera.application.view.IFeedbackView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.FeedbackType;
import com.dorbevo.network.base.bean.entity.aws.AwsFilePreSign;
import com.dorbevo.network.cloud.CloudService;
import com.dorbevo.network.setting.SettingService;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Feedback to the Dorbevo backend (SettingService): its types, the feedback itself, and the
 * pictures sent with it, each uploaded first to an address the backend signs for the user
 * (CloudService).
 */
public class FeedbackPresenterImpl implements IFeedbackPresenter {

    /** The screen chooses no product (feedback/product): a feedback is about the app. */
    private static final int NO_PRODUCT = 0;
    /**
     * Content type sent with every picture upload; the file's name or extension is not checked.
     */
    private static final String PICTURE_TYPE = "image/jpeg";

    /**
     * The single receiver of every result and error this presenter produces.
     */
    private IFeedbackView mFeedbackView;

    public FeedbackPresenterImpl(@NonNull IFeedbackView feedbackView) {
        mFeedbackView = feedbackView;
    }

    @Override
    public void loadFeedbackInfo() {
        // Loads the list of feedback types; a success code that comes with a null list is still
        // reported as a failure, carrying the server's message.
        SettingService.getService().getFeedbackType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<FeedbackType>>>() {
                    @Override
                    public void call(BaseResponse<List<FeedbackType>> response) {
                        if (response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            mFeedbackView.onLoadFeedbackTypes(response.getData());
                        } else {
                            mFeedbackView.onFeedbackFailed(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing exceptions are turned into message text by
                        // Util.errorMsg before they reach the view.
                        mFeedbackView.onFeedbackFailed(Util.errorMsg(throwable));
                    }
                });
    }

    /**
     * A feedback without pictures. The backend keeps one contact: the e-mail, else the phone
     * number with its country code.
     */
    @Override
    public void postFeedback(int type, int countryCode, String content, String contact, String email) {
        // Example: countryCode 44 and contact "7700900123" give "+44 7700900123". An empty
        // contact, or a country code of 0 or below, leaves contact as it is, so null stays null.
        String phone = TextUtils.isEmpty(contact) || countryCode <= 0 ? contact : "+" + countryCode + " " + contact;
        // A non-empty email wins over the phone. No pictures go with this feedback, so image is
        // null.
        send(type, content, TextUtils.isEmpty(email) ? phone : email, null);
    }

    @Override
    public void upLoadPicture(String accessKey, String secretKey, String picturePath) {
        // Wraps the one path in a one-element list, so a single picture takes the same upload path
        // as several.
        upLoadPictures(accessKey, secretKey, Collections.singletonList(picturePath));
    }

    /**
     * Uploads each picture to the address the backend signs for the user that accessKey (user id)
     * and secretKey (user name) name; the view gets the pictures' addresses once all are up.
     */
    @Override
    public void upLoadPictures(final String accessKey, final String secretKey, List<String> picturePaths) {
        // concatMap uploads the pictures one after another, so the addresses come out in the order
        // of picturePaths. toList waits for all of them, and the first failure ends the whole
        // chain without a list. An empty picturePaths still reaches onUploadPicturesSuccess, with
        // an empty list.
        Observable.from(picturePaths)
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String picturePath) {
                        final File picture = new File(picturePath);
                        // The backend is asked to sign an upload address for this file's name and
                        // its size in bytes, cast to int.
                        return CloudService.getService().getFeedbackUploadPresignUrl(accessKey, secretKey, picture.getName(), (int) picture.length())
                                .map(new Func1<BaseResponse<AwsFilePreSign>, String>() {
                                    @Override
                                    public String call(BaseResponse<AwsFilePreSign> response) {
                                        // A failed code or missing data throws here; map turns the
                                        // throw into an error that reaches onFeedbackFailed with
                                        // the server's message.
                                        if (response.getCode() != StateCode.SUCCESS.code || response.getData() == null) {
                                            throw new IllegalStateException(response.getMsg());
                                        }
                                        String url = response.getData().getUrl();
                                        try {
                                            // execute() blocks the current thread until the upload
                                            // ends; the whole chain is subscribed on the io
                                            // scheduler.
                                            Response<ResponseBody> put = CloudService.getService().upLoadFileToCloud(url, PICTURE_TYPE, null, picture).execute();
                                            if (!put.isSuccessful()) {
                                                // A non-2xx answer becomes an IOException carrying
                                                // the status code and message, for example "403
                                                // Forbidden".
                                                throw new IOException(put.code() + " " + put.message());
                                            }
                                        } catch (IOException e) {
                                            // Exceptions.propagate wraps the checked exception so
                                            // it can leave the Func1 and reach the error callback.
                                            throw Exceptions.propagate(e);
                                        }
                                        // the picture's address is the signed one without its signature
                                        return url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
                                    }
                                });
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> pictureUrls) {
                        mFeedbackView.onUploadPicturesSuccess(pictureUrls);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFeedbackView.onFeedbackFailed(Util.errorMsg(throwable));
                    }
                });
    }

    /**
     * A feedback of the type the view has chosen, with the addresses of its uploaded pictures. The
     * backend's feedback has no device field: a camera it is about is named in its text.
     */
    @Override
    public void submitFeedback(Activity activity, String content, String contact, String email, String deviceID, List<String> pictureUrl) {
        // Example: deviceID "C12" adds a new line holding the feedback_about_camera text formatted
        // with C12. An empty or null deviceID sends content unchanged.
        String text = TextUtils.isEmpty(deviceID) ? content : content + "\n" + activity.getString(R.string.feedback_about_camera, deviceID);
        // The type comes from the view rather than from a parameter, and the contact is used as
        // given, with no country code. The addresses are joined with commas, so [a, b] becomes
        // "a,b" and an empty list gives an empty string.
        send(mFeedbackView.getFeedbackType(), text, TextUtils.isEmpty(email) ? contact : email, TextUtils.join(",", pictureUrl));
    }

    private void send(int type, String content, String contact, String image) {
        // Every feedback is posted with NO_PRODUCT. Only the response code decides success; the
        // body's data is not read.
        SettingService.getService().postFeedback(NO_PRODUCT, type, content, contact, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getCode() == StateCode.SUCCESS.code) {
                            mFeedbackView.onFeedbackSuccess();
                        } else {
                            mFeedbackView.onFeedbackFailed(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFeedbackView.onFeedbackFailed(Util.errorMsg(throwable));
                    }
                });
    }
}
