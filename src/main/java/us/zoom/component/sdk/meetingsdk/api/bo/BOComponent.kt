package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * Breakout room component: hands out the breakout room API.
 */
interface BOComponent {
  fun getBOApi(): BOApi
}
