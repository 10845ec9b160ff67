/*
 * Registers a PushDog whose single PushWatcher collects intents, then passes an intent with a
 * "msg" extra straight to DanaPushReceiver. It checks that the watcher got exactly one intent,
 * tagged with the Velravik platform and the PASS_BY type, with the original extra still on it.
 */
package com.velravik.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velravik.push.listener.PushWatcher;
import com.velravik.push.receiver.DanaPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDogTest {
    @Test
    public void velravikPushReachesTheAppWatcherAsPassThrough() {
        Context ctx = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        new PushDog.Builder(ctx).watcher(new PushWatcher() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }).build().register();

        // This runs directly on the test thread, and the size check right after expects the
        // watcher to have been called before this returns.
        new DanaPushReceiver().onReceive(ctx, new Intent().putExtra("msg", "alarm"));

        assertEquals(1, received.size());
        assertEquals(PushPlatform.Velravik, received.get(0).getSerializableExtra("push_platform"));
        assertEquals(PushType.PASS_BY, received.get(0).getSerializableExtra("push_type"));
        assertEquals("alarm", received.get(0).getStringExtra("msg"));
    }
}
