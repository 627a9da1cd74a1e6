/*
 * An emoji extension for user video units. It plugs in a MeetingEmojiQuerier for emoji lookups and
 * custom emoji images, and it builds the text view that shows the emoji. The show gate and the
 * subscribed user come from ZmOldUnitExtensionHelper. The shorter constructors fill in a new
 * EmojiBorderStyle as the border provider, and the no-argument form also passes false for
 * isShowOnBottomCenter.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.MeetingEmojiQuerier;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.EmojiBorderStyle;
import us.zoom.component.businessline.meeting.render.extension.EmojiRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderState;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public class ZmOldEmojiRenderUnitExtension extends EmojiRenderUnitExtension {
    public ZmOldEmojiRenderUnitExtension() {
        this(false, new EmojiBorderStyle());
    }

    @Override
    protected boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    @NonNull
    protected NameTagRenderState.EmojiProvider getEmojiQuerier() {
        return new MeetingEmojiQuerier();
    }

    @Override
    @NonNull
    protected EmojiTextView getEmojiTextView(@NonNull Context context) {
        // The view starts GONE, with 19 sp text, and is not important for accessibility, so it
        // stays hidden until something shows it.
        CommonEmojiTextView commonEmojiTextView = new CommonEmojiTextView(context);
        commonEmojiTextView.setTextSize(19.0f);
        commonEmojiTextView.setVisibility(View.GONE);
        commonEmojiTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return commonEmojiTextView;
    }

    @Override
    @Nullable
    protected UserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(this.mHostUnit);
    }

    public ZmOldEmojiRenderUnitExtension(boolean isShowOnBottomCenter) {
        this(isShowOnBottomCenter, new EmojiBorderStyle());
    }

    public ZmOldEmojiRenderUnitExtension(boolean isShowOnBottomCenter, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(isShowOnBottomCenter, borderParamProvider);
    }
}
