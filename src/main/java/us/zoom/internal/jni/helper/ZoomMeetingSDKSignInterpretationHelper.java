/*
 * Handles sign-language interpretation through a lazily created shared object from getInstance.
 * This covers status and role queries, language and interpreter lists, and starting, updating or
 * stopping interpretation. Lists cross the boundary as ArrayList instances in both directions, ids
 * are longs, and the assigned language id is a String. Each public method forwards to a private
 * Impl native method, adding no validation or state.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import us.zoom.internal.jni.bean.ISignInterpretationLanguageInfoImpl;
import us.zoom.internal.jni.bean.ISignInterpreterImpl;

/**
 * Singleton facade over native sign interpretation calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKSignInterpretationHelper {
    private static volatile ZoomMeetingSDKSignInterpretationHelper instance;

    private ZoomMeetingSDKSignInterpretationHelper() {
    }

    public static ZoomMeetingSDKSignInterpretationHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKSignInterpretationHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKSignInterpretationHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isSignInterpretationEnabledImpl();

    public boolean isSignInterpretationEnabled() {
        // Nothing is cached in Java, so every query crosses into native code.
        return isSignInterpretationEnabledImpl();
    }

    private native int getSignInterpretationStatusImpl();

    public int getSignInterpretationStatus() {
        return getSignInterpretationStatusImpl();
    }

    private native boolean isSignInterpreterImpl();

    public boolean isSignInterpreter() {
        return isSignInterpreterImpl();
    }

    private native String getSignInterpreterAssignedLanIDImpl();

    public String getSignInterpreterAssignedLanID() {
        // Returns the native String as is; the Java layer does not check it for null or empty.
        return getSignInterpreterAssignedLanIDImpl();
    }

    private native boolean canBeSignInterpreterImpl(long userId);

    public boolean canBeSignInterpreter(long userId) {
        // canBeSignInterpreter and canSignLanguageInterpreterTalk both take a user id but reach
        // separate native methods.
        return canBeSignInterpreterImpl(userId);
    }

    private native boolean canSignLanguageInterpreterTalkImpl(long userId);

    public boolean canSignLanguageInterpreterTalk(long userId) {
        return canSignLanguageInterpreterTalkImpl(userId);
    }

    private native int requestSignLanguageInterpreterToTalkImpl(long userId, boolean allowToTalk);

    public int requestSignLanguageInterpreterToTalk(long userId, boolean allowToTalk) {
        // userId and allowToTalk are forwarded unchanged, and the native int is returned as is.
        return requestSignLanguageInterpreterToTalkImpl(userId, allowToTalk);
    }

    private native ArrayList<ISignInterpretationLanguageInfoImpl> getAvailableSignLanguageListImpl();

    public ArrayList<ISignInterpretationLanguageInfoImpl> getAvailableSignLanguageList() {
        // Returned lists come back without copying, so callers share the ArrayList the native side
        // built; this holds for all four list getters.
        return getAvailableSignLanguageListImpl();
    }

    private native ArrayList<ISignInterpretationLanguageInfoImpl> getAllSignLanguageListImpl();

    public ArrayList<ISignInterpretationLanguageInfoImpl> getAllSignLanguageList() {
        return getAllSignLanguageListImpl();
    }

    private native ArrayList<ISignInterpreterImpl> getSignInterpreterListImpl();

    public ArrayList<ISignInterpreterImpl> getSignInterpreterList() {
        return getSignInterpreterListImpl();
    }

    private native ArrayList<ISignInterpreterImpl> getWebSignInterpreterListImpl();

    public ArrayList<ISignInterpreterImpl> getWebSignInterpreterList() {
        return getWebSignInterpreterListImpl();
    }

    private native int updateSignInterpreterListImpl(ArrayList<ISignInterpreterImpl> interpreters);

    public int updateSignInterpreterList(ArrayList<ISignInterpreterImpl> interpreters) {
        // The list is passed by reference without a copy or null check; updateSignInterpreterList
        // and startSignInterpretation take the same element type.
        return updateSignInterpreterListImpl(interpreters);
    }

    private native int startSignInterpretationImpl(ArrayList<ISignInterpreterImpl> interpreters);

    public int startSignInterpretation(ArrayList<ISignInterpreterImpl> interpreters) {
        return startSignInterpretationImpl(interpreters);
    }

    private native int stopSignInterpretationImpl();

    public int stopSignInterpretation() {
        // Takes no list, unlike the start and update calls.
        return stopSignInterpretationImpl();
    }
}
