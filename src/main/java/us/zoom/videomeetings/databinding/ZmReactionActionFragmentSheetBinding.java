/*
 * Gives typed access to the zm_reaction_action_fragment_sheet layout, whose FrameLayout root also
 * serves as the action sheet container. bind casts the root and then requires four children before
 * construction: an emoji panel view, its FrameLayout parent, a menu list view and an emoji
 * reaction sending panel. The inflate overloads inflate the layout and hand it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reactionew.ZmMultitaskingEmojiReactionSendingPanel;
import com.belrozo.videobox.conference.ui.emojinew.ZmMeetingMultitaskEmojiPanelView;

import us.zoom.videomeetings.R;

public final class ZmReactionActionFragmentSheetBinding implements ViewBinding {
    public final FrameLayout actionSheetContainer;

    public final ZmMeetingMultitaskEmojiPanelView emojiView;

    public final FrameLayout emojiViewParent;

    /**
     * Declared as a plain View, so the layout may use any view type for menu_list without changes
     * to this class.
     */
    public final View menuList;

    public final ZmMultitaskingEmojiReactionSendingPanel reactionEmojiSampleView;

    private final FrameLayout rootView;

    private ZmReactionActionFragmentSheetBinding(FrameLayout rootView, FrameLayout actionSheetContainer, ZmMeetingMultitaskEmojiPanelView emojiView, FrameLayout emojiViewParent, View menuList, ZmMultitaskingEmojiReactionSendingPanel reactionEmojiSampleView) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.emojiView = emojiView;
        this.emojiViewParent = emojiViewParent;
        this.menuList = menuList;
        this.reactionEmojiSampleView = reactionEmojiSampleView;
    }

    public static ZmReactionActionFragmentSheetBinding bind(View view) {
        // Cast first because actionSheetContainer and rootView are the same FrameLayout. A root of
        // any other type throws ClassCastException before any child is looked up.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.emojiView;
        ZmMeetingMultitaskEmojiPanelView emojiPanelView = (ZmMeetingMultitaskEmojiPanelView) ViewBindings.findChildViewById(view, i);
        if (emojiPanelView != null) {
            i = R.id.emoji_view_parent;
            FrameLayout emojiParentLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (emojiParentLayout != null) {
                i = R.id.menu_list;
                // No cast here, matching the View type of menuList, so only a missing view makes
                // this step fail.
                View menuListView = ViewBindings.findChildViewById(view, i);
                if (menuListView != null) {
                    i = R.id.reaction_emoji_sample_view;
                    ZmMultitaskingEmojiReactionSendingPanel sendingPanel = (ZmMultitaskingEmojiReactionSendingPanel) ViewBindings.findChildViewById(view, i);
                    if (sendingPanel != null) {
                        return new ZmReactionActionFragmentSheetBinding(frameLayout, frameLayout, emojiPanelView, emojiParentLayout, menuListView, sendingPanel);
                    }
                }
            }
        }
        // For example, a layout lacking reaction_emoji_sample_view passes three checks and leaves
        // i at R.id.reaction_emoji_sample_view, so that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmReactionActionFragmentSheetBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and leaves the result unattached, so the caller must add getRoot
        // to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    public static ZmReactionActionFragmentSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_reaction_action_fragment_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
