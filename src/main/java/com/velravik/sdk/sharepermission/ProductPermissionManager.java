/*
 * Caches share permission lists per product type in a process-wide singleton and serves them as
 * RxJava 1 Observables. getProductPermissions concatenates a cache lookup with a server fetch and
 * keeps the first non-null list, so the server is queried only when the cache has nothing for that
 * type. A server reply, like updateProductPermission, replaces the whole map rather than merging
 * into it.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Desc:
 *
 * 产品（设备）权限的管理类，即对该类型的产品的设定权限
 */

public class ProductPermissionManager {
	private static volatile ProductPermissionManager instance;

	/**
	 * Stays null until the first server reply or update arrives.
	 */
	private Map<ProductType, List<DevSharePermission>> productPermissionsMap;

	private ProductPermissionManager() {
	}

	public static synchronized ProductPermissionManager getInstance() {
		if (instance == null) {
			synchronized (ProductPermissionManager.class) {
				if (instance == null) {
					instance = new ProductPermissionManager();
				}
			}
		}
		return instance;
	}

	public Observable<List<DevSharePermission>> getProductPermissions(ProductType productType) {
		// concat subscribes to the server observable only after the cache observable completes.
		// takeFirst then stops at the first non-null list, and if neither source emits one, the
		// result completes without emitting.
		return Observable.concat(
				getProductPermissionForCache(productType),
				getProductPermissionFromServer(productType))
				.takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
					@Override
					public Boolean call(List<DevSharePermission> devSharePermissions) {
						return devSharePermissions != null;
					}
				});
	}


	/**
	 * from local cache
	 *
	 * @param productType
	 * @return emits null if there is no cached entry 发出null表示没有缓存
	 */
	private Observable<List<DevSharePermission>> getProductPermissionForCache(final ProductType productType) {
		return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
			@Override
			public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
				// With no map yet, nothing is emitted and only onCompleted fires; either way
				// concat moves on to the server.
				if (productPermissionsMap != null) {
					List<DevSharePermission> permissions = productPermissionsMap.get(productType);
					if (permissions != null) {
						subscriber.onNext(permissions);
					} else {
						subscriber.onNext(null);
					}
				}
				subscriber.onCompleted();
			}
		});

	}


	/**
	 * from Server
	 *
	 * @param productType
	 */
	private Observable<List<DevSharePermission>> getProductPermissionFromServer(final ProductType productType) {
		List<ProductType> productTypes = new ArrayList<>();
		productTypes.add(productType);
		return Velravik.get().getDeviceInfoService().getDevClassPermission(1, productTypes)
				.flatMap(new Func1<GetDevClassPermissionResult, Observable<List<DevSharePermission>>>() {
					@Override
					public Observable<List<DevSharePermission>> call(GetDevClassPermissionResult getDevClassPermissionResult) {
						Map<ProductType, List<DevSharePermission>> result = getDevClassPermissionResult.getSharePermissionMap();
						if (result != null) {
							// Clearing before putAll drops cached entries for any other product
							// types that this reply does not include.
							if (productPermissionsMap == null) {
								productPermissionsMap = new HashMap<>();
							} else {
								productPermissionsMap.clear();
							}
							productPermissionsMap.putAll(result);
							// This can emit null when the reply lacks the requested type;
							// takeFirst in getProductPermissions filters that out.
							return Observable.just(result.get(productType));
						}
						return null;
					}
				});
	}

	/**
	 * update the product permissions
	 *
	 * @param productPermissions
	 */
	public void updateProductPermission(Map<ProductType, List<DevSharePermission>> productPermissions) {
		// productPermissions must be non-null, since HashMap.putAll dereferences it.
		if (productPermissionsMap == null) {
			productPermissionsMap = new HashMap<>();
		} else {
			productPermissionsMap.clear();
		}
		productPermissionsMap.putAll(productPermissions);
	}
}
