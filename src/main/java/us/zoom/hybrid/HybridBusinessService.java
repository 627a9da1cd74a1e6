/*
 * Defines the Binder contract for exchanging byte-array messages with a hybrid process and for
 * registering a reply callback. The caller wraps a remote IBinder in the nested proxy. The proxy
 * writes the interface token, the arguments and a transaction code into a Parcel. The stub on the
 * receiving side checks the token, reads the arguments in the same order, calls its own
 * implementation and writes the result back. Booleans travel as ints, 1 for true and 0 for false.
 * The empty implementation returns false and ignores callbacks, for use where no service is bound.
 */
package us.zoom.hybrid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IHybridBusinessService的AIDL接口
 */
public interface HybridBusinessService extends IInterface {

    /**
     * The local interface name declared in your .aidl file.
     */
    String DESCRIPTOR = "us.zoom.hybrid.IHybridBusinessService";

    boolean postMessage(boolean isResponse, byte[] bytes) throws RemoteException;

    boolean sendRequest(boolean ack, byte[] content) throws RemoteException;

    void registerCallback(ResponseCallback callback) throws RemoteException;

    void unregisterCallback(ResponseCallback callback) throws RemoteException;

    public static abstract class HybridBusinessServiceStub extends Binder implements HybridBusinessService {

        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION and must be the same on proxy and
         * stub, because onTransact dispatches on it; renumbering one side alone would route calls
         * to the wrong method.
         */
        static final int TRANSACTION_postMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
         * it when caller and service share a process.
         */
        public HybridBusinessServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process, and otherwise a proxy that forwards each call across processes.
         */
        public static HybridBusinessService asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (HybridBusinessService)(iInterface != null && iInterface instanceof HybridBusinessService ? (HybridBusinessService)iInterface : new BusinessServiceProxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls with user transaction codes must begin with the token the proxy wrote through
            // writeInterfaceToken; on a mismatch enforceInterface throws instead of dispatching.
            if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION){
                data.enforceInterface(DESCRIPTOR);
            }

            if(code == INTERFACE_TRANSACTION){
                reply.writeString(DESCRIPTOR);
                return true;
            }

            boolean result = false;
            switch (code){
                case TRANSACTION_postMessage:
                    int responseFlag = data.readInt();
                    boolean isResponse = false;
                    if(responseFlag != 0){
                        isResponse = true;
                    }

                    // createByteArray returns null when the proxy wrote a null array, so
                    // postMessage may receive null.
                    byte[] content0 = data.createByteArray();
                    result = this.postMessage(isResponse, content0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                case TRANSACTION_sendRequest:
                    int respondedFlag = data.readInt();
                    boolean isResponded = false;
                    if(respondedFlag != 0){
                        isResponded = true;
                    }

                    // sendRequest's array is an output buffer: only its length is sent, and a
                    // negative length stands for a null array. Otherwise a new zeroed buffer of
                    // that length is handed to the implementation.
                    int len = data.readInt();
                    byte[] content1 = null;
                    if(len < 0){
                        content1 = null;
                    }else{
                        content1 = new byte[len];
                    }

                    result = this.sendRequest(isResponded, content1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    // The buffer, now filled by sendRequest, is written after the result flag, in
                    // the order the proxy reads them.
                    reply.writeByteArray(content1);
                    break;
                case TRANSACTION_registerCallback:
                    // The callback arrives as a strong binder and is wrapped by
                    // ResponseCallbackStub.asInterface. The result is either the local stub or a
                    // proxy that calls back into the sender.
                    this.registerCallback(ResponseCallback.ResponseCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_unregisterCallback:
                    this.unregisterCallback(ResponseCallback.ResponseCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class BusinessServiceProxy implements HybridBusinessService {
            private IBinder remote;

            BusinessServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void unregisterCallback(ResponseCallback callback) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    this.remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    // readException rethrows on this side any exception the stub reported in place
                    // of writeNoException.
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean sendRequest(boolean ack, byte[] content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ack ? 1 : 0);
                    // content must be non-null because its length is sent. The stub allocates a
                    // buffer of that size, and readByteArray later copies the returned bytes back
                    // into content, so the caller sees the data after the call.
                    data.writeInt(content.length);
                    this.remote.transact(TRANSACTION_sendRequest, data, reply, 0);
                    reply.readException();
                    // Fields are read in the order the stub writes them: exception header, result
                    // int, then the array.
                    result = reply.readInt() != 0;
                    reply.readByteArray(content);
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean postMessage(boolean ack, byte[] content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ack ? 1 : 0);
                    // The array is written with its length prefix so the stub can rebuild it with
                    // createByteArray.
                    data.writeByteArray(content);
                    this.remote.transact(TRANSACTION_postMessage, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(ResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    this.remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Both send methods return false, callback registration is ignored and there is no binder.
     */
    class EmptyHybridBusinessService implements HybridBusinessService {

        @Override
        public boolean postMessage(boolean isResponse, byte[] bytes) throws RemoteException {
            return false;
        }

        @Override
        public boolean sendRequest(boolean ack, byte[] param) throws RemoteException {
            return false;
        }

        @Override
        public void registerCallback(ResponseCallback callback) throws RemoteException {

        }

        @Override
        public void unregisterCallback(ResponseCallback callback) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
