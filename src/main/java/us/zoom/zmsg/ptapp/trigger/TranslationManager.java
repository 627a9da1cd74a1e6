package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Java front for the native translation manager of a messenger; with a zero handle every method returns a neutral value. */
public class TranslationManager {
    private final long mNativeHandle;

    public TranslationManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isTranslationEnabled() {
        if (mNativeHandle == 0) return false;
        return isTranslationEnabledImpl(mNativeHandle);
    }

    /** Language codes the user can translate into. */
    @NonNull
    public String[] getSupportedLanguages() {
        if (mNativeHandle == 0) return new String[0];
        String[] languages = getSupportedLanguagesImpl(mNativeHandle);
        return languages == null ? new String[0] : languages;
    }

    @Nullable
    public String getTargetLanguage() {
        if (mNativeHandle == 0) return null;
        return getTargetLanguageImpl(mNativeHandle);
    }

    public boolean setTargetLanguage(@NonNull String language) {
        if (mNativeHandle == 0) return false;
        return setTargetLanguageImpl(mNativeHandle, language);
    }

    /** Asks the engine to translate a message into the target language; returns the request id, or null. */
    @Nullable
    public String translate(String sessionId, String messageId) {
        if (mNativeHandle == 0) return null;
        return translateImpl(mNativeHandle, sessionId, messageId);
    }

    /** Asks the engine to translate a message from sourceLanguage (empty: detected) into targetLanguage; returns the request id, or null. */
    @Nullable
    public String translateTo(String sourceLanguage, String targetLanguage, String sessionId, String messageId) {
        if (mNativeHandle == 0) return null;
        return translateToImpl(mNativeHandle, sourceLanguage, targetLanguage, sessionId, messageId);
    }

    private native boolean isTranslationEnabledImpl(long handle);

    private native String[] getSupportedLanguagesImpl(long handle);

    private native String getTargetLanguageImpl(long handle);

    private native boolean setTargetLanguageImpl(long handle, String language);

    private native String translateImpl(long handle, String sessionId, String messageId);

    private native String translateToImpl(long handle, String sourceLanguage, String targetLanguage, String sessionId,
            String messageId);
}
