package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserServicePriceInfo implements Serializable {
    private float totalFee;
    private Currency currency;

    public float getTotalFee() {
        return totalFee;
    }

    /**
     * Rounds to two decimals through a string, e.g. 12.345f gives "12.35" and then 12.35f; the
     * result is still a float, so it may not be exact.
     */
    public void setTotalFee(float totalFee) {
        // "#.00" drops a leading zero (0.5f becomes ".50"). The separator is always a point, so
        // Float.valueOf can parse the string in any locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        this.totalFee = Float.valueOf(df.format(totalFee));
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
