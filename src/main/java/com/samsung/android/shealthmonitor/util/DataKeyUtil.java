/*
 * Encrypts and decrypts app data with an AES-GCM key kept in the Android keystore under a
 * package-derived alias. Each public entry point loads or creates the key on first use; seal then
 * writes a random nonce in front of ciphertext and tag, and open reads it back, falling back to
 * one IV stored in preferences. String methods rethrow failures after logging, while byte methods
 * log and return null.
 */
package com.samsung.android.shealthmonitor.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class DataKeyUtil {
    private static final String TAG = "SHWearMonitor-DataKeyUtil";
    /**
     * Built during class initialization, so ContextHolder must already hold a context when this
     * class is first used.
     */
    private static final String dataAlias = (ContextHolder.getContext().getPackageName() + "DataSecureKey");

    private static SecretKey mSecretKey = null;
    private static GCMParameterSpec mSpec = null;

    /**
     * The one IV that values were encrypted under before each carried its own nonce; it is kept
     * in preferences so those values can still be decrypted after restart.
     */
    private static AlgorithmParameterSpec getParams() {
        // The spec is built once per process; the first run with no stored IV creates 12 random
        // bytes, stores their Base64 text and decodes it back, so later runs rebuild the same
        // 96-bit-tag spec from preferences.
        if (mSpec == null) {
            byte[] decode;
            String cipherIVValue = SharedPreferenceHelper.getCipherIVValue();
            if (cipherIVValue == null || cipherIVValue.isEmpty()) {
                SecureRandom secureRandom = new SecureRandom();
                byte[] ivBytes = new byte[12];
                secureRandom.nextBytes(ivBytes);
                String str = new String(Base64.encode(ivBytes, 0), StandardCharsets.UTF_8);
                SharedPreferenceHelper.setCipherIVValue(str);
                decode = Base64.decode(str, 0);
            } else {
                decode = Base64.decode(cipherIVValue, 0);
            }
            mSpec = new GCMParameterSpec(96, decode, 0, decode.length);
        }
        return mSpec;
    }

    public static String dataDecrypt(String str) throws Exception {
        if (mSecretKey == null) {
            initDataKeyStore();
        }
        try {
            // Decoded bytes go through open, so both nonce-prefixed and stored-IV values come back
            // as UTF-8 text; any failure, including bad Base64, is logged and rethrown.
            return new String(open(Base64.decode(str.getBytes(StandardCharsets.UTF_8), 0)), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            LOG.e(TAG, " [decrypt] Exception : " + LOG.getStackTraceString(exception));
            throw exception;
        }
    }

    public static String dataEncrypt(String str) throws Exception {
        if (mSecretKey == null) {
            initDataKeyStore();
        }
        try {
            // Output is Base64 of nonce, ciphertext and tag, as dataDecrypt expects.
            return new String(Base64.encode(seal(str.getBytes(StandardCharsets.UTF_8)), 0), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            LOG.e(TAG, " [encrypt] Exception : " + LOG.getStackTraceString(exception));
            throw exception;
        }
    }

    /** Encrypts bytes that stay on this device with the same key; null on failure. */
    public static byte[] encryptByte(byte[] data) {
        return cryptByte(Cipher.ENCRYPT_MODE, data);
    }

    /** Reverses encryptByte; null on failure. */
    public static byte[] decryptByte(byte[] data) {
        return cryptByte(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] cryptByte(int mode, byte[] data) {
        if (mSecretKey == null) {
            initDataKeyStore();
        }
        try {
            // A failure here, including a missing key after initDataKeyStore failed, is logged and
            // reported as null rather than thrown.
            return mode == Cipher.ENCRYPT_MODE ? seal(data) : open(data);
        } catch (Exception exception) {
            LOG.e(TAG, " [cryptByte] Exception : " + LOG.getStackTraceString(exception));
            return null;
        }
    }

    /**
     * Encrypts under a fresh random 12-byte nonce, which is put in front of the ciphertext and
     * tag.
     */
    private static byte[] seal(byte[] data) throws Exception {
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        instance.init(Cipher.ENCRYPT_MODE, mSecretKey, new GCMParameterSpec(96, nonce));
        // With a 96-bit tag, doFinal returns the ciphertext plus 12 tag bytes, so a 5-byte input
        // gives 17 bytes here and 29 in the result.
        byte[] sealed = instance.doFinal(data);
        byte[] out = Arrays.copyOf(nonce, nonce.length + sealed.length);
        System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
        return out;
    }

    /**
     * Reverses seal. Data written before under the stored IV fails the tag check with a nonce
     * read from its front, and is decrypted with that IV.
     */
    private static byte[] open(byte[] data) throws Exception {
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        try {
            // The first 12 bytes are taken as the nonce and the rest as ciphertext and tag.
            instance.init(Cipher.DECRYPT_MODE, mSecretKey, new GCMParameterSpec(96, data, 0, 12));
            return instance.doFinal(data, 12, data.length - 12);
        } catch (GeneralSecurityException exception) {
            instance.init(Cipher.DECRYPT_MODE, mSecretKey, getParams());
            return instance.doFinal(data);
        }
    }

    private static void initDataKeyStore() {
        LOG.i(TAG, "initDataKeyStore");
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            String str = dataAlias;
            // An existing key is reused as is; only a missing alias creates one.
            if (instance.containsAlias(str)) {
                LOG.i(TAG, "already init");
            } else {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(new KeyGenParameterSpec.Builder(str, 
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build());
                keyGenerator.generateKey();
            }
            mSecretKey = (SecretKey) instance.getKey(str, null);
        } catch (Exception exception) {
            LOG.e(TAG, " [initKeyStore] Exception : " + LOG.getStackTraceString(exception));
        }
    }
}
