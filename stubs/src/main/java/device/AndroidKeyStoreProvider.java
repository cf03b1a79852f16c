/* Stand-in for the watch's keystore, the security provider named "AndroidKeyStore" (the device's own, which no
   registry serves): its KeyStore and its AES KeyGenerator, as the app's KeyUtil and DataKeyUtil use them. The keys
   live in memory in one of the JDK's PKCS12 key stores; keys are made by the JDK's own AES key generator. The host
   that starts the app installs it (Security.addProvider). */
package device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    private static final char[] PROTECTION = "device".toCharArray();
    /**
     * One static store serves every instance of this provider and lives only in memory, so its
     * keys are gone when the JVM exits, while the device keystore keeps them across restarts of
     * the app.
     */
    private static final KeyStore STORE;

    static {
        try {
            STORE = KeyStore.getInstance("PKCS12");
            STORE.load(null, null);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in for the device keystore, kept in a JDK key store in memory");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null));
    }

    private interface Call<T> {
        T run() throws Exception;
    }

    private static <T> T call(Call<T> call) {
        try {
            return call.run();
        } catch (Exception e) {
            throw new ProviderException(e);
        }
    }

    /** The device keystore asks the app for no password: the store's own protection is used for every key. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return call(() -> STORE.getKey(alias, PROTECTION));
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return call(() -> STORE.getEntry(alias, STORE.isKeyEntry(alias) ? new KeyStore.PasswordProtection(PROTECTION) : null));
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> STORE.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> STORE.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> STORE.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            call(() -> { STORE.setKeyEntry(alias, key, PROTECTION, chain); return null; });
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("protected keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            call(() -> { STORE.setCertificateEntry(alias, cert); return null; });
        }

        @Override
        public void engineDeleteEntry(String alias) {
            call(() -> { STORE.deleteEntry(alias); return null; });
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(STORE::aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> STORE.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(STORE::size);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> STORE.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> STORE.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> STORE.getCertificateAlias(cert));
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the device keystore is not exported");
        }

        /** The store lives as long as the device: loading it keeps its keys. */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Makes an AES key of the spec's size (128 bits when it gives none) and keeps it under the spec's alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec mSpec;
        private SecureRandom mRandom;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            mSpec = (KeyGenParameterSpec) params;
            mRandom = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (mSpec == null) {
                throw new IllegalStateException("not initialized");
            }
            return call(() -> {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                int size = mSpec.getKeySize() > 0 ? mSpec.getKeySize() : 128;
                if (mRandom != null) {
                    generator.init(size, mRandom);
                } else {
                    generator.init(size);
                }
                // The key is a plain JDK AES key whose getEncoded gives its bytes, whereas a
                // device keystore key gives null there; the spec's purposes, block modes, paddings
                // and authentication rules are not kept either, so a cipher the device would
                // refuse for this key works here.
                SecretKey key = generator.generateKey();
                STORE.setEntry(mSpec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key),
                        new KeyStore.PasswordProtection(PROTECTION));
                return key;
            });
        }
    }
}
