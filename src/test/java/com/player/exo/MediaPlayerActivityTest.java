package com.player.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VideoDetailHelper;

/**
 * A video opened as ResourceHelper.showVideoUrl opens it (VideoDetailHelper) starts
 * MediaPlayerActivity, whose player tab prepares the file and reaches the ready state.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    /** One second of 8 kHz mono 16-bit silence as a WAV file. */
    private static File makeWav() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.wav");
        int samples = 8000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            out.write(new byte[samples * 2]);
        }
        return file;
    }

    @Test
    public void videoUrlOpensPlayerThatPreparesTheFile() throws Exception {
        File clip = makeWav();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoDetailHelper().showVideoDetail(host, "clip", clip.getAbsolutePath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());

        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        PlayerCustomFragment fragment =
                (PlayerCustomFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        assertNotNull(fragment);
        long end = System.currentTimeMillis() + 15000;
        while ((fragment.player == null || fragment.player.getPlaybackState() != ExoPlayer.STATE_READY)
                && System.currentTimeMillis() < end) {
            // the player's own thread runs on the clock that the main looper moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(fragment.player);
        assertEquals(ExoPlayer.STATE_READY, fragment.player.getPlaybackState());
    }
}
