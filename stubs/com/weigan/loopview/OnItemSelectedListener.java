// Stand-in for LoopView's OnItemSelectedListener (com.weigan.loopview), written for this app.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
