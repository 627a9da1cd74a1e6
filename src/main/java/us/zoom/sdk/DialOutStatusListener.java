package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface DialOutStatusListener extends ZmMarker {
    void onDialOutStatusChanged(int status);
}
