/*
 * Singleton front for BrainModule. Every method fetches a module from DorbevoServiceManager and
 * forwards its arguments unchanged. When no module is available, it returns an Observable of one
 * empty BaseResponse instead of making a request. Callers never receive null, and with no module
 * they get a single empty response rather than an error, so they must judge a reply by its
 * contents.
 */
package com.dorbevo.network.brain;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.brain.BrainAllResult;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import rx.Observable;

public class BrainService {
    /**
     * volatile makes a fully built instance visible to threads that read the field outside the
     * lock below.
     */
    private static volatile BrainService mService;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each making one.
     */
    public static BrainService getService() {
        if (mService == null) {
            synchronized (BrainService.class) {
                if (mService == null) {
                    mService = new BrainService();
                }
            }
        }
        return mService;
    }

    /**
     * Asked for on every call rather than cached, so each request uses whatever module the manager
     * hands out at that moment.
     */
    private BrainModule getModule() {
        return DorbevoServiceManager.getInstance().createBrain(BrainModule.class);
    }

    public Observable<BaseResponse<BrainTimeResult>> getBrainTime() {
        BrainModule module = getModule();
        if (module == null) {
            // Observable.just emits this one response and completes, so subscribers see onNext
            // then onCompleted, never onError.
            return Observable.just(new BaseResponse<BrainTimeResult>());
        }
        return module.getBrainTime();
    }

    public Observable<BaseResponse<BrainUrlResult>> getBrainUrlByCountry(String country) {
        BrainModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<BrainUrlResult>());
        }
        return module.getBrainUrlByCountry(country);
    }

    public Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccount(String account) {
        BrainModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<BrainUrlResult>());
        }
        return module.getBrainUrlByAccount(account);
    }

    public Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccountOrCountry(String account, String country) {
        BrainModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<BrainUrlResult>());
        }
        return module.getBrainUrlByAccountOrCountry(account, country);
    }

    public Observable<BaseResponse<BrainUrlResult>> getBrainUrlByRegion(String region) {
        BrainModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<BrainUrlResult>());
        }
        return module.getBrainUrlByRegion(region);
    }

    public Observable<BaseResponse<BrainAllResult>> getBrainAllUrl() {
        BrainModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<BrainAllResult>());
        }
        return module.getBrainAllUrl();
    }
}
