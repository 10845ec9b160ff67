/*
 * Declares the feedback presenter operations: posting feedback, uploading one or several pictures
 * with an access and secret key pair, submitting with picture URLs, and loading feedback info.
 */
package com.dorbevo.camera.application.presenter;

import android.app.Activity;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IFeedbackPresenter extends IBasePresenter {

  void postFeedback(int type, int countryCode, String content, String contact, String email);

  void upLoadPicture(String accessKey, String secretKey, String picturePath);

  void upLoadPictures(String accessKey, String secretKey, List<String> picturePaths);

  void submitFeedback(Activity activity, String content, String contact, String email, String deviceID, List<String> pictureUrl);

  void loadFeedbackInfo();
}
