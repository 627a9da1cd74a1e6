package us.zoom.component.sdk.meetingsdk.api.aicplus

/**
 * Provider for AI Companion controller.
 */
interface AiCompanionProvider {
  /**
   * Most controller calls take a ConfInstInfo naming the conference instance to act on.
   */
  val aiCompanionController: AiCompanionController
}
