package us.zoom.zmsg.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.databinding.ZmMmPresenceStateViewBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.util.BuddyPresenceHelper;

/** Presence dot of a buddy with its description text (zm_mm_presence_state_view). */
public class PresenceStateView extends LinearLayout {

    /** Reads buddy presence; set by the chat-specific subclass (none: nothing is shown). */
    @Nullable
    protected BuddyPresenceHelper presenceHelper;

    private final ZmMmPresenceStateViewBinding binding;
    @Nullable
    private ZmBuddyMetaInfo buddy;
    private PresenceStatus status = PresenceStatus.Empty.INSTANCE;
    private boolean showText = true;

    public PresenceStateView(Context context) {
        this(context, null);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmMmPresenceStateViewBinding.inflate(LayoutInflater.from(context), this, true);
        reset();
    }

    public void setState(@Nullable ZmBuddyMetaInfo buddy) {
        this.buddy = buddy;
        refresh();
    }

    public void setState(@Nullable ZoomBuddy buddy) {
        ZmBuddyMetaInfo info = buddy == null || presenceHelper == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, presenceHelper.getMessengerInst());
        setState(info);
    }

    /** Shows a presence code (and its status refinement) directly, without a buddy. */
    public void setPresence(int presence, int presenceStatus) {
        buddy = null;
        show(presenceHelper == null ? PresenceStatus.Empty.INSTANCE : presenceHelper.resolvePresenceWithStatus(getContext(), presence, presenceStatus));
    }

    /** Re-reads the bound buddy's presence. */
    public void refresh() {
        show(buddy == null || presenceHelper == null ? PresenceStatus.Empty.INSTANCE : presenceHelper.resolveBuddyPresence(getContext(), buddy));
    }

    public void reset() {
        buddy = null;
        show(PresenceStatus.Empty.INSTANCE);
    }

    private void show(PresenceStatus status) {
        this.status = status;
        if (status.getIconRes() != 0) {
            binding.imgPresences.setImageResource(status.getIconRes());
            binding.imgPresences.setVisibility(VISIBLE);
        } else {
            binding.imgPresences.setImageDrawable(null);
            binding.imgPresences.setVisibility(GONE);
        }
        binding.imgPresences.setContentDescription(status.getDescription());
        binding.txtDeviceType.setText(status.getDescription());
        binding.txtDeviceType.setVisibility(showText && status.getDescription() != null ? VISIBLE : GONE);
    }

    /** In list rows and headers only the dot is shown. */
    public void applyListStyle() {
        showText = false;
        binding.txtDeviceType.setVisibility(GONE);
    }

    public void setupHeaderStyle() {
        applyListStyle();
    }

    public void setDarkMode(boolean dark) {
        if (dark) binding.txtDeviceType.setTextColor(Color.WHITE);
    }

    public void setPresenceSize(int size) {
        ViewGroup.LayoutParams lp = binding.imgPresences.getLayoutParams();
        lp.width = size;
        lp.height = size;
        binding.imgPresences.setLayoutParams(lp);
    }

    @Nullable
    public String getPresenceDescription() {
        CharSequence d = status.getDescription();
        return d == null ? null : d.toString();
    }

    /** Whether a presence dot is currently shown. */
    public boolean isViewVisible() {
        return getVisibility() == VISIBLE && binding.imgPresences.getVisibility() == VISIBLE;
    }

    public CharSequence getTxtDeviceTypeText() {
        return binding.txtDeviceType.getText();
    }
}
