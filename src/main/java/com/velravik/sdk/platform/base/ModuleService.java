package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.cache.UserCache;

/**
 * Base of the platform services; they share the user cache.
 */
public class ModuleService {
    /**
     * Static, so every service shares one cache, taken when this class first loads.
     */
    protected static UserCache mCache = UserCache.getCache();
}
