/*
 * Gives typed access to the zm_reaction_action_sheet layout, a ConstraintLayout that is both the
 * root and the action sheet container. bind casts the root and requires a cancel button, a menu
 * list view and an emoji reaction sending panel. The inflate overloads create the layout and
 * delegate to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;

import us.zoom.videomeetings.R;

public final class ZmReactionActionSheetBinding implements ViewBinding {
    public final ConstraintLayout actionSheetContainer;

    public final Button btnCancel;

    public final View menuList;

    public final ZmEmojiReactionSendingPanel reactionEmojiSampleView;

    private final ConstraintLayout rootView;

    private ZmReactionActionSheetBinding(ConstraintLayout rootView, ConstraintLayout actionSheetContainer, Button btnCancel, View menuList, ZmEmojiReactionSendingPanel reactionEmojiSampleView) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
        this.reactionEmojiSampleView = reactionEmojiSampleView;
    }

    public static ZmReactionActionSheetBinding bind(View view) {
        // Casting before the lookups means a root that is not a ConstraintLayout fails with
        // ClassCastException, even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows each lookup. If btnCancel is missing, the other two ids are never checked and
        // the message names btnCancel.
        int i = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.menu_list;
            View menuListView = ViewBindings.findChildViewById(view, i);
            if (menuListView != null) {
                i = R.id.reaction_emoji_sample_view;
                ZmEmojiReactionSendingPanel sendingPanel = (ZmEmojiReactionSendingPanel) ViewBindings.findChildViewById(view, i);
                if (sendingPanel != null) {
                    // constraintLayout fills both rootView and actionSheetContainer, so getRoot
                    // and that field return the same object.
                    return new ZmReactionActionSheetBinding(constraintLayout, constraintLayout, button, menuListView, sendingPanel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmReactionActionSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmReactionActionSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attached during inflation. addView adds it to viewGroup only when z is true, and the
        // bound result is returned either way.
        View inflate = layoutInflater.inflate(R.layout.zm_reaction_action_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
