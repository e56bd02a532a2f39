package unnamed;

/**
 * Told when a phone call becomes active (ringing or off-hook) and when the phone is idle again.
 */
public interface PhoneCallStateListener {
    void onCallActive();

    void onCallIdle();
}
