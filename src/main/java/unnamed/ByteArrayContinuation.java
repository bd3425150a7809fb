/*
 * Continuation state for EncryptedAssetStore.encryptPlaintextAssets that keeps its locals across
 * suspensions. On resumption it stores the result, sets the sign bit of labelBits and calls that
 * method again with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ByteArrayContinuation extends Continuation2 {

    public byte[] bytes;
    public List items;
    public Iterator iterator;
    public String key;
    public Object value;
    public int labelBits;
    public final EncryptedAssetStore owner;

    public ByteArrayContinuation(EncryptedAssetStore owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.encryptPlaintextAssets(this);
    }
}
