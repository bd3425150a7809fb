// Stand-in: CipherStream is a stream that encrypts through cipher; its IV leads what it writes (CaseDispatcher 18).
package unnamed;

import javax.crypto.Cipher;

public class CipherStream {
    public final Cipher cipher;

    public CipherStream(Cipher cipher) {
        this.cipher = cipher;
    }
}
