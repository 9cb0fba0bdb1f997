// Stand-in for the push SDK's network EventType (anet.channel.entity), written for this app.
package anet.channel.entity;

public enum EventType {
    DATA_TIMEOUT
}
