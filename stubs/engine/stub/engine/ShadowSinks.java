/* Part of the meeting engine's stand-in (see MeetingEngine): the SDK's sinks register with the engine as they start. */
package stub.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

final class ShadowSinks {
    private ShadowSinks() {}

    /** The conference flow sink, through which the engine reports the meeting's progress. */
    @Implements(className = "us.zoom.internal.event.SDKConfFlowEventHandler", isInAndroidSdk = false)
    public static class ShadowSDKConfFlowEventHandler {
        @RealObject Object real;

        @Implementation
        protected long nativeInit() {
            MeetingEngine.confFlowSink = real;
            return MeetingEngine.register(real);
        }

        @Implementation
        protected void nativeUninit(long handle) {
            MeetingEngine.unregister(handle);
        }
    }

    /** The PT app's SDK sink (auth token expiry, the conference instance's end). */
    @Implements(className = "com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI", isInAndroidSdk = false)
    public static class ShadowPTAppAPI4SDKSinkUI {
        @RealObject Object real;

        @Implementation
        protected long nativeInit() {
            return MeetingEngine.register(real);
        }
    }
}
