/*
 * Sends push-call log entries to RealTimeLogger once the main service reports its main board
 * initialized; before that, it appends them to a local JSON-lines file for later replay. Callers
 * use the singleton's printPushCallLog, which stamps the current time and routes through
 * checkAndPrintPushCallLog. Later, printSavedPushCallLogs reads every saved line, sends each
 * through the same internal print path and deletes the file. The PushCallLogFileUtils class object
 * is the lock shared by appends and by the read-replay-delete step. RealTimeLogger is always
 * called on the main looper thread.
 */
package us.zoom.zphone.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrozo.cmmlib.AppUtil;
import com.belrozo.cmmlib.MemLogEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.IMainService;

public class PushCallLogger {
    private static final String TAG = "PBXPushLogger";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile PushCallLogger instance;

    /**
     * Bound to the main looper when the singleton is built; logPushCall posts through it when
     * called from any other thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The unlocked null test skips locking once the instance exists. The second test inside the
     * lock stops two racing threads from each creating one.
     */
    public static PushCallLogger getInstance() {
        if (instance == null) {
            synchronized (PushCallLogger.class) {
                if (instance == null) {
                    instance = new PushCallLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Packs the fields into a string map, with type and elapse converted by String.valueOf, and
     * logs it to RealTimeLogger under PUSH_CALL, with traceId as the last argument.
     */
    private void logPushCall(final int type, final String time, final String sid, final String traceId,
                             final String action, final long nRecvPushElapse) {
        HashMap<String, String> keys = new HashMap<>();
        keys.put("type", String.valueOf(type));
        keys.put("time", time);
        keys.put("nRecvPushElapse", String.valueOf(nRecvPushElapse));
        keys.put("sid", sid);
        keys.put("traceId", traceId);
        // On the main thread the call runs at once. Elsewhere it is posted and runs later on the
        // main thread, using the captured map.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            RealTimeLogger.INSTANCE.logWithBusinessId(CallLogType.PUSH_CALL, action, keys, null, traceId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RealTimeLogger.INSTANCE.logWithBusinessId(CallLogType.PUSH_CALL, action, keys, null, traceId);
                }
            });
        }
    }

    //打印Push的sip call log
    public boolean printPushCallLog(int type, String callId, String traceId, String action) {
        // Delegates with nRecvPushElapse 0, which still lands in the map as "0".
        return printPushCallLog(type, callId, traceId, action, 0);
    }

    /**
     * Returns true only when the entry is logged now. It returns false if callId is empty, in
     * which case nothing is saved, or if the entry was saved to the file instead.
     */
    public boolean printPushCallLog(int type, String callId, String traceId, String action, long nRecvPushElapse) {
        if (TextUtils.isEmpty(callId)) {
            Logger2.e(TAG, "printPushCallLog sid is empty");
            return false;
        }
        // The time is taken before the print-or-save choice, so a saved entry keeps its original
        // call time when replayed later.
        String time = currentTimestamp();
        return checkAndPrintPushCallLog(type, time, callId, traceId, action, nRecvPushElapse);
    }

    /**
     * Builds a new formatter on each call and formats the current millis in the default zone. The
     * pattern gives the date, a literal T, 24-hour time with milliseconds, and a numeric offset
     * such as +0800.
     */
    private String currentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Logs the fields through Logger2, then forwards them to logPushCall. It always returns true,
     * so checkAndPrintPushCallLog's result depends only on whether this is reached.
     */
    private boolean printPushCallLogInternal(int type, String time, String sid, String traceId, String action,
                                             long nRecvPushElapse) {
        Logger2.e(TAG, "printPushCallLog,%d, %s, %s, %s, %s,%d", type, time, sid, traceId, action, nRecvPushElapse);
        String format;
        if (nRecvPushElapse > 0) {
            format = String.format("printPushCallLog:%s,%s,%s,%s,%s,%s", type, time, sid, traceId, action, nRecvPushElapse);
        } else {
            format = String.format("printPushCallLog:%s,%s,%s,%s,%s", type, time, sid, traceId, action);
        }
        logPushCall(type, time, sid, traceId, action, nRecvPushElapse);
        return true;
    }

