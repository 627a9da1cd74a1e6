/*
 * Builds toolbar drawables in code from app resources. createColorIcon stacks tinted copies of an
 * inner, middle and outer swatch resource into a StateListDrawable with selected, pressed and
 * default looks, treating black and white specially. createButtonBackground layers an icon over a
 * 32dp shape, round or rounded, whose tint follows pressed and selected state, optionally
 * recoloring the icon by state too. dpToPx converts the dp sizes with the device density.
 */
package us.zoom.feature.annotate.toolbar.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.content.res.AppCompatResources;

import us.zoom.videomeetings.R;

public class ToolbarIcons {

    public static Drawable createColorIcon(Context context, int color) {
        Resources res = context.getResources();

        // Both flags are taken from the caller's color before black is swapped for a resource
        // color below, so later checks still see the original choice.
        boolean isBlack = (color == Color.BLACK);
        boolean isWhite = (color == Color.WHITE);

        if (isBlack) {
            // The replacement color also tints the inner layer and, later, the selected outer
            // ring; for white the inner layer stays plain white.
            color = res.getColor(R.color.zm_v2_anno_toolbar_icon_black_normal_inner);
        }


        Drawable layer1 = AppCompatResources.getDrawable(context, R.drawable.zm_ic_anno_colors_base_inner);
        Drawable layer2 = AppCompatResources.getDrawable(context, R.drawable.zm_ic_anno_colors_base_middler);
        Drawable layer3 = AppCompatResources.getDrawable(context, R.drawable.zm_ic_anno_colors_base_outter);


        if (layer1 != null) {
            // mutate gives this drawable its own state so tinting does not change other drawables
            // loaded from the same resource.
            layer1 = layer1.mutate();
            layer1.setTint(color);
        }

        if (layer2 != null) {
            layer2 = layer2.mutate();
            // Middle ring: white and black use their own resource colors, and any other color
            // reuses the fill color, so red gives a red inner and a red middle.
            if (isWhite) {
                layer2.setTint(
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_white_normal_middler)
                );
            } else if (isBlack) {
                layer2.setTint(
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_black_normal_middler)
                );
            } else {
                layer2.setTint(color);
            }
        }

        // The base holds only the inner and middle layers; it is reused as the bottom of both the
        // pressed and selected layers and as the default state.
        LayerDrawable baseDrawable = new LayerDrawable(new Drawable[]{layer1, layer2});

        LayerDrawable pressedDrawable;
        if (layer3 != null) {
            Drawable.ConstantState layer3State = layer3.getConstantState();
            Drawable layer3Pressed = null;
            if (layer3State != null) {
                // A fresh copy from the constant state keeps the pressed ring's tint separate from
                // the selected ring built below.
                layer3Pressed = layer3State.newDrawable().mutate();
                layer3Pressed.setTint(
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_color_middler)
                );
            }

            pressedDrawable = new LayerDrawable(new Drawable[]{baseDrawable, layer3Pressed});
        } else {
            pressedDrawable = null;
        }

        LayerDrawable selectedDrawable = null;
        if (layer3 != null) {
            Drawable layer3Selected = layer3.getConstantState().newDrawable().mutate();
            // The selected outer ring takes the fill color after the black swap; only white uses a
            // dedicated outer color.
            if (isWhite) {
                layer3Selected.setTint(
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_white_selected_outer)
                );
            } else {
                layer3Selected.setTint(color);
            }

            selectedDrawable = new LayerDrawable(new Drawable[]{baseDrawable, layer3Selected});
        }

        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so selected wins over pressed, and the
        // empty state set must come last because it matches any state.
        states.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        states.addState(new int[]{}, baseDrawable);

        return states;
    }

    public static Drawable createButtonBackground(
            Context context,
            Drawable iconDrawable,
            int normalColor,
            boolean circle,
            boolean needIconSelector
    ) {
        if (iconDrawable == null) return null;

        // Get size and radius from DP -> px
        int size = dpToPx(context, 32f);
        int cornerRadius = dpToPx(context, 6f);

        Resources res = context.getResources();

        // =========================================================
        // 1) Optionally tint a copy of the icon with a ColorStateList
        //    (selected, disabled, default)
        // =========================================================
        Drawable tintIconState = null;
        if (needIconSelector) {
            Drawable.ConstantState iconState = iconDrawable.getConstantState();
            if (iconState != null) {
                // The tinted copy comes from the constant state so the caller's icon keeps its own
                // tint.
                tintIconState = iconState.newDrawable().mutate();

                // ColorStateList also takes the first matching row: a selected icon gets the
                // selected color even when disabled, and the empty row covers the rest.
                int[][] iconStates = new int[][]{

                        new int[]{ android.R.attr.state_selected},
                        new int[]{ -android.R.attr.state_enabled},
                        new int[]{}
                };
                int[] iconColors = new int[]{
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_selected_shape),
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_disable_shape),
                        res.getColor(R.color.zm_v2_anno_toolbar_icon_default_gray)
                };

                tintIconState.setTintList(new ColorStateList(iconStates, iconColors));
            }
        }

        // =========================================================
        // 2) Build the GradientDrawable background (button shape)
        //    using a separate ColorStateList for backgroundTint
        // =========================================================
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        backgroundDrawable.setSize(size, size);
        // GradientDrawable applies the corner radius only to RECTANGLE, so it has no effect when
        // circle is true.
        backgroundDrawable.setCornerRadius(cornerRadius);

        // backgroundTint ColorStateList
        int[][] bgStates = new int[][]{
                // Order matters:
                // 1) pressed + selected
                new int[]{ android.R.attr.state_pressed,  android.R.attr.state_selected},
                // 2) pressed + not selected
                new int[]{ android.R.attr.state_pressed, -android.R.attr.state_selected},
                // 3) only selected
                new int[]{ android.R.attr.state_selected},
                // 4) fallback / normal
                new int[]{}
        };

        // Traced: pressed and selected gives the selected-pressed color, pressed alone the pressed
        // color, selected alone the selected color, anything else normalColor.
        int[] bgColors = new int[]{

                res.getColor(R.color.zm_v2_anno_toolbar_icon_selected_pressed_background),
                res.getColor(R.color.zm_v2_anno_toolbar_icon_pressed_background),
                res.getColor(R.color.zm_v2_anno_toolbar_icon_selected_background),
                // fallback normal
                normalColor
        };

        backgroundDrawable.setTintList(new ColorStateList(bgStates, bgColors));

        // =========================================================
        // 3) Create a LayerDrawable: background below, icon (or tinted icon) above
        // =========================================================
        Drawable iconToUse = needIconSelector
                ? tintIconState
                : iconDrawable;

        // The background is index 0 so it draws under the icon.
        return new LayerDrawable(new Drawable[]{ backgroundDrawable, iconToUse });
    }

    /**
     * Utility: Convert DP to PX based on the device’s display density.
     */
    private static int dpToPx(Context context, float dp) {
        if (context == null) return (int) dp; // fallback if no context
        float densityScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: at density 2.625, 32dp gives 84.5, truncated to 84 px, and
        // 6dp gives 16.25, truncated to 16 px.
        return (int) (dp * densityScale + 0.5f);
    }
}
