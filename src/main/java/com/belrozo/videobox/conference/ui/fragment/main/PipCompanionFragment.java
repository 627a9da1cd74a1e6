/*
 * Defines the picture-in-picture companion scene. It inflates a PiP-specific video layout and
 * always reports MainInsideScene.PipCompanionScene, while its live-data and UI registration hooks
 * are empty, so it binds no observers or renderers of its own.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.R;

public class PipCompanionFragment extends BaseInsideSceneFragment<MainInsideScene> {

  public static PipCompanionFragment newInstance() {
    return new PipCompanionFragment();
  }

  @Override
  protected String getFragmentTAG() {
    return "PipCompanionFragment";
  }

  @Override
  protected String getTAG() {
    return "pip_companion_fragment";
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.zm_fragment_active_user_video_layout_for_pip, container, false);
    return view;
  }

  @Override
  protected void initLiveData() {

  }

  @Override
  protected void registerUIs() {

  }

  @Override
  protected void unRegisterUIs() {

  }

  @Override
  public MainInsideScene getCurrentInsideScene() {
    return MainInsideScene.PipCompanionScene;
  }
}
