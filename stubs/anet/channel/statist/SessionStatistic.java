// Stand-in for the push SDK's SessionStatistic (anet.channel.statist), written for this app: d is the reason the
// session closed.
package anet.channel.statist;

public class SessionStatistic {
    public String d;
}
