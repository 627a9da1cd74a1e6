/*
 * Contract through which the annotation core reaches its host. It covers converting save requests
 * to and from int codes, attaching a view, and showing, hiding and refreshing annotation for an
 * activity. It also starts a session with its native handles, sizes the notify area, and reports
 * meeting and immersive-view modes.
 */
package us.zoom.feature.annotate.core.business;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoNativeHandles;

public interface IAnnoSourceApi {
    /**
     * The trailing comments give each constant's ordinal; toSaveRequestCode and
     * fromSaveRequestCode convert between these constants and int codes.
     */
    enum AnnoSaveRequestType {
        SAVE_WB, // 0
        SAVE_NORMAL_ANNOTATE, // 1
        SAVE_INTERUPT_ANNOTATE // 2
    }

    int toSaveRequestCode(@NonNull AnnoSaveRequestType type);

    AnnoSaveRequestType fromSaveRequestCode(int code);

    void attachView(View view);

    void hideAnnotate(FragmentActivity activity);

    void showAnnotate(FragmentActivity activity);

    void refreshAnnotate(FragmentActivity activity);

    void startAnnotate(int instType, long shareSourceId, boolean isPresenter, int drawType, AnnoDrawConfig.AnnoDrawType annoDrawType, AnnoNativeHandles nativeHandles);

    void release();

    int getShareMode();

    int getNotifyHeight(Context context);

    int getNotifyPadding(Context context);

    void setNotifySpaceVisible(Context context, int visibility);

    boolean isViewOnlyMeeting();

    boolean isImmersiveViewApplied();

    boolean isInImmersiveShareFragment();
}
