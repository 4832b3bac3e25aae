package com.example.test3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The host's part of the tests: Robolectric plays no sound unless the media is registered, and
 * runs the handlers only when the clock is moved on.
 */
class Host
{
    static void registerSound()
    {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.test3/" + R.raw.effect),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void wait(int millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
