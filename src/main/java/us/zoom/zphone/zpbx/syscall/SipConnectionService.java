/*
 * Hosts Android telecom connections by handing both incoming and outgoing connection requests to
 * the same SipConnectionManager.INSTANCE.createConnection call, so the manager alone decides which
 * Connection the framework receives. When the framework destroys the service, the manager's
 * connections are cleared. The two failure callbacks only log after the superclass has run.
 */
package us.zoom.zphone.zpbx.syscall;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

import us.zoom.core.helper.Logger2;

public class SipConnectionService extends ConnectionService {
    public static final String LOG_TAG = "SipConnectionService-";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.e(LOG_TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.e(LOG_TAG, "onDestroy");
        // Runs after super.onDestroy, so the connections held by the manager are cleared once the
        // service goes away.
        SipConnectionManager.INSTANCE.clearConnections();
    }

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        Logger2.e(LOG_TAG, "onCreateIncomingConnection");
        // The framework takes whatever the manager returns as the connection for this request;
        // outgoing requests follow the same path.
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request);
        Logger2.e(LOG_TAG, "onCreateIncomingConnectionFailed");
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        Logger2.e(LOG_TAG, "onCreateOutgoingConnection");
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request);
        Logger2.e(LOG_TAG, "onCreateOutgoingConnectionFailed");
    }
}
