/* Part of the meeting engine's stand-in (see MeetingEngine): the SDK's auth and domain entry points. */
package stub.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.belrozo.videobox.ptapp.ZmSdkApp", isInAndroidSdk = false)
public class ShadowZmSdkApp {
    /** Checks the token and reports the result through PTUI's auth callback on the main thread's next turn. */
    @Implementation
    protected boolean sdk_AuthImpl(String jwtToken) {
        int result = MeetingEngine.isSignedToken(jwtToken) ? 0 : MeetingEngine.AUTH_TOKEN_REFUSED;
        MeetingEngine.post(() -> {
            MeetingEngine.authResult = result;
            Object ptui = com.belrozo.videobox.ptapp.PTUI.getInstance();
            MeetingEngine.callSink(ptui, "onSDKAuth", new Class<?>[]{int.class}, result);
        });
        return true;
    }

    @Implementation
    protected int getSdkAuthResultImpl() {
        return MeetingEngine.authResult;
    }

    /** Any web domain is taken (the engine reaches no server). */
    @Implementation
    protected boolean configZoomDomainImpl(String domain) {
        return domain != null && !domain.isEmpty();
    }

    @Implementation
    protected void setPTAppAPI4SDKSnkImpl(long sinkHandle) {
        MeetingEngine.sdkSink = MeetingEngine.sinks.get(sinkHandle);
    }
}
