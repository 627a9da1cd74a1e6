/*
 * Receives replies from the hybrid process over Binder and passes each one to the owning manager's
 * dispatchMessage, tagged with this connection's process id.
 */
package us.zoom.hybrid;

import android.os.RemoteException;

class ConnectionResponseCallback extends ResponseCallback.ResponseCallbackStub {

    final HybridServiceConnection connection;

    ConnectionResponseCallback(HybridServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onResponse(boolean ack, byte[] response) throws RemoteException {
        connection.manager.dispatchMessage(ack, connection.pid, response);
    }
}
