// Stand-in for the push SDK's internal config holder com.alibaba.sdk.android.push.a.a, written for this app so that
// the SDK file b.java compiles and runs: it keeps the beacon configs last handed to it.
package com.alibaba.sdk.android.push.a;

import com.alibaba.sdk.android.beacon.Beacon;

import java.util.ArrayList;
import java.util.List;

final class a {

    final List<Beacon.Config> configs = new ArrayList<>();

    static void access$18500(a holder, List<Beacon.Config> update) {
        holder.configs.clear();
        if (update != null) holder.configs.addAll(update);
    }
}
