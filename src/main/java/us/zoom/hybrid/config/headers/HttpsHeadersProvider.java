package us.zoom.hybrid.config.headers;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;

/**
 * The client headers a hybrid page's HTTPS requests carry: client version, device, time zone,
 * language and the client and device ids (the same headers the app pages send).
 */
public class HttpsHeadersProvider implements ConfigProvider {

    @NonNull
    @Override
    public Map<String, Object> get() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        Map<String, Object> headers = new HashMap<>();
        headers.put("clientVersion", AppUtils.getVersion());
        headers.put("deviceOs", "android");
        headers.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        headers.put("timezone", TimeZone.getDefault().getID());
        headers.put("globalLang", LocaleUtils.getLocaleTag());
        headers.put("ZM-CID", mainService == null ? "" : mainService.getCid());
        headers.put("ZM-DID", mainService == null ? "" : mainService.getDid());
        return headers;
    }
}
