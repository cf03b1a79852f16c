/*
 * Supplies the raw database key bytes, creating a random 256-bit AES key on first use and keeping
 * it in shared preferences only in wrapped form. getSecureKey drives the flow. It runs
 * initKeyStore, which records in the static fields mEntry and mIsUseDataKey whether an RSA entry
 * exists in the Android keystore under alias. After that, encrypt and decrypt wrap and unwrap the
 * Base64 key text according to that same choice.
 */
package com.samsung.android.shealthmonitor.dataroom.util;

import android.util.Base64;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyUtil {
    private static final String TAG = "SHWearMonitor-KeyUtil";

    /**
     * Built from the app's package name. This class only looks the alias up and never creates it,
     * so when it is absent the DataKeyUtil path is used.
     */
    private static final String alias = ContextHolder.getContext().getPackageName() + "SecureKey";
    /**
     * Entry found under alias. encrypt and decrypt cast it to PrivateKeyEntry, so a null or
     * another entry type ends in their catch and yields an empty string.
     */
    private static KeyStore.Entry mEntry = null;
    private static boolean mIsUseDataKey = false;

    private static void initKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before containsAlias can be queried.
            keyStore.load(null);

            if (!keyStore.containsAlias(alias)) {
                LOG.i(TAG, "Use Datakey");
                mIsUseDataKey = true;
            } else {
                LOG.i(TAG, "already init");
                mEntry = keyStore.getEntry(alias, null);
            }
        } catch (Exception e) {
            // Both fields keep their values here, so the next getSecureKey call runs this again.
            LOG.i(TAG, " [initKeyStore] Exception : " + LOG.getStackTraceString(e));
        }
    }

    private static String decrypt(String encryptKey) {
        try {
            if (mIsUseDataKey) {
                return DataKeyUtil.dataDecrypt(encryptKey);
            } else {
                // This is the same transformation as encrypt, so text stored there unwraps here
                // with the entry's private key.
                Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                output.init(Cipher.DECRYPT_MODE, ((KeyStore.PrivateKeyEntry) mEntry).getPrivateKey());
                byte[] decodedData =
                        output.doFinal(Base64.decode(encryptKey.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));

                return new String(decodedData, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            LOG.e(TAG, " [decrypt] Exception : " + LOG.getStackTraceString(e));
            // getSecureKey decodes this empty string to a zero-length array, not null.
            return "";
        }
    }

    /**
     * Encrypts with the certificate's public key and Base64-encodes the result; returns an empty
     * string on failure, which getSecureKey then does not store.
     */
    private static String encrypt(String secureKey) {
        try {
            if (mIsUseDataKey) {
                return DataKeyUtil.dataEncrypt(secureKey);
            } else {
                Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                input.init(Cipher.ENCRYPT_MODE, ((KeyStore.PrivateKeyEntry) mEntry).getCertificate().getPublicKey());
                byte[] encodedKey = Base64.encode(input.doFinal(secureKey.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

                return new String(encodedKey, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            LOG.e(TAG, " [encrypt] Exception : " + LOG.getStackTraceString(e));
            return "";
        }
    }

    public static byte[] getSecureKey() {
        // Skips the keystore lookup once either field holds a result.
        if (mEntry == null && !mIsUseDataKey) {
            initKeyStore();
        }
        String savedDbPass = SharedPreferenceHelper.getDatabasePassword();
        String destDbPass;
        // A null or empty preference counts as no key yet.
        if (savedDbPass == null || savedDbPass.isEmpty()) {
            // create secure Key
            LOG.i(TAG, " [getSecureKey] first MAKE key = ");
            try {
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                // Produces 32 random bytes, which Base64-encode to 44 characters plus the line
                // break that Base64.DEFAULT appends.
                keyGen.init(256, new SecureRandom());

                SecretKey key = keyGen.generateKey();
                byte[] rawKey = key.getEncoded();

                savedDbPass = new String(Base64.encode(rawKey, Base64.DEFAULT), StandardCharsets.UTF_8);
                LOG.i0(TAG, " [getSecureKey] savedDbPass created");
                // The raw bytes are wiped once the Base64 text holds the key.
                Arrays.fill(rawKey, (byte) 0);
                destDbPass = savedDbPass;

                // Only the wrapped text is saved; the caller gets the unwrapped key text, decoded
                // below.
                String wrappedDbPass = encrypt(savedDbPass);
                if (wrappedDbPass.isEmpty()) {
                    // The key could not be stored, so it is not handed out either.
                    destDbPass = null;
                } else {
                    SharedPreferenceHelper.setDatabasePassword(wrappedDbPass);
                }
            } catch (Exception e) {
                // Returns whatever savedDbPass holds at the failure. That is the new key text if
                // it was already built; otherwise it is the null or empty preference value, which
                // gives null or a zero-length array below.
                destDbPass = savedDbPass;
                LOG.e(TAG, " [getSecureKey] Exception : " + LOG.getStackTraceString(e));
            }
        } else {
            LOG.i0(TAG, " [getSecureKey] read key = " + savedDbPass);
            // The preference holds wrapped text, so it is unwrapped before decoding.
            destDbPass = decrypt(savedDbPass);
        }

        if (destDbPass != null) {
            // Decodes the Base64 key text back to bytes; for example, 44 characters become 32
            // bytes.
            byte[] encodeByteArray = Base64.decode(destDbPass, Base64.DEFAULT);

            char[] pChar = destDbPass.toCharArray();
            for (int index = 0; index < destDbPass.length(); index++) {
                pChar[index] = '\0';
            }

            return encodeByteArray;

        } else {
            return null;
        }

    }
}
