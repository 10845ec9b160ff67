/*
 * Builds Retrofit service proxies for the API interface class given to the constructor. getService
 * uses the stock Gson converter, while getRxCallService adds the RxJava call adapter and
 * CustomGsonConverterFactory so that non-zero response codes surface as errors. Both variants take
 * the OkHttp client from the interface's API-version annotation and the base URL from its URL,
 * host and port annotations. A new Retrofit instance is built on every call, so DNS or port
 * changes are picked up the next time a service is requested.
 */
package com.velravik.sdk.http.retrofit;

import android.text.TextUtils;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.ApiVersionAnnotationParser;
import com.velravik.sdk.http.annotation.HostAnnotationParser;
import com.velravik.sdk.http.annotation.PortAnnotationParser;
import com.velravik.sdk.http.annotation.UrlAnnotationParser;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlatformApiRetrofit<T> {

	private Class<T> mCls;

	public PlatformApiRetrofit(Class<T> cls) {
		mCls = cls;
	}

	public T getService() {
		if (mCls != null) {
			return getRetrofit(mCls).create(mCls);
		}
		throw new NullPointerException("Class is null");
	}

	public T getRxCallService() {
		if (mCls != null) {
			return getRxCallRetrofit(mCls).create(mCls);
		}
		throw new NullPointerException("Class is null");
	}

	/**
	 * Plain Gson conversion: the response code in the body is not checked here, so error codes
	 * reach the caller as ordinary parsed objects.
	 */
	public Retrofit getRetrofit(Class cls) {
		if (cls != null) {
			Retrofit.Builder builder = new Retrofit.Builder();
			builder
					.addConverterFactory(GsonConverterFactory.create())
					.baseUrl(getBaseUrl(cls)).client(getClient(cls));
			return builder.build();
		}
		throw new NullPointerException("CmsApiInterClass is null");
	}

	public Retrofit getRxCallRetrofit(Class cls) {
		if (cls != null) {
			Retrofit.Builder builder = new Retrofit.Builder();
			builder
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.addConverterFactory(CustomGsonConverterFactory.create())
					.baseUrl(getBaseUrl(cls)).client(getClient(cls));
			return builder.build();
		}
		throw new NullPointerException("CmsApiInterfaceClass is null");
	}

	/**
	 * The client is chosen by the API version read from the interface's annotation, so interfaces
	 * with different versions can get different clients.
	 */
	private OkHttpClient getClient(Class cmsApiInterface) {
		if (cmsApiInterface != null) {
			ApiVersion.Version apiVersion = ApiVersionAnnotationParser.getApiVersion(cmsApiInterface);
			return OkHttpClientManager.getInstance().getPlatformApiClient(apiVersion);
		}
		throw new NullPointerException("cmsApiInterface is null");
	}

	private String getBaseUrl(Class cmsApiInterface) {
		if (UrlAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            return UrlAnnotationParser.getUrlString(cmsApiInterface);
        } else if (HostAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            String host = HostAnnotationParser.getHostString(cmsApiInterface);

			// A non-empty DNS entry for the host replaces the host name; a null map, a missing
			// entry or an empty value keeps the annotated name.
			Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
			if (dnsResult != null) {
				String dnsIp = dnsResult.get(host);
				if (!TextUtils.isEmpty(dnsIp)) {
					host = dnsIp;
				}
			}

            StringBuilder urlBuilder = new StringBuilder();
            if (!host.contains("http:") && !host.contains("https:")) {
                urlBuilder.append("https://");
            }
            urlBuilder.append(host)
                    .append(":");
            if (PortAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
                urlBuilder.append(PortAnnotationParser.getPort(cmsApiInterface));
            } else {
                // Without a port annotation, the port is chosen by NetPortManager for the id of
                // the current network.
                String netId = NetStateDetailUtil.getCurrentNetId();
                urlBuilder.append(NetPortManager.get().getUsablePort(netId));
            }
            return urlBuilder.toString();
        } else {
            return "https://default/";
        }
	}
}
