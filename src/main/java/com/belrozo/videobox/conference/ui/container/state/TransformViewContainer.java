/*
 * Shows a temporary overlay while the user joins, switches between or leaves rooms.
 * showTransformUI inflates a layout into the root, looks up its views, and picks images and texts
 * from the join/leave type and the old and new feature types. It then shows the overlay, starts
 * the waiting animation unless a branch turned it off, and schedules an automatic hide.
 * hideStatusChangeUI removes the overlay, clears the view references and cancels pending handler
 * work. It runs either from that timeout or from the view model's ON_END_TRANSFORM_VIEW event
 * registered in init. The view fields, canAnimate and joinLeaveInfo are shared state written by
 * showTransformUI and read by the show helpers and the posted animation task.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ZmFeatureManagerSink;
import com.belrozo.videobox.confapp.feature.ZmBaseBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class TransformViewContainer extends BaseContainer {

    private static final String TAG = "ZmTransFormViewContainer";

    /**
     * 10 * 1000L = 10000 ms before the overlay hides itself.
     */
    public static final long HIDE_DELAY_MS = 10 * 1000L;

    private View transformView;
    private ImageView joiningImageView;
    private ImageView leavingImageView;
    private ImageView waitingAnimationView;
    private ImageView goBackstageImageView;
    private TextView joiningPromptView;
    private TextView leavingPromptView;
    private TextView tipsView;
    /**
     * Cached from getActivity on each showTransformUI call; the helper methods do nothing while it
     * is null.
     */
    private FragmentActivity activity;
    /**
     * Created in init with the no-argument constructor, so it posts to the looper of the thread
     * that ran init; before init it is null and no animation or timeout is scheduled.
     */
    private Handler handler;
    private ZmBaseBeginJoinOrLeaveInfo joinLeaveInfo;
    /**
     * Reset to true on each show and set to false by the backstage branches; the animation task
     * reads it later, so a false value set during the same show suppresses the animation.
     */
    private boolean canAnimate = true;
    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Timeout fallback for hiding; showTransformUI removes any pending copy before posting a new
     * one, so at most one is queued.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.error(TAG, "hideStatusChangeUI, handle in mForceHideRunnable");
            hideStatusChangeUI();
        }
    };

    /**
     * Only touches the joining prompt and, for new type 2, the joining and leaving image and
     * prompt visibility. New type 2 requires new-BO info: from the same type the prompt names the
     * old and new rooms, from type 1 the backstage label stands in as the old room, and from type
     * 4 a one-room prompt is used. New type 1 from type 2 builds the prompt from the last old room
     * id. Other combinations leave the inflated content unchanged.
     */
    private void showSwitchStatus(int preFeatureType, int currentFeatureType) {

        Logger2.debug(TAG, "showStatusChangeUI oldFeatureType=="
                     + preFeatureType + " newFeatureType=="
                     + currentFeatureType);
        // If any needed view or state is missing nothing changes here, yet showTransformUI still
        // shows the overlay and schedules the hide.
        if (activity == null
                || joinLeaveInfo == null
                || joiningImageView == null
                || joiningPromptView == null
                || leavingImageView == null
                || leavingPromptView == null
                || tipsView == null
                || goBackstageImageView == null
                || waitingAnimationView == null
        ) {
            return;
        }

        if (currentFeatureType == 2) {
            if (joinLeaveInfo instanceof ZmNewBOBeginJoinOrLeaveInfo) {
                joiningImageView.setVisibility(View.VISIBLE);
                joiningPromptView.setVisibility(View.VISIBLE);
                leavingImageView.setVisibility(View.GONE);
                leavingPromptView.setVisibility(View.GONE);
                String str;
                if (preFeatureType == currentFeatureType) {
                    String oldRoomName = ConfHelper.getRoomName(((ZmNewBOBeginJoinOrLeaveInfo) joinLeaveInfo).getOldRoomId());
                    String newRoomName = ConfHelper.getRoomName(((ZmNewBOBeginJoinOrLeaveInfo) joinLeaveInfo).getNewRoomId());
                    // Arguments are passed in order old then new, so rooms "A" then "B" fill the
                    // first and second placeholders with A and B.
                    str = activity.getString(R.string.zm_bo_lbl_switch_bo_prompt_359980, new Object[] {oldRoomName, newRoomName});
                    joiningPromptView.setText(str);
                } else if (preFeatureType == 1) {
                    String newRoomName = ConfHelper.getRoomName(((ZmNewBOBeginJoinOrLeaveInfo) joinLeaveInfo).getNewRoomId());
                    str = activity.getString(R.string.zm_bo_lbl_switch_bo_prompt_359980, new Object[] {activity.getString(R.string.zm_bo_lbl_backstage_359980), newRoomName});
                    joiningPromptView.setText(str);
                } else if (preFeatureType == 4) {
                    String newRoomName = ConfHelper.getRoomName(((ZmNewBOBeginJoinOrLeaveInfo) joinLeaveInfo).getNewRoomId());
                    str = activity.getString(R.string.zm_txt_personal_bo_958204, new Object[] {newRoomName});
                    joiningPromptView.setText(str);
                }
            }
        } else if (currentFeatureType == 1) {
            if (preFeatureType == 2) {
                // The old room id comes from the feature manager sink rather than joinLeaveInfo,
                // and safeString guards against a null room name.
                String oldRoomName = StringUtils.safeString(ConfHelper.getRoomName(ZmFeatureManagerSink.getsInstance().getLastOldRoomId()));
                String newRoomName = activity.getString(R.string.zm_bo_lbl_backstage_359980);
                String str = activity.getString(R.string.zm_bo_lbl_switch_bo_prompt_359980, new Object[] {oldRoomName, newRoomName});
                joiningPromptView.setText(str);
            }
        }

    }


    /**
     * Always shows the joining image, prompt and tips and hides the leaving views, then fills text
     * by new type. Type 2 names the new room from the info, and type 4 names the current room from
     * BoStatusHelper. Type 1 turns animation off, swaps the waiting animation for the backstage
     * image and uses a fixed prompt, setting a tip only when the reason is 2.
     */
    private void showJoinStatus(int currentFeatureType) {
        if (activity == null
                || joinLeaveInfo == null
                || joiningImageView == null
                || joiningPromptView == null
                || leavingImageView == null
                || leavingPromptView == null
                || tipsView == null
                || goBackstageImageView == null
                || waitingAnimationView == null) {
            return;
        }

        joiningImageView.setVisibility(View.VISIBLE);
        joiningPromptView.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.VISIBLE);

        leavingImageView.setVisibility(View.GONE);
        leavingPromptView.setVisibility(View.GONE);

        // Starts empty so that, when the info is not the new-BO subtype, the prompt is cleared
        // rather than left with earlier text.
        String joiningPrompt = "";
        if (currentFeatureType == 2) {
            if (joinLeaveInfo instanceof ZmNewBOBeginJoinOrLeaveInfo) {
                joiningPrompt = activity.getString(R.string.zm_bo_lbl_joining_prompt_183819,
                        new Object[] {ConfHelper.getRoomName(((ZmNewBOBeginJoinOrLeaveInfo) joinLeaveInfo).getNewRoomId())});
            }
            joiningPromptView.setText(joiningPrompt);
        } else  if (currentFeatureType == 4) {
            if (joinLeaveInfo instanceof ZmNewBOBeginJoinOrLeaveInfo) {

                joiningPrompt = activity.getString(R.string.zm_bo_lbl_joining_prompt_183819,
                        new Object[] {StringUtils.safeString(BoStatusHelper.getCurrentRoomName())});
            }
            joiningPromptView.setText(joiningPrompt);
        } else  if (currentFeatureType == 1) {
            canAnimate = false;
            goBackstageImageView.setVisibility(View.VISIBLE);
            waitingAnimationView.setVisibility(View.GONE);
            joiningPromptView.setText(R.string.zm_gr_joining_backstage);
            if (joinLeaveInfo.getReason() == 2) {
                tipsView.setText(R.string.zm_gr_host_move_you_to_backstage);
            }
        }
    }

    /**
     * From old type 2 or 4 the joining views are swapped for the leaving views and tips. From old
     * type 1 the backstage image replaces the animation with a returning prompt. Reason 3
     * overrides that prompt and adds a tip, while reason 2 only adds a tip. Any other old type
     * changes nothing.
     */
    private void showLeaveStatus(int preFeatureType) {
        if (activity == null
                || joinLeaveInfo == null
                || joiningImageView == null
                || joiningPromptView == null
                || leavingImageView == null
                || leavingPromptView == null
                || tipsView == null
                || goBackstageImageView == null
                || waitingAnimationView == null) {
            return;
        }

        if (preFeatureType == 2
                || preFeatureType == 4) {
            // leave BO
            joiningImageView.setVisibility(View.GONE);
            joiningPromptView.setVisibility(View.GONE);

            leavingImageView.setVisibility(View.VISIBLE);
            leavingPromptView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
        } else if (preFeatureType == 1) {
            canAnimate = false;
            goBackstageImageView.setVisibility(View.VISIBLE);
            waitingAnimationView.setVisibility(View.GONE);
            joiningPromptView.setText(R.string.zm_gr_returning_webinar);
            if (joinLeaveInfo.getReason() == 3) {
                joiningPromptView.setText(R.string.zm_gr_webinar_ended_for_attendees);
                tipsView.setText(R.string.zm_gr_everyone_movedto_webinar);
                tipsView.setVisibility(View.VISIBLE);
            } else if (joinLeaveInfo.getReason() == 2) {
                tipsView.setText(R.string.zm_gr_host_move_you_to_webinar);
                tipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels every pending callback and message on the handler, both the animation start and the
     * timeout. It drops the references to the removed layout so later calls do not touch detached
     * views, and re-enables animation for the next show.
     */
    private void resetViews() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        transformView = null;
        joiningImageView = null;
        leavingImageView = null;
        waitingAnimationView = null;
        joiningPromptView = null;
        leavingPromptView = null;
        canAnimate = true;
    }

    @Override
    public void init(@NonNull ViewGroup root) {
        super.init(root);
        handler = new Handler();
        // Event registration needs the activity; with none, only the timeout hides the overlay.
        attachViewModel(getActivity());
    }

    /**
     * Safe to call repeatedly: it cancels the timeout, removes the child with the overlay's id
     * from the root, and resets the view state; the call stack is logged on each call.
     */
    public void hideStatusChangeUI() {
        AppUtils.logCallStack("hideStatusChangeUI");
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        BaseContainer.removeChildView(rootView, R.id.transformView);
        resetViews();
    }

    private void attachViewModel(@Nullable ZMActivity activity) {
        if (activity == null) {
            return;
        }
        ZmBaseConfViewModel mConfMainViewModel =
                ConfViewModelMgr.getInstance().getViewModel(activity);
        if (mConfMainViewModel == null) {
            ThrowUtils.throwNullPointer("attach");
            return;
        }

        // Any emission hides the overlay; the Boolean's value, null included, is ignored.
        Observer<Boolean> endTransformChangeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                hideStatusChangeUI();
            }
        };
        MutableState2 endTransformChangeViewEvent =
                mConfMainViewModel.getMutableLiveData(ZmConfUICmdType.ON_END_TRANSFORM_VIEW);
        if (endTransformChangeViewEvent != null) {
            liveDataRegistry.addObserver(endTransformChangeViewEvent,
                    endTransformChangeViewEvent.wrapObserver(endTransformChangeObserver));

        } else {
            // A missing event source is reported through ThrowUtils; the overlay then relies on
            // its timeout alone.
            ThrowUtils.throwNullPointer("attach");
        }
    }

    public void showTransformUI(ZmBaseBeginJoinOrLeaveInfo joinLeaveInfo) {
        // Precondition: init must have run so the handler exists; each call replaces joinLeaveInfo
        // and restarts the hide timer.
        AppUtils.logCallStack("ZmTransFormViewContainer showTransFormUI");
        ZMActivity activity = getActivity();
        this.activity = activity;
        if (activity == null) {
            return;
        }
        // When inflation yields no view the method returns early; the activity stays cached but
        // nothing is shown or scheduled.
        transformView = BaseContainer.inflateLayout(activity, rootView, R.id.transformView,
                R.layout.zm_newbo_status_change);
        if (transformView == null) {
            return;
        }
        joiningImageView = transformView.findViewById(R.id.joiningImage);
        leavingImageView = transformView.findViewById(R.id.leavingImage);
        waitingAnimationView = transformView.findViewById(R.id.waitingAnimation);
        goBackstageImageView = transformView.findViewById(R.id.goBackstageImgView);
        joiningPromptView = transformView.findViewById(R.id.txtJoiningPrompt);
        leavingPromptView = transformView.findViewById(R.id.txtLeavingPrompt);
        tipsView = transformView.findViewById(R.id.transformTextTips);
        // waiting_animation
        if (waitingAnimationView != null) {
            // The connecting drawable is set on every show; the posted task below starts it only
            // if it is an AnimationDrawable.
            waitingAnimationView.setImageResource(R.drawable.zm_bo_connecting);
        }
        // This check leaves out tipsView and waitingAnimationView; the show helpers check those
        // and do nothing when either is missing.
        if (joiningImageView == null
            || joiningPromptView == null
            || leavingImageView == null
            || leavingPromptView == null
            || transformView == null
            || goBackstageImageView == null) {
            return;
        }
        this.joinLeaveInfo = joinLeaveInfo;
        canAnimate = true;

        int joinLeaveType = joinLeaveInfo.getJoinOrLeaveType();
        int preFeatureType = joinLeaveInfo.getOldFeatureType();
        int currentFeatureType = joinLeaveInfo.getNewFeatureType();
        Logger2.debug(TAG, "showStatusChangeUI joinLeaveType=="
                     + joinLeaveType + "oldFeatureType =="
                     + preFeatureType
                     + " newFeatureType==" + currentFeatureType);
        // The int type is compared against enum ordinals; a value matching none of the three
        // leaves the layout's own content but still shows it and schedules the hide.
        if (joinLeaveType == ZmBaseBeginJoinOrLeaveInfo.JoinOrLeaveType.isJoin.ordinal()) {
            showJoinStatus(currentFeatureType);
        } else if (joinLeaveType == ZmBaseBeginJoinOrLeaveInfo.JoinOrLeaveType.isSwitch.ordinal()) {
            showSwitchStatus(preFeatureType, currentFeatureType);
        } else if (joinLeaveType == ZmBaseBeginJoinOrLeaveInfo.JoinOrLeaveType.isLeave.ordinal()) {
            showLeaveStatus(preFeatureType);
        }
        // The overlay is made visible before the animation starts; the start is posted so it runs
        // on a later pass of the message loop, after this method returns.
        transformView.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (canAnimate) {
                        if (waitingAnimationView != null) {
                            Drawable drawable = waitingAnimationView.getDrawable();
                            if (drawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) drawable).start();
                            }
                        }
                    }
                }
            });
            // Removing then re-posting restarts the 10000 ms countdown; a second show 4 s after
            // the first moves the hide to 14 s after the first.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    @Override
    public void updatePadding(@NonNull PaddingInfo paddingInfoModel) {
        // Only base padding applies; the overlay's own views are not padded.
        super.updatePadding(paddingInfoModel);
    }

    @Override
    public void updateUI() {
        // Nothing to refresh; the view is driven by showTransformUI
    }
}
