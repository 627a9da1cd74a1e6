/*
 * Defines the Binder contract a business line exposes, with a Stub that decodes incoming
 * transactions and dispatches them to the implementation and a Proxy that encodes calls on the
 * client side. Every transaction starts with the interface token, the target line and the thread
 * mode. The two messaging calls then carry only payloads, while the action and query calls add a
 * request id, an int code, a typed fallback for queries and a parameter array. Stub and Proxy must
 * read and write these fields in exactly the same order.
 */
package us.zoom.component.blbase.blcore.messenger.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface of a business line's service: what the PT process sends to a business line.
 */
public interface BLAIDLService extends IInterface {
    /**
     * Written as the interface token by the Proxy and checked by the Stub. asInterface also uses
     * it to find a same-process implementation, so both processes must use the identical string.
     */
    String DESCRIPTOR = "us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService";

    void sendNativeMessageToBL(int to, int threadMode, byte[] message) throws RemoteException;

    void responseToBL(int to, int threadMode, String requestId, byte[] response) throws RemoteException;

    boolean doActionInBL(int to, int threadMode, String requestId, int action, byte[] param) throws RemoteException;

    /**
     * The fallback is passed to the remote implementation as an ordinary argument; the Proxy
     * returns whatever the reply holds and never substitutes the fallback itself.
     */
    boolean queryBooleanResultInBL(int to, int threadMode, String requestId, int query, boolean fallback, byte[] param) throws RemoteException;

    long queryLongResultInBL(int to, int threadMode, String requestId, int query, long fallback, byte[] param) throws RemoteException;

    String queryStringResultInBL(int to, int threadMode, String requestId, int query, String fallback, byte[] param) throws RemoteException;

    byte[] queryResultInBL(int to, int threadMode, String requestId, int query, byte[] fallback, byte[] param) throws RemoteException;

    /** Server side: unpacks each transaction and calls the method; the proxy writes in the same order. */
    abstract class Stub extends Binder implements BLAIDLService {
        /**
         * Codes are consecutive, and onTransact's range check treats this one as the lowest, so a
         * new method must keep that order.
         */
        static final int TRANSACTION_sendNativeMessageToBL = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_responseToBL = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_doActionInBL = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryBooleanResultInBL = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_queryLongResultInBL = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_queryStringResultInBL = IBinder.FIRST_CALL_TRANSACTION + 5;
        /**
         * The highest code and the upper bound of onTransact's range check; a later method needs
         * that bound moved.
         */
        static final int TRANSACTION_queryResultInBL = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
         * implementation directly.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder, the local object in the same process, else a proxy. */
        public static BLAIDLService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls skip parceling
            // entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BLAIDLService) {
                return (BLAIDLService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query before any token check, because that query
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range, such as the system ping or dump codes, get
            // Binder's default handling.
            if (code < TRANSACTION_sendNativeMessageToBL || code > TRANSACTION_queryResultInBL) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token differs from DESCRIPTOR, so a
            // mismatched client is rejected before any field is read.
            data.enforceInterface(DESCRIPTOR);
            // Every method of this interface begins with to and threadMode, so both are read once
            // for all codes.
            int to = data.readInt();
            int threadMode = data.readInt();
            // This switch handles only the two messaging calls, which have no request code; the
            // other codes fall through to the second switch.
            switch (code) {
                case TRANSACTION_sendNativeMessageToBL:
                    sendNativeMessageToBL(to, threadMode, data.createByteArray());
                    // Written before any result so that the Proxy's readException finds no error
                    // marker.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_responseToBL: {
                    // responseToBL sends its request id and then the response bytes, with no int
                    // code between them.
                    String requestId = data.readString();
                    responseToBL(to, threadMode, requestId, data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }
            // The remaining five methods share this prefix; for doActionInBL the int is the action
            // rather than a query code.
            String requestId = data.readString();
            int query = data.readInt();
            switch (code) {
                case TRANSACTION_doActionInBL: {
                    boolean result = doActionInBL(to, threadMode, requestId, query, data.createByteArray());
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, matching the Proxy's readInt() != 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryBooleanResultInBL: {
                    boolean fallback = data.readInt() != 0;
                    boolean result = queryBooleanResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryLongResultInBL: {
                    // For example, queryLongResultInBL(2, 0, "r1", 7, 5L, p) arrives as to=2,
                    // threadMode=0, requestId "r1", query 7, and then fallback 5 here, followed by
                    // p.
                    long fallback = data.readLong();
                    long result = queryLongResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_queryStringResultInBL: {
                    String fallback = data.readString();
                    String result = queryStringResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Only queryResultInBL reaches this branch, because the range check and the
                // earlier cases have consumed every other code.
                default: {
                    // The fallback array is read before the parameter array, which is the order
                    // the Proxy writes them.
                    byte[] fallback = data.createByteArray();
                    byte[] result = queryResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
            }
        }

        /** Client side; every call waits for the remote method to return. */
        private static class Proxy implements BLAIDLService {
            /**
             * The remote binder every call is sent through; asBinder returns it so that the proxy
             * can be re-wrapped or compared.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Writes the token and the leading to/threadMode; the caller adds the rest. */
            private Parcel begin(int to, int threadMode) {
                // The caller owns the returned parcel until call() recycles it.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(to);
                data.writeInt(threadMode);
                return data;
            }

            /** Sends data, recycles it, and returns the reply after any remote exception is thrown. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes this a blocking two-way call rather than a one-way one.
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply instead of a
                    // normal result.
                    reply.readException();
                    // On success the caller takes over the reply and must recycle it after
                    // reading.
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the reply is recycled here because no caller will receive it.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request parcel is recycled whether the call succeeds or fails.
                    data.recycle();
                }
            }

            @Override
            public void sendNativeMessageToBL(int to, int threadMode, byte[] message) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeByteArray(message);
                // The reply carries no payload, so it is recycled at once.
                call(TRANSACTION_sendNativeMessageToBL, data).recycle();
            }

            @Override
            public void responseToBL(int to, int threadMode, String requestId, byte[] response) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeByteArray(response);
                call(TRANSACTION_responseToBL, data).recycle();
            }

            @Override
            public boolean doActionInBL(int to, int threadMode, String requestId, int action, byte[] param) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeInt(action);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_doActionInBL, data);
                // Turns the 1 or 0 written by the Stub back into a boolean.
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean queryBooleanResultInBL(int to, int threadMode, String requestId, int query, boolean fallback, byte[] param) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                // The fallback is encoded as an int because the Stub reads it with readInt.
                data.writeInt(fallback ? 1 : 0);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryBooleanResultInBL, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public long queryLongResultInBL(int to, int threadMode, String requestId, int query, long fallback, byte[] param) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                // Written between the query code and the param array, at the point where the Stub
                // reads its readLong.
                data.writeLong(fallback);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryLongResultInBL, data);
                long result = reply.readLong();
                reply.recycle();
                return result;
            }

            @Override
            public String queryStringResultInBL(int to, int threadMode, String requestId, int query, String fallback, byte[] param) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeString(fallback);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryStringResultInBL, data);
                // Can be null if the remote side wrote a null string.
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public byte[] queryResultInBL(int to, int threadMode, String requestId, int query, byte[] fallback, byte[] param) throws RemoteException {
                Parcel data = begin(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeByteArray(fallback);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryResultInBL, data);
                // Returns null when the remote side wrote a null array, as Parcel encodes null
                // arrays distinctly from empty ones.
                byte[] result = reply.createByteArray();
                reply.recycle();
                return result;
            }
        }
    }
}
