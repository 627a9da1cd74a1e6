package us.zoom.module.api.webwb;

import android.content.Context;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

/** Web whiteboard services of the meeting. */
public interface IMeetingWebWbService {
    boolean canCreateWebViewWhiteboard();
    boolean canStopCloudDocument();
    Fragment getWhiteboardFragment();
    void initConfUICmdToModel(Object arg0);
    boolean isCloudWhiteboardSupported();
    boolean isPresentingWhiteboard();
    boolean isSharingActive();
    boolean isSharingCloudWhiteboard();
    void loadConfModule(Object arg0, HashMap<String, Object> arg1);
    void observe(Context arg0);
    void onClickOpenDashboard(Context arg0);
    void onShareStatusStatusChanged();
    void onShareStatusStatusChangedInForeground(Context arg0);
    void onShareWebWBPermissionChanged(Context arg0);
    void removeObserve(Context arg0);
    void setIsVideoOnBeforeShare(boolean arg0);
    boolean shouldBlockWebWb();
    void showExpandBtn(ImageView arg0, boolean arg1);
    void startWebWBFromShare(Context arg0);
    void stopCloudWhiteboardAndUI(boolean arg0);
    /** Whether the meeting's dashboard can be opened (onClickOpenDashboard). */
    boolean isDashboardEnabled();
}
