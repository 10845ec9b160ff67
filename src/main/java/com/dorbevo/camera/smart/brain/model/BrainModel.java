package com.dorbevo.camera.smart.brain.model;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;
import com.dorbevo.network.brain.BrainService;

import rx.Observable;

/**
 * Server time and the server addresses of an account or country, from the brain service.
 */
public class BrainModel implements IBrainModel {

    @Override
    public Observable<BaseResponse<BrainTimeResult>> getBrainTime() {
        // Passes the service's Observable straight through, with no caching or retry here.
        return BrainService.getService().getBrainTime();
    }

    @Override
    public Observable<BaseResponse<BrainUrlResult>> getBrainUrlByAccountOrCountry(String account, String country) {
        // account and country go to the service exactly as given.
        return BrainService.getService().getBrainUrlByAccountOrCountry(account, country);
    }
}
