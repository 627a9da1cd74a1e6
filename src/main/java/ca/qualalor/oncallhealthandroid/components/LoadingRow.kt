/*
 * FrameLayout subclass with no behavior of its own, created from XML with attributes.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingRow(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {}
