/*
 * Declares the brain-service model: the server time, and the brain URL result looked up by account
 * or country, each as an Rx Observable.
 */
package com.dorbevo.camera.smart.brain.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;

import rx.Observable;

public interface IBrainModel extends IBaseModel {

    Observable<BaseResponse<BrainTimeResult>> getBrainTime();

    Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccountOrCountry(String account, String country);
}
