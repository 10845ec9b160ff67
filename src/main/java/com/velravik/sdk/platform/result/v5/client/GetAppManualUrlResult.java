/*
 * Collects the url of each entry in a manual-url response into a list, built once by the
 * constructor via createBy.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAppManualUrlResult extends PlatformApiResult<GetAppManualUrlResponse>{
	List<String> urls;
	public GetAppManualUrlResult(GetAppManualUrlResponse response) {
		super(response);
		createBy(response);
	}
	@Override
	public void createBy(GetAppManualUrlResponse response) {
		// With no body, urls stays null. An empty body gives an empty list, and entries keep the
		// response order.
		if(response.body != null){
			urls = new ArrayList<String>();
			for(GetAppManualUrlResponse.Body b: response.body){
				urls.add(b.url);
			}
		}
	}
	
	public List<String> getUrls(){
		return urls;
	}

}
