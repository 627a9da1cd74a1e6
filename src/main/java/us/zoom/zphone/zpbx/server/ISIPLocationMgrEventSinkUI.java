/*
 * Receives location-management results through entry points named OnResultFor..., decodes any
 * protobuf payload and passes each result to every registered Listener. Each public entry point
 * wraps its Impl counterpart in a catch of Throwable and hands any error to the current thread's
 * default uncaught-exception handler, so nothing thrown while decoding or dispatching reaches the
 * caller. Cities, states, countries and created locations are still delivered when decoding fails,
 * with a null message. The emergency-address path instead stops on a failed decode, and on success
 * it updates CmmSIPCallManager before it notifies listeners. All callers share one lazily created
 * instance, and nativeInit and nativeUninit pair a native handle with it.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPLocationMgrEventSinkUI extends ISIPBaseListenerUI {

  private static final String TAG = "ISIPLocationMgrEventSinkUI";
  /**
   * Holds the shared instance; it is assigned only inside the synchronized getInstance.
   */
  private static ISIPLocationMgrEventSinkUI instance;

  /**
   * Private, so every caller must go through getInstance and gets the same instance.
   */
  private ISIPLocationMgrEventSinkUI() {
  }

  /**
   * Synchronized on the class so that two threads calling at the same time cannot each create an
   * instance; the first call creates it and every later call returns that object.
   */
  public static synchronized ISIPLocationMgrEventSinkUI getInstance() {
    if (instance == null) {
      instance = new ISIPLocationMgrEventSinkUI();
    }
    return instance;
  }

  /**
   * Any Throwable from decoding or from a listener goes to the default uncaught-exception handler
   * of the current thread and does not reach the caller; a listener that throws stops delivery to
   * the listeners after it.
   */
  public void OnResultForCities(byte[] data, int requestId) {
    try {
      OnResultForCitiesImpl(data, requestId);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Decodes data as a city list and passes it with requestId to each listener; on a decode error
   * the error is logged and listeners still receive null, so they must check for it.
   */
  public void OnResultForCitiesImpl(byte[] data, int requestId) {
    Logger2.info(TAG, "OnResultForCitiesImpl begin");
    PhoneProtos.CmmSIPCityListProto citiesInfo = null;
    try {
      citiesInfo = PhoneProtos.CmmSIPCityListProto.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      Logger2.error(TAG, e, "[OnResultForCitiesImpl]exception");
    }
    // A null array from getAll means no listener is notified; a registered object that is not a
    // Listener raises ClassCastException, which the public wrapper catches.
    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onCities(citiesInfo, requestId);
      }
    }
    Logger2.info(TAG, "OnResultForCitiesImpl end");
  }

  /**
   * Uses the same Throwable guard as OnResultForCities; confirmType has no payload, so nothing is
   * decoded.
   */
  public void OnResultForConfirmLocation(int confirmType) {
    try {
      OnResultForConfirmLocationImpl(confirmType);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Passes confirmType unchanged to each listener's onConfirmLocation.
   */
  public void OnResultForConfirmLocationImpl(int confirmType) {
    Logger2.info(TAG, "OnResultForConfirmLocationImpl begin");
    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onConfirmLocation(confirmType);
      }
    }
    Logger2.info(TAG, "OnResultForConfirmLocationImpl end");
  }

  /**
   * Guarded entry for the country list, with the same error handling as OnResultForCities.
   */
  public void OnResultForCountries(byte[] data, int requsetId) {
    try {
      OnResultForCountriesImpl(data, requsetId);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Works as the city handler does: a failed decode still notifies listeners, with countriesInfo
   * left null.
   */
  public void OnResultForCountriesImpl(byte[] data, int requsetId) {
    Logger2.info(TAG, "OnResultForCountriesImpl begin");
    PhoneProtos.CmmSIPCountryListProto countriesInfo = null;
    try {
      countriesInfo = PhoneProtos.CmmSIPCountryListProto.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      Logger2.error(TAG, e, "[OnResultForCountriesImpl]exception");
    }
    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onCountries(countriesInfo, requsetId);
      }
    }
    Logger2.info(TAG, "OnResultForCountriesImpl end");
  }

  /**
   * Guarded entry for location creation; all four arguments reach the Impl method in the same
   * order.
   */
  public void OnResultForCreateLocation(int confirmType, int requestId, byte[] data, int addressType) {
    try {
      OnResultForCreateLocationImpl(confirmType, requestId, data, addressType);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Decodes only data; confirmType, requestId and addressType pass through unchanged, and
   * listeners receive a null address detail when decoding fails.
   */
  public void OnResultForCreateLocationImpl(int confirmType, int requestId, byte[] data, int addressType) {
    Logger2.info(TAG, "OnResultForCreateLocationImpl begin");
    PhoneProtos.CmmSIPAddressDetailProto addressDetail = null;
    try {
      addressDetail = PhoneProtos.CmmSIPAddressDetailProto.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      Logger2.error(TAG, e, "[OnResultForCreateLocationImpl]exception");
    }
    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onCreateLocation(confirmType, requestId, addressDetail, addressType);
      }
    }
    Logger2.info(TAG, "OnResultForCreateLocationImpl end");
  }

  public void OnResultForEmergencyAddr(byte[] data, boolean bAddr, int type, boolean bShow) {
    try {
      OnResultForEmergencyAddrImpl(data, bAddr, type, bShow);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Decodes the emergency address list, stores it with bAddr, type and bShow in CmmSIPCallManager,
   * then gives each listener the same four values.
   */
  public void OnResultForEmergencyAddrImpl(byte[] data, boolean bAddr, int type, boolean bShow) {
    Logger2.info(TAG, "OnResultForEmergencyAddrImpl begin");
    PhoneProtos.CmmSIPEmergencyAddressListProto addressList = null;
    try {
      addressList = PhoneProtos.CmmSIPEmergencyAddressListProto.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      Logger2.error(TAG, e, "[OnResultForEmergencyAddrImpl]exception");
    }
    // Unlike the other handlers, a failed decode ends the call here: neither CmmSIPCallManager nor
    // any listener is told, and the end log line is not written.
    if (addressList == null) {
      return;
    }

    // Runs before the listener loop, so the manager already holds the new list when each listener
    // is called.
    CmmSIPCallManager.getInstance().updateEmergencyAddress(addressList, bAddr, type, bShow);

    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onEmergencyAddress(addressList, bAddr, type, bShow);
      }
    }
    Logger2.info(TAG, "OnResultForEmergencyAddrImpl end");
  }

  /**
   * Guarded entry for the state list, with the same error handling as OnResultForCities.
   */
  public void OnResultForStates(byte[] data, int requestId) {
    try {
      OnResultForStatesImpl(data, requestId);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * Works as the city handler does: listeners receive statesInfo as null when decoding fails.
   */
  public void OnResultForStatesImpl(byte[] data, int requestId) {
    Logger2.info(TAG, "OnResultForStatesImpl begin");
    PhoneProtos.CmmSIPStateListProto statesInfo = null;
    try {
      statesInfo = PhoneProtos.CmmSIPStateListProto.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      Logger2.error(TAG, e, "[OnResultForStatesImpl]exception");
    }
    ZmMarker[] listeners = getMListenerList().getAll();
    if (listeners != null) {
      for (ZmMarker listener : listeners) {
        ((Listener) listener).onStates(statesInfo, requestId);
      }
    }
    Logger2.info(TAG, "OnResultForStatesImpl end");
  }


  // ------------------------- init & uninit -----------------
  @Override
  public long nativeInit() {
    // Delegates to the native initializer and returns its handle unchanged.
    return nativeInitImpl();
  }

  @Override
  public void nativeUninit() {
    // Releases only when initialized, then resets the stored handle to 0 so that getMNativeHandler
    // no longer returns the released handle.
    if (initialized()) {
      nativeUninitImpl(getMNativeHandler());
      setMNativeHandler(0);
    }
  }

  private native long nativeInitImpl();

  private native void nativeUninitImpl(long nativeHandler);


  // ------------------------- callback list define -----------------

  public interface Listener extends ZmMarker {

      /**
       * Called with the parsed state list, or null if it could not be parsed.
       */
      void onStates(PhoneProtos.CmmSIPStateListProto data, int requestId);

      /**
       * Called with the parsed city list, or null if it could not be parsed.
       */
      void onCities(PhoneProtos.CmmSIPCityListProto data, int requestId);

      /**
       * Called with the parsed country list, or null if it could not be parsed.
       */
      void onCountries(PhoneProtos.CmmSIPCountryListProto data, int requestId);

      /**
       * Called when a location has been created; data is null if it could not be parsed.
       */
      void onCreateLocation(int statusCode, int requestId, PhoneProtos.CmmSIPAddressDetailProto data, int operationType);

      /**
       * Called with the parsed emergency address list; never called when parsing fails.
       */
      void onEmergencyAddress(PhoneProtos.CmmSIPEmergencyAddressListProto data, boolean isAddressLocked, int status, boolean shouldNotify);

      /**
       * Called with the result of confirming a location.
       */
      void onConfirmLocation(int statusCode);
  }

  /**
   * Implements every Listener callback as a no-op, so a subclass overrides only the events it
   * needs.
   */
  public static class Adapter2 implements Listener {
      @Override
      public void onStates(PhoneProtos.CmmSIPStateListProto data, int requestId) {
      }

      @Override
      public void onCities(PhoneProtos.CmmSIPCityListProto data, int requestId) {
      }

      @Override
      public void onCountries(PhoneProtos.CmmSIPCountryListProto data, int requestId) {
      }

      @Override
      public void onCreateLocation(int statusCode, int requestId, PhoneProtos.CmmSIPAddressDetailProto data, int status) {
      }

      @Override
      public void onEmergencyAddress(PhoneProtos.CmmSIPEmergencyAddressListProto data, boolean isAddressLocked, int status, boolean shouldNotify) {
      }

      @Override
      public void onConfirmLocation(int statusCode) {
      }

      /** A hook some subclasses override; no sink event calls it. */
      public void onLocationUpdated(int errCode, int provisionState, PhoneProtos.CmmSIPAddressDetailProto addressInfo, int timestamp) {
      }
  }

}
