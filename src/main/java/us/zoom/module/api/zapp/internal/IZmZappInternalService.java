package us.zoom.module.api.zapp.internal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import us.zoom.bridge.template.IZmService;
import us.zoom.module.data.types.ZmZappMsgType;

/** The zapp service shared by the main and the meeting process. */
public interface IZmZappInternalService extends IZmService {
    String getMainZappFragmentClass(ZmZappMsgType zappMsgType);
    Fragment getWorkSpaceFragment(Bundle bundle);
    Fragment getZoomEventFragment(Bundle bundle);
    void onToggleFeature(int code, boolean enable);
}
