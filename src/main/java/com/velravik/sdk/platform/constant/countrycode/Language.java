/*
 * Maps a language abbreviation, "zh" or "en", to a constant.
 */
package com.velravik.sdk.platform.constant.countrycode;

public enum Language {

    CHINESE("zh"),ENGLISH("en");

    /** 语种缩写 **/
    private String language;

    Language(String lgg){
        language = lgg;
    }

    public String getValue() {
        return language;
    }

    /**
     * Matching is exact and case-sensitive, so "EN", null or "fr" all fall through to CHINESE;
     * this method never returns null.
     */
    public static Language getLanguage(String language) {
        if(CHINESE.language.equals(language)) {
            return CHINESE;
        } else if(ENGLISH.language.equals(language)) {
            return ENGLISH;
        }
        //默认返回zh
        return CHINESE;
    }
}
