/*
 * Suspension frame for E2eeKeyManager.initializeKeyBox whose fields carry that call's values, such
 * as the passphrase, key box and remote store, across suspensions. On resume it stores the result,
 * sets label's top bit and re-enters initializeKeyBox with null, null, false and this frame.
 */
package unnamed;

import com.peltelio.core.crypto.KeyBox;

public final class CryptoContinuation extends ContinuationFrame {
    public RemoteStore remoteStore;
    public char[] passphrase;
    public Object savedFirst;
    public KeyBox keyBox;
    public String savedText;
    public Object savedSecond;
    public Object savedThird;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final E2eeKeyManager keyManager;

    public CryptoContinuation(E2eeKeyManager e2eeKeyManager, ContinuationFrame continuation) {
        super(continuation);
        this.keyManager = e2eeKeyManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws KeyManagerException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return keyManager.initializeKeyBox(null, null, false, this);
    }
}
