package com.dorbevo.camera.application.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.entity.FeedbackType;

import java.util.List;

public interface IFeedbackView extends IBaseView {
    /**
     * The types as the backend returned them; never called with a null list.
     */
    void onLoadFeedbackTypes(List<FeedbackType> types);

    /** The type chosen, which a feedback with pictures (submitFeedback) is sent under. */
    int getFeedbackType();

    /** The addresses of the pictures uploaded, in the order given. */
    void onUploadPicturesSuccess(List<String> pictureUrls);

    void onFeedbackSuccess();

    /**
     * Every failure ends here: the backend's message or the text of a transport error.
     */
    void onFeedbackFailed(String errorMsg);
}
