/*
 * Declares an annotation kept at runtime on types, so the parsers can read it by reflection,
 * naming which API version a class targets. The nested Version enum ties each constant to an int
 * code.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Api版本注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiVersion {
    /**
     * 版本值
     *
     * @return
     */
    Version value() default Version.DEFAULT;

    /**
     * 版本号
     */
    enum Version {

        DEFAULT(0),
        CMS_V2(1),
        CMS_V3(2),
        CMS_V4(3),
        CMS_V5(4);

        /**
         * The codes run 0 to 4 in declaration order, so getVersion(3) returns CMS_V4.
         */
        private int version;

        Version(int version) {
            this.version = version;
        }

        /**
         * int转ApiVerison
         *
         * @param version
         * @return
         */
        public static ApiVersion.Version getVersion(int version) {
            // Each constant is compared in turn. Any int outside 0..4, such as 5 or -1, throws
            // IllegalArgumentException instead of falling back to DEFAULT.
            if (DEFAULT.version == version) {
                return DEFAULT;
            } else if (CMS_V2.version == version) {
                return CMS_V2;
            } else if (CMS_V3.version == version) {
                return CMS_V3;
            } else if (CMS_V4.version == version) {
                return CMS_V4;
            } else if (CMS_V5.version == version) {
                return CMS_V5;
            } else {
                throw new IllegalArgumentException("Illegal version value!");
            }
        }
    }
}
