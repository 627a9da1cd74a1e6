/*
 * Holds one process-wide connect-alert state value, reached through a lazily created singleton; it
 * starts at the NONE alert state, reset restores that, and callers read or overwrite the int
 * freely.
 */
package us.zoom.zmsg.util;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

public class ConnectAlertState
{
  private static volatile ConnectAlertState instance;
  private int state = MMConnectAlertView.AlertState.NONE;
  
  private ConnectAlertState() {}
  
  public static synchronized ConnectAlertState getInstance()
  {
    if (instance == null) {
      instance = new ConnectAlertState();
    }
    return instance;
  }
  
  public int getState()
  {
    return this.state;
  }
  
  public void reset()
  {
    this.state = MMConnectAlertView.AlertState.NONE;
  }
  
  public void setState(int state)
  {
    this.state = state;
  }
}
