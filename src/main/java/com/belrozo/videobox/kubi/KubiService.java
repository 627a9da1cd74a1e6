/*
 * Declares the calls the app makes on the Kubi service and turns them into binder transactions.
 * asInterface hands back the service object itself when it lives in this process, otherwise a
 * Proxy. Each Proxy method writes the descriptor token and its arguments into a parcel, sends it
 * under its own transaction code, waits for the reply, rethrows any exception the service reported
 * and then reads the result.
 */
package com.belrozo.videobox.kubi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Client side of the AIDL interface of the Kubi service, which scans for and drives the robot
 * over Bluetooth. A connection status of 4 means a device is connected.
 */
public interface KubiService extends IInterface {

    /**
     * Written as the interface token of every request, and the key under which asInterface looks
     * for a local object.
     */
    String DESCRIPTOR = "com.belrozo.videobox.kubi.KubiService";

    /**
     * Codes run from FIRST_CALL_TRANSACTION upward, one per method in declaration order; the
     * service's dispatch must use the same numbers, or a call reaches the wrong method.
     */
    int TRANSACTION_startScan = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getConnectionStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_getConnectedDevice = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_connectDevice = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_setDeviceOn = IBinder.FIRST_CALL_TRANSACTION + 4;

    void startScan() throws RemoteException;

    int getConnectionStatus() throws RemoteException;

    @Nullable
    KubiDevice getConnectedDevice() throws RemoteException;

    void connectDevice(KubiDevice device) throws RemoteException;

    void setDeviceOn(boolean on) throws RemoteException;

    /**
     * The local object when the service runs in this process, else a proxy over the binder.
     */
    @Nullable
    static KubiService asInterface(@Nullable IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof KubiService) {
            return (KubiService) iin;
        }
        return new Proxy(obj);
    }

    final class Proxy implements KubiService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void startScan() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 make this a two-way call: transact blocks until the service has replied.
                remote.transact(TRANSACTION_startScan, data, reply, 0);
                // Rethrows an exception the service wrote into the reply, before any result is
                // read.
                reply.readException();
            } finally {
                // Both parcels go back to the pool on every path, including a thrown exception.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public int getConnectionStatus() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getConnectionStatus, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Nullable
        @Override
        public KubiDevice getConnectedDevice() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getConnectedDevice, data, reply, 0);
                reply.readException();
                // The service writes a presence flag first: 0 means no connected device and yields
                // null, any other value means a KubiDevice follows.
                return reply.readInt() != 0 ? KubiDevice.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void connectDevice(KubiDevice device) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Mirrors that flag: 1 followed by the device's fields, or 0 for null, so the
                // service can tell a null argument apart.
                if (device != null) {
                    data.writeInt(1);
                    device.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                remote.transact(TRANSACTION_connectDevice, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void setDeviceOn(boolean on) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // A boolean travels as an int, 1 for on and 0 for off.
                data.writeInt(on ? 1 : 0);
                remote.transact(TRANSACTION_setDeviceOn, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
