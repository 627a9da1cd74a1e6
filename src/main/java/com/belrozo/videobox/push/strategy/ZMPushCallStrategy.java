/*
 * Base class for call push strategies. It offers a one-time setup that is posted to the main
 * thread. The setup logs the value ThreadMonitor reports for the current thread, initializes the
 * app manager and then the SIP call manager before web login, and marks the instance initialized.
 * Subclasses call initMainBoardInStrategy.
 */
package com.belrozo.videobox.push.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.VideoBoxAppManager;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import us.zoom.apm.apis.export.ThreadMonitor;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.CmmSIPCallManager;

abstract class ZMPushCallStrategy extends ZMPushBaseStrategy {
    /**
     * Per instance, and read and written only inside the posted runnable on the main thread.
     * Several calls queued before the first run still execute one after another, so only the first
     * one performs the setup.
     */
    protected boolean isInit = false;

    protected void initMainBoardInStrategy() {
        new Handler(
                Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!isInit) {
                            String message;
                            int threadId = Process.myTid();
                            ThreadMonitor threadMonitor = ThreadMonitor.getOrCreate();
                            if (threadMonitor != null) {
                                int result = threadMonitor.getThreadFps(threadId);
                                message = String.format("bind thread %d to mian cpu, result : %d", threadId, result);
                                PushCallLogger.getInstance().printPushCallLog(-1,
                                        "ZMPushCallStrategy", "initMainBoardInStrategy", message);
                                MemLogEx.memlog("2EyLe5LJLXM", 1001, 2,
                                        "ZMPushCallStrategy.initMainBoardInStrategy",",thread=",threadId,",core=",result);
                            } else {
                                ZMFirebaseMessagingService.PushLog.info("ZMPushCallStrategy","no startupOptimize");
                            }
                            // The app manager is initialized before SIP call setup, and isInit is
                            // set only after both calls return.
                            VideoBoxAppManager.getInstance().init(VideoBoxApplication.getNonNullAppContext());
                            CmmSIPCallManager.getInstance().initSipCallBeforeWebLogin(true);
                            isInit = true;
                        }
                    }
                }
        );
    }
}
