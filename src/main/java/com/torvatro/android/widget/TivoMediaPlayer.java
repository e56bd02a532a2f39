package com.torvatro.android.widget;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays the app's interface sounds through the system's sound effects, which follow the user's
 * "touch sounds" setting.
 */
public final class TivoMediaPlayer {

    /**
     * The interface sounds.
     */
    public enum Sound {
        /** Moving down a list or to the next page. */
        PAGE_DOWN(AudioManager.FX_FOCUS_NAVIGATION_DOWN),
        /** Choosing an item. */
        SELECT(AudioManager.FX_KEY_CLICK),
        /** The plain click. */
        RAW(AudioManager.FX_KEY_CLICK);

        final int effect;

        Sound(int effect) {
            this.effect = effect;
        }
    }

    private static final TivoMediaPlayer INSTANCE = new TivoMediaPlayer();

    private TivoMediaPlayer() {
    }

    public static TivoMediaPlayer getInstance() {
        return INSTANCE;
    }

    public void playSound(Sound sound, Context context) {
        if (sound == null || context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(sound.effect);
        }
    }

    /**
     * Same as {@link #playSound(Sound, Context)}.
     */
    public void play(Sound sound, Context context) {
        playSound(sound, context);
    }
}
