/*
 * Opens the context around an anchored message as its own activity. handleNavigation builds the
 * fragment arguments from the anchor through ChatNavigationHelper, using the subclass's messenger
 * instance. It then launches SimpleActivity with the fragment name that the subclass returns.
 */
package us.zoom.zmsg.navigation.thread;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class MsgContextActivityNav implements NavigationHandler {
    private final ZMActivity activity;
    private final MMContentMessageAnchorInfo anchorInfo;

    public MsgContextActivityNav(@NonNull ZMActivity activity,
                                 @NonNull MMContentMessageAnchorInfo item) {
        this.activity = activity;
        this.anchorInfo = item;
    }

    // #ZMNavigation#
    @Override
    public void handleNavigation() {
        if (activity == null || anchorInfo == null) {
            return;
        }

        // A null result from the helper stops the navigation before any activity starts.
        Bundle arguments = ChatNavigationHelper.buildAnchorMsgArguments(getMessengerInst(),anchorInfo);
        if (arguments == null) {
            return;
        }

        SimpleActivity.show(activity, getFragmentName(), arguments, 0);
    }

    /**
     * The returned name is passed unchanged to SimpleActivity.show along with the built arguments.
     */
    protected abstract String getFragmentName();

    @Override
    public String toString() {
        return "ZmNavThreadMsgContextInfo{" +
                "activity=" + activity +
                ", item=" + anchorInfo +
                '}';
    }
}
