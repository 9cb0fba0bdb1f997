// Stand-in for the push SDK's session anet.channel.c.a, written for this app so that the SDK file i.java compiles
// and runs: m is the session's sequence, n its statistic, u whether a ping is still unanswered; a timeout event is
// recorded and b() closes the session.
package anet.channel.c;

import anet.channel.entity.EventType;
import anet.channel.statist.SessionStatistic;

class a {

    String m;
    SessionStatistic n = new SessionStatistic();
    boolean u;
    EventType lastEvent;
    boolean closed;

    static void access$18700(a session, EventType event) {
        session.lastEvent = event;
    }

    void b() {
        closed = true;
        u = false;
    }
}
