package unnamed;

/**
 *  A checked exception carrying a message.
 */
public class AppException extends Exception {

    /**
     * Carries only the message; no cause is attached.
     */
    public AppException(String message) {
        super(message);
    }
}
