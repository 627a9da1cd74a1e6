/*
 * Republishes each click this listener receives as the clicked View on a LiveDataWrapper, which
 * observers get from getClickEvent.
 */
package us.zoom.unite.viewmodel;

import android.view.View;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class ClickViewModel extends ViewModel implements View.OnClickListener
{
  private final LiveDataWrapper<View> clickEvent = new LiveDataWrapper<>();

  public LiveDataWrapper<View> getClickEvent()
  {
    return clickEvent;
  }

  @Override
  public void onClick(View v)
  {
    clickEvent.setValue(v);
  }
}
