/*
 * Adapts volume slider events to the Cast session, turning whole percentages into the session's
 * fractional volume; popup shown and dismissed events are only logged.
 */
package unnamed

import com.google.android.gms.cast.framework.CastSession
import com.torvatro.android.utils.TivoLogger

private const val TAG = "CastExpandMediaController"

class VolumeSliderListener internal constructor(private val session:CastSession) : VolumeChangeListener {
    override fun onPopupShown() {
        TivoLogger.info(TAG,"onPopupShown")
    }

    override fun onVolumeChange(chromecastVolume: Int) {
        TivoLogger.info(TAG,"onVolumeChange $chromecastVolume")
        // Example: 45 becomes 0.45; the Int is turned into a Double first, so the division keeps
        // the fraction.
        session.volume = chromecastVolume.toDouble() / 100
    }

    override fun onPopupDismissed(fromTaskBarChange: Boolean) {
        TivoLogger.info(TAG,"onPopupDismissed")
    }

}
