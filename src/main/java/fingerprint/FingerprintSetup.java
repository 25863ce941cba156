/*
 * Holds a fingerprint manager, key store, cipher and crypto object as public fields; the
 * constructor ignores its Context and leaves all four null.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import java.security.KeyStore;

import javax.crypto.Cipher;

public final class FingerprintSetup {

    public FingerprintManager fingerprintManager;

    public KeyStore keyStore;
    public Cipher cipher;

    public FingerprintManager.CryptoObject cryptoObject;

    public FingerprintSetup(Context context) {
    }
}
