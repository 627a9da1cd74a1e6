/*
 * Telecom connection service that hands both incoming and outgoing call requests to the shared
 * AutoManager, which builds the returned Connection.
 */
package com.belrozo.zauto.service;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

import com.belrozo.zauto.AutoManager;

import us.zoom.core.helper.Logger2;

public class PhoneConnectionService extends ConnectionService {

    private static final String TAG = "PhoneConnectionService";

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle phoneAccountHandle,
            ConnectionRequest request) {
        // The request may be null, so its address is logged only when present.
        if (request != null) {
            Logger2.e(TAG, "createCall() " + request.getAddress());
        }
        // The phone account handle and the request are not passed on; each call gets whatever
        // AutoManager builds for this context.
        return AutoManager.getInstance(this).createConnection();
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle phoneAccountHandle,
            ConnectionRequest request) {
        if (request != null) {
            Logger2.e(TAG, "createCall() " + request.getAddress());
        }
        return AutoManager.getInstance(this).createConnection();
    }
}
