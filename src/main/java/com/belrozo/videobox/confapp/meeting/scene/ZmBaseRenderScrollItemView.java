package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import us.zoom.common.meeting.render.units.StreamRenderUnit;
import us.zoom.common.render.views.ZmMultipleRenderView;

/** One row of a scrollable gallery: several user units drawn in one GL view. */
public abstract class ZmBaseRenderScrollItemView extends ZmMultipleRenderView {

    /** Told of the user gestures on the units of a row. */
    public interface IOnUserActionListener {
        void onClick();

        void onDoubleClickUser(int confInstType, long userId);

        void onLongClickUser(int confInstType, long userId);
    }

    public ZmBaseRenderScrollItemView(Context context) {
        this(context, null);
    }

    public ZmBaseRenderScrollItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The units of this row, in drawing order. */
    public abstract ArrayList<StreamRenderUnit> getUnits();

    /** Re-subscribes the running units to the users the row now shows. */
    public abstract void updateSubscription();

    public abstract void onMultitaskingStateChanged();
}
