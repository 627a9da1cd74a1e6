/*
 * Shows a screen for one chat session, with a title, a hint and two buttons whose texts and
 * actions come from a view model chosen by the fragment arguments. onCreateView reads the
 * arguments, picks either an activity-scoped external-consent model or a plain presenter, fills in
 * the texts and routes both button layouts to onClick. The positive button asks the model to open
 * the session and the negative one to skip. Both hand the model a callback that closes this
 * screen. For the external-consent type, a messenger listener also closes the screen when its
 * group is affected; onDestroyView removes that listener.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.viewmodel.FakeSessionActions;
import us.zoom.zimmsg.viewmodel.FakeSessionPresenter;
import us.zoom.zimmsg.viewmodel.IMFakeSessionActionModelExternalConsentImpl;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

public class IMFakeSessionFragment extends ZMDialogFragment implements ChatContext, View.OnClickListener {

    private static final String TAG = "IMFakeSessionFragment";

    /**
     * Filled from the "sessionId" argument in onCreateView and compared against group ids by the
     * messenger listener. It stays null when there are no arguments, so no group id can match it.
     */
    private String sessionId = null;

    /**
     * Non-null only while the external-consent listener is registered, from onCreateView until
     * onDestroyView clears it. The null check there relies on this.
     */
    private IZoomMessengerUIListener messengerUIListener = null;

    /**
     * Stays null when the fragment has no arguments. In that case the buttons get no click
     * listener, and onClick and onViewCreated do nothing.
     */
    FakeSessionActions viewModel;

    private ZMPrismDefaultTopBar topBar;

    /**
     * Either callback closes this screen, but only when the event's group id equals sessionId. For
     * pending-contact removal, any reason is enough. For group actions, only action type 3 counts.
     */
    private IZoomMessengerUIListener createUIListener() {
        return new SimpleZoomMessengerUIListener() {

            @Override
            public void On_RemovedPendingContact(int reason, IMProtos.GroupPendingContactCallBackInfo groupInfo, String requestId) {
                if (groupInfo != null && StringUtils.isSameString(groupInfo.getGroupID(), sessionId)) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onGroupAction(int groupAction, GroupAction gaInfo, String userId, MessengerInstance msgInst) {
                if (gaInfo != null && gaInfo.getActionType() == 3 && StringUtils.isSameString(gaInfo.getGroupId(), sessionId)) {
                    dismissAllowingStateLoss();
                }
            }
        };
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @NonNull
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    /**
     * Both actions pass a lambda that closes the screen. The view model decides when to run it.
     * Each lambda returns a new Object only because the callback has to produce a value.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zm_fake_channel_positive_btn_layout) {
            if (viewModel != null) {
                viewModel.openSession(getMessengerInst(), getNavContext(), requireContext(), getViewLifecycleOwner(), requireActivity(),
                        getFragmentManagerByType(1), () -> {
                    dismissAllowingStateLoss();
                    return new Object();
                });
            }
        } else if (view.getId() == R.id.zm_fake_channel_negative_btn_layout) {
            if (viewModel != null) {
                viewModel.skipAndRun(getMessengerInst(), () -> {
                    dismissAllowingStateLoss();
                    return new Object();
                });
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the session is recorded only when arguments were present and
        // a view model was built.
        if (viewModel != null) {
            viewModel.recordSession();
        }
    }

    /**
     * Every close path in this class comes through here: the top bar, the listener and the button
     * callbacks. On a tablet the dialog is dismissed. Otherwise the whole host activity is
     * finished, because on a phone the screen is shown there rather than as a dialog.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (ZmDeviceUtils.isTabletNew()) {
            super.dismissAllowingStateLoss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = requireContext();
        if (context == null) {
            return;
        }
        // Only a tablet in landscape gets the close action; every other case gets back. topBar is
        // checked because a configuration change can arrive when no view exists.
        if (ZmDeviceUtils.isTabletNew(context) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (topBar != null) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
        } else {
            if (topBar != null) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_BACK);
            }
        }
    }

    /**
     * The layout is inflated before the arguments are read. This way the title, texts and click
     * wiring can all be applied to the new view in a single pass.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zm_fake_channel, container, false);
        topBar = view.findViewById(R.id.topBar);
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                dismissAllowingStateLoss();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            String chatName = bundle.getString("chatName");
            String id = bundle.getString("sessionId");
            String fakeSessionType = bundle.getString("fake_session_type");
            String accountName = bundle.getString("accountName");
            // Stored before the listener is created below, so its group-id comparisons use this id
            // from the first callback on.
            this.sessionId = id;

            if (topBar != null) {
                topBar.setTitle(chatName);
            }

            // Only this exact type string selects the external-consent model. Any other value,
            // including a missing one, falls through to the plain presenter.
            if (StringUtils.isSameString(fakeSessionType, "FAKE_SESSION_TYPE_EXTERNAL_CONSENT")) {
                // Scoping to the activity means a recreated view receives the same model instance.
                // initSession is then called on it again with the current arguments.
                viewModel = new ViewModelProvider(requireActivity()).get(IMFakeSessionActionModelExternalConsentImpl.class);
                ((IMFakeSessionActionModelExternalConsentImpl) viewModel).initSession(id, chatName, accountName);

                // The listener is registered only for this type. That is why onDestroyView removes
                // it only when the field is set.
                messengerUIListener = createUIListener();
                MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
            } else {
                // The plain presenter is a new object for each view, so it keeps nothing across
                // view recreation.
                viewModel = new FakeSessionPresenter(id, chatName, accountName);
            }
        }

        // Each view lookup is null-checked, so a layout missing one of these ids simply skips that
        // text or listener.
        if (viewModel != null) {
            TextView titleView = view.findViewById(R.id.zm_fake_channel_hint_title);
            if (titleView != null) {
                titleView.setText(viewModel.getTitle(requireContext()));
            }
            TextView hintView = view.findViewById(R.id.zm_fake_channel_hint);
            if (hintView != null) {
                hintView.setText(viewModel.getHintText(getMessengerInst(),requireContext()));
            }
            TextView positiveButton = view.findViewById(R.id.zm_fake_channel_positive_btn);
            if (positiveButton != null) {
                positiveButton.setText(viewModel.getPositiveButtonText(requireContext()));
            }
            TextView negativeButton = view.findViewById(R.id.zm_fake_channel_negative_btn);
            if (negativeButton != null) {
                negativeButton.setText(viewModel.getNegativeButtonText(requireContext()));
            }
            View negativeBtnLayout = view.findViewById(R.id.zm_fake_channel_negative_btn_layout);
            View positiveBtnLayout = view.findViewById(R.id.zm_fake_channel_positive_btn_layout);
            if (negativeBtnLayout != null) {
                negativeBtnLayout.setOnClickListener(this);
            }
            if (positiveBtnLayout != null) {
                positiveBtnLayout.setOnClickListener(this);
            }
        }
        view.setBackgroundResource(R.color.zm_white);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after removal ensures a later onCreateView for a non-consent type
        // does not leave a stale listener to be removed again.
        if (messengerUIListener != null) {
            MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
            messengerUIListener = null;
        }
    }


}
