/*
 * Reads the ApiVersion annotation from a class by reflection and returns DEFAULT when the class
 * has none; getApiVersion is the public entry and only delegates.
 */
package com.velravik.sdk.http.annotation;

/**
 * Api版本解析
 */
public class ApiVersionAnnotationParser {

    /**
     * 解释注解
     *
     * @param httpApiClass
     * @return
     */
    private static ApiVersion.Version parserAnnotaion(Class httpApiClass) {

        // A null class throws here instead of yielding DEFAULT.
        if (httpApiClass == null) throw new NullPointerException("class is null");

        boolean presented = httpApiClass.isAnnotationPresent(ApiVersion.class);

        if (presented) {
            ApiVersion version = (ApiVersion) httpApiClass.getAnnotation(ApiVersion.class);

            // Even when isAnnotationPresent is true, a null from getAnnotation still falls through
            // to DEFAULT.
            if (version != null) {
                return version.value();
            }
        }
        return ApiVersion.Version.DEFAULT;
    }

    /**
     * 获取ApiVersion
     *
     * @param httpApiClass 被解析的类
     * @return 版本
     */
    public static ApiVersion.Version getApiVersion(Class httpApiClass) {
        return parserAnnotaion(httpApiClass);
    }
}
