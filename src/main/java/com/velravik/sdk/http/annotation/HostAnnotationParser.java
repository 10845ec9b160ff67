/*
 * Reads the Host annotation's value from a class by reflection and falls back to a fixed default
 * host when it is absent. getHostString cannot tell a declared host from the fallback, so callers
 * that need to know check isAnnotationPresent.
 */
package com.velravik.sdk.http.annotation;

/**
 * <p>
 * Host注解解析器
 */

public class HostAnnotationParser {

    private static final String DEFAULT_HOST = "video-cms.example";

    /**
     * 判断是否存在Host注解
     *
     * @param httpApiClass
     * @return
     */
    public static boolean isAnnotationPresent(Class httpApiClass) {

        // Both public methods throw NullPointerException for a null class.
        if (httpApiClass == null) throw new NullPointerException("class is null");
        return httpApiClass.isAnnotationPresent(Host.class);
    }

    /**
     * 解释注解
     *
     * @param httpApiClass
     * @return
     */
    private static String parserAnnotation(Class httpApiClass) {

        if (httpApiClass == null) throw new NullPointerException("class is null");

        boolean presented = httpApiClass.isAnnotationPresent(Host.class);

        if (presented) {
            Host host = (Host) httpApiClass.getAnnotation(Host.class);

            if (host != null) {
                return host.value();
            }
        }
        // Reached both when the annotation is missing and when getAnnotation unexpectedly returns
        // null.
        return DEFAULT_HOST;
    }

    /**
     * 获取host转换后的String
     *
     * @param httpApiClass 被解析的类
     * @return 域名
     */
    public static String getHostString(Class httpApiClass) {
        return parserAnnotation(httpApiClass);
    }



}
