package com.torvatro.android.cast

import android.content.Context
import androidx.lifecycle.LiveData
import unnamed.CastStatusEvent

/**
 * Gives the screens the state of the cast session (what plays and what it allows) as it
 * changes; the state is the one [CastManager] publishes.
 */
class CastStatusHolder private constructor(context: Context) {

    /** The latest cast status; observe it with the screen as lifecycle owner. */
    val castStatus: LiveData<CastStatusEvent> = CastManager.getInstance(context).trickPlayRestrictions

    companion object {
        @Volatile
        private var instance: CastStatusHolder? = null

        @JvmStatic
        fun getInstance(context: Context): CastStatusHolder =
            instance ?: synchronized(this) {
                instance ?: CastStatusHolder(context.applicationContext).also { instance = it }
            }
    }
}
