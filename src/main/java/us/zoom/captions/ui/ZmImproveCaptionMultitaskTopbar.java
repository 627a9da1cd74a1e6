/*
 * Top bar for the captions screen whose title follows the translation state and whose back,
 * settings and text buttons get their own icons, labels and colours. buildTitle uses a title
 * already set on the parent when there is one, and otherwise falls back to getTitle.
 * showSettingTitle swaps between the settings label and that same computed title. refreshTopbar
 * and initButtons hand the work back to the parent's refresh methods.
 */
package us.zoom.captions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.captions.ZmCaptionServiceImpl;
import us.zoom.uicommon.interfaces.KeyValuePair;
import us.zoom.videomeetings.R;

public class ZmImproveCaptionMultitaskTopbar extends ZmCaptionsMultitaskingTopbar {


    public ZmImproveCaptionMultitaskTopbar(Context context) {
        super(context);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns an empty string when there is no context. Otherwise it reads the translation flag
     * from the caption service singleton on every call, so the label always reflects the current
     * state: the captions-and-translations title when translation is on, the plain captions label
     * when it is off.
     */
    private String getTitle() {
        if (getContext() == null) {
            return "";
        }
        boolean isTranslationEnabled = ZmCaptionServiceImpl.Companion.getInstance().
                getCaptionDIContainer().getTranslationRepository().isTranslationEnabled();
        return isTranslationEnabled
                ? getContext().getString(R.string.zm_captions_and_translations_title_478812)
                : getContext().getString(R.string.zm_btn_captions_378194);
    }

    /**
     * A non-null getTopBarTitle wins over the computed title. The pair's second value is always
     * null.
     */
    @Override
    protected KeyValuePair buildTitle() {
        if (getTopBarTitle() == null) {
            return new KeyValuePair(getTitle(), null);
        } else {
            return new KeyValuePair(super.getTopBarTitle(), null);
        }
    }

    /**
     * Each show method sets its icon or text on every call before toggling between VISIBLE and
     * GONE. It does nothing when its view field is null.
     */
    @Override
    public void showBackButton(boolean isStatus) {
        if (backButton != null) {
            backButton.setImageDrawable(getContext().getDrawable(R.drawable.zm_ic_back_arrow_new_style));
            backButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSettingButton(boolean isStatus) {
        if (settingButton != null) {
            settingButton.setImageDrawable(getContext().getDrawable(R.drawable.zm_dynamic_caption_setting_icon));
            settingButton.setContentDescription(getContext().getString(R.string.zm_caption_setting_478812));
            settingButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showTextButton(boolean isStatus) {
        if (textButton != null) {
            textButton.setText(R.string.zm_btn_save);
            textButton.setTextColor(getContext().getColor(R.color.zm_v2_txt_link));
            textButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initButtons() {
        refreshButtons(true);
    }

    public void refreshTopbar() {
        refreshViews();
    }

    /**
     * Passing false restores the same title that getTitle computes, not a title set earlier on the
     * parent.
     */
    public void showSettingTitle(boolean isSetting) {
        String title = isSetting
                ? getContext().getString(R.string.zm_caption_setting_478812)
                : getTitle();
        setTitle(new KeyValuePair(title, null));
    }

}
