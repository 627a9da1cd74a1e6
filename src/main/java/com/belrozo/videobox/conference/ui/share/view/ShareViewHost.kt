/*
 * Gives share-view code its host activity, a bitmap and canvas to draw on, and a refresh request.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity

interface ShareViewHost {
    fun getActivity(): FragmentActivity?

    fun getBitmap(): Bitmap?
    fun getCanvas(): Canvas?
    fun refresh()
}
