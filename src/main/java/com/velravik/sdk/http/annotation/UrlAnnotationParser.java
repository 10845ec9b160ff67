/*
 * Reads the Url annotation's value from a class by reflection and falls back to a fixed default
 * URL when it is absent. Only isAnnotationPresent shows whether the string returned by
 * getUrlString was actually declared.
 */
package com.velravik.sdk.http.annotation;

/**
 * <p>
 * URL注解解析器
 */

public class UrlAnnotationParser {

    private static final String DEFAULT_URL = "http://default/default/";

    /**
     * 判断是否存在Url注解
     *
     * @param httpApiClass
     * @return
     */
    public static boolean isAnnotationPresent(Class httpApiClass) {

        // Both public methods throw NullPointerException for a null class.
        if (httpApiClass == null) throw new NullPointerException("class is null");
        return httpApiClass.isAnnotationPresent(Url.class);
    }

    /**
     * 解释注解
     *
     * @param httpApiClass
     * @return
     */
    private static String parserAnnotation(Class httpApiClass) {

        if (httpApiClass == null) throw new NullPointerException("class is null");

        boolean presented = httpApiClass.isAnnotationPresent(Url.class);

        if (presented) {
            Url url = (Url) httpApiClass.getAnnotation(Url.class);

            if (url != null) {
                return url.value();
            }
        }
        // Reached both when the annotation is missing and when getAnnotation returns null.
        return DEFAULT_URL;
    }

    /**
     * 获取url转换后的String
     *
     * @param httpApiClass 被解析的类
     * @return URL
     */
    public static String getUrlString(Class httpApiClass) {
        return parserAnnotation(httpApiClass);
    }



}
