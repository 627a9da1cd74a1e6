/*
 * Declares string constants used as log category names, each equal to its constant name. For
 * example, PushCallLogger passes PUSH_CALL to RealTimeLogger.
 */
package us.zoom.zphone.log;

public interface CallLogType {
    String NORMAL_CALL = "NORMAL_CALL";
    String SMS = "SMS";
    String REGISTER = "REGISTER";
    String CALL_HISTORY = "CALL_HISTORY";
    String CALL_VOICEMAIL = "CALL_VOICEMAIL";
    String LINE_CALL = "LINE_CALL";
    String MONITOR_CALL = "MONITOR_CALL";


    String PUSH_CALL = "PUSH_CALL";
    // 音频
    String AUDIO = "AUDIO";

    // 呼叫控制
    String CALL_CONTROL = "CALL_CONTROL";
}
