package us.zoom.zmsg.view.threadsview;

import androidx.annotation.Nullable;

/**
 * State shared by the alert holders of one bind: the E2E hint state and the text of the message
 * alert banner.
 */
public class AlertData {
  /**
   * E2E hint state: 0 none shown yet, 1 key timeout shown, 2 decrypt-later shown, 3 dismissed
   * (not built again).
   */
  public int e2eStatus;

  /** Text of the message and CSE hint banners; null or empty shows no message alert. */
  @Nullable
  public String text;
}
