/*
 * Binds the toolbar layout variant by inflating it into the caller's container and then finding an
 * entrance button, an up image, a down image and a RecyclerView under that container. The
 * container becomes the binding's root. bind stops at the first view it cannot find and throws
 * with that view's resource name, so a returned binding always has all four fields set.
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

public final class ZmAnnoToolbarViewUseOldBinding implements ViewBinding {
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

    /**
     * Only bind calls this, and only after all four views were found, so no public field is null
     * once a binding exists.
     */
    private ZmAnnoToolbarViewUseOldBinding(@NonNull View rootView, @NonNull ImageButton btnEntrance,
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
    public static ZmAnnoToolbarViewUseOldBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup skip the return and fall through to the throw with id
        // still set; if btnEntrance is found but ivDown is not, id is R.id.ivDown and the later
        // lookups never run.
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

            // 创建并返回 ZmAnnoToolbarViewUseOldBinding 实例
            return new ZmAnnoToolbarViewUseOldBinding(rootView, btnEntrance, ivDown, ivUp, rvToolbar);
        }
        // 若出现缺失 ID 的情况，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message joins the fixed text with a package:id/entry name, e.g. ending in
        // id/rvToolbar when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unlike the three-argument inflate elsewhere, this one has no attach flag: the layout always
     * goes into parent, and getRoot on the result returns that same parent.
     */
    @NonNull
    public static ZmAnnoToolbarViewUseOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // 检查传入的父容器是否为空，若为空则抛出异常
        if (parent == null) {
            // Thrown before inflation, so a null parent leaves nothing inflated.
            throw new NullPointerException("parent");
        }

        // 填充布局文件到父容器中
        inflater.inflate(R.layout.zm_anno_toolbar_view_use_old, parent);
        // 绑定填充后的布局并返回绑定对象
        return bind(parent);
    }
}
