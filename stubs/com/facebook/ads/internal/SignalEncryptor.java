// Plain replacement for the ad SDK's class of this name, written from its caller
// (NativeSignalGenerator.buildJson).
package com.facebook.ads.internal;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Scheme: key = Base64-decode(decryption_key) (16 bytes, AES-128); a random 16-byte IV;
 * output = Base64(IV + AES/CBC/PKCS5Padding(UTF-8 bytes of the text)), Base64 without line breaks.
 * To decrypt: Base64-decode, the first 16 bytes are the IV, the rest is the ciphertext.
 */
public class SignalEncryptor {
    private static final String TAG = "SignalEncryptor";
    private static final int IV_BYTES = 16;

    private final String key;

    public SignalEncryptor(String key) {
        this.key = key;
    }

    /** The encrypted text as Base64, or "" (logged) when the key is not a valid AES key. */
    public String encrypt(String text) {
        try {
            byte[] iv = new byte[IV_BYTES];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_BYTES + cipherText.length];
            System.arraycopy(iv, 0, out, 0, IV_BYTES);
            System.arraycopy(cipherText, 0, out, IV_BYTES, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Encryption failed", e);
            return "";
        }
    }
}
