/*
 * Maps the device's configured locale to the language tags used elsewhere in the SDK.
 * getCurrentSystemLanguage reduces the locale to one of ten language codes or one of two Chinese
 * variants, falling back to English, and cloudLanguage narrows that result further to three
 * upper-case codes. getLanguage instead returns the full locale string in hyphenated form, and
 * isChineseSystem checks only the language part.
 */
package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    public static String getCurrentSystemLanguage(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        String currentLanguage = currentLocale.getLanguage();
        String currentCountry = currentLocale.getCountry();
        if (currentLanguage.equalsIgnoreCase("ja")) {
            return "ja";
        } else if (currentLanguage.equalsIgnoreCase("en")) {
            return "en";
        } else if (currentLanguage.equalsIgnoreCase("ko")) {
            return "ko";
        } else if (currentLanguage.equalsIgnoreCase("fr")) {
            return "fr";
        } else if (currentLanguage.equalsIgnoreCase("es")) {
            return "es";
        } else if (currentLanguage.equalsIgnoreCase("it")) {
            return "it";
        } else if (currentLanguage.equalsIgnoreCase("ru")) {
            return "ru";
        } else if (currentLanguage.equalsIgnoreCase("pl")) {
            return "pl";
        } else if (currentLanguage.equalsIgnoreCase("de")) {
            return "de";
        } else if (currentLanguage.equalsIgnoreCase("cs")) {
            return "cs";
        } else if (currentLanguage.equalsIgnoreCase("zh")) {
            // Only mainland China (country CN) gets zh-Hans; any other Chinese locale, e.g. zh_TW,
            // zh_HK or zh with no country, gets zh-Hant.
            if (currentCountry.equalsIgnoreCase("CN")) {
                return "zh-Hans";
            }
            return "zh-Hant";
        } else {
            return "en";
        }
    }

    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.toString();
        // Locale.toString joins its parts with underscores, so en_US becomes en-US here.
        language = language.replace('_','-');
        // Script or extension parts follow a '#', e.g. zh_CN_#Hans becomes zh-CN-#Hans, and
        // cutting one character before the '#' gives zh-CN without the trailing hyphen.
        if(language.contains("#"))
        {
            language = language.substring(0, language.indexOf("#")-1);
        }
        return language;
    }

    public static boolean isChineseSystem(Context context){
        Locale currentLocale = context.getResources().getConfiguration().locale;
        String currentLanguage = currentLocale.getLanguage();
        if (currentLanguage.equalsIgnoreCase("zh")) {
            return true;
        }
        return false;
    }

    public static String cloudLanguage(Context context) {

        String currentLanguage = getCurrentSystemLanguage(context);
        LogUtil.d("Language", "currentLanguage==" + currentLanguage);
        String lan = "";
        // Anything other than zh-Hans, en or zh-Hant, such as ja, falls through to EN.
        if ("zh-Hans".equalsIgnoreCase(currentLanguage)) {
            lan = "CN";
        } else if ("en".equalsIgnoreCase(currentLanguage)) {
            lan = "EN";
        } else if (currentLanguage.equalsIgnoreCase("zh-Hant")) {
            lan = "ZH-HANT";
        } else {
            lan = "EN";
        }
        return lan;
    }
}
