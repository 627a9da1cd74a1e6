package us.zoom.component.sdk.meetingsdk.api.annotate

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Controller for annotation.
 */
interface AnnotationController {
  /**
   * Get annotation view
   * @param confinstType Conference instance type
   * @param viewHandle View handle
   */
  fun getAnnotationView(confinstType: Int, viewHandle: Long): Bitmap

  /**
   * Initialize annotation
   * @param initInfo Annotation initialization info
   */
  fun initAnnotation(initInfo: ConfAppProtos.AnnoInitInfo)
}
