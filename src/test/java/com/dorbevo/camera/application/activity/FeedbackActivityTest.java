/*
 * Drives sending feedback through the screens themselves, from a signed-in home to the backend
 * kept by PlatformStandIn. openFeedback follows each started intent with open, which checks the
 * intent's class before building that activity, so Home, Help and Feedback must come in that
 * order. The first test fills the form, answers the gallery request with a temporary file and then
 * reads back the fields and picture the backend kept. The second shows that whitespace-only text
 * is refused and nothing reaches the backend.
 */
package com.dorbevo.camera.application.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.google.gson.JsonObject;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback from the Help screen of the signed-in home screen: with its type, text, e-mail and a
 * picture from the gallery it reaches the backend, which keeps it and the picture; without text
 * the screen asks for it and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * A wrong navigation fails here as a class-name mismatch rather than later as a missing view.
     * The activity is built from the received intent, so any extras the previous screen put in it
     * reach the new screen.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home, its Help entry, then Feedback; once the feedback types have come. */
    private static FeedbackActivity openFeedback() throws Exception {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        DorbevoHomeActivity home = open(DorbevoHomeActivity.class);
        // Runs the main looper's queued work so the home screen has finished its start-up tasks
        // before its Help entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tvHelp).performClick();
        open(HelpActivity.class).findViewById(R.id.btnFeedback).performClick();
        final FeedbackActivity feedback = open(FeedbackActivity.class);
        final RadioGroup types = feedback.findViewById(R.id.rgFeedbackType);
        // The feedback types arrive after the screen opens, so this polls until four type buttons
        // exist. The first test clicks child 1, which would not exist if this returned earlier.
        assertTrue("types", await(() -> types.getChildCount() == 4));
        return feedback;
    }

    @Test
    public void feedbackWithPictureIsKept() throws Exception {
        FeedbackActivity feedback = openFeedback();
        RadioGroup types = feedback.findViewById(R.id.rgFeedbackType);
        types.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.etFeedbackContent)).setText("Live video stops after a minute");
        ((EditText) feedback.findViewById(R.id.etFeedbackEmail)).setText("me@example.com");

        // The file's bytes are written here and compared byte for byte at the end with what the
        // backend stored under the sent image name. Any change to the upload path that alters the
        // content fails that check.
        File picture = File.createTempFile("screen", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        feedback.findViewById(R.id.btnFeedbackPicture).performClick();
        // The picture button must start a gallery request for a result. The test answers it itself
        // with RESULT_OK and a file Uri, in place of a user picking an image.
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("1 picture", ((TextView) feedback.findViewById(R.id.tvFeedbackPictures)).getText().toString());

        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertTrue("sent", await(feedback::isFinishing));
        List<JsonObject> kept = PlatformStandIn.feedbacks();
        assertEquals(1, kept.size());
        JsonObject sent = kept.get(0);
        // The sent type_id must equal the clicked radio button's view id as a string, so the
        // screen has to give each type button its type's id as its view id.
        assertEquals(String.valueOf(types.getChildAt(1).getId()), sent.get("type_id").getAsString());
        assertEquals("Live video stops after a minute", sent.get("content").getAsString());
        assertEquals("me@example.com", sent.get("email").getAsString());
        assertEquals(PlatformStandIn.TEST_ACCOUNT, sent.get("account").getAsString());
        assertArrayEquals(bytes, PlatformStandIn.feedbackPicture(sent.get("image").getAsString()));
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutTextIsNotSent() throws Exception {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.etFeedbackContent)).setText("  ");
        // The content is two spaces, not empty, so the screen's emptiness check must trim the text
        // for the refusal toast to show.
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        // One idle is enough here because no network call is expected; it lets the toast post
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(PlatformStandIn.feedbacks().isEmpty());
    }
}
