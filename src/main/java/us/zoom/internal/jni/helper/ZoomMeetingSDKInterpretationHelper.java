/*
 * Drives meeting interpretation through one lazily created shared instance whose public methods
 * each call a private native twin with identical arguments. Many results travel through containers
 * the caller supplies. boolean[] and int[] arrays and ArrayList objects are handed over by
 * reference, so anything native code writes into them is visible after return, while the int
 * return value comes back separately. Because these containers belong to the caller, Java checks
 * neither their size nor their contents before the call.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import us.zoom.internal.jni.bean.InterpretationLanguageDetailNative;
import us.zoom.internal.jni.bean.InterpreterInfoNative;
import us.zoom.internal.jni.bean.WebInterpreterInfoNative;

/**
 * Singleton facade over native interpretation calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKInterpretationHelper {
    /**
     * volatile is needed for double-checked locking to publish a completely constructed instance.
     */
    private static volatile ZoomMeetingSDKInterpretationHelper instance;

    private ZoomMeetingSDKInterpretationHelper() {
    }

    public static ZoomMeetingSDKInterpretationHelper getInstance() {
        // The first check avoids the lock once created. The second check under the lock prevents
        // duplicate creation when two threads both saw null.
        if (instance == null) {
            synchronized (ZoomMeetingSDKInterpretationHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKInterpretationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The caller allocates the boolean[] and native code receives that same array object. The
     * caller reads it after the call, while the int return is passed back unchanged.
     * isInterpretationStarted and isInterpreter follow the same pattern.
     */
    private native int isInterpretationEnabledImpl(boolean[] enabled);

    public int isInterpretationEnabled(boolean[] enabled) {
        return isInterpretationEnabledImpl(enabled);
    }

    private native int isInterpretationStartedImpl(boolean[] started);

    public int isInterpretationStarted(boolean[] started) {
        return isInterpretationStartedImpl(started);
    }

    private native int isInterpreterImpl(boolean[] interpreter);

    public int isInterpreter(boolean[] interpreter) {
        return isInterpreterImpl(interpreter);
    }

    private native boolean canUserBeInterpreterImpl(long userId);

    public boolean canUserBeInterpreter(long userId) {
        return canUserBeInterpreterImpl(userId);
    }

    /**
     * The same ArrayList instance, not a copy, goes to native code; whether it is cleared or
     * appended to is decided there.
     */
    private native int getAllLanguageListImpl(ArrayList<InterpretationLanguageDetailNative> languages);

    public int getAllLanguageList(ArrayList<InterpretationLanguageDetailNative> languages) {
        return getAllLanguageListImpl(languages);
    }

    private native InterpretationLanguageDetailNative getLanguageDetailImpl(int languageIndex);

    public InterpretationLanguageDetailNative getLanguageDetail(int languageIndex) {
        return getLanguageDetailImpl(languageIndex);
    }

    /**
     * includeAll is a plain flag passed through. The int[] result comes straight from native code.
     */
    private native int[] getAvailableLanguageIdsImpl(boolean includeAll);

    public int[] getAvailableLanguageIds(boolean includeAll) {
        return getAvailableLanguageIdsImpl(includeAll);
    }

    private native int[] getInterpreterLanguageIdsImpl();

    public int[] getInterpreterLanguageIds() {
        return getInterpreterLanguageIdsImpl();
    }

    private native int getInterpreterListImpl(ArrayList<InterpreterInfoNative> interpreters);

    public int getInterpreterList(ArrayList<InterpreterInfoNative> interpreters) {
        return getInterpreterListImpl(interpreters);
    }

    private native int getWebInterpreterListImpl(ArrayList<WebInterpreterInfoNative> interpreters);

    public int getWebInterpreterList(ArrayList<WebInterpreterInfoNative> interpreters) {
        return getWebInterpreterListImpl(interpreters);
    }

    /**
     * startInterpretationList and updateInterpreterList take the same list type, so one
     * caller-built list can be passed to either. Java keeps no record of which was called last.
     */
    private native int startInterpretationListImpl(ArrayList<InterpreterInfoNative> interpreters);

    public int startInterpretationList(ArrayList<InterpreterInfoNative> interpreters) {
        return startInterpretationListImpl(interpreters);
    }

    private native int updateInterpreterListImpl(ArrayList<InterpreterInfoNative> interpreters);

    public int updateInterpreterList(ArrayList<InterpreterInfoNative> interpreters) {
        return updateInterpreterListImpl(interpreters);
    }

    private native int stopInterpretationImpl();

    public int stopInterpretation() {
        return stopInterpretationImpl();
    }

    /**
     * The caller-supplied int[] is passed by reference and its length is not checked here. Its
     * required size is therefore whatever native code expects.
     */
    private native int getInterpreterLansImpl(int[] languageIndexes);

    public int getInterpreterLans(int[] languageIndexes) {
        return getInterpreterLansImpl(languageIndexes);
    }

    private native int getInterpreterActiveLanImpl(int[] languageIndex);

    public int getInterpreterActiveLan(int[] languageIndex) {
        return getInterpreterActiveLanImpl(languageIndex);
    }

    private native int setInterpreterActiveLanImpl(int languageIndex);

    public int setInterpreterActiveLan(int languageIndex) {
        return setInterpreterActiveLanImpl(languageIndex);
    }

    /**
     * At the Java level this differs from setInterpreterActiveLan only by the extra notify flag.
     * Both forward their arguments unchanged.
     */
    private native int switchInterpreterActiveLanImpl(int languageIndex, boolean notify);

    public int switchInterpreterActiveLan(int languageIndex, boolean notify) {
        return switchInterpreterActiveLanImpl(languageIndex, notify);
    }

    private native int getInterpreterListenLanImpl();

    public int getInterpreterListenLan() {
        return getInterpreterListenLanImpl();
    }

    private native int setInterpreterListenLanImpl(int languageIndex);

    public int setInterpreterListenLan(int languageIndex) {
        return setInterpreterListenLanImpl(languageIndex);
    }

    /**
     * The same out-parameter pattern as getInterpreterActiveLan, using a caller-owned int[] whose
     * length is not checked in Java.
     */
    private native int getParticipantActiveLanImpl(int[] languageIndex);

    public int getParticipantActiveLan(int[] languageIndex) {
        return getParticipantActiveLanImpl(languageIndex);
    }

    private native int setParticipantActiveLanImpl(int languageIndex);

    public int setParticipantActiveLan(int languageIndex) {
        return setParticipantActiveLanImpl(languageIndex);
    }

    private native boolean isMajorAudioTurnOffImpl();

    public boolean isMajorAudioTurnOff() {
        return isMajorAudioTurnOffImpl();
    }

    private native int setOriginalAudioChannelEnableImpl(boolean enable);

    public int setOriginalAudioChannelEnable(boolean enable) {
        return setOriginalAudioChannelEnableImpl(enable);
    }
}
