/*
 * A process-wide singleton that checks fingerprint readiness, runs authentication through
 * FingerprintManager, and forwards the system callbacks to the FingerprintListener set by the
 * latest startAuthentication call. init must run first to obtain the system services and the
 * CryptoObjectHelper. startAuthentication then checks hardware, enrollment and a secure keyguard
 * in that order, builds the callback and a CryptoObject, and starts authentication with the shared
 * CancellationSignal. A separate ListenerRegistry of FingerprintEventListener objects receives
 * broadcast success, reset and PiP error notices through the notify methods, which the
 * authentication callback here does not call. reset cancels authentication and drops the services,
 * so init is needed again afterwards.
 */
package us.zoom.libtools.helper;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.fingerprint.FingerprintManager.AuthenticationCallback;
import android.hardware.fingerprint.FingerprintManager.AuthenticationResult;
import android.hardware.fingerprint.FingerprintManager.CryptoObject;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

public class FingerprintUtil {

  private static final String TAG = "FingerprintUtil";

  /**
   * Created lazily by getInstance under the class lock.
   */
  private static FingerprintUtil instance;
  private FingerprintManager fingerprintManager;
  private KeyguardManager keyguardManager;
  /**
   * startAuthentication reuses a non-null signal. cancelAuthentication cancels it and nulls it, so
   * the next start gets a fresh signal.
   */
  private CancellationSignal cancelSignal;
  /**
   * Replaced by each startAuthentication call, and it gets callbacks only while isActive() returns
   * true.
   */
  private FingerprintListener listener;
  private CryptoObjectHelper cryptoHelper;
  private FingerprintManager.AuthenticationCallback authCallback;

  // Listeners interested in fingerprint authentication events
  private ListenerRegistry listeners = new ListenerRegistry();

  public interface FingerprintEventListener extends ZmMarker {
    void onAuthSucceeded(FingerprintManager.AuthenticationResult result);
    void onReset();
  }

  public interface FingerprintPipListener extends FingerprintEventListener {
    void onPipError(int errorCode, CharSequence errString, boolean fromPip);
  }

  public interface FingerprintListener {
    /**
     * @return true if id listener need handle callback of finger
     */
    boolean isActive();

    void onNoHardware();

    void onNoSecureKeyguard();

    void onNoEnrollment();

    void onListening();

    void onPrepare();

    void onAuthSucceeded(FingerprintManager.AuthenticationResult result);

    void onAuthFailed();

    void onAuthHelp(int helpMsgId, CharSequence helpString);

    void onAuthError(int errMsgId, CharSequence errString);
  }

  private boolean hasEnrolled() {
    // A missing manager or any thrown exception counts as not enrolled, so callers see false
    // rather than an error.
    try {
      return fingerprintManager != null ? fingerprintManager.hasEnrolledFingerprints() : false;
    } catch (Exception e) {
      // do nothing
    }
    return false;
  }

  private boolean isKeyguardSecure() {
    try {
      return keyguardManager != null ? keyguardManager.isKeyguardSecure() : false;
    } catch (Exception e) {
      // do nothing
    }
    return false;
  }

  public void init(FragmentActivity activity) {
    // Each service is fetched only when unset, so repeated init keeps the existing managers. They
    // are obtained from the application context rather than from the activity.
    if (fingerprintManager == null) {
      fingerprintManager = (FingerprintManager) activity.getApplicationContext().getSystemService(
          Context.FINGERPRINT_SERVICE);
    }
    if (keyguardManager == null) {
      keyguardManager = (KeyguardManager) activity.getApplicationContext().getSystemService(
          Context.KEYGUARD_SERVICE);
    }
    try {
      // A new helper is built on every init. If the keystore fails to load, cryptoHelper stays
      // null and authentication runs without a CryptoObject.
      cryptoHelper = new CryptoObjectHelper();
    } catch (Exception e) {
      cryptoHelper = null;
      Logger2.error(TAG, "cryptoObjectHelper init fail");
    }
  }

  /**
   * If the least a hardware sensor is available
   */
  public boolean isHardwareDetected() {
    try {
      return fingerprintManager != null ? fingerprintManager.isHardwareDetected() : false;
    } catch (Exception e) {
      // do nothing
    }
    return false;
  }

  /**
   * If hardware is present, the keyguard is secure and fingerprints are enrolled
   */
  public boolean canAuthenticate() {
    // This short-circuits, so the keyguard and enrollment checks run only when hardware is found.
    return isHardwareDetected() && isKeyguardSecure() && hasEnrolled();
  }

  /**
   * ERROR_CRYPTO_FAILED is sent to onAuthError when initCipher fails after a match.
   * ERROR_CRYPTO_CREATE is sent when createCryptoObject throws.
   */
  public static final int ERROR_CRYPTO_FAILED = 1;
  public static final int ERROR_KEY_INVALIDATED = 1009;
  public static final int ERROR_CRYPTO_CREATE = 10010;

  /**
   * Cancel the fingerprint authentication request
   */
  public void cancelAuthentication() {
    if (cancelSignal != null) {
      if (!cancelSignal.isCanceled()) {
        cancelSignal.cancel();
      }
      // Nulling the field makes a later start create a new signal, because a cancelled
      // CancellationSignal stays cancelled.
      cancelSignal = null;
    }
  }

  public void reset() {
    cancelAuthentication();
    // With the managers cleared, isHardwareDetected returns false until init runs again.
    keyguardManager = null;
    fingerprintManager = null;
    listener = null;
    authCallback = null;
  }

