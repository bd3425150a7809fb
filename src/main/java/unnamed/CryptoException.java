package unnamed;

/**
 * Failure of a crypto operation or of a crypto parameter check, such as a KDF parameter out of
 * range (KdfParams.validate).
 */
public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }
}
