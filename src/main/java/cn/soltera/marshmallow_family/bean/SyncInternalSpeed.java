package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Content of an internalSpeed message: downSpeed and upSpeed of the router's uplink in KB, as text.
 */
public class SyncInternalSpeed implements Serializable {

    private Map<String, String> internal;

    public Map<String, String> getInternal() {
        return internal;
    }
}
