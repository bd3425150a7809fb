// Stand-in: ActivationException is the failure of a device activation that can't go on as asked (ActivationCall: a reissue without a known key_id).
package unnamed;

public class ActivationException extends Exception {
    public ActivationException(String message) {
        super(message);
    }
}
