package us.zoom.plist.newplist.item;

import android.view.View;
import android.widget.Button;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.uicommon.model.MenuItem2;

/**
 * Row for a user with a Facebook id. A null user leaves fbId and uniqueUserId at defaults.
 */
public class FbUserItem extends BaseUserItem {
    private String photoUrl;
    private String fbId;
    private long uniqueUserId;
    private Button actionButton;
    private View rootView;
    private boolean loaded = false;

    public FbUserItem(CmmUser user) {
        super(user);
        applyUser(user);
    }

    /**
     * Each apply resets loaded to false.
     */
    private FbUserItem applyUser(CmmUser user) {
        if (user == null) {
            return this;
        }
        fbId = user.getUserFBID();
        uniqueUserId = user.getUniqueUserID();
        loaded = false;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getFbId() {
        return fbId;
    }

    public long getUniqueUserId() {
        return uniqueUserId;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static class FbLabelItem extends MenuItem2 {
        public static final int TYPE_PLAIN = 0;
        public static final int TYPE_HIGHLIGHT = 1;

        /**
         * MenuItem2 takes the type first, so the arguments are swapped relative to this
         * constructor. Type is TYPE_PLAIN or TYPE_HIGHLIGHT.
         */
        public FbLabelItem(String text, int type) {
            super(type, text);
        }
    }
}
