/*
 * Meeting-side contract for the web whiteboard. It holds boolean checks the UI can ask before
 * acting, share-status and permission notifications, and calls that start, stop or embed the
 * whiteboard. Unlike several sibling contracts, it does not extend IZmService.
 */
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
    /**
     * Takes an Object, so an implementation must cast it to the type it expects before use.
     */
    void initConfUICmdToModel(Object arg0);
    boolean isCloudWhiteboardSupported();
    boolean isPresentingWhiteboard();
    boolean isSharingActive();
    boolean isSharingCloudWhiteboard();
    void loadConfModule(Object arg0, HashMap<String, Object> arg1);
    /**
     * Pairs by name with removeObserve below; both take a Context.
     */
    void observe(Context context);
    void onClickOpenDashboard(Context context);
    /**
     * The same change is reported in two forms: once without a context, and once with the Context
     * of the foreground UI.
     */
    void onShareStatusStatusChanged();
    void onShareStatusStatusChangedInForeground(Context context);
    void onShareWebWBPermissionChanged(Context context);
    void removeObserve(Context context);
    void setIsVideoOnBeforeShare(boolean arg0);
    boolean shouldBlockWebWb();
    void showExpandBtn(ImageView arg0, boolean arg1);
    void startWebWBFromShare(Context context);
    void stopCloudWhiteboardAndUI(boolean arg0);
    /** Whether the meeting's dashboard can be opened (onClickOpenDashboard). */
    boolean isDashboardEnabled();
}
