package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** The setting page for how to join a room, opened from the meeting settings; it shows its res-sdk layout. */
public class ZmJoinRoomMethodFragment extends ZMDialogFragment {

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, ZmJoinRoomMethodFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_set_join_room_method, container, false);
    }
}
