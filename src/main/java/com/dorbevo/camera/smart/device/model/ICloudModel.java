/*
 * Declares cloud operations: a blocking upload that returns the response or throws, a
 * callback-based upload of the same file, and an observable that yields a feedback presign URL.
 */
package com.dorbevo.camera.smart.device.model;

import com.dorbevo.camera.base.mvp.IBaseModel;

import java.io.File;

import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public interface ICloudModel extends IBaseModel {

    Response upLoadFileToCloud(String cloudKey, String cloudNonce, String cloudDesUrl, File file) throws Exception;

    void upLoadFileToCloud(String cloudKey, String cloudNonce, String cloudDesUrl, File file, Callback callback);

    Observable<String> getFeedbackPresignUrl(String cloudKey, String cloudNonce, String fileName, int type);
}
