package com.velravik.sdk.errorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.db.ErrorCodePortDb;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Platform error texts are looked up in the SDK database (through the xutils ORM) before the
 * asset files; a code stored twice is taken as broken data, cleared and reported as unknown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodeLookupTest {

    /**
     * Created anew for each test in setUp.
     */
    private ErrorCodeManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(context);
        ErrorCodePortDb.init(context);
        ErrorCodeManager.init(context);
        manager = ErrorCodeManager.getInstance();
        // With the system language off, the test at 47 relies on the manager picking the "en" row
        // over the "fr" row stored for the same code.
        manager.setIsFollowSystemLanguage(false);
    }

    @Test
    public void platformErrorTextComesFromTheDatabase() {
        // Same code in two languages is not a duplicate; only the "en" text is expected back.
        ErrorCodePortDb.getInstance().addItem(code(4107, "en", "Wrong password"));
        ErrorCodePortDb.getInstance().addItem(code(4107, "fr", "Mot de passe incorrect"));

        assertEquals("Wrong password", manager.getPlatformErrorCodeString(4107));
    }

    @Test
    public void codeStoredTwiceIsClearedAndReportedUnknown() {
        // Same code, type and language stored twice is what counts as a code stored twice.
        ErrorCodePortDb.getInstance().addItem(code(4209, "en", "first"));
        ErrorCodePortDb.getInstance().addItem(code(4209, "en", "second"));

        // The fallback text is "PlatformError: " and the number, so 4209 gives "PlatformError:
        // 4209".
        assertEquals("PlatformError: 4209", manager.getPlatformErrorCodeString(4209));
        // A null result shows both rows were removed, not merely skipped by the lookup.
        assertNull(ErrorCodePortDb.getInstance().queryErrorCode(code(4209, "en", null)));
    }

    /** The codes the app names, and those the platform answers on the jobs' error paths. */
    @Test
    public void platformCodesOfTheAppReadAsWords() {
        Context context = RuntimeEnvironment.getApplication();
        for (int code : new int[]{1001, 1005, 1007, 80009, 1002, 80022, 80020, 80021, 80023, 80024, 80025, 80026}) {
            String text = ErrorCodeUtil.getPlatformErrorCodeDescription(context, code);
            // "Unknow error" is the fallback prefix as the lookup spells it; any code missing from
            // the assets fails here, and the message names the code.
            assertFalse(code + ": " + text, text.startsWith("Unknow error"));
        }
    }

    /** The camera's codes the app names, and those a camera answers on the jobs' error paths. */
    @Test
    public void deviceCodesOfTheAppReadAsWords() {
        Context context = RuntimeEnvironment.getApplication();
        for (int code : new int[]{8009, 8020, 3001, 8003}) {
            String text = ErrorCodeUtil.getDeviceErrorCodeDescription(context, code);
            assertFalse(code + ": " + text, text.startsWith("Unknow error"));
        }
    }

    /**
     * Always a platform-type row; the text may be null when the row is only a query key.
     */
    private static ErrorCode code(int num, String language, String text) {
        ErrorCode code = new ErrorCode();
        code.setCodeNum(num);
        code.setCodeType(ErrorCode.CodeType.PLATFORM);
        code.setLanguageType(language);
        code.setCodeString(text);
        return code;
    }
}
