/*
 * Contract mapping a byte array and length to bytes; may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CipherTransform {
    byte[] transform(byte[] input, int inputLength) throws GeneralSecurityException;
}
