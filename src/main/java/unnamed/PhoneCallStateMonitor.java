/*
 * Turns raw telephony call-state callbacks into two events for a PhoneCallStateListener. register
 * and unregister attach and detach the same listener object through the telephony service.
 * Callbacks that repeat the last state are dropped; idle maps to onCallIdle and every other state
 * to onCallActive.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state (through the telephony service, before Android 12) while
 * registered, and tells the listener when a call starts and when the phone is idle again.
 */
@SuppressWarnings("deprecation")
public class PhoneCallStateMonitor {
    private final PhoneCallStateListener mListener;
    /**
     * Starting at idle means an idle report is ignored until some other state has been seen first.
     */
    private int mLastState = TelephonyManager.CALL_STATE_IDLE;
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Only repeats are filtered, not moves between two active states. For example, RINGING
            // then OFFHOOK calls onCallActive twice.
            if (state == mLastState) {
                return;
            }
            mLastState = state;
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                mListener.onCallIdle();
            } else {
                mListener.onCallActive();
            }
        }
    };

    public PhoneCallStateMonitor(PhoneCallStateListener listener) {
        this.mListener = listener;
    }

    public void register(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // If the device has no telephony service, register does nothing and no events arrive.
            tm.listen(this.mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unregister(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // LISTEN_NONE with the same listener object stops the updates. mLastState is not
            // reset, so a later register starts from the last state seen.
            tm.listen(this.mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
