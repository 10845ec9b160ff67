package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;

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
        // "#.00" drops a leading zero (0.5f becomes ".50"), and in a locale whose decimal
        // separator is a comma Float.valueOf cannot parse the string and throws.
        DecimalFormat df = new DecimalFormat("#.00");
        this.totalFee = Float.valueOf(df.format(totalFee));
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
