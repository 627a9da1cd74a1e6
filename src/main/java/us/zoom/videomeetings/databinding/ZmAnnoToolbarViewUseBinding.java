/*
 * Binds a toolbar layout that is inflated straight into a caller's container. inflate adds the
 * layout's views to the parent, then bind looks up an entrance button, two arrow images and a
 * RecyclerView among the parent's descendants. The binding's root is the parent itself, not a new
 * view. The first lookup that fails ends binding with an exception naming that ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarViewUseBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton btnEntrance;

    @NonNull
    public final AppCompatImageView ivDown;

    @NonNull
    public final AppCompatImageView ivUp;

    @NonNull
    public final RecyclerView rvToolbar;

    private ZmAnnoToolbarViewUseBinding(@NonNull View rootView, @NonNull ImageButton btnEntrance,
            @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivUp,
            @NonNull RecyclerView rvToolbar) {
        this.rootView = rootView;
        this.btnEntrance = btnEntrance;
        this.ivDown = ivDown;
        this.ivUp = ivUp;
        this.rvToolbar = rvToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAnnoToolbarViewUseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break carries the ID that failed;
        // if ivUp is absent, the first two lookups pass, id holds R.id.ivUp, and the message names
        // that resource.
        missingId: {
            // 查找并设置 btnEntrance 的引用
            id = R.id.btnEntrance;
            ImageButton btnEntrance = ViewBindings.findChildViewById(rootView, id);
            if (btnEntrance == null) {
                break missingId;
            }
            // 查找并设置 ivDown 的引用
            id = R.id.ivDown;
            AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }
            // 查找并设置 ivUp 的引用
            id = R.id.ivUp;
            AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }
            // 查找并设置 rvToolbar 的引用
            id = R.id.rvToolbar;
            RecyclerView rvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rvToolbar == null) {
                break missingId;
            }
            // 创建 ZmAnnoToolbarViewUseBinding 实例并返回
            return new ZmAnnoToolbarViewUseBinding(rootView, btnEntrance, ivDown, ivUp, rvToolbar);
        }
        // 处理缺少 View 的情况
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry name, so the text ends with
        // something like id/rvToolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmAnnoToolbarViewUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // A null parent is rejected before anything is inflated, because the layout is added to
        // parent and bind then searches parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // 填充布局并绑定 View
        inflater.inflate(R.layout.zm_anno_toolbar_view_use, parent);
        // Binding parent works because the two-argument inflate with a non-null root attaches the
        // layout's views to that root.
        return bind(parent);
    }
}
