/*
 * Checks that Feature.handlerDeviceFeatures turns a comma-separated list of feature numbers, one
 * of them 4136, into an EnumSet holding both landscape and portrait support.
 */
package com.velravik.sdk.platform.constant.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class FeatureTest {

    @Test
    public void serverFeatureListKeepsLandscapeSupport() {
        assertEquals(EnumSet.of(Feature.SUPPORT_LANDSCAPE, Feature.SUPPORT_PORTRAIT),
                Feature.handlerDeviceFeatures("4136," + Feature.SUPPORT_PORTRAIT.getNum()));
    }
}
