/*
 * Parses a price response with Gson, then builds the result under a German default locale, where
 * the decimal separator is a comma, and expects the total fee to still read 1299. The locale is
 * JVM-wide state, so it is restored in finally even when the assertion fails.
 */
package com.velravik.sdk.platform.result.cloud;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GetUserServicesPriceInfoResultTest {

    @Test
    public void priceReadsTheSameWhereTheDecimalSeparatorIsAComma() {
        GetUserServicePricesInfoResponse response = new Gson().fromJson(
                "{\"request_id\":1,\"code\":0,\"body\":{\"total_fee\":1299,\"currency\":\"USD\"}}",
                GetUserServicePricesInfoResponse.class);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            GetUserServicesPriceInfoResult result = new GetUserServicesPriceInfoResult(response);
            result.createBy(response);
            assertEquals(1299f, result.getUserServicePriceInfo().getTotalFee(), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
