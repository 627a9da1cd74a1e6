/*
 * Bridges a ZmScheduleViewModel and the activity hosting it. It observes the view model's event
 * LiveData streams, turns each event into a dialog, menu or web request, and passes the user's
 * choice back to the view model. attach2 must run first: it stores the activity in a
 * WeakReference, fetches the activity-scoped view model and registers all observers with the
 * activity as lifecycle owner. Most handlers re-read the activity through getActivity and return
 * without showing anything when it is gone, and detach drops that reference.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.conference.jni.ZmConfApp;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ScheduleUIProxy {
    private static final String TAG = "ZmScheduleUIProxy";
    private static final String SCHEDULE_FOR_PROFILE_TAG = "ScheduleForProfileByIdFromWeb";
    private static final String CMR_STORAGE_FULL_TAG = "cmrStorageFull";

    /**
     * Assigned only in observeViewModel, so it is null before attach2; the callbacks below check
     * it before use.
     */
    private ZmScheduleViewModel viewModel;
    /**
     * Held weakly so this proxy does not keep a finished activity in memory; detach clears it.
     */
    private WeakReference<ZMActivity> activityRef;

    /**
     * Runs after the user confirms the template-off warning; before attach2 the view model is null
     * and nothing happens.
     */
    private void resetViewModel() {
        if (viewModel == null) {
            return;
        }

        viewModel.resetTemplate();
    }

    /**
     * ViewModelProvider keyed on the activity returns the view model instance scoped to that
     * activity, and each observer is tied to the activity's lifecycle, so callbacks stop once it
     * is destroyed. With no activity it reports a null pointer through ThrowUtils and returns
     * before creating anything.
     */
    private void observeViewModel() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.throwNullPointer("init");
            return;
        }
        viewModel = new ViewModelProvider(activity).get(ZmScheduleViewModel.class);
        // For this and the other Boolean events below, the carried value is never read; any
        // emission triggers the dialog or menu.
        viewModel.getShowUsePmiDialogEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean when) {
                showUsePmiDialog();
            }
        });
        viewModel.getScheduleOptionTypeEvent().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer where) {
                // Only the internal option type leads to an action; any other ordinal is ignored,
                // and the comparison depends on the declaration order of ScheduleOptionType.
                if (where.intValue() == ZmScheduleViewModel.ScheduleOptionType.internal.ordinal()) {
                    MeetingUtils.onInternalOptionSelected(getActivity());
                }
            }
        });
        viewModel.getTemplateDeleteWarningEvent().observe(activity, new Observer<TemplateItem>() {
            @Override
            public void onChanged(TemplateItem templateItem) {
                showTemplateDeleteWarning(templateItem);
            }
        });

        viewModel.getTemplateOffWarningEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toggleOff) {
                showTemplateOffWarning();
            }
        });

        viewModel.getLocalOrCloudMenuEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean nonNullContext) {
                showLocalOrCloudMenu();
            }
        });

        viewModel.getCmrStorageFullEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                showCmrStorageFullDialog();
            }
        });

        viewModel.getScheduleForMenuEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean triggerRequest) {
               showScheduleForMenu();
            }
        });

        viewModel.getScheduleForProfileRequestEvent().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String hostId) {
                requestScheduleForProfile(hostId);
            }
        });

    }

    private void showUsePmiDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Non-cancelable, with an OK button whose handler is empty, so the dialog closes only on
        // OK and changes no state.
        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_lbl_use_pmi)
                .setMessage(R.string.zm_msg_pmi_setting_change_92505)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
    }

    /**
     * Lists the signed-in user first as type 0 with no host id or email, then one type-1 row per
     * non-null alternative host, names formatted for the common app's region code. With two
     * alternative hosts the menu has three rows and row 0 is always the user. A pick goes to the
     * view model; tapping outside dismisses with no change.
     */
    private void showScheduleForMenu() {
        Context nullableActivity = getActivity();
        if (nullableActivity == null) {
            return;
        }
        ZMMenuAdapter<ScheduleSelectionItem> menuAdapter = new ZMMenuAdapter<>(nullableActivity, false);
        menuAdapter.addItem(new ScheduleSelectionItem(0,
                nullableActivity.getString(
                R.string.zm_lbl_schedule_for_myself), null, null));

        ZmConfApp confApp = ZmPTApp.getInstance().getConfApp();
        int m = confApp.getAltHostCount();
        // Hosts are read by index up to the count fetched once above; a null entry is skipped, so
        // that row is simply absent and the row indexes shift.
        for (int i = 0; i < m; ++i) {
            MeetingInfoProtos.AlterHost host = confApp.getAltHostAt(i);
            if (host != null) {
                Logger2.log("onClickScheduleFor", "host.getFirstName()==" + host.getFirstName() + " host.getLastName()==" + host.getLastName() + " lable==" + StringUtils.formatPersonName(host.getFirstName(), host.getLastName(), ZmPTApp.getInstance().getCommonApp().getRegionCodeForNameFormating()));
                menuAdapter.addItem(new ScheduleSelectionItem(1,
                        StringUtils.formatPersonName(host.getFirstName(), host.getLastName(), ZmPTApp.getInstance().getCommonApp().getRegionCodeForNameFormating()),
                        host.getHostID(), host.getEmail()));
            }
        }

        ZmDialog scheduleForDialog = new ZmDialog.ZmAlertDialogBuilder(nullableActivity)
                .setTitle(R.string.zm_lbl_schedule_for)
                .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScheduleSelectionItem item = menuAdapter.getItem(which);
                        // A tap is ignored when the adapter has no item at that index or the view
                        // model was never set.
                        if (item != null && viewModel != null) {
                            viewModel.onScheduleForSelected(item);
                        }
                    }
                }).create();
        scheduleForDialog.setCanceledOnTouchOutside(true);
        scheduleForDialog.show();

    }

    /**
     * Builds local (id 0) and cloud (id 1) rows only for the recording locations the user setting
     * enables for the view model's user id.
     */
    private void showLocalOrCloudMenu() {
        if (viewModel == null) {
            return;
        }
        Context nullableActivity = getActivity();
        if (nullableActivity == null) {
            return;
        }
        ZMMenuAdapter<MenuItem2> menuAdapter = new ZMMenuAdapter<>(nullableActivity,
                false);
        PTUserSetting us = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (us == null) {
            return;
        }

        String userId = viewModel.getUserId();
        if (us.isLocalRecordingEnabled(userId)) {
            menuAdapter.addItem(new MenuItem2(0,
                    nullableActivity.getString(R.string.zm_lbl_local_computer_152688)));
        }

        if (us.isCloudRecordingEnabled(userId)) {
            menuAdapter.addItem(new MenuItem2(1,
                    nullableActivity.getString(R.string.zm_lbl_in_the_cloud_152688)));
        }

        // Only offer a choice when both locations are available
        if (menuAdapter.getCount() < 2) {
            // For example, with only cloud recording enabled the count is 1, so the method ends
            // here without a dialog or a call to onRecordLocationSelected.
            return;
        }

        ZmDialog localOrCloudDialog = new ZmDialog.ZmAlertDialogBuilder(nullableActivity)
                .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (viewModel != null) {
                            MenuItem2 item = menuAdapter.getItem(which);
                            if (item != null) {
                                viewModel.onRecordLocationSelected(item);
                            }
                        }
                    }
                }).create();
        localOrCloudDialog.setCanceledOnTouchOutside(true);
        localOrCloudDialog.show();
    }


    /**
     * The warning text is used as the title with no message, and only an OK button is offered;
     * pressing it resets the template through resetViewModel.
     */
    private void showTemplateOffWarning() {
        Context nullableActivity = getActivity();
        if (nullableActivity == null) {
            return;
        }
        String content = nullableActivity.getString(R.string.zm_msg_template_off_warning_220898);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(nullableActivity);
        builder.setTitle(content).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetViewModel();
            }
        });

        builder.setButtonsVertical(true);
        builder.create().show();
    }

    /**
     * Observers are registered only here, so view model events reach this proxy only after this
     * call.
     */
    public void attach2(ZMActivity activity) {
        Logger2.log(TAG, "attach() called with: activity = [" + activity + "]");
        this.activityRef = new WeakReference<>(activity);
        observeViewModel();
    }

    /**
     * Clears the weak reference so getActivity returns null and the handlers return early. The
     * view model and its observers stay as they are, bound to the activity's lifecycle.
     */
    public void detach() {
        Logger2.log(TAG, "dettach: ");
        if (activityRef != null) {
            activityRef.clear();
        }

        activityRef = null;
    }

    public ZMActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Sends the profile request for the given host id with SCHEDULE_FOR_PROFILE_TAG before showing
     * a waiting dialog. The dialog is registered under a fixed tag in the activity's support
     * fragment manager.
     */
    private void requestScheduleForProfile(String id) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmConfApp confApp = ZmPTApp.getInstance().getConfApp();
        confApp.getScheduleForProfileByIdFromWeb(id, SCHEDULE_FOR_PROFILE_TAG);

        DialogUtils2.showWaitingDialogById(activity.getSupportFragmentManager(), R.string.zm_msg_waiting, "schedule_for_request_dialog");

    }

    /**
     * The title embeds the template's name; OK deletes the template through the view model. A null
     * item or missing activity shows nothing.
     */
    private void showTemplateDeleteWarning(TemplateItem item) {
        Context nullableContext = getActivity();
        if (nullableContext == null || item == null) {
            return;
        }

        String title = nullableContext.getString(R.string.zm_template_delete_warning_title_220898, item.getTemplateName());
        String msg = nullableContext.getString(R.string.zm_msg_template_delete_warning_220898);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(nullableContext);
        builder.setTitle(title).setMessage(msg).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTemplate(item);

            }
        });

        builder.setButtonsVertical(true);
        builder.create().show();
    }

    /**
     * Without a view model the delete is dropped.
     */
    private void deleteTemplate(TemplateItem template) {
        if (viewModel == null) {
            return;
        }

        viewModel.deleteTemplate(template);

    }

    /**
     * Shows at most one storage-full dialog: it returns when a fragment tagged
     * CMR_STORAGE_FULL_TAG already exists, when user settings are missing, or when the scheduling
     * user's storage is not full.
     */
    private void showCmrStorageFullDialog() {
        if (viewModel == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(CMR_STORAGE_FULL_TAG);
        if (fragment != null) {
            return;
        }

        PTUserSetting us = ZmPTApp.getInstance().getUserApp().getUserSetting();
        String schedulerId = viewModel.getUserId();
        if (us == null || !us.isCmrStorageFull(schedulerId)) {
            return;
        }

        Logger2.log(TAG, "checkCmrStorage mUserId==" + schedulerId + " ZMScheduleUtil.getMyUserId()==" + MeetingUtils.getMyUserId());
        // Scheduling for someone other than the signed-in user
        boolean isAltHost = false;
        // A null id counts as the signed-in user. If the view model holds another person's id,
        // isAltHost becomes true and the alternative-host reminder replaces the normal-user text.
        if (schedulerId != null && !StringUtils.isSameString(MeetingUtils.getMyUserId(), schedulerId)) {
            isAltHost = true;
        }
        String title = activity.getString(R.string.zm_msg_cmr_storage_full_title_116999);
        String message = isAltHost ? activity.getString(R.string.zm_msg_cmr_storage_full_reminder_schedule_alertnativehost_116999) : activity.getString(R.string.zm_msg_cmr_storage_full_reminder_schedule_normaluser_116999);
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(message, title);
        // Showing it under the same tag checked above is what lets a later event find it and skip
        // a second dialog.
        dialog.show(activity.getSupportFragmentManager(), CMR_STORAGE_FULL_TAG);
    }
}
