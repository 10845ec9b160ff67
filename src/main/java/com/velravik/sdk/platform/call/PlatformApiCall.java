/*
 * Wraps a Retrofit call to the platform so that, before it runs, the login state and the request
 * body are checked, and after it runs the typed response becomes a result object or an error. A
 * subclass fixes the response type T and result type K. The constructor reads them by reflection,
 * and both execute and enqueue use them to build a sample response, find its request class and
 * construct K from the body. doOnResponseBack and ignoreCheckLogin are chained setters that must
 * be called before execute or enqueue to take effect. execute throws on failure, while enqueue
 * reports outcomes through its callback.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.HttpError;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>Title: 平台API调用</p>
 * <p>Description: </p>
 *
 * @param <T> 请求返回的参数类型
 * @param <K> 请求返回的结果类型 extends PlatformApiResult<T>
 */
public class PlatformApiCall<T extends BaseResponse, K extends PlatformApiResult<T>> {

    /**
     * Response and result classes taken from the subclass's type arguments, set once during
     * construction.
     */
    private Class<T> tClass;
    private Class<K> kClass;
    /**
     * The wrapped Retrofit call; its request body is read for validation before the call is sent.
     */
    private Call mCall;
    /**
     * When true, the cached user's login state is not consulted.
     */
    private boolean ignoreLogin;
    /**
     * Optional hook that receives the body of every 2xx response before the result code is
     * checked, so it also sees bodies carrying a nonzero code.
     */
    private PlatformApiFunc0<T> mFunc;

    /**
     * Login checking is on by default, and the type arguments are resolved here before any request
     * can run.
     */
    protected PlatformApiCall(Call<T> mCall){
        this.ignoreLogin = false;
        this.mCall = mCall;
        getActualClasses();
    }

