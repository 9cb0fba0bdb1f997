// Stand-in for EasyPopup (com.zyyoona7.lib), written for this app: the app only declares a field of this type.
package com.zyyoona7.lib;

public class EasyPopup {
}
