/*
 * Provides a Cipher bound to an AES key in the Android Keystore for fingerprint authentication.
 * The constructor loads the keystore. createCryptoObject and initCipher both get the key through
 * getSecretKey, which on first use generates a 256-bit AES/CBC/PKCS7 key that needs user
 * authentication, and then init an encrypting cipher with it. When the key is invalidated,
 * createCipher deletes the entry so that the next call generates a fresh key, while initCipher
 * only reports false.
 */
package us.zoom.libtools.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager.CryptoObject;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import us.zoom.core.helper.Logger2;

@SuppressLint("NewApi")
public class CryptoObjectHelper {

  private static final String TAG = "CryptoObjectHelp";
  private static final String HAS_FINGER_KEY_FLAG = "hasFingerKey";

  final KeyStore keyStore;
  static final String ALGORITHM_AES = "AES";
  static final String BLOCK_MODE_CBC = "CBC";
  static final String PADDING_PKCS7 = "PKCS7Padding";
  static final String TRANSFORMATION = ALGORITHM_AES + "/"
      + BLOCK_MODE_CBC + "/"
      + PADDING_PKCS7;
  static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  /**
   * The alias equals TAG, so renaming TAG also points at a different stored key and leaves the old
   * one unreachable.
   */
  private static final String KEY_ALIAS = TAG;

  @TargetApi(Build.VERSION_CODES.M)
  public CryptoObjectHelper() throws Exception {
    keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
    // AndroidKeyStore is loaded with a null parameter because it takes no stream or password.
    keyStore.load(null);
  }

  @TargetApi(Build.VERSION_CODES.M)
  private Cipher createCipher() throws Exception {
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
      return cipher;
    } catch (KeyPermanentlyInvalidatedException
        | UnrecoverableKeyException e) {
      Logger2.error(TAG, "createCipher: keystore changed,  " + e.toString());
      // Deleting the invalidated entry makes the next getSecretKey call generate a new key. The
      // exception is still thrown so the caller reports the failure.
      keyStore.deleteEntry(KEY_ALIAS);
      throw new Exception("Could not create the cipher for fingerprint authentication.", e);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      Logger2.error(TAG, "createCipher: keystore error,  " + e.toString());
      // A missing algorithm or padding yields null, which createCryptoObject passes on as a null
      // CryptoObject rather than as an exception.
      return null;
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void createKey() throws Exception {
    KeyGenerator keyGenerator = KeyGenerator
        .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
    keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT |
            KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(BLOCK_MODE_CBC)
        .setEncryptionPaddings(PADDING_PKCS7)
        .setUserAuthenticationRequired(true)
        .setKeySize(256).build());
    keyGenerator.generateKey();

  }

  @TargetApi(Build.VERSION_CODES.M)
  private SecretKey getSecretKey() throws Exception{
    // The key is generated lazily on the first call, and later calls reuse the entry under the
    // same alias.
    if (!keyStore.isKeyEntry(KEY_ALIAS)) {
      createKey();
    }
    // The password is null because keystore-backed keys have none.
    return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public CryptoObject createCryptoObject() throws Exception {
    Cipher cipher = createCipher();
    if (cipher == null) {
      return null;
    }
    return new CryptoObject(cipher);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public boolean initCipher(){
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
    } catch (KeyPermanentlyInvalidatedException
        | UnrecoverableKeyException e) {
      Logger2.error(TAG, "initCipher: keystore error,  " + e.toString());
      return false;
    } catch (Exception e){
      Logger2.error(TAG, "initCipher: " + e.toString());
      return false;
    }
    return true;
  }

}