    /**
     * The runtime class's direct superclass must be parameterized with two concrete classes; for
     * example, class FooCall extends PlatformApiCall<FooResponse, FooResult> gives tClass
     * FooResponse and kClass FooResult, while anything else fails the casts.
     */
    public void getActualClasses() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] p = type.getActualTypeArguments();
        tClass = (Class<T>) p[0];
        kClass = (Class<K>) p[1];
    }

    public PlatformApiCall<T, K> doOnResponseBack(PlatformApiFunc0<T> func){
        this.mFunc = func;
        return this;
    }

    public PlatformApiCall<T, K> ignoreCheckLogin(){
        this.ignoreLogin = true;
        return this;
    }

    /**
     * Returns true when the check is ignored, otherwise the login flag of the user held by
     * UserCache.
     */
    public boolean checkLoginCanExecute(){
        return ignoreLogin ? ignoreLogin : UserCache.getCache().getUser().isLogin();
    }

    /**
     * Runs the call on the calling thread in this order: login check, optional parameter
     * validation, network call, then mapping. A 2xx body with code 0 becomes K, any other code
     * becomes PlatformApiError, a non-2xx status becomes HttpError, and I/O or reflection failures
     * become SDKInnerError.
     */
    public K execute() throws SDKInnerError, PlatformApiError, HttpError, ParameterError {
        if(!checkLoginCanExecute()){
            throw new SDKInnerError("User is not login");
        }
        // A call without a request body skips validation and goes straight to the network step.
        if(mCall == null
                || mCall.request() == null
                || mCall.request().body() == null){
            // 不处理
        }else{
            // 校验请求的参数类型
            T temp;
            try {
                // T needs an accessible no-argument constructor; the instance exists only to ask
                // which request class its body should match.
                temp = tClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            }

            Gson gson = new Gson();
            Class relateRequestCls = temp.getRelateRequestClass();
            // Response types that name no request class are sent without validation.
            if(relateRequestCls == null) {
                // 无需处理
            }else{
                // The request body is written into an in-memory okio buffer and decoded as UTF-8
                // JSON, then parsed by Gson into the named request class so that its
                // verifyParameters rule runs before anything is sent.
                Buffer buffer = new Buffer();
                try {
                    mCall.request().body().writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }
                String jsonStr = buffer.readString(Charset.forName("UTF-8"));
                BaseRequest request = (BaseRequest) gson.fromJson(jsonStr, relateRequestCls);
                boolean requestVerified = request.verifyParameters();
                if(requestVerified){
                    // 校验通过
                }else{
                    // 校验异常
                    throw new ParameterError();
                }
            }
        }

        Response<T> response;
        try {
            // Synchronous Retrofit execute; a network or I/O failure is rethrown as SDKInnerError
            // with the same message.
            response =  mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }

        // isSuccessful covers HTTP 200 to 299 only, and the platform's own result code in the body
        // is checked separately, with 0 meaning success.
        if(response.isSuccessful()){
            T t = response.body();
            if(mFunc != null){
                mFunc.doWithResponse(t);
            }
            if(t.getCode() == 0){
                // 操作成功
                try {
                    // K must declare a public constructor taking exactly the response type,
                    // because getConstructor finds only public constructors; for FooResult that is
                    // FooResult(FooResponse).
                    Constructor<K> cons = kClass.getConstructor(tClass);
                    cons.setAccessible(true);
                    K result = cons.newInstance(t);
                    return result;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }
            }else{
                // 平台异常
                throw new PlatformApiError(t.getCode());
            }
        }else{
            throw new HttpError(response.code(), response.message());
        }
    }

    /**
     * Asynchronous form of execute with the same checks and mapping, except that failures are
     * passed to the callback instead of thrown; with a null callback the outcome is not reported.
     */
    public void enqueue(final PlatformApiCallback<K> callback){
        if(!checkLoginCanExecute()){
            if(callback != null){
                callback.onFailure(new SDKInnerError("User is not login"));
            }
            return;
        }
        // Unlike execute, a missing call, request or body is reported as a failure here and
        // nothing is sent.
        if(mCall == null
                || mCall.request() == null
                || mCall.request().body() == null){
            if(callback != null){
                callback.onFailure(new SDKInnerError("Request is error"));
            }
        }else{
            // 校验请求的参数类型
            T temp;
            try {
                temp = tClass.newInstance();
                Gson gson = new Gson();
                Class relateRequestCls = temp.getRelateRequestClass();
                if(relateRequestCls == null) {
                    // 无需处理
                }else{
                    Buffer buffer = new Buffer();
                    mCall.request().body().writeTo(buffer);
                    String jsonStr = buffer.readString(Charset.forName("UTF-8"));
                    BaseRequest request = (BaseRequest) gson.fromJson(jsonStr, relateRequestCls);
                    boolean requestVerified = request.verifyParameters();
                    if(requestVerified){
                        // 校验通过
                    }else{
                        // 校验异常
                        if(callback != null){
                            callback.onFailure(new ParameterError());
                            return;
                        }
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onFailure(e);
                }
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onFailure(e);
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onFailure(e);
                }
                return;
            }
            // From here the outcome arrives later through Retrofit's callback, mapped the same way
            // as in execute.
            mCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if(response.isSuccessful()){
                        T t = response.body();
                        if(mFunc != null){
                            mFunc.doWithResponse(t);
                        }
                        if(t.getCode() == 0){
                            // 操作成功
                            try {
                                Constructor<K> cons = kClass.getConstructor(tClass);
                                cons.setAccessible(true);
                                K result = cons.newInstance(t);
                                if(callback != null){
                                    callback.onSuccess(result);
                                }
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                                if(callback != null){
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                if(callback != null){
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                if(callback != null){
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                                if(callback != null){
                                    callback.onFailure(new SDKInnerError(e.getMessage()));
                                }
                            }

                        }else{
                            // 平台异常
                            if(callback != null){
                                callback.onFailure(new PlatformApiError(t.getCode()));
                            }
                        }
                    }else{
                        if(callback != null){
                            callback.onFailure(new HttpError(response.code(), response.message()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if(callback != null){
                        callback.onFailure(t);
                    }
                }
            });

        }

    }

}
