/*
 * Draws a label panel on a video render unit's cover and keeps it current with meeting events. The
 * panel can show the user's name with pronouns, a mute icon, network quality, spotlight and pin
 * icons, audio-connection progress and a smart name tag count. The base extension's start, update
 * and stop hooks drive showLabelOnRender and removeLabelOnRender, and start and stop also register
 * and unregister a meeting-status callback. showLabelOnRender finds the panel inside the parent
 * panel and has configureLabelPanel fill it. It copies the returned LabelState into the mIs...Set
 * fields and removes the panel when nothing ended up shown. setParentPanel must be called before
 * start, since without a parent panel showLabelOnRender does nothing.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.businessline.meeting.utils.ZmJavaCompatUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoAccessor;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class LabelRenderUnitExtension extends ZmBaseRenderUnitExtension {
   private static final String TAG = "ZmLabelRenderUnitExtension";
   /**
    * Accessibility text for the muted state, loaded on each configureLabelPanel pass. It is only
    * appended after a pass that set mIsAudioMuted, so it is never read before it is loaded.
    */
   private String audioMutedAccString;
   /**
    * The mIs...Set flags mirror what the last configureLabelPanel pass made visible;
    * hasDisplayedContent reads them to decide whether the panel stays.
    */
   private boolean mIsAudioConnectionLabelSet;
   private boolean mIsAudioLabelSet;
   private boolean mIsAudioMuted;
   private boolean mIsNameLabelSet;
   private boolean mIsNetworkLabelSet;
   private boolean mIsPinLabelSet;
   private boolean mIsSntCountSet;
   private boolean mIsSpotlightLabelSet;
   /**
    * Set while the "connecting" spinner is shown, so a later pass may show the success or fail
    * image. The delayed runnable in showLabelOnRender clears it again.
    */
   private boolean mNeedShowAudioConnectEndImage;
   private View mPanel;
   private View mParentPanel;
   /**
    * One instance for the extension's lifetime, so unobserve in listenToCallbacks removes the same
    * object that observe added.
    */
   private LabelRenderUnitExtension.MeetingStatusCallback mCallback = new LabelRenderUnitExtension.MeetingStatusCallback();
   /**
    * The mIs...Enabled flags are fixed at construction and choose which label kinds may ever be
    * drawn and which meeting events trigger a refresh.
    */
   private boolean mIsNameLabelEnabled;
   private boolean mIsAudioLabelEnabled;
   private boolean mIsNetworkLabelEnabled;
   private boolean mIsAudioConnectionLabelEnabled;
   private boolean mIsSmartNameTagLabelEnabled;
   /**
    * Toggled only by SET_SHOW_LABEL_EXTENSION operations in doRenderOperations; while false,
    * showLabelOnRender removes the panel.
    */
   private boolean mIsExtensionVisible;

   /**
    * Starts with the extension visible and uses an EmojiBorderStyle; the constructor below lets
    * the caller pass its own border provider instead.
    */
   public LabelRenderUnitExtension(boolean isNameLabelEnabled, boolean isAudioLabelEnabled, boolean isNetworkLabelEnabled, boolean isAudioConnectionLabelEnabled, boolean isSmartNameTagLabelEnabled) {
      super(4, new EmojiBorderStyle());
      this.mIsNameLabelEnabled = isNameLabelEnabled;
      this.mIsAudioLabelEnabled = isAudioLabelEnabled;
      this.mIsNetworkLabelEnabled = isNetworkLabelEnabled;
      this.mIsAudioConnectionLabelEnabled = isAudioConnectionLabelEnabled;
      this.mIsSmartNameTagLabelEnabled = isSmartNameTagLabelEnabled;
      this.mIsExtensionVisible = true;
   }

   private void listenToCallbacks(boolean listen) {
      if (listen) {
         MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(this.mCallback);
      } else {
         MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(this.mCallback);
      }

   }

   /**
    * Does nothing unless both the unit cover and a panel exist. In that case it stops size
    * tracking, detaches the panel and resets the flags that hasDisplayedContent reads.
    */
   private void removeLabelOnRender() {
      // A removed label no longer reports the muted state.
      this.mIsAudioMuted = false;
      ViewGroup unitCover = this.getUnitCover();
      if (unitCover != null && this.mPanel != null) {
         // Size tracking is stopped and the recorded size cleared before detaching, so the size
         // observed in showLabelOnRender is no longer kept for a panel that is gone.
         this.stopObserveExtensionSize(this.mPanel);
         this.clearExtensionSize();
         unitCover.removeView(this.mPanel);
         this.mIsNameLabelSet = false;
         this.mIsAudioLabelSet = false;
         this.mIsNetworkLabelSet = false;
         this.mIsAudioConnectionLabelSet = false;
         this.mIsSntCountSet = false;
         this.mPanel.setVisibility(View.GONE);
      }

   }

   /**
    * Looks up the panel again on every call because mParentPanel can be replaced through
    * setParentPanel.
    */
   private void showLabelOnRender() {
      if (this.mParentPanel != null) {
         this.mPanel = this.mParentPanel.findViewById(R.id.layoutLabel);
         if (this.mPanel != null) {
            // When the feature is off or the host view is not attached, the method returns without
            // touching the panel, leaving whatever state it had.
            if (!this.allowShowExtension()) {
               return;
            }

            if (!NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(this.mHostUnit)) {
               return;
            }

            // Either every label kind is disabled or the extension was hidden by a render
            // operation; both cases fall through to removeLabelOnRender below.
            if (this.hasEnabledContent() && this.mIsExtensionVisible) {
               ViewGroup unitCover = this.getUnitCover();
               if (unitCover == null) {
                  return;
               }

               // Made visible before configuring; if configuration ends up showing nothing, the
               // panel is removed a few lines later.
               this.mPanel.setVisibility(View.VISIBLE);
               LabelRenderUnitExtension.LabelState labelState = this.configureLabelPanel(this.mPanel);
               this.observeExtensionSize(this.mPanel);
               this.mIsNameLabelSet = labelState.nameLabelSet;
               this.mIsAudioLabelSet = labelState.audioLabelSet;
               this.mIsNetworkLabelSet = labelState.networkLabelSet;
               this.mIsAudioConnectionLabelSet = labelState.audioConnectionLabelSet;
               this.mIsSpotlightLabelSet = labelState.spotlightLabelSet;
               this.mIsPinLabelSet = labelState.pinLabelSet;
               this.mIsSntCountSet = labelState.sntCountSet;
               // For example, a null subscribed user or a hidden name tag makes
               // configureLabelPanel return an all-false LabelState, so the panel is removed here.
               if (!this.hasDisplayedContent()) {
                  this.removeLabelOnRender();
                  return;
               }

               // Trace: audio status 1 shows the spinner and sets the flag. A later pass with
               // status 2 sets audioConnectionLabelSet but not showAudioConnectEndImage, so the
               // else branch schedules a clear. One second later the flag is false, and the
               // refresh no longer matches status 2, which hides the result.
               if (this.mIsAudioConnectionLabelSet && labelState.showAudioConnectEndImage) {
                  this.mNeedShowAudioConnectEndImage = true;
               } else if (this.mNeedShowAudioConnectEndImage) {
                  // Clear the audio connect result image after a short delay
                  ZmJavaCompatUtils.INSTANCE.runOnMainThreadDelayed(new Runnable() {
                     public void run() {
                        // The runnable may run after the unit stopped, so it checks that the host
                        // still runs. Every update pass while the flag is set queues another
                        // runnable, and the flag check lets only the first one clear it and
                        // refresh.
                        if (LabelRenderUnitExtension.this.mHostUnit != null && LabelRenderUnitExtension.this.mHostUnit.isInRunning()) {
                           if (LabelRenderUnitExtension.this.mNeedShowAudioConnectEndImage) {
                              LabelRenderUnitExtension.this.mNeedShowAudioConnectEndImage = false;
                              LabelRenderUnitExtension.this.checkUpdateExtension();
                           }

                        }
                     }
                  }, 1000L);
               }

               return;
            }

            this.removeLabelOnRender();
         }

      }
   }

   /**
    * Protected so a subclass can gate display on something other than the global feature switch.
    */
   protected boolean allowShowExtension() {
      return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
   }

   /**
    * Adds the muted description only when the last configure pass showed the mute icon; otherwise
    * the builder is left unchanged.
    */
   public void appendAccText(StringBuilder stringBuilder) {
      if (this.mIsAudioMuted) {
         stringBuilder.append(this.audioMutedAccString);
      }

   }

   /**
    * The label is drawn before events are observed, so any later status event refreshes a panel
    * that already exists.
    */
   public void checkStartExtension() {
      super.checkStartExtension();
      this.showLabelOnRender();
      this.listenToCallbacks(true);
   }

   /**
    * The panel is removed before unobserving; events arriving in between only trigger updates that
    * rebuild and then are stopped.
    */
   public void checkStopExtension() {
      super.checkStopExtension();
      this.removeLabelOnRender();
      this.listenToCallbacks(false);
   }

   public void checkUpdateExtension() {
      super.checkUpdateExtension();
      this.showLabelOnRender();
   }

   /**
    * Fills each sub-view of the panel and returns which parts were shown. It also resets
    * mIsAudioMuted and then sets it again only when the mute icon appears.
    */
   public LabelRenderUnitExtension.LabelState configureLabelPanel(View view) {
      LabelRenderUnitExtension.LabelState labelState = new LabelRenderUnitExtension.LabelState();
      this.mIsAudioMuted = false;
      RenderUnit hostUnit = this.mHostUnit;
      // When the host is not running, the user is missing or the name tag is hidden, the state
      // comes back all false and the views are left untouched.
      if (hostUnit != null && hostUnit.isInRunning()) {
         UserInfo user = this.getSubscribedUser();
         if (user == null) {
            return labelState;
         }

         MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
         UserInfoAccessor userAccessor = sdkMgr.getSdkContainer().getUser().getUserInfoAccessor();
         if (userAccessor.isNameTagHidden(user)) {
            return labelState;
         }

         hostUnit.getRenderUnitArea().getBounds();
         ImageView imgNetwork = (ImageView)view.findViewById(R.id.imgNetwork);
         ImageView imgAudio = (ImageView)view.findViewById(R.id.imgAudio);
         ImageView imgSpotlight = (ImageView)view.findViewById(R.id.imgSpotlight);
         ImageView imgPin = (ImageView)view.findViewById(R.id.imgPin);
         ImageView imgAudioConnectStatus = (ImageView)view.findViewById(R.id.imgAudioConnectStatus);
         LottieAnimationView animAudioConnectStatus = (LottieAnimationView)view.findViewById(R.id.animAudioConnectStatus);
         TextView txtName = (TextView)view.findViewById(R.id.txtName);
         TextView txtAudioConnectStatus = (TextView)view.findViewById(R.id.txtAudioConnectStatus);
         LinearLayout sntCountStatus = (LinearLayout)view.findViewById(R.id.smartNameTagCountStatus);
         TextView sntCountText = (TextView)view.findViewById(R.id.snt_count_text);
         ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
         int maxLines;
         // Names wrap to at most 3 lines, or to 1 line when ConfTypeUtils reports a room open.
         if (confTypeUtils.isRoomOpen()) {
            maxLines = 1;
         } else {
            maxLines = 3;
         }

         txtName.setMaxLines(maxLines);
         this.audioMutedAccString = view.getContext().getString(R.string.zm_description_name_audio_muted_915082);
         MeetingUserStatusHelper statusHelper = MeetingUserStatusHelper.INSTANCE;
         if (sdkMgr.getSdkContainer().getUiManagement().getUiManager().isUserSpotlighted(user.getConfInstInfo(), user.getUserID())) {
            imgSpotlight.setVisibility(View.VISIBLE);
            imgSpotlight.setImageResource(R.drawable.icon_video_spotlight);
            labelState.spotlightLabelSet = true;
         } else {
            labelState.spotlightLabelSet = false;
         }

         if (userAccessor.isPinned(user)) {
            imgPin.setVisibility(View.VISIBLE);
            imgPin.setImageResource(R.drawable.icon_video_pin);
            labelState.pinLabelSet = true;
         } else {
            labelState.pinLabelSet = false;
         }

         MeetingActions meetingInfo = sdkMgr.getSdkContainer().getMeeting().getMeetingActions();
         // The network icon needs at least two users in the meeting and a non-null video status.
         if (this.mIsNetworkLabelEnabled && meetingInfo.getUserCount(user.getConfInstInfo(), false) >= 2) {
            ConfAppProtos.CmmVideoStatus videoStatus = userAccessor.getVideoStatus(user);
            if (videoStatus != null) {
               imgNetwork.setVisibility(View.VISIBLE);
               int videoQuality = videoStatus.getVideoQuality();
               // Quality 0 maps to the weak icon, 1 to the normal icon and any other value to the
               // strong icon.
               if (videoQuality != 0) {
                  if (videoQuality != 1) {
                     imgNetwork.setImageResource(R.drawable.icon_signal_strong);
                  } else {
                     imgNetwork.setImageResource(R.drawable.icon_signal_normal);
                  }
               } else {
                  imgNetwork.setImageResource(R.drawable.icon_signal_weak);
               }

               labelState.networkLabelSet = true;
            }
         }

         ConfAppProtos.CmmAudioStatus audioStatus;
         if (this.mIsAudioLabelEnabled) {
            audioStatus = userAccessor.getAudioStatus(user);
            if (userAccessor.hasLinkedAudioUser(user)) {
               // Use the audio status of the linked user instead
               long linkedUserId = userAccessor.getLinkedAudioUserId(user);
               audioStatus = userAccessor.getAudioStatus(sdkMgr.getSdkContainer().getUser().getUserInfoProvider().getUserById(user.getConfInstInfo(), linkedUserId));
            }

            // The mute icon needs a non-null status, an audio type other than 2 and a muted flag.
            // If the linked user is not found, the status may be null and the icon is hidden.
            if (audioStatus != null && audioStatus.getAudiotype() != 2L && audioStatus.getIsMuted()) {
               imgAudio.setVisibility(View.VISIBLE);
               imgAudio.setImageResource(R.drawable.icon_audio_muted);
               labelState.audioLabelSet = true;
               this.mIsAudioMuted = true;
            } else {
               imgAudio.setVisibility(View.GONE);
               labelState.audioLabelSet = false;
               this.mIsAudioMuted = false;
            }
         } else {
            imgAudio.setVisibility(View.GONE);
            labelState.audioLabelSet = false;
         }

         // The plain name text is only drawn when the helper reports no valid name tag for this
         // unit.
         if (this.mIsNameLabelEnabled && !NameTagVisibilityHelper.INSTANCE.hasValidNameTag(hostUnit, user)) {
            String screenName = userAccessor.getNickName(user);
            if (!StringUtils.isEmptyOrNull(screenName)) {
               txtName.setVisibility(View.VISIBLE);
               String nameSuffix = userAccessor.getPronouns(user);
               if (nameSuffix != null && !nameSuffix.isEmpty()) {
                  // For example, the name "A" with pronouns "B" is shown as "A (B)"; a null or
                  // empty pronoun string leaves the name unchanged.
                  screenName = screenName + " (" + nameSuffix + ")";
               }

               txtName.setText(screenName);
               labelState.nameLabelSet = true;
            }
         }

         // Skipped while the user is speaking. Status 1 always shows the spinner, while 2 and 3
         // show the result icon only when an earlier pass set mNeedShowAudioConnectEndImage. Each
         // of these branches clears nameLabelSet, so the connection text takes the name's place.
         if (this.mIsAudioConnectionLabelEnabled && !statusHelper.isUserSpeaking(user)) {
            int audioConnectStatus = userAccessor.getAudioConnectStatus(user);
            if (audioConnectStatus == 1) {
               txtAudioConnectStatus.setVisibility(View.VISIBLE);
               txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
               imgAudioConnectStatus.setVisibility(View.GONE);
               animAudioConnectStatus.setVisibility(View.VISIBLE);
               animAudioConnectStatus.setAnimation(R.raw.anim_audio_connecting);
               animAudioConnectStatus.playAnimation();
               labelState.nameLabelSet = false;
               labelState.audioConnectionLabelSet = true;
               labelState.showAudioConnectEndImage = true;
            } else if (this.mNeedShowAudioConnectEndImage && audioConnectStatus == 2) {
               txtAudioConnectStatus.setVisibility(View.VISIBLE);
               txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
               imgAudioConnectStatus.setVisibility(View.VISIBLE);
               imgAudioConnectStatus.setImageResource(R.drawable.icon_audio_connect_status_success);
               animAudioConnectStatus.cancelAnimation();
               animAudioConnectStatus.setVisibility(View.GONE);
               labelState.nameLabelSet = false;
               labelState.audioConnectionLabelSet = true;
            } else if (this.mNeedShowAudioConnectEndImage && audioConnectStatus == 3) {
               txtAudioConnectStatus.setVisibility(View.VISIBLE);
               txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
               imgAudioConnectStatus.setVisibility(View.VISIBLE);
               imgAudioConnectStatus.setImageResource(R.drawable.icon_audio_connect_status_fail);
               animAudioConnectStatus.cancelAnimation();
               animAudioConnectStatus.setVisibility(View.GONE);
               labelState.nameLabelSet = false;
               labelState.audioConnectionLabelSet = true;
            }
         }

         NameTagVisibilityHelper nameTagHelper = NameTagVisibilityHelper.INSTANCE;
         int sntCount = nameTagHelper.getSmartNameTagCount(user);
         // The count badge needs the label kind enabled, the helper allowing name tags on this
         // unit and a count of at least 1.
         if (!this.mIsSmartNameTagLabelEnabled || !nameTagHelper.shouldShowNameTag(hostUnit) || sntCount <= 0) {
            sntCountStatus.setVisibility(View.GONE);
            labelState.sntCountSet = false;
         } else {
            sntCountStatus.setVisibility(View.VISIBLE);
            sntCountText.setText(String.valueOf(sntCount));
            labelState.sntCountSet = true;
         }

         // Views are reused from pass to pass, so any part not set this time is hidden here even
         // if an earlier pass showed it.
         if (!labelState.networkLabelSet) {
            imgNetwork.setVisibility(View.GONE);
         }

         if (!labelState.audioLabelSet) {
            imgAudio.setVisibility(View.GONE);
         }

         if (!labelState.spotlightLabelSet) {
            imgSpotlight.setVisibility(View.GONE);
         }

         if (!labelState.pinLabelSet) {
            imgPin.setVisibility(View.GONE);
         }

         if (!labelState.nameLabelSet) {
            txtName.setVisibility(View.GONE);
         }

         if (!labelState.audioConnectionLabelSet) {
            // The animation is cancelled as well as hidden, so it does not keep playing behind a
            // gone view.
            animAudioConnectStatus.cancelAnimation();
            animAudioConnectStatus.setVisibility(View.GONE);
            imgAudioConnectStatus.setVisibility(View.GONE);
            txtAudioConnectStatus.setVisibility(View.GONE);
         }

         if (!labelState.sntCountSet) {
            sntCountStatus.setVisibility(View.GONE);
         }
      }

      return labelState;
   }

   /**
    * Only SET_SHOW_LABEL_EXTENSION is handled and its payload is cast to Boolean. With several
    * such operations the last one wins, and the refresh runs if any of them differed. For example,
    * starting visible with [false, true] ends visible but still refreshes.
    */
   public void doRenderOperations(List<RenderOperation> operations) {
      super.doRenderOperations(operations);
      boolean visibilityChanged = false;

      for (RenderOperation operation : operations) {
         switch (operation.getOperationType()) {
            case SET_SHOW_LABEL_EXTENSION:
               if (this.mIsExtensionVisible != (Boolean)operation.getPayload()) {
                  this.mIsExtensionVisible = (Boolean)operation.getPayload();
                  visibilityChanged = true;
               }
               break;
            default:
               break;
         }
      }

      if (visibilityChanged) {
         RenderUnit hostUnit = this.mHostUnit;
         if (hostUnit != null && hostUnit.isInRunning()) {
            this.checkUpdateExtension();
         }
      }
   }

   /**
    * Protected hook; the default asks the helper for the user rendered by the host unit.
    */
   protected UserInfo getSubscribedUser() {
      return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(this.mHostUnit);
   }

   /**
    * True if the last configure pass made any part visible; read right after the mIs...Set fields
    * are copied from LabelState.
    */
   public boolean hasDisplayedContent() {
      return this.mIsNameLabelSet || this.mIsAudioLabelSet || this.mIsNetworkLabelSet || this.mIsAudioConnectionLabelSet || this.mIsSpotlightLabelSet || this.mIsPinLabelSet || this.mIsSntCountSet;
   }

   /**
    * True if any label kind was enabled at construction; when false, showLabelOnRender always
    * removes the panel.
    */
   public boolean hasEnabledContent() {
      return this.mIsNameLabelEnabled || this.mIsAudioLabelEnabled || this.mIsNetworkLabelEnabled || this.mIsAudioConnectionLabelEnabled || this.mIsSmartNameTagLabelEnabled;
   }

   /**
    * Stores the view that holds the R.id.layoutLabel panel; it takes effect on the next show or
    * update.
    */
   public void setParentPanel(View view) {
      this.mParentPanel = view;
   }

   /**
    * Same setup as the first constructor, except the caller supplies the border parameter
    * provider.
    */
   public LabelRenderUnitExtension(
      boolean isNameLabelEnabled,
      boolean isAudioLabelEnabled,
      boolean isNetworkLabelEnabled,
      boolean isAudioConnectionLabelEnabled,
      boolean isSmartNameTagLabelEnabled,
      BorderParamProvider borderParamProvider
   ) {
      super(4, borderParamProvider);
      this.mIsNameLabelEnabled = isNameLabelEnabled;
      this.mIsAudioLabelEnabled = isAudioLabelEnabled;
      this.mIsNetworkLabelEnabled = isNetworkLabelEnabled;
      this.mIsAudioConnectionLabelEnabled = isAudioConnectionLabelEnabled;
      this.mIsSmartNameTagLabelEnabled = isSmartNameTagLabelEnabled;
      this.mIsExtensionVisible = true;
   }

   /**
    * Receives meeting user events, drops those outside a fixed set of codes or about other users,
    * and asks the outer extension to redraw.
    */
   private class MeetingStatusCallback implements MeetingEventSink {
      /**
       * Routing: codes 8 and 67 always refresh. Code 11 needs the audio label, 19 the network
       * label, 49 and 92 the name label, 83 the audio-connection label, and 117 and 119 the smart
       * name tag label. Any other code does nothing.
       */
      private void updateForStatus(int status) {
         if (status != 8) {
            if (status != 11) {
               if (status != 19) {
                  if (status != 49) {
                     if (status != 67) {
                        if (status == 83) {
                           if (LabelRenderUnitExtension.this.mIsAudioConnectionLabelEnabled) {
                              LabelRenderUnitExtension.this.checkUpdateExtension();
                           }
                           return;
                        }

                        if (status != 92) {
                           if (status != 117 && status != 119) {
                              return;
                           }

                           if (LabelRenderUnitExtension.this.mIsSmartNameTagLabelEnabled) {
                              LabelRenderUnitExtension.this.checkUpdateExtension();
                           }
                           return;
                        }

                        if (LabelRenderUnitExtension.this.mIsNameLabelEnabled) {
                           LabelRenderUnitExtension.this.checkUpdateExtension();
                        }
                        return;
                     }

                     LabelRenderUnitExtension.this.checkUpdateExtension();
                  } else {
                     if (LabelRenderUnitExtension.this.mIsNameLabelEnabled) {
                        LabelRenderUnitExtension.this.checkUpdateExtension();
                     }
                  }
               } else {
                  if (LabelRenderUnitExtension.this.mIsNetworkLabelEnabled) {
                     LabelRenderUnitExtension.this.checkUpdateExtension();
                  }
               }
            } else {
               if (LabelRenderUnitExtension.this.mIsAudioLabelEnabled) {
                  LabelRenderUnitExtension.this.checkUpdateExtension();
               }
            }
         } else {
            LabelRenderUnitExtension.this.checkUpdateExtension();
         }
      }

      /**
       * The same code set that updateForStatus routes. It is checked first so unrelated events
       * return before the user lookup.
       */
      private boolean isRelevantStatus(int callbackCmd) {
         return callbackCmd == 8
            || callbackCmd == 11
            || callbackCmd == 19
            || callbackCmd == 49
            || callbackCmd == 67
            || callbackCmd == 83
            || callbackCmd == 92
            || callbackCmd == 117
            || callbackCmd == 119;
      }

      /**
       * Code 67 refreshes no matter which user the event names; every other code must match the
       * tile's user.
       */
      private boolean isUserCheckRequired(int callbackCmd) {
         return callbackCmd != 67;
      }

      /**
       * Single-user event: the refresh happens only when the host runs, a subscribed user exists
       * and, except for code 67, the event's user id matches that user.
       */
      @Override
      public void OnUserStatusChanged(
         ConfInstInfo confInstInfo,
         int callbackCmd,
         long userId,
         int extra,
         boolean flag
      ) {
         if (!this.isRelevantStatus(callbackCmd)) {
            return;
         }

         RenderUnit hostUnit = LabelRenderUnitExtension.this.mHostUnit;
         if (hostUnit != null && hostUnit.isInRunning()) {
            UserInfo user = LabelRenderUnitExtension.this.getSubscribedUser();
            if (user != null) {
               if (this.isUserCheckRequired(callbackCmd)) {
                  NameTagVisibilityHelper nameTagHelper = NameTagVisibilityHelper.INSTANCE;
                  if (!nameTagHelper.isSameUserById(user, confInstInfo, userId)) {
                     return;
                  }
               }

               this.updateForStatus(callbackCmd);
            }
         }
      }

      /**
       * List form of the same filter: it refreshes when any id in userIds matches the subscribed
       * user, subject to the same code, host and user checks.
       */
      @Override
      public void onUserListChanged(
         ConfInstInfo confInstInfo,
         int callbackCmd,
         long[] userIds,
         long[] secondaryIds,
         int[] extras,
         boolean[] flags
      ) {
         if (!this.isRelevantStatus(callbackCmd)) {
            return;
         }

         RenderUnit hostUnit = LabelRenderUnitExtension.this.mHostUnit;
         if (hostUnit != null && hostUnit.isInRunning()) {
            UserInfo user = LabelRenderUnitExtension.this.getSubscribedUser();
            if (user != null) {
               if (this.isUserCheckRequired(callbackCmd)) {
                  NameTagVisibilityHelper nameTagHelper = NameTagVisibilityHelper.INSTANCE;
                  if (!nameTagHelper.isAnyUserSame(user, confInstInfo, userIds)) {
                     return;
                  }
               }

               this.updateForStatus(callbackCmd);
            }
         }
      }
   }

   /**
    * Result of one configureLabelPanel pass. showAudioConnectEndImage is only set in the
    * "connecting" branch and tells showLabelOnRender to arm the result image.
    */
   private static class LabelState {
      public Bitmap bitmap;
      public boolean nameLabelSet;
      public boolean audioLabelSet;
      public boolean spotlightLabelSet;
      public boolean pinLabelSet;
      public boolean networkLabelSet;
      public boolean audioConnectionLabelSet;
      public boolean sntCountSet;
      public boolean showAudioConnectEndImage;

   }
}