    public void printSavedPushCallLogs() {
        Logger2.e(TAG, "printSavedPushCallLogs");

        // The PushCallLogFileUtils lock keeps a concurrent append from landing between the read
        // and the delete.
        synchronized (PushCallLogFileUtils.class) {
            // readPushCallLogs takes no lock of its own, so this block supplies it, keeping the
            // read, replay and delete atomic with respect to writePushCallLog.
            List<PushCallLog> savedPushCallLogs = PushCallLogFileUtils.readPushCallLogs();
            // Null means a missing file or a read or parse failure; empty means a file with no
            // lines. Either way the method returns before the delete, so the file is left as it
            // is.
            if (savedPushCallLogs == null || savedPushCallLogs.isEmpty()) {
                Logger2.e(TAG, "printSavedPushCallLogs, no push call logs");
                MemLogEx.memlog("2Ey93bjG4On", 1001, 2, TAG + ".printSavedPushCallLogs no push call logs");
                return;
            }

            Logger2.e(TAG, "printSavedPushCallLogs,size:%d", savedPushCallLogs.size());
            MemLogEx.memlog("2Ey93bjG4Om", 1001, 2, TAG + ".printSavedPushCallLogs",
                    ",size=", savedPushCallLogs.size());

            // Entries go straight to printPushCallLogInternal, skipping the initialization check,
            // so they are never written back into the file being replayed. The fail field holds
            // the original action.
            for (PushCallLog pushCallLog : savedPushCallLogs) {
                printPushCallLogInternal(pushCallLog.getType(), pushCallLog.getTime(), pushCallLog.getSid(),
                        pushCallLog.getTraceId(), pushCallLog.getFail(), pushCallLog.getnRecvPushElapse());
            }

            // Runs only after every entry has been replayed, and still under the lock, so no
            // append can be lost between read and delete.
            PushCallLogFileUtils.deletePushCallLogs();
        }
    }

    // 检查MainBoard是否已经初始化，返回是否成功打印
    // 如果没有初始化，则保存到本地文件
    private boolean checkAndPrintPushCallLog(int type, String time, String sid, String traceId, String action,
                                             long nRecvPushElapse) {
        // Each of the three service lookups is null-checked on its own. A missing service just
        // skips these zmfirebasePushLog notes, and the entry is saved instead of printed.
        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.zmfirebasePushLog(TAG, String.format("checkAndPrintPushCallLog,%d, %s,%s,%s", type, sid, traceId, action));
        }
        Logger2.e(TAG, "checkAndPrintPushCallLog,%d, %s, %s, %s, %s,%d", type, time, sid, traceId, action, nRecvPushElapse);

        IMainService mainService1 = ServiceBridge.getInstance().getService(IMainService.class);
        boolean r = false;
        // Logs now only when the service exists and reports its main board initialized; otherwise
        // r stays false.
        if (mainService1 != null && mainService1.isMainBoardInitialized()) {
            r = printPushCallLogInternal(type, time, sid, traceId, action, nRecvPushElapse);
        }

        // Example: type 1 with sid "abc" before initialization leaves r false. A PushCallLog
        // carrying the action in its fail field is appended, and the caller gets false. A later
        // printSavedPushCallLogs replays it with its original time.
        if (!r) {
            final IMainService mainService2 = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService2 != null) {
                mainService2.zmfirebasePushLog(TAG, "checkAndPrintPushCallLog,!CmmSIPCallManager.isInit()");
            }

