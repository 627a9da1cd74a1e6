package us.zoom.meeting.multitasking.controller.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior of the multitasking sheets; AbsMultitaskingBottomSheet configures it.
 */
class ZmMultitaskingBottomSheetBehavior<V : View> : BottomSheetBehavior<V>()
