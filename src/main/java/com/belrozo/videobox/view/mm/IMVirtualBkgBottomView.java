package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** The virtual background panel of the chat video recorder; it keeps the host activity and the tabs it is given. */
public class IMVirtualBkgBottomView extends FrameLayout {

    /** The tabs the panel can show. */
    public enum Tab {
        Backgrounds
    }

    @Nullable
    private FragmentActivity activity;
    @NonNull
    private final List<Tab> tabs = new ArrayList<>();

    public IMVirtualBkgBottomView(@NonNull Context context) {
        super(context);
    }

    public IMVirtualBkgBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVirtualBkgBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(@NonNull FragmentActivity activity, @NonNull List<Tab> tabs) {
        this.activity = activity;
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }
}
