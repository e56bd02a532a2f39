package com.torvatro.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A click listener that plays an interface sound (the select click unless told otherwise) before
 * handling the click. As a dialog button listener it hands the click to the listener given; as
 * a view click listener it calls {@link #onClicked(View)}, which subclasses override.
 */
public class SoundClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    private final Context context;
    private final DialogInterface.OnClickListener listener;
    private final TivoMediaPlayer.Sound sound;

    public SoundClickListener(Context context, DialogInterface.OnClickListener listener) {
        this(context, listener, TivoMediaPlayer.Sound.SELECT);
    }

    public SoundClickListener(Context context, DialogInterface.OnClickListener listener, TivoMediaPlayer.Sound sound) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.listener = listener;
        this.sound = sound;
    }

    /**
     * A view click listener; override {@link #onClicked(View)}.
     */
    public SoundClickListener(Context context, TivoMediaPlayer.Sound sound) {
        this(context, null, sound);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TivoMediaPlayer.getInstance().playSound(sound, context);
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    @Override
    public void onClick(View view) {
        TivoMediaPlayer.getInstance().playSound(sound, context);
        onClicked(view);
    }

    /**
     * Handles a click on the view, after the sound.
     */
    public void onClicked(View view) {
    }
}
