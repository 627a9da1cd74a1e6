package com.belrozo.videobox.view;

import androidx.annotation.NonNull;

/** Participant-list action offered in webinars. */
public class WebinarPListActionItem extends PListActionItem {
    public WebinarPListActionItem(@NonNull PListAction action, String label, int textColor) {
        super(action, label, textColor);
    }
}
