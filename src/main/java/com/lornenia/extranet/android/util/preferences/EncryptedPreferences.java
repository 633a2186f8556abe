package com.lornenia.extranet.android.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences that store every value AES-encrypted. The AES key is derived with PBKDF2 from
 * getPassword(), salted with the package name; each value is stored as Base64 of a fresh random IV
 * followed by the cipher text, under its own key. Every value is kept as its text form, and a
 * null value removes the key. Writes are applied at once to the shared in-memory
 * copy, so another instance over the same context reads them back.
 */
public abstract class EncryptedPreferences {

    static final String FILE_NAME = "encrypted_preferences";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 128;
    private static final int IV_BYTES = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences preferences;
    private final byte[] salt;
    private SecretKey secretKey;

    public EncryptedPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        salt = context.getPackageName().getBytes(UTF_8);
    }

    protected abstract char[] getPassword();

    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, encrypt(value)).apply();
        }
    }

    public void putBoolean(String key, Boolean value) {
        putString(key, value == null ? null : value.toString());
    }

    public void putInt(String key, Integer value) {
        putString(key, value == null ? null : value.toString());
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * A value that cannot be decrypted (for example one written under another password) reads as
     * missing.
     */
    public String getString(String key, String defValue) {
        String stored = preferences.getString(key, null);
        String value = stored == null ? null : decrypt(stored);
        return value == null ? defValue : value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Integer.parseInt(value);
    }

    private SecretKey getSecretKey() throws GeneralSecurityException {
        if (secretKey == null) {
            PBEKeySpec spec = new PBEKeySpec(getPassword(), salt, ITERATIONS, KEY_BITS);
            byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            spec.clearPassword();
            secretKey = new SecretKeySpec(keyBytes, "AES");
        }
        return secretKey;
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_BYTES];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(UTF_8));
            byte[] stored = new byte[IV_BYTES + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_BYTES);
            System.arraycopy(encrypted, 0, stored, IV_BYTES, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not encrypt a preference", e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new IvParameterSpec(data, 0, IV_BYTES));
            return new String(cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
