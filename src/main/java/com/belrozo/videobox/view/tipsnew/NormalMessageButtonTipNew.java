/*
 * Builds a new-style message tip. show() stores the info's extras as arguments and uses the owner
 * id as the tag and the info's duration for how long it shows. onCreateTip turns those two back
 * into the info and fills the layout from it. Unlike a tip with an anchor listener, this one is
 * placed against its anchor only once, when it is created.
 */
package com.belrozo.videobox.view.tipsnew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.videomeetings.R;

/**
 * Tip in the new style: a message with an optional title and icon, and, when the info carries a
 * button text, a button that closes the tip. Its tag is the info's owner id, so callers find it
 * again by that id.
 */
public class NormalMessageButtonTipNew extends ZMTipFragment {

    /** A null manager does nothing. */
    public static void show(@Nullable FragmentManager fm, @NonNull MessageTipInfo info) {
        if (fm == null) {
            return;
        }
        NormalMessageButtonTipNew fragment = new NormalMessageButtonTipNew();
        fragment.setArguments(info.getExtras());
        fragment.show(fm, info.getOwnerId(), info.getDuration());
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context ctx, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // When there are no arguments, an empty bundle is used, so fromBundle always receives a
        // non-null bundle.
        MessageTipInfo info = MessageTipInfo.fromBundle(bundle != null ? bundle : new Bundle(), StringUtils.safeString(getTag()));
        ZMTip tip = new ZMTip(ctx);
        View view = inflater.inflate(R.layout.zm_normal_message_button_tip_new, null);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtButton = view.findViewById(R.id.txtButton);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        // The click view in this layout is always hidden.
        view.findViewById(R.id.txtClickView).setVisibility(View.GONE);

        if (StringUtils.isEmptyOrNull(info.getTitle())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(info.getTitle());
        }
        // The movement-method flag only decides between the rich message text and the plain
        // message; this method sets no movement method on the view.
        txtMessage.setText(info.isMovementMethodEnabled() ? info.getMessageText() : info.getMessage());
        if (info.getIcon() > 0) {
            imgIcon.setImageResource(info.getIcon());
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        // The button appears only when the info has a non-empty button text, and clicking it
        // dismisses the tip.
        if (StringUtils.isEmptyOrNull(info.getBtnTxt())) {
            txtButton.setVisibility(View.GONE);
        } else {
            txtButton.setText(info.getBtnTxt());
            txtButton.setOnClickListener(v -> dismiss());
        }
        tip.addView(view);

        Activity activity = getActivity();
        // An anchor id of 0 leaves the tip without an anchor. Otherwise the anchor is looked up
        // once, here, and is not followed afterwards.
        if (activity != null && info.getAnchor() != 0) {
            tip.setAnchor(activity.findViewById(info.getAnchor()), info.getArrowDirection());
        }
        tip.setBackgroundColor(ctx.getResources().getColor(R.color.zm_message_tip_background));
        tip.setBorderColor(ctx.getResources().getColor(R.color.zm_message_normal_tip_border));
        // The shadow has a radius of 4 and no offset.
        tip.setShadow(4.0f, 0, 0, ctx.getResources().getColor(R.color.zm_message_tip_shadow));
        return tip;
    }
}
