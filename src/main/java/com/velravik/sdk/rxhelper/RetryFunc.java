/*
 * Decides, for each error, whether to resubscribe after a delay or give up, in the form retryWhen
 * accepts. The retry count lives in the instance and is never reset, so a shared instance counts
 * errors from every subscription using it.
 */
package com.velravik.sdk.rxhelper;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = "RetryFunc";

    /**
     * Both constructors replace this value; the no-argument one sets Integer.MAX_VALUE.
     */
    private int maxRetryTimes = 3;
    private boolean backoff = false;
    private long delayBaseTime = 100;
    private int currentRetryTime = 0;
    private long period = 1000;
    private boolean hasIncrease = false;

    public RetryFunc() {
        this.maxRetryTimes = Integer.MAX_VALUE;
    }

    public RetryFunc(int maxRetryTimes, long delayBaseTime, boolean backoff) {
        this.maxRetryTimes = maxRetryTimes;
        this.backoff = backoff;
        this.delayBaseTime = delayBaseTime;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // Errors that are not BaseCmdResponse get code 0 and never trigger the extra
                // retry.
                int code = throwable instanceof BaseCmdResponse ? ((BaseCmdResponse) throwable).getCode() : 0;
                // 错误码 8005 时额外多重试一次
                if (code == 8005 && !hasIncrease && maxRetryTimes < Integer.MAX_VALUE) {
                    maxRetryTimes++;
                    hasIncrease = true;
                }
                if (!needRetry()) {
                    return Observable.error(throwable);
                }
                // Backoff waits 2^n times delayBaseTime, with n already incremented by needRetry:
                // with base 100 and limit 3 the waits are 200, 400 and 800 ms, and the fourth
                // error is passed on.
                if (backoff) {
                    return Observable.timer(getWaitTimeExp(currentRetryTime), TimeUnit.MILLISECONDS);
                } else {
                    // Without backoff every wait is period, 1000 ms unless setPeriod changed it.
                    return Observable.timer(period, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    public boolean needRetry() {
        currentRetryTime++;
        if (currentRetryTime > maxRetryTimes) {
            return false;
        }
        return true;
    }

    public long getWaitTimeExp(int retryCount) {
        return (long) Math.pow(2, retryCount) * this.delayBaseTime;
    }
}
