package us.zoom.common.meeting.render.views;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.meeting.render.units.StreamRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * Single render view subscribed to one user's stream in one conference instance.
 */
public abstract class ZmSingleUserSubscribingView extends ZmSingleRenderView {

    private int mConfInstType;
    private long mUserId;
    private long mStreamId;
    protected boolean mBacksplash;

    public ZmSingleUserSubscribingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleUserSubscribingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    public long getUserId() {
        return mUserId;
    }

    public long getStreamId() {
        return mStreamId;
    }

    public void startRunning(int confInstType, long userId, long streamId) {
        mConfInstType = confInstType;
        mUserId = userId;
        mStreamId = streamId;
        runWhenRendererReady(() -> {
            if (mRenderingUnit instanceof StreamRenderUnit) {
                ((StreamRenderUnit) mRenderingUnit).startRunning(confInstType, userId, streamId);
            }
        });
    }

    public void setBacksplash(boolean backsplash) {
        mBacksplash = backsplash;
    }
}
