/*
 * Checks that a push broadcast of the kind the JPush service sends, with pushType "1" in its
 * extra, makes the receiver post two EventBus events and start one MediaPlayer on the new-order
 * sound. The test object subscribes itself to the default EventBus to collect the event codes, and
 * ShadowMediaPlayer's create listener collects every player that is made.
 */
package com.fenmerix.guoranhaomerchant.jpush;

import android.content.Intent;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A push notification, as the push service broadcasts it, plays its sound and posts its events. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {
    /**
     * Filled by onEvent, once for each EventBusModel posted while the test is registered.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Filled by the create listener with the shadow of each MediaPlayer built during the test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusModel event) {
        events.add(event.getCode());
    }

    @After
    public void unregister() {
        // The default bus is process-wide, so unregistering stops this instance from receiving
        // events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aNewOrderPushPlaysItsSoundAndAsksForRefreshes() {
        EventBus.getDefault().register(this);
        // Without a media info provider, ShadowMediaPlayer fails when the player is given a data
        // source; this one returns empty info for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"pushType\":\"1\"}"));
        ServerRule.idle(10);

        // Exactly two events are posted, the new-order state refresh and the my-page refresh.
        assertEquals(2, events.size());
        assertTrue(events.contains("init_new_order_statue") && events.contains("refresh_my_fragment"));
        assertEquals(1, players.size());
        assertEquals(R.raw.new_order_scound, players.get(0).getSourceResId());
        // The one player must have been started, not only created.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
