/*
 * Holds the values needed to open a message's context from inside a fragment. It declares no
 * handleNavigation of its own, so subclasses do the navigation and read the protected fields.
 */
package us.zoom.zmsg.navigation.thread;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class MsgContextFragmentNav implements NavigationHandler {
    protected final Fragment fragment;
    protected final MMContentMessageAnchorInfo anchorInfo;
    /**
     * False unless the four-argument constructor sets it.
     */
    protected final boolean showFromChat;
    protected final int requestCode;

    public MsgContextFragmentNav(@NonNull Fragment fragment,
                                 @NonNull MMContentMessageAnchorInfo anchorInfo,
                                 int code) {
        // The three-argument form defaults showFromChat to false, so MsgContextFragmentNav(f, a,
        // 7) is the same as MsgContextFragmentNav(f, a, false, 7).
        this(fragment, anchorInfo, false, code);
    }

    public MsgContextFragmentNav(@NonNull Fragment fragment,
                                 @NonNull MMContentMessageAnchorInfo anchorInfo,
                                 boolean showFromChat, int code) {
        this.fragment = fragment;
        this.anchorInfo = anchorInfo;
        this.showFromChat = showFromChat;
        this.requestCode = code;
    }

    @Override
    public String toString() {
        return "ZmNavThreadMsgContextFragInfo{" +
                "fragment=" + fragment +
                ", item=" + anchorInfo +
                ", showFromChat=" + showFromChat +
                ", code=" + requestCode +
                '}';
    }
}
