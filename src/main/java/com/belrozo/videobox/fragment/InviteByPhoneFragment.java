package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

/**
 * The page that calls a participant out by phone (zm_invite_by_phone). The caller-ID sheet tells
 * it which number was chosen; the page shows that number in its caller-ID row.
 */
public class InviteByPhoneFragment extends ZMDialogFragment {

    @Nullable
    private TextView txtCallerNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_invite_by_phone, container, false);
        txtCallerNumber = view.findViewById(R.id.txtCallerNumber);
        return view;
    }

    public void onCallerIdSelected(@Nullable MenuItemModel item) {
        if (txtCallerNumber != null && item != null) {
            txtCallerNumber.setText(item.getLabel());
        }
    }
}
