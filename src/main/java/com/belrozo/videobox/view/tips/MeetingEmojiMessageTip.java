/*
 * Shows a floating tip pinned to an anchor view, with a message, an optional icon, optional emoji
 * text and an optional custom emoji image loaded from a file. show() stores the PopTipInfo extras
 * as fragment arguments. onCreateTip and onResume each rebuild the info from those arguments, or
 * from a default built from the tag. onCreateTip inflates and fills the layout, then registers a
 * layout-change listener on the anchor so the tip moves with it. That listener is removed on
 * dismiss and on view destruction, using the anchor read back from the tip.
 */
package com.belrozo.videobox.view.tips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.conference.viewmodel.model.ui.PopTipInfo;

import java.io.File;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public class MeetingEmojiMessageTip extends ZMTipFragment {

    public static String TAG = "MeetingEmojiMessageTip";

    /**
     * The anchor is given this one shared instance in onCreateTip, and the same instance is needed
     * to remove it later. On each real change to the anchor's bounds, it recomputes the tip's
     * position against the tip layer so the tip follows the anchor.
     */
    View.OnLayoutChangeListener viewLayoutListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger2.log("NormalMessageTip", "onLayoutChange");
            // A layout pass that leaves all four edges unchanged returns here, so plain relayouts
            // never trigger a reposition.
            if (v == null || (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
               return; // no change, do nothing
            }
            if (v.getContext() == null) {
               return;  // can not get context, ignore
            }

            // If the layer is missing, the problem is reported through ThrowUtils, and the return
            // keeps updatePosition from receiving a null layer.
            ZMTipLayer layer = getTipLayer();
            if (layer  == null){
                ThrowUtils.throwNullPointer("cannot find a ZPTipLayer width id: " + R.class.getName() + ".id.tipLayer");
                return;
            }
            ZMTip tip = getTip();
            if(tip == null) {
              return;
            }

            tip.updatePosition(layer);
        }
    };


    /**
     * A null fragment manager does nothing. The info travels as argument extras so it can be
     * rebuilt later, while its tag and duration go straight to show.
     */
    public static void show(@Nullable FragmentManager fm, @NonNull PopTipInfo info) {
        if (fm == null) {
          return;
        }
        MeetingEmojiMessageTip fragment = new MeetingEmojiMessageTip();
        fragment.setArguments(info.getExtras());
        fragment.show(fm, info.getTag(), info.getDuration());
    }

    /**
     * The listener is detached before the base dismissal runs, so the anchor stops calling back
     * into a tip that is going away.
     */
    @Override
    public void dismiss() {
        removeAnchorViewLayoutListener();
        super.dismiss();
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context ctx,
                             @NonNull LayoutInflater inflater,
                             @Nullable Bundle savedInstanceState) {

        // Without arguments, a PopTipInfo built from only the tag is used, so the rest of the
        // method always has an info object.
        Bundle bundle = getArguments();
        PopTipInfo info;
        if (bundle != null) {
            info = PopTipInfo.fromBundle(bundle, StringUtils.safeString(getTag()));
        } else {
            info = new PopTipInfo.PopTipBuilder(StringUtils.safeString(getTag())).build();
        }
        mAutoFocus = info.isAutoFocus();
        ZMTip tip = new ZMTip(ctx);

        View view = inflater.inflate(R.layout.zm_meeting_emoji_message_tip, null);

        TextView textView = (TextView) view.findViewById(R.id.txtMessage);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        TextView txtEmoji = (TextView) view.findViewById(R.id.txtEmoji);
        ImageView imgCustomEmoji = (ImageView) view.findViewById(R.id.imgCustomEmoji);
        textView.setFocusable(false);
        textView.setGravity(info.getTextGravity());
        textView.setText(info.getMessage());

        StringUtils.isEmptyOrNull(info.getMessage());

        // An icon resource id above zero shows the icon. Width and height override the layout only
        // when positive; for example, width 48 with height 0 gives a 48-pixel width and keeps the
        // layout's height.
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

        boolean isTouchableCategory = info.isTouchableCategory();
        String path = info.getCustomEmojiPath();
        // The custom emoji is loaded only for a non-empty path to a file that exists; otherwise
        // imgCustomEmoji keeps its layout visibility.
        if (!StringUtils.isEmptyOrNull(path)) {
            File file = new File(path);
            if (file.exists()) {
                // Touchable-category emoji are decoded as an animated GIF and started; any other
                // category is decoded as a static bitmap.
                if (isTouchableCategory) {
                    Glide.with(ctx).asGif()
                            .load(file)
                            .into(new CustomTarget<GifDrawable>() {
                                // The decoded GIF is kept here so onLoadCleared can stop the same
                                // animation it started.
                                private GifDrawable gifDrawable;

                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    gifDrawable = resource;
                                    if (null != imgCustomEmoji) {
                                        imgCustomEmoji.setVisibility(View.VISIBLE);
                                        imgCustomEmoji.setImageDrawable(gifDrawable);
                                        if (null != gifDrawable) {
                                            gifDrawable.start();
                                        }
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                    // When Glide clears the load, the animation is stopped and the
                                    // view is reset to the placeholder and hidden, so it no longer
                                    // shows the released drawable.
                                    if (null != gifDrawable) {
                                        gifDrawable.stop();
                                    }
                                    if (null != imgCustomEmoji) {
                                        imgCustomEmoji.setImageDrawable(placeholder);
                                        imgCustomEmoji.setVisibility(View.GONE);
                                    }
                                }
                            });
                } else {
                    Glide.with(ctx).asBitmap()
                            .load(file)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (null != imgCustomEmoji) {
                                        imgCustomEmoji.setVisibility(View.VISIBLE);
                                        imgCustomEmoji.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (null != imgCustomEmoji) {
                                        imgCustomEmoji.setImageDrawable(placeholder);
                                        imgCustomEmoji.setVisibility(View.GONE);
                                    }
                                }
                            });
                }

            }
        }



        if (null != txtEmoji) {
            // Emoji text that is empty or only whitespace hides the view; any other text is shown.
            if (StringUtils.isEmptyOrSpace(info.getEmojiText())) {
                txtEmoji.setVisibility(View.GONE);
            } else {
                txtEmoji.setText(info.getEmojiText());
                txtEmoji.setVisibility(View.VISIBLE);
            }
        }

        tip.addView(view);

        view.setFocusable(false);

        // The anchor is found by id in the hosting activity. The listener is added only if the
        // view exists, but setAnchor receives whatever the lookup returned.
        Activity activity = getActivity();
        if (activity != null) {
            View anchor = activity.findViewById(info.getAnchor());
            if (anchor != null) {
                anchor.addOnLayoutChangeListener(viewLayoutListener);
            }
            tip.setAnchor(anchor, info.getArrowDirection());
        }
        tip.setFocusable(false);

        tip.setBackgroundColor(ctx.getResources().getColor(R.color.zm_message_tip_background));
        tip.setBorderColor(ctx.getResources().getColor(R.color.zm_message_normal_tip_border));

        tip.setShadow(4.0f, 0, 0, ctx.getResources().getColor(R.color.zm_message_tip_shadow));

        return tip;
    }

    /**
     * This covers view teardown that happens without dismiss, so the anchor does not keep the
     * listener past the view's life.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeAnchorViewLayoutListener();
    }

    /**
     * On each resume with spoken feedback enabled, the info is rebuilt the same way as in
     * onCreateTip, and its accessibility text is announced on the window's decor view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                Bundle bundle = getArguments();
                PopTipInfo info;
                if (bundle != null) {
                    info = PopTipInfo.fromBundle(bundle, StringUtils.safeString(getTag()));
                } else {
                    info = new PopTipInfo.PopTipBuilder(StringUtils.safeString(getTag())).build();
                }
                AccessibilityUtils.announceForAccessibility(activity.getWindow().getDecorView(), info.getAccessibilityText(), true);
            }
        }
    }

    /**
     * The anchor is read back from the tip rather than stored in a field, so nothing is removed
     * when there is no tip or the tip has no anchor.
     */
    private void removeAnchorViewLayoutListener() {
        ZMTip tip = getTip();
        if (tip == null) {
            return;
        }

        View anchor = tip.getAnchor();
        if (anchor != null) {
            anchor.removeOnLayoutChangeListener(viewLayoutListener);
        }
    }
}
