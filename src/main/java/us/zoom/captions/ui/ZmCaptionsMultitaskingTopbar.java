package us.zoom.captions.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.KeyValuePair;
import us.zoom.uicommon.widget.MultitaskingTopBarLayout;
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding;

/**
 * The captions panel's top bar in the multitasking container: a title with an optional subtitle,
 * the close button, and the back, setting and text buttons that subclasses dress and show.
 */
public class ZmCaptionsMultitaskingTopbar extends MultitaskingTopBarLayout {

    protected ImageButton backButton;
    protected ImageButton settingButton;
    protected TextView textButton;
    protected TextView titleView;
    protected TextView subtitleView;

    @Nullable
    private KeyValuePair title;

    public ZmCaptionsMultitaskingTopbar(Context context) {
        super(context);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ZmLayoutMultitaskingTopbarBinding binding = inflateBar(context);
        backButton = binding.btnTopbarLeftAction;
        settingButton = binding.btnTopbarRightAction;
        textButton = binding.btnTextTopbarRight;
        titleView = binding.tvTopbarTopTitle;
        subtitleView = binding.tvTopbarSubtitle;
        binding.btnShowAllGroups.setVisibility(View.GONE);
        binding.ibtnTopbarRightMore.setVisibility(View.GONE);
        initButtons();
        refreshViews();
    }

    /** The back, setting and text buttons start hidden. */
    protected void initButtons() {
        refreshButtons(false);
    }

    public void refreshButtons(boolean isStatus) {
        showBackButton(isStatus);
        showSettingButton(isStatus);
        showTextButton(isStatus);
    }

    public void showBackButton(boolean isStatus) {
        if (backButton != null) {
            backButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    public void showSettingButton(boolean isStatus) {
        if (settingButton != null) {
            settingButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    public void showTextButton(boolean isStatus) {
        if (textButton != null) {
            textButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    /** The title to show: the one set, or an empty one. */
    @NonNull
    protected KeyValuePair buildTitle() {
        return title != null ? title : new KeyValuePair();
    }

    public void setTitle(@Nullable KeyValuePair title) {
        this.title = title;
        refreshViews();
    }

    /** Shows the built title; the subtitle is hidden when it has no text. */
    public void refreshViews() {
        KeyValuePair shown = buildTitle();
        if (titleView != null) {
            titleView.setText(shown.getKey());
        }
        if (subtitleView != null) {
            subtitleView.setText(shown.getValue());
            subtitleView.setVisibility(TextUtils.isEmpty(shown.getValue()) ? View.GONE : View.VISIBLE);
        }
    }

    /** The key of the title set, or null when none was set. */
    @Override
    public String getTopBarTitle() {
        return title != null ? title.getKey() : null;
    }
}
