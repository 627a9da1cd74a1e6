/*
 * Adds no behaviour to LinearLayout and declares only the two-argument constructor used by XML
 * inflation.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class DividerComponent(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs)
