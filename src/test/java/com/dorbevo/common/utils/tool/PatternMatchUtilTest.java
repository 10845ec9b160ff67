/*
 * Checks the phone-number and e-mail checks on sample inputs: a digit-only string is a number and
 * not an e-mail address, and a dotted address with a domain is an e-mail address and not a number.
 */
package com.dorbevo.common.utils.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-in and registration tell a phone account from an e-mail account by these checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternMatchUtilTest {
    @Test
    public void phoneAndEmailAccountsAreToldApart() {
        assertTrue(PatternMatchUtil.isNumber("13800138000"));
        assertFalse(PatternMatchUtil.isEmailAddress("13800138000"));
        assertTrue(PatternMatchUtil.isEmailAddress("user.name@mail.example.com"));
        assertFalse(PatternMatchUtil.isNumber("user.name@mail.example.com"));
        // A host with no dot is not accepted as an e-mail address.
        assertFalse(PatternMatchUtil.isEmailAddress("user@localhost"));
        // A hyphen makes a string not a number, and the empty string is not a number either.
        assertFalse(PatternMatchUtil.isNumber("138-0013"));
        assertFalse(PatternMatchUtil.isNumber(""));
    }
}
