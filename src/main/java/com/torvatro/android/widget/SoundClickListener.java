package com.torvatro.android.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog button listener that plays an interface sound (the select click unless told
 * otherwise) before handing the click on.
 */
public class SoundClickListener implements DialogInterface.OnClickListener {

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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TivoMediaPlayer.getInstance().playSound(sound, context);
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