  public void notifyListenersReset() {
    Object[] listenerArray = listeners.getAll();
    for (int i = 0; i < listenerArray.length; i++) {
      FingerprintEventListener listener = (FingerprintEventListener) listenerArray[i];
      listener.onReset();
    }
  }

  public void addListener(FingerprintEventListener l) {
    listeners.add(l);
  }

  /**
   * Start to authenticate
   */
  @SuppressLint("NewApi")
  public void startAuthentication(FingerprintListener listener) {
    // The listener is stored before the checks so that failure callbacks reach it. A null listener
    // silently skips them.
    this.listener = listener;

    // The checks run in a fixed order, hardware then enrollment then keyguard, and only the first
    // failure is reported.
    if (!isHardwareDetected() || fingerprintManager == null) {
      if (this.listener != null) {
        this.listener.onNoHardware();
      }
      return;
    }

    if (!hasEnrolled()) {
      if (this.listener != null) {
        this.listener.onNoEnrollment();
      }
      return;
    }

    if (!isKeyguardSecure()) {
      if (this.listener != null) {
        this.listener.onNoSecureKeyguard();
      }
      return;
    }

    // onListening fires before onPrepare, and both fire before the system call starts.
    if (this.listener != null) {
      this.listener.onListening();
    }
    if (this.listener != null) {
      this.listener.onPrepare();
    }
    if (cancelSignal == null) {
      cancelSignal = new CancellationSignal();
    }
    try {
      authCallback = new AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
          // Callbacks are dropped while the listener reports itself inactive.
          if (FingerprintUtil.this.listener != null && FingerprintUtil.this.listener.isActive()) {
            FingerprintUtil.this.listener.onAuthError(errorCode, errString);
          }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
          if (FingerprintUtil.this.listener != null && FingerprintUtil.this.listener.isActive()) {
            FingerprintUtil.this.listener.onAuthHelp(helpCode, helpString);
          }
        }

        @SuppressLint("NewApi")
        @Override
        public void onAuthenticationSucceeded(AuthenticationResult result) {    //认证是成功的
          if (FingerprintUtil.this.listener != null && FingerprintUtil.this.listener.isActive()) {
            //需要单独再进行initCipher
            if (cryptoHelper != null) {
              Logger2.debug(TAG, "onAuthenticationSucceeded: initCipher");
              // After a match the cipher is initialised again to confirm the key still works. On
              // failure the match is reported as ERROR_CRYPTO_FAILED with an empty message instead
              // of as a success.
              boolean res = cryptoHelper.initCipher();
              if (!res) {
                // secure key cipher initialize fail
                FingerprintUtil.this.listener.onAuthError(ERROR_CRYPTO_FAILED, "");
                return;
              }
            }
            FingerprintUtil.this.listener.onAuthSucceeded(result);
          }
        }

        @Override
        public void onAuthenticationFailed() {
          if (FingerprintUtil.this.listener != null && FingerprintUtil.this.listener.isActive()) {
            FingerprintUtil.this.listener.onAuthFailed();
          }
        }
      };
      // This stays null when there is no helper or when createCipher returned null, and
      // authenticate then runs without a crypto binding.
      CryptoObject cryptoObject = null;
      if (cryptoHelper != null) {
        try {
          Logger2.debug(TAG, "callFingerPrintVerify: createCipher");
          cryptoObject = cryptoHelper.createCryptoObject();
        } catch (Exception e) {
          // create secure key cipher fail
          if (this.listener != null) {
            // A throw here, such as an invalidated key that createCipher has already deleted, ends
            // the attempt with ERROR_CRYPTO_CREATE. A later attempt then generates a new key.
            this.listener.onAuthError(ERROR_CRYPTO_CREATE, "");
            return;
          }
        }
      }
      // The flags are 0 and the Handler is null, so the callbacks arrive on the main looper.
      fingerprintManager
          .authenticate(cryptoObject, cancelSignal, 0, authCallback, null);
    } catch (Exception e) {
      // Any exception from building the callback or from authenticate is only printed, and the
      // listener is not told.
      e.printStackTrace();
    }

  }

  public void notifyAuthSucceeded(AuthenticationResult result) {
    Object[] listenerArray = listeners.getAll();
    for (int i = 0; i < listenerArray.length; i++) {
      FingerprintEventListener listener = (FingerprintEventListener) listenerArray[i];
      listener.onAuthSucceeded(result);
    }
  }

  public void notifyPipError(int errorCode, CharSequence errString, boolean isInPip) {
    Object[] listenerArray = listeners.getAll();
    for (int i = 0; i < listenerArray.length; i++) {
      Object object = listenerArray[i];
      // Only listeners of the PiP subtype receive the error, and the other listeners are skipped.
      if (object instanceof FingerprintPipListener) {
        FingerprintPipListener pipListener = (FingerprintPipListener) object;
        pipListener.onPipError(errorCode, errString, isInPip);
      }
    }
  }

  public void removeListener(FingerprintEventListener l) {
    // A null listener is ignored.
    if (l == null) {
      return;
    }

    final Object[] listenerArray = listeners.getAll();

    for (int i = 0; i < listenerArray.length; i++) {
      FingerprintEventListener listener = (FingerprintEventListener) listenerArray[i];
      if (listener == l) {
        addListener(listener);
      }
    }

    listeners.remove(l);
  }

  /**
   * Synchronized so that two threads cannot build two instances.
   */
  public static synchronized FingerprintUtil getInstance() {
    if (instance == null) {
      instance = new FingerprintUtil();
    }
    return instance;
  }

  /**
   * Private so that getInstance is the only way to obtain an instance.
   */
  private FingerprintUtil() {
  }

}