            Logger2.e(TAG, "checkAndPrintPushCallLog,!CmmSIPCallManager.isInit(), %s", sid);
            PushCallLog pushCallLog = new PushCallLog();
            pushCallLog.setType(type);
            pushCallLog.setTime(time);
            pushCallLog.setSid(sid);
            pushCallLog.setTraceId(traceId);
            pushCallLog.setFail(action);
            pushCallLog.setnRecvPushElapse(nRecvPushElapse);
            savePushCallLog(pushCallLog);
        }

        return r;
    }

    /**
     * Notes the save through the service and Logger2, then appends the entry. File errors are
     * caught inside writePushCallLog, so the caller sees none.
     */
    private void savePushCallLog(PushCallLog pushCallLog) {
        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.zmfirebasePushLog(TAG, "savePushCallLog");
        }

        Logger2.e(TAG, "savePushCallLog");

        PushCallLogFileUtils.writePushCallLog(pushCallLog);
    }

    /**
     * Name of the file under AppUtil.getDataPath that holds one JSON-serialized PushCallLog per
     * line.
     */
    public static final String LOG_FILE_NAME = "pushcalllog.txt";

    /**
     * Reads, appends to and deletes the push-call log file. Appends lock on this class object, so
     * callers of read and delete must hold the same lock to stay consistent with appends.
     */
    public static class PushCallLogFileUtils {

        /**
         * With createIfNotExists false, returns the File whether or not it exists. With true, it
         * creates missing parent directories and an empty file, and returns null if there is no
         * parent or createNewFile throws IOException.
         */
        private static File getLogFile(boolean createIfNotExists) {
            String fileName = AppUtil.getDataPath(createIfNotExists, false) + File.separator + LOG_FILE_NAME;
            File logFile = new File(fileName);
            if (!createIfNotExists) {
                return logFile;
            } else {
                if (!logFile.exists()) {
                    try {
                        File parent = logFile.getParentFile();
                        if (parent == null) {
                            return null;
                        }

                        if (!parent.exists()) {
                            // Parent directories must exist before createNewFile, which otherwise
                            // throws IOException and makes this method return null.
                            parent.mkdirs();
                        }
                        logFile.createNewFile();
                    } catch (IOException ex) {
                        return null;
                    }
                }
            }

            return logFile;
        }

        /**
         * Parses each line, in file order, as JSON into a PushCallLog. It returns null if the file
         * is missing or any read or parse exception occurs, so one malformed line discards the
         * whole result.
         */
        public static List<PushCallLog> readPushCallLogs() {
            File logFile = getLogFile(false);
            if (logFile == null || !logFile.exists()) {
                return null;
            }

            // try-with-resources closes the reader on every exit, including a parse exception.
            try (BufferedReader br = new BufferedReader(new FileReader(logFile))) {
                List<PushCallLog> pushCallLogs = new ArrayList<>();
                String line;
                Gson gson = new Gson();
                while ((line = br.readLine()) != null) {
                    pushCallLogs.add(gson.fromJson(line, PushCallLog.class));
                }
                return pushCallLogs;
            } catch (Exception ex) {
                Logger2.logException(TAG, ex, "PushCallLogFileUtils.read");
            }
            return null;
        }

        /**
         * A null entry, or a file that cannot be created, is ignored without error. The JSON is
         * built outside the lock, so only the append itself is serialized.
         */
        public static void writePushCallLog(PushCallLog pushCallLog) {
            if (pushCallLog == null) {
                return;
            }

            File logFile = getLogFile(true);
            if (logFile == null) {
                return;
            }

            Gson gson = new Gson();
            String line = gson.toJson(pushCallLog);

            synchronized (PushCallLogFileUtils.class) {
                // Append mode keeps earlier entries. println ends each JSON object with the line
                // separator that readLine later splits on.
                try (PrintWriter pw = new PrintWriter(new FileWriter(logFile, true))) {
                    pw.write(line);
                    pw.println();
                } catch (Exception ex) {
                    Logger2.logException(TAG, ex, "PushCallLogFileUtils.write");
                }
            }
        }

        /**
         * Does nothing when the file is absent.
         */
        public static void deletePushCallLogs() {
            File logFile = getLogFile(false);
            if (logFile == null || !logFile.exists()) {
                return;
            }

            logFile.delete();
        }
    }
}
