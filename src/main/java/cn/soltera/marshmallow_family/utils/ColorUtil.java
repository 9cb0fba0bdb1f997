/*
 * Builds drawables for button states. tintDrawable mutates and wraps a drawable so that a tint
 * list applies to it alone. The first getStateDrawable makes tinted disabled and pressed copies
 * through tintDrawable, and the second pairs two given drawables.
 */
package cn.soltera.marshmallow_family.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting of icons and state drawables for buttons.
 */
public class ColorUtil {

    /**
     * Opaque ARGB colours, each turned into a single-colour tint list.
     */
    private static final int PRESSED = 0xFF31B573;
    private static final int DISABLED = 0xFFC3C3C3;

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() keeps the tint from reaching other drawables that share this one's state, and
        // DrawableCompat.wrap lets setTintList work on older platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /** The drawable as it is, tinted green while pressed and gray while disabled. */
    public static Drawable getStateDrawable(Drawable drawable, Context context) {
        StateListDrawable states = new StateListDrawable();
        // Copies made from the constant state let the pressed and disabled entries carry their own
        // tints. Without a constant state, the one given drawable fills every entry.
        Drawable.ConstantState cs = drawable.getConstantState();
        Drawable pressed = cs != null ? cs.newDrawable(context.getResources()) : drawable;
        Drawable disabled = cs != null ? cs.newDrawable(context.getResources()) : drawable;
        // A StateListDrawable takes the first entry that matches. Putting disabled first keeps a
        // disabled view gray even while it is pressed, and the empty set, added last, matches any
        // state.
        states.addState(new int[]{-android.R.attr.state_enabled}, tintDrawable(disabled, ColorStateList.valueOf(DISABLED)));
        states.addState(new int[]{android.R.attr.state_pressed}, tintDrawable(pressed, ColorStateList.valueOf(PRESSED)));
        states.addState(new int[]{}, drawable);
        return states;
    }

    /** pressed while the view is pressed, normal otherwise. */
    public static Drawable getStateDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable states = new StateListDrawable();
        // The empty set matches everything, so it has to stay after the pressed entry.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, normal);
        return states;
    }
}
