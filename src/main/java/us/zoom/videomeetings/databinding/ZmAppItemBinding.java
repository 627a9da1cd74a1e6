package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds a LinearLayout root holding an icon and a label, both required. The root is cast only
 * after both children are found, so a missing child is reported before a wrong root type.
 */
public final class ZmAppItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * 用于显示应用图标的 ImageView，其 ID 为 imgIcon。
     */
    public final ImageView imgIcon;

    /**
     * 用于显示应用标签的 TextView，其 ID 为 txtLabel。
     */
    public final TextView txtLabel;

    private ZmAppItemBinding(LinearLayout rootView, ImageView imgIcon, TextView txtLabel) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtLabel = txtLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 将一个 View 绑定到 ZmAppItemBinding 对象。
     * @param rootView 要绑定的根 View。
     * @return 绑定后的 ZmAppItemBinding 对象。
     * @throws NullPointerException 如果缺少必需的 View，会抛出此异常。
     */
    public static ZmAppItemBinding bind(View rootView) {
        // 用于记录缺失的 View 的 ID
        int id;
        // 使用标记来跳出代码块
        missingId: {
            // 显示应用图标的 ImageView 的 ID
            id = R.id.imgIcon;
            // 在根 View 的子 View 中查找 ID 为 imgIcon 的 ImageView
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            // 如果未找到该 ImageView，跳出代码块
            if (imgIcon == null) {
                // Breaking here skips the txtLabel lookup, so the error names imgIcon even if
                // txtLabel is absent too.
                break missingId;
            }

            // 显示应用标签的 TextView 的 ID
            id = R.id.txtLabel;
            // 在根 View 的子 View 中查找 ID 为 txtLabel 的 TextView
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            // 如果未找到该 TextView，跳出代码块
            if (txtLabel == null) {
                break missingId;
            }

            // 创建并返回一个新的 ZmAppItemBinding 对象，将找到的 View 绑定到该对象中
            return new ZmAppItemBinding((LinearLayout) rootView, imgIcon, txtLabel);
        }
        // 如果有必需的 View 缺失，获取缺失 View 的资源名称
        String missingId = rootView.getResources().getResourceName(id);
        // 抛出 NullPointerException，提示缺少的 View 的名称
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The one-argument form passes no parent, so the root is inflated without parent layout params
     * and is never attached.
     */
    public static ZmAppItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 使用 LayoutInflater 填充 ZmAppItem 布局，并可选择是否将其附加到父视图中。
     *
     * @param inflater LayoutInflater 对象，用于填充布局。
     * @param parent 父视图，填充的布局将作为其子视图。
     * @param attachToParent 是否将填充的布局附加到父视图中。
     * @return 填充并绑定后的 ZmAppItemBinding 对象。
     */
    public static ZmAppItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // 填充 ZmAppItem 布局并获取根视图
        View root = inflater.inflate(R.layout.zm_app_item, parent, false);
        // 如果需要将填充的视图添加到父容器中，则添加
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        // 绑定填充的视图
        return bind(root);
    }
}
