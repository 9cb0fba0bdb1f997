package com.alibaba.sdk.android.push.a;

import com.alibaba.sdk.android.beacon.Beacon;

import java.util.List;

/**
 * Forwards beacon config updates to the owning instance.
 */
final class b implements Beacon.OnUpdateListener {

    final a a_3;

    /**
     * Keeps the handler that receives every update.
     */
    b(final a handler) {
        a_3 = handler;
    }

    @Override
    public final void onUpdate(final List<Beacon.Config> config) {
        // Passes each beacon config list unchanged to a.access$18500 with the stored handler.
        a.access$18500(a_3, config);
    }
}
