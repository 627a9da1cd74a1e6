/*
 * Looks the caller up by number and shows that contact's local avatar file, or the default avatar,
 * in the layout's content view; startAnimation and stopAnimation drive the rings bg1 and bg2. Both
 * binders end in showNumber: one takes the number from the call manager's item for a call id, the
 * other from a pushed call's sender.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipIncomeAvatarBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallItem;

/** Caller avatar of the incoming call screens (zm_sip_income_avatar): the picture with two pulsing rings behind it. */
public class SipIncomeAvatar extends RelativeLayout {
    private final ZmSipIncomeAvatarBinding binding;

    public SipIncomeAvatar(Context context) {
        this(context, null);
    }

    public SipIncomeAvatar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmSipIncomeAvatarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * An id the call manager does not know leaves the current picture unchanged.
     */
    public void bindCallId(@Nullable String callId) {
        SipCallItem item = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (item != null) {
            showNumber(item.getPeerNumber());
        }
    }

    public void setCallItem(@Nullable NosSIPCallItem callItem) {
        if (callItem != null) {
            showNumber(callItem.getFrom());
        }
    }

    private void showNumber(@Nullable String number) {
        // An empty or null number skips the contact search and falls back to the default avatar,
        // as does a contact with no path or whose file is missing.
        ZmBuddyMetaInfo buddy = TextUtils.isEmpty(number) ? null : ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByNumber(number);
        String path = buddy == null ? null : buddy.getAvatarLocalPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            binding.content.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            binding.content.setImageResource(R.drawable.zm_no_avatar);
        }
    }

    public void startAnimation() {
        pulse(binding.bg1, 0);
        // The second ring starts 600 ms in, half of the 1200 ms cycle, so one ring is mid-pulse
        // while the other restarts.
        pulse(binding.bg2, 600);
    }

    public void stopAnimation() {
        binding.bg1.clearAnimation();
        binding.bg2.clearAnimation();
    }

    private static void pulse(View ring, long delay) {
        AnimationSet set = new AnimationSet(true);
        // Each pulse grows the ring from 1x to 1.5x around its centre while fading from opaque to
        // clear; the children repeat until stopAnimation clears them.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        scale.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatCount(Animation.INFINITE);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(1200);
        set.setStartOffset(delay);
        ring.startAnimation(set);
    }
}
