/*
 * Lazily created singleton that receives calendar results and forwards them to PTUI. Each
 * protected entry point wraps a private implementation in try/catch and hands any Throwable to the
 * default uncaught exception handler, so no exception propagates to its caller. Meeting records
 * arrive as protobuf bytes and are parsed here before forwarding; other payloads pass through
 * unchanged. initialize must be called to register with the native side through nativeInit.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;

public class CalendarEventsUI {

    private static CalendarEventsUI instance = null;

    private CalendarEventsUI() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static CalendarEventsUI getInstance() {
        if (instance == null) {
            instance = new CalendarEventsUI();
        }

        return instance;
    }

    public void initialize() {
        nativeInit();
    }

    protected void notifyCalendarEventsUpdated(int provider) {
        try {
            notifyCalendarEventsUpdatedImpl(provider);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    t);
        }
    }

    protected void onRequestCalendarEventsResult(int provider, HashMap<String, HashMap<String, byte[]>> list) {
        try {
            onRequestCalendarEventsResultImpl(provider, list);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    t);
        }
    }

    protected void onRequestMeetingItemDataResult(String uid, int provider, byte[] record) {
        try {
            notifyMeetingItemDataResultFromCalendar(uid, provider, record);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    t);
        }
    }

    protected void onRequestNoFixTimeMeetingsResult(String requsetId, int provider, byte[] list) {
        try {
            onRequestNoFixTimeMeetingsResultImpl(requsetId, provider, list);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    t);
        }
    }


    private void notifyCalendarEventsUpdatedImpl(int provider) {
        PTUI.getInstance().notifyCalendarUpdated(provider);
    }

    /**
     * The provider argument is not forwarded, and a null or empty map produces no notification.
     */
    private void onRequestCalendarEventsResultImpl(int provider, HashMap<String, HashMap<String, byte[]>> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        PTUI.getInstance().onRequestCalendarEventsResultImpl(list);
    }


    private void notifyMeetingItemDataResultFromCalendar(String uid, int provider, byte[] record) {
        MeetingInfoProtos.MeetingInfoProto proto = null;
        // A missing or empty record is still reported, with a null proto, so listeners always get
        // a reply for the uid.
        if (record == null || record.length == 0) {
            PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(uid, provider, null);
            return;
        }
        try {
            proto = MeetingInfoProtos.MeetingInfoProto.parseFrom(record);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("MeetingInfoProto", e, "notifyMeetingItemDataResultFromCalendar, parse MeetingInfoProto failed!");
        }
        PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(uid, provider, proto);
    }

    private void onRequestNoFixTimeMeetingsResultImpl(String requsetId, int provider, byte[] list) {
        PTUI.getInstance().onRequestNoFixMeetingsResultImpl(requsetId, provider, list);
    }

    private native void nativeInit();

}
