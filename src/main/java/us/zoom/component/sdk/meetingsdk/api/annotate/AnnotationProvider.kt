package us.zoom.component.sdk.meetingsdk.api.annotate

/**
 * Provider for annotation controller.
 */
interface AnnotationProvider {
  /**
   * Annotation calls take a raw confinstType Int rather than a ConfInstInfo.
   */
  val annotationController: AnnotationController
}
