/*
 * Shows a message tip and keeps it placed against an anchor view. show() puts the info's extras
 * into the fragment's arguments and uses the owner id as the fragment's tag. readInfo() rebuilds
 * the info from those two, both in onCreateTip and in onResume. onCreateTip fills the layout and
 * may register anchorLayoutListener on the anchor view, which makes the tip recompute its
 * position. dismiss() and onDestroyView() remove that listener again through the anchor stored in
 * the tip.
 */
package com.belrozo.videobox.view.tips;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Tip fragment showing a message with an optional title and icon, pointing at its anchor view
 * and following that view while its layout changes. The tip info travels as the fragment's
 * arguments and its tag is the info's owner id.
 */
public class NormalMessageTip extends ZMTipFragment {

    /**
     * There is one listener instance per fragment, so the remove in removeAnchorLayoutListener
     * matches the add in onCreateTip.
     */
    private final View.OnLayoutChangeListener anchorLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Ignores layout passes that leave the anchor's bounds unchanged, so the tip is only
            // repositioned when the anchor actually moved or resized.
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return;
            }
            ZMTipLayer layer = getTipLayer();
            ZMTip tip = getTip();
            // The layer or the tip can be null, for example before the tip is created, and then
            // the change is ignored.
            if (layer != null && tip != null) {
                tip.updatePosition(layer);
            }
        }
    };

    /** A null manager does nothing. */
    public static void show(@Nullable FragmentManager fm, @NonNull MessageTipInfo info) {
        if (fm == null) {
            return;
        }
        NormalMessageTip fragment = new NormalMessageTip();
        // The info lives in the arguments, so a recreated fragment can rebuild it in readInfo.
        fragment.setArguments(info.getExtras());
        // The owner id becomes the tag, which readInfo passes back into fromBundle and which
        // callers use to find or dismiss this tip.
        fragment.show(fm, info.getOwnerId(), info.getDuration());
    }

    @NonNull
    private MessageTipInfo readInfo() {
        Bundle bundle = getArguments();
        // An empty bundle is used when there are no arguments, so fromBundle always receives a
        // non-null bundle.
        return MessageTipInfo.fromBundle(bundle != null ? bundle : new Bundle(), StringUtils.safeString(getTag()));
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context ctx, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        MessageTipInfo info = readInfo();
        ZMTip tip = new ZMTip(ctx);
        // The view is inflated without a parent; tip.addView adds it further down.
        View view = inflater.inflate(R.layout.zm_normal_message_tip, null);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        View txtButton = view.findViewById(R.id.txtButton);
        View divider = view.findViewById(R.id.divider);
        // The close button and its divider start hidden and appear only for a closeable tip whose
        // button view is a TextView.
        txtButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        if (info.isCloseable() && txtButton instanceof TextView) {
            ((TextView) txtButton).setText(R.string.zm_btn_close);
            txtButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // Clicking goes through the overridden dismiss(), so the anchor listener is removed as
            // well.
            txtButton.setOnClickListener(v -> dismiss());
        }

        if (StringUtils.isEmptyOrNull(info.getTitle())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(info.getTitle());
        }
        txtMessage.setGravity(info.getMessageGravity());
        // With the movement method enabled, the rich message text is shown and its links respond
        // to taps; otherwise the plain message is shown.
        if (info.isMovementMethodEnabled()) {
            txtMessage.setText(info.getMessageText());
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            txtMessage.setText(info.getMessage());
        }

        // A positive value counts as an icon resource. Its size is overridden only by positive
        // values, so an iconWidth of 0 keeps the layout's width.
        if (info.getIcon() > 0) {
            imgIcon.setImageResource(info.getIcon());
            ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
            if (params != null) {
                if (info.getIconWidth() > 0) {
                    params.width = info.getIconWidth();
                }
                if (info.getIconHeight() > 0) {
                    params.height = info.getIconHeight();
                }
            }
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        // A positive padding is applied equally on all four sides.
        if (info.getPadding() > 0) {
            view.setPadding(info.getPadding(), info.getPadding(), info.getPadding(), info.getPadding());
        }
        tip.addView(view);

        Activity activity = getActivity();
        // An anchor id of 0 means there is no anchor: setAnchor is not called and no listener is
        // added.
        if (activity != null && info.getAnchor() != 0) {
            View anchor = activity.findViewById(info.getAnchor());
            if (anchor != null) {
                // The listener is added only when the view is found, but setAnchor is still called
                // with the lookup result.
                anchor.addOnLayoutChangeListener(anchorLayoutListener);
            }
            tip.setAnchor(anchor, info.getArrowDirection());
        }
        tip.setBackgroundColor(ctx.getResources().getColor(R.color.zm_message_tip_background));
        tip.setBorderColor(ctx.getResources().getColor(R.color.zm_message_normal_tip_border));
        tip.setShadow(4.0f, 0, 0, ctx.getResources().getColor(R.color.zm_message_tip_shadow));
        return tip;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The announcement is made only when spoken feedback is on. It prefers the accessibility
        // text and falls back to the message when that text is null or empty.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            MessageTipInfo info = readInfo();
            String text = StringUtils.isEmptyOrNull(info.getAccessibilityText()) ? info.getMessage() : info.getAccessibilityText();
            AccessibilityUtils.announceForAccessibility(getTip(), text, true);
        }
    }

    @Override
    public void dismiss() {
        // The listener is removed through the tip's anchor before the base class dismisses the
        // tip.
        removeAnchorLayoutListener();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also runs when the view is destroyed without a dismiss() call. If the listener was
        // already removed, removing it again has no effect.
        removeAnchorLayoutListener();
    }

    private void removeAnchorLayoutListener() {
        ZMTip tip = getTip();
        // The anchor is read back from the tip, so this is the same view the listener was added
        // to.
        View anchor = tip != null ? tip.getAnchor() : null;
        if (anchor != null) {
            anchor.removeOnLayoutChangeListener(anchorLayoutListener);
        }
    }
}
