package com.belrozo.videobox.fragment.settings.ringtone;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Row divider of the ringtone setting lists (vertical lists).
 */
public class RingtoneListItemDecoration extends DividerItemDecoration {
    public RingtoneListItemDecoration(@NonNull Context context) {
        super(context, VERTICAL);
    }
}
