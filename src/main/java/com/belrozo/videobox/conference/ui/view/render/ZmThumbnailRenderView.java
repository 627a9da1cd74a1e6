/*
 * A thin subclass of ZmBaseThumbnailRenderView whose two constructors pass straight through. All
 * of its rendering and behavior come from the base class; this type only gives layouts a class
 * name to inflate.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

/** The meeting's floating thumbnail video, laid out in zm_layout_thumbnail(_with_side). */
public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {

    public ZmThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
