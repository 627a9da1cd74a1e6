/*
 * Runs a simple activity always in night mode. When its launch intent names a context session
 * type, it also drives a conference context session through the activity's lifecycle. onCreate
 * reads "context_session_type" as an index into the ZmContextGroupSessionType values. A valid
 * index sets mHasContextSession and creates the session in ConfContextManager before
 * super.onCreate. Later lifecycle callbacks forward to the same manager only while that flag is
 * set, but onActivityResult always forwards.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.ContextSessionInfoFactory;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

public class SimpleInMeetingActivity extends SimpleActivity {

  /**
   * 是否正在使用会议上下文
   */
  private boolean mHasContextSession = false;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Set before the base context is attached, so the activity uses dark resources whatever the
    // system setting.
    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    super.attachBaseContext(newBase);
  }

  /**
   * Left empty, so dark mode requests reaching this hook recreate nothing.
   */
  @Override
  protected void recreateForDarkMode(int mode) {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded even when no context session was created, unlike the lifecycle callbacks below.
    ConfContextManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate must still run before finish, or the platform throws SuperNotCalledException.
    if (!ZmMainBoardMgr.isSDKInitialized()) {
      super.onCreate(savedInstanceState);
      finish();
      return;
    }


    // 获取 Intent 对象
    Intent intent = getIntent();
    if (intent == null) {
      super.onCreate(savedInstanceState);
      return;
    }
    // 提取 Intent 中的值
    int type = intent.getIntExtra("context_session_type", -1);
    // -1 means the extra is absent. Any index at or past the enum's value count is ignored; with
    // three values, 2 picks the third and 3 is skipped.
    if (type != -1 && type < ZmContextGroupSessionType.values().length) {
      mHasContextSession = true;
      // Runs before super.onCreate, so the session exists before the base class does its creation
      // work.
      ConfContextManager.getInstance().onCreate(this, ZmContextGroupSessionType.values()[type], ContextSessionInfoFactory.create());
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // After recreation onCreate has set the flag again from the same intent, so saved session
    // state is restored.
    if (mHasContextSession) {
      ConfContextManager.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mHasContextSession) {
      ConfContextManager.getInstance().onSaveInstanceState(this, outState);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (mHasContextSession) {
      ConfContextManager.getInstance().onStart(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mHasContextSession) {
      ConfContextManager.getInstance().onResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mHasContextSession) {
      ConfContextManager.getInstance().onPause(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mHasContextSession) {
      ConfContextManager.getInstance().onStop(this);
    }
  }

  @Override
  protected void onDestroy() {
    // The manager is told after the base class has finished its own teardown.
    super.onDestroy();
    if (mHasContextSession) {
      ConfContextManager.getInstance().onDestroy(this);
    }
  }
}
