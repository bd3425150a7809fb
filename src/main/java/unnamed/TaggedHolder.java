package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Holds one object whose type depends on kind. Each method casts value to the type its kind
 * stores, so calling a method meant for another kind throws ClassCastException.
 */
public class TaggedHolder {

    public final byte kind;

    public Object value;

    public TaggedHolder(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(SecretCipher cipher) {
        kind = 13;
        cipher.getClass();
        value = cipher;
    }

    /**
     * If ku2.E0 yields an empty value, the key is removed instead of storing an empty nickname.
     */
    public void setNickname(String str) {
        String trimmed = null;
        if (str != null) {
            String trimmed2 = ku2.E0(str).toString();
            if (trimmed2 != null && trimmed2.length() > 0) {
                trimmed = trimmed2;
            }
        }
        if (trimmed == null) {
            SecureKey.Companion.getClass();
            ((SecretCipher) value).remove(SecureKeyCompanion.of("cloud.account.binding.nickname"));
        } else {
            SecureKey.Companion.getClass();
            ((SecretCipher) value).put(SecureKeyCompanion.of("cloud.account.binding.nickname"), ru2.M(trimmed));
        }
    }

    /**
     * Returns true only when both binding and session are present and differ in value or provider.
     * A missing provider reads as "wechat", so an absent provider matches an explicit "wechat".
     */
    public boolean isAccountBindingMismatch() {
        String readCloudValue = readCloudValue("cloud.account.binding");
        if (readCloudValue == null) return false;
        String readCloudValue2 = readCloudValue("cloud.account.session");
        if (readCloudValue2 == null) return false;
        if (readCloudValue.equals(readCloudValue2)) {
            String bp = readCloudValue("cloud.account.binding.provider");
            if (bp == null) bp = "wechat";
            String sp = readCloudValue("cloud.account.session.provider");
            if (sp == null) sp = "wechat";
            if (bp.equals(sp)) return false;
        }
        return true;
    }

    /**
     * Removes the provider along with the session, so a later session written without a provider
     * cannot inherit the old one.
     */
    public void clearSession() {
        SecretCipher sp = (SecretCipher) value;
        SecureKey.Companion.getClass();
        sp.remove(SecureKeyCompanion.of("cloud.account.session"));
        sp.remove(SecureKeyCompanion.of("cloud.account.session.provider"));
    }

    // Stores the 12-byte IV followed by the ciphertext, replacing the target file via a temp file.
    public void writeEncrypted(byte[] iv, byte[] ciphertextTagged) throws IOException {
        // GCM uses a 12-byte IV here, and the file layout depends on that fixed length to split
        // the IV from the ciphertext.
        if (iv.length != 12) {
            DebugLog.invalidFormat("unexpected GCM IV length: " + iv.length);
            return;
        }
        // Anything shorter than 16 bytes cannot hold the GCM tag.
        if (ciphertextTagged.length < 16) {
            DebugLog.requireFailed("ciphertext shorter than GCM tag");
            return;
        }
        byte[] payload = new byte[iv.length + ciphertextTagged.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(ciphertextTagged, 0, payload, iv.length, ciphertextTagged.length);


        File parentFile = ((File) value).getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }

        File file = ((File) value).getParentFile();
        File temp = new File(file, ((File) value).getName() + ".tmp");

        // The full payload goes to the temp file first, so the target is only replaced by a
        // complete write.
        xt0.R(temp, payload);
        // renameTo can fail while the target exists, so the target is deleted and the rename
        // retried. If that also fails, the temp file is removed.
        if (!temp.renameTo((File) value)) {
            ((File) value).delete();
            if (!temp.renameTo((File) value)) {
                temp.delete();
                DebugLog.ioFailed("rename failed");
            }
        }
    }

    /**
     * Returns null for a missing key and for a value that is empty after ku2.E0.
     */
    public String readCloudValue(String key) {
        SecretCipher sp = (SecretCipher) value;
        SecureKey.Companion.getClass();
        byte[] b = sp.get(SecureKeyCompanion.of(key));
        if (b == null) return null;
        String v = ku2.E0(ru2.L(b)).toString();
        return v != null && v.length() > 0 ? v : null;
    }
}
