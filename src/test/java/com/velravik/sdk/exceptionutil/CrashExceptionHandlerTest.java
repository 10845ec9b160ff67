/*
 * Checks the path from a saved crash report to a mail app. The test registers a compose activity
 * that accepts plain-text ACTION_SEND, has CrashExceptionHandler write an exception to a file, and
 * picks the first entry in its file-selection dialog. It then reads the Uri in the sent intent's
 * EXTRA_STREAM back through the content resolver and expects to find the exception message. The
 * JVM-wide default uncaught-exception handler is put back in finally, so whatever the build step
 * sets there does not outlast this test.
 */
package com.velravik.sdk.exceptionutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CrashExceptionHandlerTest {

    @Test
    public void chosenCrashFileReachesTheMailAppAsAReadableContentLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Robolectric's package manager starts with no apps, so the send intent can only resolve
        // once this activity and its matching filter are registered.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashExceptionHandler handler = new CrashExceptionHandler.Builder(app).setDebug(true).setSaveToFile(true).build();
            // The report is written directly, so no thread has to die to produce a crash file.
            handler.saveExceptionInfoToFile(Thread.currentThread(), new IllegalStateException("camera list broke"));

            handler.showSelectCrashFileDialog(Robolectric.buildActivity(Activity.class).setup().get());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 is the first crash file listed, the report saved just above.
            shadowOf(dialog).clickOnItem(0);
            // Idling the main looper runs work posted by the click, so the share intent is started
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent sent = shadowOf(app).getNextStartedActivity();
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A content Uri, not a file path, lets the receiving app open the report through the
            // resolver.
            assertEquals("content", stream.getScheme());
            try (InputStream in = app.getContentResolver().openInputStream(stream)) {
                // The "\\A" delimiter makes Scanner return the whole stream as one token.
                assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("camera list broke"));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
