/*
 * PopupWindow subclass that adds no behaviour of its own.
 */
package cn.soltera.marshmallow_family.widget;

import android.widget.PopupWindow;

public class ScreenPupwindow extends PopupWindow {
}
