/*
 * Reuses AnnoLegalNoticePanelView unchanged for the legal notice in the floating share toolbar. It
 * has only the context and context-plus-attributes constructors, so it can be inflated from XML
 * but takes no default style attribute.
 */
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnoLegalNoticePanelView;

/**
 * The annotation legal-notice banner as shown inside the floating screen-share toolbar.
 */
public class ZmLegalNoticeAnnotationShareScreenPanel extends AnnoLegalNoticePanelView {

    public ZmLegalNoticeAnnotationShareScreenPanel(Context context) {
        super(context);
    }

    public ZmLegalNoticeAnnotationShareScreenPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
