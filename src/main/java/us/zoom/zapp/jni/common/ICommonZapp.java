package us.zoom.zapp.jni.common;

import androidx.annotation.NonNull;

import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Requests to the common zapp; the resulting contexts come back through the given callback UI.
 */
public interface ICommonZapp {

    void getOpenAppContext(@NonNull String appId, int openPurpose, int runningEnv, @NonNull ZappCallbackUi callbackUi);

    void getOpenAppContext(@NonNull ZappProtos.ZappOpenAppParam param, @NonNull ZappCallbackUi callbackUi);

    /**
     * @return 0 when the web view may load the URL itself.
     */
    int verifyUrl(@NonNull ZappProtos.ZappVerifyUrl verifyUrl);
}
