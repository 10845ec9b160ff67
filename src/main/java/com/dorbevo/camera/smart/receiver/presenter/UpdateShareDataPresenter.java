/*
 * Fetches a server timestamp through BrainModel, stores its difference from the device clock in
 * GlobalPrefs, and reports the outcome to the listener as 1 or 0. The work is subscribed on the
 * RxJava io scheduler and observed on the Android main thread, so listener callbacks run on the UI
 * thread.
 */
package com.dorbevo.camera.smart.receiver.presenter;

import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.smart.brain.model.BrainModel;
import com.dorbevo.camera.smart.brain.model.IBrainModel;
import com.dorbevo.camera.smart.receiver.listener.IUpdateShareDataListener;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdateShareDataPresenter implements IUpdateShareDataPresenter {

    public IUpdateShareDataListener mListener;
    public IBrainModel mBrainModel;

    public UpdateShareDataPresenter(IUpdateShareDataListener listener) {
        mListener = listener;
        // Each presenter builds its own BrainModel, so the null check in updateGapTime matters
        // only if this public field is cleared later.
        mBrainModel = new BrainModel();
    }

    @Override
    public void updateGapTime() {
        if (null != mBrainModel) {
            // flatMap turns the response into a single status value: 1 after the gap is saved, 0
            // when the response cannot be used.
            mBrainModel.getBrainTime().flatMap(new Func1<BaseResponse<BrainTimeResult>, Observable<Integer>>() {
                @Override
                public Observable<Integer> call(BaseResponse<BrainTimeResult> result) {
                    // Device time in whole Unix seconds: integer division drops the milliseconds
                    // before the cast to int.
                    int curTime = (int) (System.currentTimeMillis() / 1000);
                    int gapTime = 0;
                    // All four checks must pass, including a non-null listener; if the listener is
                    // missing, nothing is written and 0 is emitted.
                    if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null && mListener != null) {
                        // The gap is positive when the server is ahead: a server value of 5000
                        // against a device value of 4900 gives 100. A device clock running ahead
                        // gives a negative gap.
                        gapTime = result.getData().getTime() - curTime;
                        GlobalPrefs.getPreferences(DorbevoApplication.mCtx).setGapTime(gapTime);
                        return Observable.just(1);
                    }
                    return Observable.just(0);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Failures from the request or from the mapping arrive here instead of in
                    // onNext, so the listener sees 0 both on error and on an unusable response.
                    if (mListener != null) {
                        mListener.onUpdateGapTimeState(0);
                    }
                }

                @Override
                public void onNext(Integer integer) {
                    if (mListener != null) {
                        mListener.onUpdateGapTimeState(integer);
                    }
                }
            });
        }
    }
}
