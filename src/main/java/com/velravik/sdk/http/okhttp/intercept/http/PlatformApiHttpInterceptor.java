/*
 * Base OkHttp interceptor for the platform API. A request first fails fast when there is no
 * network. It then gets the headers a subclass supplies, and supplementUrl may rewrite its URL.
 * Next it waits on DnsManager. When parsing completes, the host is swapped for its resolved
 * address and the request goes through getRetryPortResponse, which on failure asks NetPortManager
 * for a new port and retries once. Otherwise the request goes out unchanged. The mCurrentUrl
 * toggle is per-instance state carried across requests, so the DNS-failure behaviour of one call
 * depends on earlier calls through the same interceptor.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Danale云端网络请求的头信息的拦截器
 * Description: 添加网络请求Header的拦截器
 * <p>
 */

public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {

    /**
     * DNS解析失败时，下一次是否先直接请求而不重新解析
     */
    private boolean mCurrentUrl = true;

    /**
     * Subclasses derive extra headers from the body. Returning null or an empty map leaves the
     * request's headers untouched.
     */
    public abstract Map<String, String> getHeaders(RequestBody requestBody);

    /**
     * Hook called after the headers are added. The default returns the request as is, and
     * subclasses that rebuild it via newBuilder keep those headers.
     */
    public Request supplementUrl(okhttp3.Request request) {
        return request;
    }



    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        //判断网络
        if (!NetStateBaseUtil.isConnected()){
            // Listeners are notified before the error is thrown, so they hear of the lost
            // connection even if the caller swallows the exception.
            sendNetworkDisconnectedBroadCast();
            throw new NetworkDisconnectedError();
        }

        //初始化
        Request request = chain.request();
        Map<String, String> headers = getHeaders(request.body());
        request = addHeader(request, headers);
        request = supplementUrl(request);
        Response response = null;
        try {
            // Only a completed DNS parse leads to host replacement and the port retry. A false
            // result sends the request unchanged, with no port retry.
            if (checkDnsParsed()) {
                response = getRetryPortResponse(chain, convertRequest(request));
            } else {
                response = chain.proceed(request);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The IOException is reported, then rethrown to the caller.
            AnalysisUtil.reportExceptionResult(request, null);
            throw e;
        }
        return response;
    }

    /**
     * 检测Dns解析状态
     * @return true：解析成功，false： 解析失败
     */
    private boolean checkDnsParsed(){
        // 解析状态：1 解析中，2 解析完成，3 解析出错
        while (DnsManager.getInstance().getParseState() != 2){
            // There is no timeout. While the state stays 1, this request thread keeps polling
            // every 5 ms.
            if (DnsManager.getInstance().getParseState() == 1){
                // When sleep throws it clears the thread's interrupt flag, and the request then
                // goes out directly.
                try {
                    //    等待5毫秒
                    TimeUnit.MILLISECONDS.sleep(5);
                } catch (InterruptedException e) {
                    //   尝试接口请求
                    return false;
                }
            }else if (DnsManager.getInstance().getParseState() == 3) {
                //    解析出错时交替进行：本次直接请求，下次重新解析
                if (mCurrentUrl) {
                    //    本次不使用dns解析结果，直接请求
                    mCurrentUrl = false;
                    // Worked case: state 3 with mCurrentUrl true sends this request directly. A
                    // later call that still sees 3 flips the flag and reparses. If the loop then
                    // reads 3 again, the flag is true, so that same call returns false, and one
                    // call triggers at most one reparse for a parse error.
                    return false;
                } else {
                    //    再次解析
                    mCurrentUrl = true;
                    DnsManager.getInstance().parse();
                }
            } else {
                //   尚未解析，发起解析
                mCurrentUrl = true;
                // For any state other than 1, 2 or 3, a parse is started and the toggle is reset,
                // so a later parse error first gets a direct request.
                DnsManager.getInstance().parse();
            }
        }
        return true;
    }

    /**
     * 请求失败时在当前网络下获取最新端口号，并用新端口重试一次
     * @param chain 网络请求实体
     * @param request
     * @return
     */
    private Response getRetryPortResponse(final Interceptor.Chain chain, Request request) throws IOException {
        boolean action = false;
        IOException error = null;
        Response response = null;
        //   请求，优先使用默认端口号
        try {
            response = chain.proceed(request);
            // A non-2xx response also triggers the port lookup, not only an IOException.
            action = !response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            // A call its caller cancelled (its thread interrupted) says nothing of the port: a
            // probe now would fail at once and drop the working port.
            if (chain.call().isCanceled() || Thread.currentThread().isInterrupted()) {
                throw e;
            }
            // The first failure is kept so it can be rethrown if no new port is found.
            error = e;
            action = true;
        }

        //   如果异常或请求失败
        if (action) {

            // The port lookup below runs synchronously on this thread, keyed by the current
            // network id, and -1 means no port was found.
            LogUtil.e("netport",request);

            //   获取最新端口号
            int port = NetPortManager.get().newTask(request, NetStateDetailUtil.getCurrentNetId()).syncExecute();

            //   如果端口号获取失败，返回原response
            if (port == -1) {
                // When the first attempt threw there is no response, so its error is rethrown.
                if (error != null) {
                    throw error;
                }
                // A non-2xx first response with no new port is returned unchanged and still open,
                // so the caller must close it.
                return response;
            }

            //   失败后修改request，并重试
            HttpUrl httpUrl = request.url().newBuilder().port(port).build();
            // Only the port changes. For example, a request to a resolved host on port 80 with a
            // new port of 8443 keeps its host, path and headers and is sent to port 8443.
            Request newRequest = request.newBuilder().url(httpUrl).build();
            // Only one retry; an IOException here propagates to intercept. The first response is
            // closed first, as the chain allows no new request while one is open.
            if (response != null) {
                response.close();
            }
            response = chain.proceed(newRequest);
        }
        return response;
    }

    /**
     * 转换请求
     * @param request 原请求
     * @return 新用于请求的请求
     */
    private Request convertRequest(Request request){
        String dnsUrl = request.url().host();

        Map<String,String > dnsResult = DnsManager.getInstance().getDnsResult();
        //   如果存在解析结果
        if (dnsResult.keySet().contains(dnsUrl)){
            String dnsString = dnsResult.get(dnsUrl);
            HttpUrl httpUrl = request.url().newBuilder().host(dnsString).build();
            return request.newBuilder().url(httpUrl).build();
        } else if (dnsResult.values().contains(dnsUrl)){
            //   host已是解析结果的ip，直接使用
            return request;
        }
        return request;

    }

    /**
     * 给request添加header
     * @param request
     * @return
     */
    private Request addHeader(Request request,Map<String, String> headers){
        // Builder.addHeader appends, so a name the request already carries gets a second value
        // instead of being replaced.
        if (headers != null && headers.size() != 0){
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        return request;
    }

    /**
     * 发送网络断开广播
     */
    private void sendNetworkDisconnectedBroadCast() {
        // This action is delivered only to receivers registered in this app process.
        Intent intent = new Intent("com.velravik.video.network_disconnected");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(intent);
    }
}
