package com.example.test3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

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

    /**
     * The dialog that the activity shows under this tag, or null.
     */
    static Dialog dialog(AppCompatActivity activity, String tag)
    {
        wait(0);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    static Intent nextStarted()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
