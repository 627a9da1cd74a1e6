/*
 * Defines a Binder IPC contract of seven calls that carry a caller uid, a feature code and byte
 * payloads, together with the two ends that move those calls between processes. A client turns an
 * IBinder into this interface through asInterface, which returns the local object in the same
 * process or wraps the remote binder in Proxy2. Proxy2 writes the interface token and the
 * arguments into a Parcel in a fixed order and sends them under a transaction code. The stub's
 * onTransact reads them back in that same order, calls the subclass's implementation and writes
 * the result into the reply, so both sides must share the codes and the argument order.
 */
package us.zoom.component.blbase.blcore.messenger.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface of the platform service.
 */
public interface PlatformService extends IInterface {
    /**
     * Proxy2 writes this string as the interface token, the stub checks it with enforceInterface,
     * and queryLocalInterface uses it to find a same-process object. Both processes must use the
     * identical string, because enforceInterface throws SecurityException on a mismatch.
     */
    String DESCRIPTOR = "us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService";

    /**
     * Deliver an event.
     */
    void dispatchEvent(int uid, int featureCode, String eventName, byte[] payloadBytes) throws RemoteException;


    /**
     * Deliver a payload message.
     */
    void sendPayload(int uid, int featureCode, byte[] payloadBytes) throws RemoteException;

    /**
     * Query a boolean flag.
     */
    boolean queryFlag(int uid, int featureCode, String key, int flags, byte[] payloadBytes) throws RemoteException;

    /**
     * Update a boolean flag.
     */
    boolean updateFlag(int uid, int featureCode, String key, int flags, boolean value, byte[] payloadBytes) throws RemoteException;

    /**
     * Query a numeric value.
     */
    long queryCounter(int uid, int featureCode, String key, int flags, long value, byte[] payloadBytes) throws RemoteException;

    /**
     * Query a string value.
     */
    String queryString(int uid, int featureCode, String key, int flags, String value, byte[] payloadBytes) throws RemoteException;

    /**
     * Query/transform a byte payload.
     */
    byte[] transformBytes(int uid, int featureCode, String key, int flags, byte[] valueBytes, byte[] payloadBytes) throws RemoteException;

    /**
     * Server side of the contract: a subclass implements the seven methods, and Binder routes
     * incoming transactions to onTransact, which unpacks the arguments and calls them.
     */
    abstract class PlatformServiceStub extends Binder implements PlatformService {
        /**
         * These codes are the wire contract and take the values 1 through 7, since
         * FIRST_CALL_TRANSACTION is 1. They follow this list, not the order in which the interface
         * declares its methods, so dispatchEvent is 7. Renumbering one side only would route calls
         * to the wrong method.
         */
        static final int TRANSACTION_sendPayload = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryFlag = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateFlag = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryCounter = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_queryString = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_transformBytes = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_dispatchEvent = IBinder.FIRST_CALL_TRANSACTION + 6;

