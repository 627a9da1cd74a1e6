/*
 * Applies a tint colour or a colour state list to a drawable, first resolving colours and
 * drawables from resource ids when ids are given. Every path ends in one of the two
 * tintDrawableWith methods, which wrap and mutate before tinting.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintHelper
{
  public static Drawable tintDrawableByColorRes(Context context, Drawable drawable, int colorRes)
  {
    return tintDrawableWithColor(drawable, ContextCompat.getColor(context, colorRes));
  }
  
  public static Drawable tintDrawableByStateListRes(Context context, Drawable drawable, int colorStateListRes)
  {
    return tintDrawableWithStateList(drawable, ContextCompat.getColorStateList(context, colorStateListRes));
  }
  
  public static Drawable tintDrawableResById(Context context, int drawableRes, int colorRes)
  {
    return tintDrawableByColorRes(context, ContextCompat.getDrawable(context, drawableRes), colorRes);
  }
  
  public static Drawable tintDrawableResByStateList(Context context, int drawableRes, int colorStateListRes)
  {
    return tintDrawableByStateListRes(context, ContextCompat.getDrawable(context, drawableRes), colorStateListRes);
  }
  
  public static Drawable tintDrawableWithColor(Drawable drawable, int color)
  {
    // Mutating gives the drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource. Callers must use the returned object, since the wrapper can
    // differ from the argument.
    drawable = DrawableCompat.wrap(drawable).mutate();
    DrawableCompat.setTint(drawable, color);
    return drawable;
  }
  
  public static Drawable tintDrawableWithStateList(Drawable drawable, ColorStateList colorStateList)
  {
    drawable = DrawableCompat.wrap(drawable).mutate();
    DrawableCompat.setTintList(drawable, colorStateList);
    return drawable;
  }
}
