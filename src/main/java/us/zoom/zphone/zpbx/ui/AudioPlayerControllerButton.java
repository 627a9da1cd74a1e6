/*
 * Shows a play, pause or loading control for audio by stacking a small ProgressBar over an
 * ImageButton in a centered vertical LinearLayout and showing only one of them at a time. The
 * state lives in two places: loading means the progress bar is visible, and the playing flag is
 * true only while the pause image is shown. showLoading, showPlayState and showPauseState move
 * between these states, and each returns early when the control is already in that state. After a
 * change, each re-sends an accessibility focus event while the view is focused, so the new text
 * from getAnnounceText is read out.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;

public class AudioPlayerControllerButton extends LinearLayout {
    private ImageButton imageButton;
    /**
     * Final, so each constructor creates it before setupViews configures and adds it.
     */
    private final ProgressBar progressBar;

    private boolean playing = false;

    private int playDrawableRes = R.drawable.zm_sip_audio_play;
    private int pauseDrawableRes = R.drawable.zm_sip_pause;
    private int loadingDrawableRes = R.drawable.zm_sip_player_loading;

    private ContentDescriptionProvider descriptionProvider = null;

    public AudioPlayerControllerButton(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        setupViews();
    }

    public AudioPlayerControllerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        setupViews();
    }

    public AudioPlayerControllerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        setupViews();
    }

    public AudioPlayerControllerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        setupViews();
    }

    private void setupViews() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        progressBar.setIndeterminateDrawable(getResources().getDrawable(this.loadingDrawableRes));
        progressBar.setIndeterminate(false);
        addView(progressBar);

        // The image button cannot be clicked or focused, so touches and focus go to this layout.
        // Duplicating the parent's state lets the button's background follow this layout's pressed
        // and focused states.
        imageButton = new ImageButton(new ContextThemeWrapper(getContext(), R.style.ZmBackButton), null, 0);
        imageButton.setDuplicateParentStateEnabled(true);
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setPadding(0,0,0,0);
        imageButton.setClickable(false);
        imageButton.setFocusable(false);
        addView(imageButton);

        // A new ProgressBar starts visible, so isLoading() is true here and showPlayState passes
        // its guard, hiding the bar and showing the play image. Without this call the control
        // would start in the loading look.
        showPlayState();

        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(getAnnounceText());
            }
        });
    }

    /**
     * Loading is checked before playing, so the loading text wins. A provider, once set, replaces
     * all three default strings.
     */
    private CharSequence getAnnounceText(){
        if (isLoading()){
            return descriptionProvider != null ? descriptionProvider.getLoadingDescription() : getResources().getString(R.string.zm_lbl_pull_down_refresh_list_loading);
        }
        else if (isPlaying()){
            return descriptionProvider != null ? descriptionProvider.getPauseDescription() : getResources().getString(R.string.zm_accessibility_sip_pause_voicemail_button_290287);
        }
        else {
            return descriptionProvider != null ? descriptionProvider.getPlayDescription() : getResources().getString(R.string.zm_accessibility_sip_play_voicemail_button_290287);
        }
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    public boolean isPlaying(){
        return playing;
    }

    /**
     * Hides the image and shows the bar. Clearing playing means a later showPauseState is not
     * skipped by its isPlaying guard.
     */
    public void showLoading(){
        if (isLoading()) {
            return;
        }
        imageButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        playing = false;
        if (isAccessibilityFocused()){
            AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void showPlayState() {
        // Skips only when the play image is already showing; from loading or pause it switches.
        // For example, after showLoading the bar is visible, so isLoading() is true and the play
        // image replaces the bar.
        if (!isPlaying() && !isLoading()) {
            return;
        }
        progressBar.setVisibility(GONE);
        imageButton.setVisibility(VISIBLE);
        imageButton.setImageResource(this.playDrawableRes);
        setBackgroundResource(R.color.zm_transparent);
        playing = false;
        if (isAccessibilityFocused()){
            AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void showPauseState() {
        // Entered from the play or loading state; only an already-shown pause image is skipped.
        if (isPlaying()){
            return;
        }
        progressBar.setVisibility(GONE);
        imageButton.setVisibility(VISIBLE);
        imageButton.setImageResource(this.pauseDrawableRes);
        setBackgroundResource(R.color.zm_transparent);
        playing = true;
        if (isAccessibilityFocused()){
            AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void setClickBackground(@Nullable Drawable drawable){
        imageButton.setBackground(drawable);
    }

    public void setContentDescriptionProvider(ContentDescriptionProvider descriptionProvider){
        this.descriptionProvider = descriptionProvider;
    }

    /**
     * Sets the same square size on both children; for example, 48 makes each one 48 by 48 pixels.
     * Their layout params are non-null because addView in setupViews assigned default ones.
     */
    public void setImageSize(int pixel){
        ViewGroup.LayoutParams imgParams = imageButton.getLayoutParams();
        imgParams.height = pixel;
        imgParams.width = pixel;
        imageButton.setLayoutParams(imgParams);

        ViewGroup.LayoutParams _imgParams = progressBar.getLayoutParams();
        _imgParams.height = pixel;
        _imgParams.width = pixel;
        progressBar.setLayoutParams(_imgParams);
    }

    /**
     * Applies to the progress bar immediately, whatever the current state, since only the bar uses
     * this drawable.
     */
    public void setLoadingDrawableRes(int drawableRes){
        this.loadingDrawableRes = drawableRes;
        progressBar.setIndeterminateDrawable(getResources().getDrawable(this.loadingDrawableRes));
    }

    /**
     * Swaps the shown image only while the pause image is displayed; otherwise the new resource is
     * used at the next showPauseState.
     */
    public void setPauseDrawableRes(int drawableRes){
        this.pauseDrawableRes = drawableRes;
        if (playing){
            imageButton.setImageResource(drawableRes);
        }
    }

    /**
     * Updates the image whenever playing is false, which includes the loading state, where the
     * image stays hidden until showPlayState.
     */
    public void setPlayDrawableRes(int drawableRes){
        this.playDrawableRes = drawableRes;
        if (!playing){
            imageButton.setImageResource(drawableRes);
        }
    }

    /**
     * SRC_IN keeps each drawable's shape and fills it with the tint colour, both for the image and
     * for the progress bar's indeterminate drawable.
     */
    public void setTint(@Nullable ColorStateList tintList){
        imageButton.setImageTintMode(PorterDuff.Mode.SRC_IN);
        imageButton.setImageTintList(tintList);
        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        progressBar.setIndeterminateTintList(tintList);
    }

    public interface ContentDescriptionProvider{
        CharSequence getPlayDescription();
        CharSequence getPauseDescription();
        CharSequence getLoadingDescription();
    }
}
