/*
 * Declares entry points for opening a chat thread's comments view for a group, a prebuilt contact
 * or a ZoomBuddy. Each method takes a Fragment, named activity, as the launch host and a
 * requestCode for the result. msgId and msgTime sit where the matching CommentsNavInfo
 * constructors take threadId and threadSvr.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Open the page that uses the comments API.
 */
public interface CommentsActivityNavigator {

  void openGroupComments(
      Fragment activity,
      String groupID,
      String msgId,
      long msgTime,
      Intent sendIntent,
      ThreadUnreadInfo info,
      int requestCode);

  void openContactComments(
      Fragment activity,
      ZmBuddyMetaInfo contact,
      String buddyId,
      String msgId,
      long msgTime,
      ThreadUnreadInfo info,
      int requestCode);

  void openBuddyComments(
      Fragment activity,
      ZoomBuddy buddy,
      Intent sendIntent,
      String msgId,
      long msgTime,
      ThreadUnreadInfo info,
      int requestCode);
}
