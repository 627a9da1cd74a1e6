/*
 * Frame layout holding the three annotation texture layers, content, animation and input, each
 * filling the container. Delegates are bound to all three together and cleared from all three
 * together. showAll and hideAll call show or hide on each in that order.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;

public class AnnoViewContainer extends FrameLayout {

    private AnnoContentView contentView;
    private AnnoAnimationView animationView;
    private AnnoInputView inputView;

    public AnnoViewContainer(Context context) {
        this(context, null);
    }

    public AnnoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The views are added in this order, so FrameLayout draws input on top of animation on top
        // of content and offers touches to input first.
        contentView = new AnnoContentView(context);
        addView(contentView, params);

        animationView = new AnnoAnimationView(context);
        addView(animationView, params);

        inputView = new AnnoInputView(context);
        addView(inputView, params);
    }

    /**
     * Returns a new list on each call, in bottom-to-top order.
     */
    private List<AnnoTextureViewBase> getBindingViews() {
        List<AnnoTextureViewBase> viewList = new ArrayList<>();
        viewList.add(contentView);
        viewList.add(animationView);
        viewList.add(inputView);
        return viewList;
    }

    /**
     * The argument order is input, content, animation, which differs from the stacking order, so
     * callers must match parameters by name.
     */
    public void bindDelegates(
            TextureViewDelegate inputDelegate,
            TextureViewDelegate contentDelegate,
            TextureViewDelegate animationDelegate) {
        inputView.setAnnoTextureViewDelegate(inputDelegate);

        contentView.setAnnoTextureViewDelegate(contentDelegate);

        animationView.setAnnoTextureViewDelegate(animationDelegate);
    }

    public void unbindDelegates() {
        for (AnnoTextureViewBase v : getBindingViews()) {
            if (v != null) {
                v.setAnnoTextureViewDelegate(null);
            }
        }
    }

    /**
     * Each view applies its own rules, so the content view stays gone when its delegate cannot
     * draw.
     */
    public void showAll() {
        for (AnnoTextureViewBase v : getBindingViews()) {
            if (v != null) {
                v.show();
            }
        }
    }

    /**
     * Hiding the input view also starts its delegate's feedback.
     */
    public void hideAll() {
        for (AnnoTextureViewBase v : getBindingViews()) {
            if (v != null) {
                v.hide();
            }
        }
    }
}
