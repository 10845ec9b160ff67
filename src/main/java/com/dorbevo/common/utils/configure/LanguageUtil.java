/*
 * Reads a string resource of a fixed application package as it would appear under a chosen locale,
 * by switching the locale of that package's Resources and then setting the caller's locale back on
 * them. getAllLanguageStr repeats this for a fixed list of languages and joins the results with
 * commas, and getLocal reports the current locale in a way that depends on the platform version.
 */
package com.dorbevo.common.utils.configure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LanguageUtil{

	public static final String TAG = "LanguageUtil";
	public static final String ERROR_LABEL = "";

	private final static String DEFAULT_COUNTRY = "US";
	private final static String DEFAULT_LANGUAGE = "en";
	private static final String APPNAME = "com.apeman.dorbevo";

	public static String getStringByLocale(Context context, int resId,String language, String country) {
		// Read from the application context before any switch, so this value can be set back on
		// the fetched resources afterwards.
		Locale originalLocale = getLocal(context.getApplicationContext());
		Resources mResources = getApplicationResource(context.getApplicationContext().getPackageManager(), APPNAME, new Locale(language, country));
		if(mResources == null) {
			return ERROR_LABEL;
		}

		String info;
		try {
			info =  mResources.getString(resId);
		} catch (Exception e) {
			// A missing id or any other lookup failure gives ERROR_LABEL; unlike the
			// package-not-found case above, the locale is still restored below.
			info  = ERROR_LABEL;
		}
		updateResource(mResources, originalLocale);
		return info;
	}

	public static String getAllLanguageStr(Context c,int resId) {
		final String COLON = ",";
		StringBuffer sb = new StringBuffer();
		// Nine lookups in the order empty locale, de, en, es, fr, it, pl, ru, zh; only the last
		// has no trailing separator, giving nine fields and eight commas.
		sb.append(getStringByLocale(c,resId, "", "")+COLON);
		sb.append(getStringByLocale(c,resId, "de", "")+COLON);
		sb.append(getStringByLocale(c,resId, "en", "")+COLON);
		sb.append(getStringByLocale(c,resId, "es", "")+COLON);
		sb.append(getStringByLocale(c,resId, "fr", "")+COLON);
		sb.append(getStringByLocale(c,resId, "it", "")+COLON);
		sb.append(getStringByLocale(c,resId, "pl", "")+COLON);
		sb.append(getStringByLocale(c,resId, "ru", "")+COLON);
		sb.append(getStringByLocale(c,resId, "zh", ""));
		return new String(sb);
	}

	public static String getStringToEnglish(Context c,int resId) {
		return getStringByLocale(c,resId,DEFAULT_LANGUAGE, DEFAULT_COUNTRY);
	}

	/**
	 * Changing the configuration locale also changes the shared Resources object returned by the
	 * package manager; callers put the previous locale back after reading.
	 */
	private static Resources getApplicationResource(PackageManager pm, String packageName,Locale locale) {
		Resources resources = null;
		try{
			resources = pm.getResourcesForApplication(packageName);
			updateResource(resources, locale);
		}catch(PackageManager.NameNotFoundException e){
			resources = null;
		}
		return resources;
	}

	private static void updateResource(Resources resources,Locale locale){
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, null);
	}

	public static Locale getLocal(Context context) {
		// Above API level 24 the first entry of the locale list is taken; otherwise the single
		// locale field is read.
		return Build.VERSION.SDK_INT > 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
	}
}
