/*
 * Defines the contract shared by the phone-app facade and its implementation. It covers
 * push-to-talk channel operations that take a JS request id and a JSON string, a query that
 * returns the active channel as bytes, and sinks for copying text and closing a modal. Binding and
 * unbinding come from IZappJNICallBackLifeCycle. The methods are package-private, so only classes
 * in this package implement or call them.
 */
package us.zoom.zapp.internal.jni.phoneapp;

import androidx.annotation.Nullable;

import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

/**
 * Abstract class for ZappPhoneAppNativeCall
 * implemented by the following classes:
 * 1. ZappPhoneAppNativeCallImpl
 * 2. ZappPhoneAppNativeCall
 */
public abstract class AbsZappPhoneAppNativeCall implements IZappJNICallBackLifeCycle {

    @SuppressWarnings("SameParameterValue")
    abstract void PttOpenChannel(@Nullable String jsReqId, @Nullable String jsonString);

    /**
     * The boolean reports whether the PBX service accepted the request.
     */
    @SuppressWarnings("SameParameterValue")
    abstract boolean PttRequestTalk(@Nullable String jsReqId, @Nullable String jsonString);

    @SuppressWarnings("SameParameterValue")
    abstract boolean PttReleaseTalk(@Nullable String jsReqId, @Nullable String jsonString);

    /**
     * A false result makes the facade remember the request as a pending connect.
     */
    @SuppressWarnings("SameParameterValue")
    abstract boolean PttConnectChannel(@Nullable String jsReqId, @Nullable String jsonString);

    @SuppressWarnings("SameParameterValue")
    abstract boolean PttDisconnectChannel(@Nullable String jsReqId, @Nullable String jsonString);

    /**
     * Returns serialized protobuf bytes, or null when building them failed.
     */
    abstract byte[] PttGetActiveChannel();

    @SuppressWarnings("SameParameterValue")
    abstract void sinkCopyText(@Nullable String jsonString);

    abstract void sinkCloseModal();
}