        public PlatformServiceStub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is a PlatformService is
         * returned as is, so calls run directly without parceling.
         */
        public static PlatformService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This returns non-null only when the binder lives in the calling process and had an
            // interface attached under DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PlatformService) {
                return (PlatformService) iin;
            }
            // Used for every binder that is not local, and also for a local binder whose attached
            // interface is not a PlatformService.
            return new PlatformServiceStub.Proxy2(obj);
        }

        /**
         * Server-side dispatcher.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 to 16777215 (0x00ffffff) is the range for user call codes. enforceInterface reads
            // past the token, so the reads in each case start at the first argument.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This is answered with the descriptor alone. The code lies outside the checked range,
            // so no token is read for it.
            if (code == 1598968902) { // INTERFACE_TRANSACTION
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case reads its fields in exactly the order the matching Proxy2 method writes
            // them. A mismatch in type or order would misread every field that follows.
            switch (code) {
                case TRANSACTION_sendPayload: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    byte[] payloadBytes = data.createByteArray();
                    this.sendPayload(uid, featureCode, payloadBytes);
                    // writeNoException comes before any result in every reply, so the proxy's
                    // readException finds a clean header and then reads the result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryFlag: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String key = data.readString();
                    int valueFlags = data.readInt();
                    byte[] payloadBytes = data.createByteArray();
                    boolean result = this.queryFlag(uid, featureCode, key, valueFlags, payloadBytes);
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0, and the proxy treats any non-zero value
                    // as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_updateFlag: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String key = data.readString();
                    int valueFlags = data.readInt();
                    // This is the input flag, encoded as 1 or 0 by updateFlag in Proxy2 and
                    // decoded here as non-zero means true.
                    boolean value = data.readInt() != 0;
                    byte[] payloadBytes = data.createByteArray();
                    boolean result = this.updateFlag(uid, featureCode, key, valueFlags, value, payloadBytes);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryCounter: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String key = data.readString();
                    int valueFlags = data.readInt();
                    long value = data.readLong();
                    byte[] payloadBytes = data.createByteArray();
                    long result = this.queryCounter(uid, featureCode, key, valueFlags, value, payloadBytes);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_queryString: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String key = data.readString();
                    int valueFlags = data.readInt();
                    String value = data.readString();
                    byte[] payloadBytes = data.createByteArray();
                    String result = this.queryString(uid, featureCode, key, valueFlags, value, payloadBytes);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_transformBytes: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String key = data.readString();
                    int valueFlags = data.readInt();
                    // The two arrays come in the order value then payload. createByteArray gives
                    // null when the writer passed a null array.
                    byte[] valueBytes = data.createByteArray();
                    byte[] payloadBytes = data.createByteArray();
                    byte[] result = this.transformBytes(uid, featureCode, key, valueFlags, valueBytes, payloadBytes);
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_dispatchEvent: {
                    int uid = data.readInt();
                    int featureCode = data.readInt();
                    String eventName = data.readString();
                    byte[] payloadBytes = data.createByteArray();
                    this.dispatchEvent(uid, featureCode, eventName, payloadBytes);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that match no case fall through to Binder's default handling, which returns
            // false for codes it does not handle.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: each method obtains two parcels, writes the token and then the arguments,
         * and transacts synchronously. It then checks the reply for an exception and reads the
         * result, recycling both parcels in finally.
         */
        private static class Proxy2 implements PlatformService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void dispatchEvent(int uid, int featureCode, String eventName, byte[] payloadBytes) throws RemoteException {
                // Parcels come from a pool. The finally block returns both parcels whether
                // transact and readException succeed or throw.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because the stub's enforceInterface reads it
                    // before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(eventName);
                    data.writeByteArray(payloadBytes);
                    // Flag 0 makes this a two-way call, so even this void method blocks until the
                    // remote side has replied.
                    remote.transact(TRANSACTION_dispatchEvent, data, reply, 0);
                    // This rethrows any exception that the remote side recorded in the reply
                    // header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * It returns the wrapped remote binder, not a local object, so comparing binders
             * identifies the same remote service.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendPayload(int uid, int featureCode, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_sendPayload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * This is not part of the interface and returns the same descriptor that is written as
             * the token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean queryFlag(int uid, int featureCode, String key, int flags, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(key);
                    data.writeInt(flags);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_queryFlag, data, reply, 0);
                    reply.readException();
                    // The reply holds the int written by the stub, and any non-zero value decodes
                    // to true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean updateFlag(int uid, int featureCode, String key, int flags, boolean value, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(key);
                    data.writeInt(flags);
                    // The flag goes out as 1 or 0 between the flags int and the payload, which is
                    // where the stub reads it.
                    data.writeInt(value ? 1 : 0);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_updateFlag, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public long queryCounter(int uid, int featureCode, String key, int flags, long value, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(key);
                    data.writeInt(flags);
                    data.writeLong(value);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_queryCounter, data, reply, 0);
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String queryString(int uid, int featureCode, String key, int flags, String value, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(key);
                    data.writeInt(flags);
                    data.writeString(value);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_queryString, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public byte[] transformBytes(int uid, int featureCode, String key, int flags, byte[] valueBytes, byte[] payloadBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeInt(featureCode);
                    data.writeString(key);
                    data.writeInt(flags);
                    data.writeByteArray(valueBytes);
                    data.writeByteArray(payloadBytes);
                    remote.transact(TRANSACTION_transformBytes, data, reply, 0);
                    reply.readException();
                    // The result array is read after the exception header and may be null if the
                    // server returned null.
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    /**
     * A no-op implementation: void calls do nothing, queries return false, 0 or null, and asBinder
     * returns null, so it has no binder to send across processes.
     */
    class PlatformServiceDefaultImpl implements PlatformService {
        @Override
        public void dispatchEvent(int uid, int featureCode, String eventName, byte[] payloadBytes) throws RemoteException {
        }

        @Override
        public void sendPayload(int uid, int featureCode, byte[] payloadBytes) throws RemoteException {
        }

        @Override
        public boolean queryFlag(int uid, int featureCode, String key, int flags, byte[] payloadBytes) throws RemoteException {
            return false;
        }

        @Override
        public boolean updateFlag(int uid, int featureCode, String key, int flags, boolean value, byte[] payloadBytes) throws RemoteException {
            return false;
        }

        @Override
        public long queryCounter(int uid, int featureCode, String key, int flags, long value, byte[] payloadBytes) throws RemoteException {
            return 0;
        }

        @Override
        public String queryString(int uid, int featureCode, String key, int flags, String value, byte[] payloadBytes) throws RemoteException {
            return null;
        }

        @Override
        public byte[] transformBytes(int uid, int featureCode, String key, int flags, byte[] valueBytes, byte[] payloadBytes) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
