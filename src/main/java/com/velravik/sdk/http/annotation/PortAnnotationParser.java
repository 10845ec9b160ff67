/*
 * Reads the port from a class's Port annotation by reflection and falls back to 8080 when the
 * annotation is absent; isAnnotationPresent tells a declared port from that fallback.
 */
package com.velravik.sdk.http.annotation;

/**
 * <p>
 * Port注解解析器
 */

public class PortAnnotationParser {


    /**
     * 判断是否存在Port注解
     *
     * @param httpApiClass
     * @return
     */
    public static boolean isAnnotationPresent(Class httpApiClass) {

        // A null class throws NullPointerException here, as it does in getPort.
        if (httpApiClass == null) throw new NullPointerException("class is null");
        return httpApiClass.isAnnotationPresent(Port.class);
    }

    /**
     * 解释注解
     *
     * @param httpApiClass
     * @return
     */
    private static int parserAnnotation(Class httpApiClass) {

        if (httpApiClass == null) throw new NullPointerException("class is null");

        boolean presented = httpApiClass.isAnnotationPresent(Port.class);

        if (presented) {
            Port port = (Port) httpApiClass.getAnnotation(Port.class);

            if (port != null) {
                return port.value();
            }
        }
        // A class with no Port annotation gets 8080, which cannot be told apart from an explicit
        // @Port(8080).
        return 8080;
    }

    /**
     * 获取端口号
     *
     * @param httpApiClass 被解析的类
     * @return 端口号
     */
    public static int getPort(Class httpApiClass) {
        return parserAnnotation(httpApiClass);
    }



}
