/*
 * Runnable that acts only when the held session's u flag is set: it logs a send timeout, raises a
 * DATA_TIMEOUT event, sets "ping time out" on n when present, and calls b. Any exception is
 * printed rather than thrown.
 */
package anet.channel.c;

import anet.channel.entity.EventType;

final class i implements Runnable {
  final a a_3;
  
  i(a session) {
    this.a_3 = session;
  }
  
  @Override
  public final void run() {
    if (this.a_3.u) {
      anet.channel.util.a.d("awcn.TnetSpdySession", "send msg time out!", this.a_3.m, new Object[] { "pingUnRcv:", Boolean.valueOf(this.a_3.u) });
      try {
        a.access$18700(this.a_3, EventType.DATA_TIMEOUT);
        if (this.a_3.n != null)
          this.a_3.n.d = "ping time out"; 
        this.a_3.b();
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
    } 
  }
}
