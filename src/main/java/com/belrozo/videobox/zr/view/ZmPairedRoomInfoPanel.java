/*
 * Shows the name of the room this device is paired with, taken from ZRWhiteboardManager. It hides
 * itself when there is no pairing info or its sharing key is empty. It refreshes after inflation,
 * on each attach, and from three of the service callbacks; onZRConfChange leaves it unchanged.
 */
package com.belrozo.videobox.zr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrozo.videobox.zr.ZRWhiteboardManager;
import com.belrozo.videobox.zr.model.PairedRoomInfo;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.videomeetings.R;

public class ZmPairedRoomInfoPanel extends FrameLayout implements IZmZRService.Listener {

    private TextView pairedRoomText;

    public ZmPairedRoomInfoPanel(Context context) {
        this(context, null);
    }

    public ZmPairedRoomInfoPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZmPairedRoomInfoPanel(Context context, AttributeSet attrs, int defStlye) {
        super(context, attrs, defStlye);
        initViews(context);
    }

    private boolean isTextViewReady() {
        return pairedRoomText != null;
    }

    /**
     * Starts hidden, so nothing shows until refreshInfo finds a paired room.
     */
    protected void initViews(Context context) {
        View view = View.inflate(context, R.layout.zm_layout_paired_room_info, this);
        pairedRoomText = (TextView) view.findViewById(R.id.tvPairedZR);

        setVisibility(GONE);
        refreshInfo();
    }

    /**
     * Does nothing while the text view is missing or cleared by detachment. An empty sharing key
     * counts as not paired even when a name is present.
     */
    public void refreshInfo() {
        if (!isTextViewReady()) {
            return;
        }

        PairedRoomInfo info = ZRWhiteboardManager.getInstance().getPairedRoomInfo();
        if (info == null || StringUtils.isEmptyOrNull(info.mSharingKey)) {
            setVisibility(GONE);
        } else {
            pairedRoomText.setText(StringUtils.safeString(info.getName()));
            setVisibility(VISIBLE);
        }
    }

    /**
     * Looks the text view up again because onDetachedFromWindow clears it, so a re-attached panel
     * can refresh.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pairedRoomText = (TextView) findViewById(R.id.tvPairedZR);
        refreshInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pairedRoomText = null;
    }

    @Override
    public void onZRConfChange() {

    }

    @Override
    public void onPairedZRInfoCleared() {
        refreshInfo();
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        refreshInfo();
    }

    @Override
    public void onMyDeviceListUpdate() {
        refreshInfo();
    }
}
