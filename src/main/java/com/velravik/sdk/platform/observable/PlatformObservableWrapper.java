/*
 * Turns an RxJava stream of raw response entities of type T into a stream of result wrappers of
 * type K, after checking the request. A concrete subclass fixes T and K, and the constructor reads
 * those bound classes by reflection so that get() can later build each K through its constructor
 * that takes a T. Callers can chain ignoreCheckLogin, doOnResponseBackFunc0 and doOnResultFunc1,
 * call checkLoginCanExecute, and then call get(). For every emitted T, get() runs the optional
 * pre-hook, builds K, calls createBy on it, runs the optional post-hook and emits the K.
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 封装http请求，调用json解析接口
 *
 * @param <T> Http请求响应的info包装体
 * @param <K> 自定义Response封装体，通过以T为参数的构造函数创建
 */
public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {

    // Http请求消息实体的Class文件
    private Class<T> tClass;
    // 新的Response封装实体的Class文件
    private Class<K> kClass;
    // http请求得到的消息实体的Observable流
    private Observable<T> tObservable;
    // 订阅时执行的线程;true为新线程，false为当前线程
    private boolean runOnBackground;
    // 请求体
    private BaseRequest mRequest;
    // 自定义的接口回调接口，如果有则在flatmap中创建新Response前对原Response进行配置
    private PlatformApiFunc0<T> mFunc0;
    // 自定义的接口回调接口，如果有则在flatmap中创建新Response后对新Response进行配置
    private PlatformApiFunc1<K> mFunc1;

    /**
     * When true, checkLoginCanExecute skips the UserCache lookup and returns true; only
     * ignoreCheckLogin sets it, and nothing here clears it.
     */
    private boolean ignoreLogin = false;

    /**
     * 通过Request请求实体生成；
     *
     * @param tObservable
     * @param runOnBackground
     * @param mRequest
     */
    protected PlatformObservableWrapper(Observable<T> tObservable, BaseRequest mRequest, boolean runOnBackground) {
        // The stream and request are only stored here; get() adds the scheduling and the flatMap
        // that builds K.
        this.tObservable = tObservable;
        this.runOnBackground = runOnBackground;
        this.mRequest = mRequest;
        // 获取生成对象时实际的泛型列表
        getActualClasses();
    }

    /**
     * 获取运行时的类文件，在后面的get()中使用
     */
    public void getActualClasses() {
        // Reads the type arguments the direct subclass bound, e.g. a subclass declared with
        // <FooResponse, FooResult> yields those two classes; if the direct superclass is not
        // parameterized, as with a plain new of this class, the cast throws ClassCastException.
        Type[] type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        // A type argument that is itself a type variable or a generic type is not a Class, so the
        // cast fails here rather than later in get().
        tClass = (Class<T>) type[0];
        kClass = (Class<K>) type[1];
    }

    /**
     * 在订阅网络请求前，忽略登录检查
     *
     * @return
     */
    public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
        // Returns this so it can be chained with the other setters before get().
        ignoreLogin = true;
        return this;
    }

    /**
     * 外部调用get()方法之前，进行登录检查
     *
     * @return
     */
    public boolean checkLoginCanExecute() {
        if (!ignoreLogin) {
            // The answer is the login flag of the user held in UserCache at the moment of the
            // call; get() does not consult this method.
            return UserCache.getCache().getUser().isLogin();
        }
        return true;
    }

    /**
     * 在Flatmap中创建新结果之前对T类型的响应对象调用doWithResponse进行处理。
     *
     * @param func
     * @return
     */
    public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(PlatformApiFunc0<T> func) {
        // Only one pre-hook is kept, so a second call replaces the first.
        mFunc0 = func;
        return this;
    }

    /**
     * 在Flatmap中创建新结果之后对K类型的对象调用doWithResult进行处理。如修改原回调的结果再返回给订阅者。
     *
     * @param func
     * @return
     */
    public PlatformObservableWrapper<T, K> doOnResultFunc1(PlatformApiFunc1<K> func) {
        // Only one post-hook is kept, so a second call replaces the first.
        mFunc1 = func;
        return this;
    }

    /**
     * 开始其网络请求，返回对应类型的可监听
     *
     * @return
     */
    public Observable<K> get() {
        // When the flag is set, subscription moves to a new thread, and the field is replaced with
        // the scheduled stream.
        if (runOnBackground)
            tObservable = tObservable.subscribeOn(Schedulers.newThread());

        // A null request short-circuits into a stream that only signals SDKInnerError, so the
        // response stream is never used on this path.
        if (mRequest == null) {
            return Observable.error(new SDKInnerError("Request is null!"));
        }
        // Each request class supplies its own check. Most here return true, but
        // GetWebPlayUrlRequest fails on a null object id, which yields a ParameterError stream.
        if (!mRequest.verifyParameters()) {
            return Observable.error(new ParameterError());
        }
        final long timeStamp_api_req = System.currentTimeMillis();

        // The flatMap runs once per emitted response and reads mFunc0, mFunc1, kClass and tClass
        // at that moment, so hooks set after get() but before a response arrives still apply.
        return tObservable.flatMap(new Func1<T, Observable<K>>() {
            @Override
            public Observable<K> call(T response) {
                // 返回消息预处理
                if (mFunc0 != null) {
                    // Runs before K is built, so any change it makes to the response is seen by
                    // K's constructor and by createBy.
                    mFunc0.doWithResponse(response);
                }
                K t = null;
                try {
                    // getConstructor finds only a public constructor whose single parameter type
                    // is exactly tClass, so K must declare one, e.g. FooResult(FooResponse).
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    t = constructor.newInstance(response);
                    // The same response reaches K twice: first through the constructor, then
                    // through createBy.
                    t.createBy(response);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    Observable.error(new SDKInnerError(e.getMessage()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Observable.error(new SDKInnerError(e.getMessage()));
                }
                // 返回消息后置处理
                if (mFunc1 != null) {
                    // Receives the built K and can change it before subscribers see it.
                    mFunc1.doWithResult(t);
                }
                // Emits exactly one K per response, so the output has as many items as the
                // response stream.
                return Observable.just(t);
            }
        });
    }

}
