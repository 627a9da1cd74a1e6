/*
 * Shows the whiteboard-switch tip as a wrap-content popup window inflated from
 * zm_dialog_tablet_switch_wb. The constructor builds the view at once. The close, don't-show,
 * use-old and settings views all send their clicks to onClick, and a link in the text opens the
 * settings URL through SwitchOldWbTipHelper. onClick then dismisses the popup, calls a helper
 * action, or does both in a fixed order.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import us.zoom.component.features.webwhiteboard.utils.SwitchOldWbTipHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.videomeetings.R;

public class SwitchOldWbTipPopupWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "ZmSwitchOldWbTipPopupWindow";


    public SwitchOldWbTipPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zm_dialog_tablet_switch_wb, null);
        // Each child view is optional; a missing one simply gets no click handling.
        if (view != null) {
            View close = view.findViewById(R.id.ivClose);
            if (close != null) {
                close.setOnClickListener(this);
            }
            View dontshow = view.findViewById(R.id.btnDontShow);
            if (dontshow != null) {
                dontshow.setOnClickListener(this);
            }
            View use = view.findViewById(R.id.btnUseOld);
            if (use != null) {
                use.setOnClickListener(this);
            }
            View setting = view.findViewById(R.id.ivSetting);
            if (setting != null) {
                setting.setOnClickListener(this);
            }
            bindSettingLink(context, view);
        }
        setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no color gives the popup a transparent background.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setTouchable(true);
        // Neither focusable nor outside-touchable, so the window behind keeps focus and taps
        // outside do not close the tip.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }

    private void bindSettingLink(Context context, View view) {
        TextView setting = view.findViewById(R.id.tvSetting);
        // Wraps the settings URL and the localized Settings title in an anchor, then turns the
        // HTML into link text in the action color; a tap opens settings with the tapped URL.
        String aTemp = "<a href=\"" + SwitchOldWbTipHelper.getSettingsUrl() + "\">" + context.getString(R.string.zm_title_setting) + "</a>";
        CharSequence settingText = TextUtil.buildLinkText(context, StringUtils.toHtmlText(aTemp), new TextUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View textView, String url, String content) {
                SwitchOldWbTipHelper.openSettings(textView.getContext(), url);
            }
        }, R.color.zm_v2_txt_action);
        if (setting != null) {
            setting.setText(settingText);
            // LinkMovementMethod is what lets the link spans receive taps.
            setting.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Logger2.e(TAG, "showAtLocation");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger2.e(TAG, "dismiss");
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses; settings and use-old leave the popup open; don't-show dismisses
        // first and then records the choice.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.ivSetting) {
            SwitchOldWbTipHelper.openSettings(v.getContext(), SwitchOldWbTipHelper.getSettingsUrl());
        } else if (v.getId() == R.id.btnUseOld) {
            SwitchOldWbTipHelper.onOpenOldWbClicked();
        } else if (v.getId() == R.id.btnDontShow) {
            dismiss();
            SwitchOldWbTipHelper.onDontShowClicked();
        }
    }
}
