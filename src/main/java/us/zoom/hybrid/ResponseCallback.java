/*
 * Defines the Binder interface through which the hybrid process delivers a reply flag and byte
 * array. A sender wraps the callback's binder in the nested proxy, which writes the token, the
 * flag as an int and the array. The stub checks the token, rebuilds the values and calls
 * onResponse in the receiving process. The empty implementation ignores replies and has no binder.
 */
package us.zoom.hybrid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IResponseCallback的AIDL接口
 */
public interface ResponseCallback extends IInterface {

    /**
     * The local interface name declared in your .aidl file.
     */
    String DESCRIPTOR = "us.zoom.hybrid.IResponseCallback";

    void onResponse(boolean ack, byte[] response) throws RemoteException;

    abstract class ResponseCallbackStub extends Binder implements ResponseCallback {

        /**
         * Must match the code the proxy sends, because onTransact dispatches on it.
         */
        static final int TRANSACTION_onResponse = FIRST_CALL_TRANSACTION + 0;

        public ResponseCallbackStub(){
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local stub when it lives in this process, and
         * otherwise a forwarding proxy. HybridBusinessService's stub uses this to wrap registered
         * callbacks.
         */
        public static ResponseCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (ResponseCallback)(iInterface != null && iInterface instanceof ResponseCallback ? (ResponseCallback)iInterface : new ResponseCallbackProxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // User-code calls must carry the token written by writeInterfaceToken; otherwise
            // enforceInterface throws before dispatch.
            if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION){
                data.enforceInterface(DESCRIPTOR);
            }

            if(code == IBinder.INTERFACE_TRANSACTION){
                reply.writeString(DESCRIPTOR);
                return true;
            }

            boolean ack = false;
            switch (code){
                case TRANSACTION_onResponse:
                    int ackFlag = data.readInt();
                    if(ackFlag != 0){
                        ack = true;
                    }
                    // createByteArray returns null when a null array was written, so onResponse
                    // may receive null.
                    byte[] response = data.createByteArray();
                    onResponse(ack, response);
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

        private static class ResponseCallbackProxy implements ResponseCallback {

            private IBinder remote;

            ResponseCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void onResponse(boolean ack, byte[] response) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ack ? 1 : 0);
                    data.writeByteArray(response);
                    remote.transact(TRANSACTION_onResponse, data, reply, 0);
                    // Rethrows here any exception the receiving stub reported.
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

            /**
             * Returns the same text as DESCRIPTOR.
             */
            public String getInterfaceDescriptor() {
                return "us.zoom.hybrid.IResponseCallback";
            }
        }
    }

    class EmptyResponseCallback implements ResponseCallback{

        @Override
        public void onResponse(boolean ack, byte[] response) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
