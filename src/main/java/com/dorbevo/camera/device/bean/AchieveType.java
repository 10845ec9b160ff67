package com.dorbevo.camera.device.bean;

/**
 * 数据获取类型
 */
public enum AchieveType {
    CACHE_ONLY,       //只从缓存取
    SERVER_ONLY,      //只从服务器取
    CACHE_FIRST,      //优先进行缓存取，缓存取不到再向服务器请求
    SERVER_FIRST,     //优先进行服务器取，服务器取不到再进行缓存取
    /**
     * No fetch policy is shown for DEFAULT; its meaning is left to whoever reads this value.
     */
    DEFAULT
}
