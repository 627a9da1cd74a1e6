package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** How the divider under one kind of list item is drawn: its drawable, height, inset and whether the last item gets one. */
class DividerItemConfig(val divider: Drawable, val height: Int, val offset: Rect, val isLast: Boolean)
