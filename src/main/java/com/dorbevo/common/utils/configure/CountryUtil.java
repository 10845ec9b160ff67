package com.dorbevo.common.utils.configure;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

public class CountryUtil {
    /**
     * Upper-case ISO country code of the SIM, else of the system locale.
     */
    public static String getCurrentCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm != null ? tm.getSimCountryIso() : null;
        // Without a SIM the code is empty, so the locale's country is taken instead.
        if (TextUtils.isEmpty(country)) {
            country = LanguageUtil.getLocal(context).getCountry();
        }
        // Locale.US keeps the upper-casing independent of the phone's language.
        return country.toUpperCase(Locale.US);
    }

    /**
     * The zone id of the phone, e.g. "Asia/Shanghai".
     */
    public static String getCurrentTimezone() {
        return TimeZone.getDefault().getID();
    }
}
