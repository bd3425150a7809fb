/*
 * Holds one shared PositionKey, created once when the class is initialized.
 */
package unnamed;

public abstract class MagnifierKeys {
    public static final PositionKey positionKey;
    static {
        PositionKey key = new PositionKey("MagnifierPositionInRoot");
        positionKey = key;
    }
}
