/*
 * Builds typed, final references to the views of the zm_qa_list_item layout so that callers can
 * reach each child without looking it up again. The two inflate methods turn the layout into a
 * view tree and pass its root to bind. bind finds eleven required children by ID and builds the
 * instance; callers that already hold an inflated root can call bind directly. A binding is never
 * half built: every field holds a view inside the tree that getRoot returns, or bind throws and
 * names the first child it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMLinearLayoutButton;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmQaListItemBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the incoming root to LinearLayout, so a root of any other
     * type fails with ClassCastException before this field is set.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView imgUpVote;

    @NonNull
    public final LinearLayout llTyping;

    @NonNull
    public final ZMLinearLayoutButton llUpvote;

    @NonNull
    public final ZMTextView txtQuestion;

    @NonNull
    public final ZMCommonTextView txtQuestionName;

    @NonNull
    public final ZMCommonTextView txtQuestionTime;

    @NonNull
    public final ZMCommonTextView txtStatusHint;

    @NonNull
    public final ZMTextView txtTyping;

    @NonNull
    public final ZMCommonTextView txtUpVoteCount;

    /**
     * Private, so instances come only from bind, which passes a view it has already found under
     * rootView for each argument.
     */
    private ZmQaListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
            @NonNull View dividerLine, @NonNull ImageView imgUpVote, @NonNull LinearLayout llTyping,
            @NonNull ZMLinearLayoutButton llUpvote, @NonNull ZMTextView txtQuestion,
            @NonNull ZMCommonTextView txtQuestionName, @NonNull ZMCommonTextView txtQuestionTime,
            @NonNull ZMCommonTextView txtStatusHint, @NonNull ZMTextView txtTyping,
            @NonNull ZMCommonTextView txtUpVoteCount) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.dividerLine = dividerLine;
        this.imgUpVote = imgUpVote;
        this.llTyping = llTyping;
        this.llUpvote = llUpvote;
        this.txtQuestion = txtQuestion;
        this.txtQuestionName = txtQuestionName;
        this.txtQuestionTime = txtQuestionTime;
        this.txtStatusHint = txtStatusHint;
        this.txtTyping = txtTyping;
        this.txtUpVoteCount = txtUpVoteCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no container from which to build layout params, so the
        // root keeps none until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than the parent,
        // while parent still supplies the root's layout params. The explicit addView below does
        // the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_qa_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that
        // was missing. Checks run in the order listed: if both dividerLine and txtTyping are
        // absent, the block exits at the second check with id equal to R.id.dividerLine, and
        // txtTyping is never searched.
        missingId: {
            id = R.id.avatarView;
            // findChildViewById searches the views under the root and returns null when nothing
            // matches, so a missing view shows up as null here rather than as an exception.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.imgUpVote;
            ImageView imgUpVote = ViewBindings.findChildViewById(rootView, id);
            if (imgUpVote == null) {
                break missingId;
            }

            id = R.id.llTyping;
            LinearLayout llTyping = ViewBindings.findChildViewById(rootView, id);
            if (llTyping == null) {
                break missingId;
            }

            id = R.id.llUpvote;
            ZMLinearLayoutButton llUpvote = ViewBindings.findChildViewById(rootView, id);
            if (llUpvote == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            ZMTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = R.id.txtQuestionName;
            ZMCommonTextView txtQuestionName = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionName == null) {
                break missingId;
            }

            id = R.id.txtQuestionTime;
            ZMCommonTextView txtQuestionTime = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionTime == null) {
                break missingId;
            }

            id = R.id.txtStatusHint;
            ZMCommonTextView txtStatusHint = ViewBindings.findChildViewById(rootView, id);
            if (txtStatusHint == null) {
                break missingId;
            }

            id = R.id.txtTyping;
            ZMTextView txtTyping = ViewBindings.findChildViewById(rootView, id);
            if (txtTyping == null) {
                break missingId;
            }

            id = R.id.txtUpVoteCount;
            ZMCommonTextView txtUpVoteCount = ViewBindings.findChildViewById(rootView, id);
            if (txtUpVoteCount == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view; the cast still fails if the root
            // is not a LinearLayout.
            return new ZmQaListItemBinding((LinearLayout) rootView, avatarView, dividerLine,
                    imgUpVote, llTyping, llUpvote, txtQuestion, txtQuestionName, txtQuestionTime,
                    txtStatusHint, txtTyping, txtUpVoteCount);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
