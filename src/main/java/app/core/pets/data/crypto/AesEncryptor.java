/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying cipher bytes as
 * Base64 text. Every call builds a fresh Cipher from the key string, so instances share no cipher
 * state.
 */
package app.core.pets.data.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * The API's AES: AES/CBC/PKCS5Padding, the 16-byte key also serving as IV, Base64 text.
 */
public class AesEncryptor {
    public static final String KEY = "AES_KEY_16_BYTES";
    private final String key;

    public AesEncryptor() {
        this(KEY);
    }

    public AesEncryptor(String key) {
        this.key = key;
    }

    public static String encrypt(String plain, String key) {
        // The plain text is encoded as UTF-8 before encryption.
        return new AesEncryptor(key).encrypt(plain.getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(byte[] plain) {
        return ByteString.of(run(Cipher.ENCRYPT_MODE, plain)).base64();
    }

    public String decrypt(String cipherText) {
        ByteString data = ByteString.decodeBase64(cipherText.trim());
        // decodeBase64 returns null for malformed input, which is reported here as an
        // IllegalArgumentException.
        if (data == null) {
            throw new IllegalArgumentException("not Base64");
        }
        return new String(run(Cipher.DECRYPT_MODE, data.toByteArray()), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // The key's UTF-8 bytes are both key and IV, and an AES IV is one 16-byte block, so
            // the key must encode to exactly 16 bytes.
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors, such as a wrong key length or bad padding on decrypt, surface
            // as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
