/*
 * Holds the six byte-array parts of one outgoing UDP frame and joins them, in a fixed order, into
 * one array with getByte. Each setter stores the caller's array itself, so changing that array
 * later changes the frame that getByte builds. All six parts must be set before getByte is called,
 * because a part left null makes its length read throw a NullPointerException.
 */
package cn.soltera.marshmallow_family.bean;

public class UdpAirConditionStepOneData {
    /**
     * The fields have package access, so other classes in this package can assign them without the
     * setters, and no part's length is checked anywhere.
     */
    byte[] frame_type;
    byte[] projectKey;
    byte[] server_name;
    byte[] auth;
    byte[] server_port;
    byte[] padding;


    public byte[] getAuth() {
        return auth;
    }

    public void setAuth(byte[] auth) {
        this.auth = auth;
    }

    public byte[] getFrame_type() {
        return frame_type;
    }

    public void setFrame_type(byte[] frame_type) {
        this.frame_type = frame_type;
    }

    public byte[] getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(byte[] projectKey) {
        this.projectKey = projectKey;
    }

    public byte[] getServer_name() {
        return server_name;
    }

    public void setServer_name(byte[] server_name) {
        this.server_name = server_name;
    }

    public byte[] getServer_port() {
        return server_port;
    }

    public void setServer_port(byte[] server_port) {
        this.server_port = server_port;
    }

    public byte[] getPadding() {
        return padding;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    // Concatenates frame_type, projectKey, server_name, auth, server_port and padding into one frame
    public byte[] getByte() {
        int length_type = frame_type.length;
        int length_projectKey = projectKey.length;
        int length_server_name = server_name.length;
        int length_auth = auth.length;
        int length_server_port = server_port.length;
        int length_padding = padding.length;
        // The total is the plain sum of the six lengths, so an empty part adds nothing and moves
        // no later part.
        int length = length_type + length_projectKey + length_server_name + length_auth+length_server_port + length_padding;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length_type; i++) {
            bytes[i] = frame_type[i];
        }
        // Each part starts at the sum of the lengths before it: with a 4-byte frame_type and a
        // 32-byte projectKey, projectKey fills indexes 4 to 35 and server_name starts at 36.
        for (int i = 0; i < length_projectKey; i++) {
            bytes[i + length_type] = projectKey[i];
        }
        for (int i = 0; i < length_server_name; i++) {
            bytes[i + length_type + length_projectKey] = server_name[i];
        }
        for (int i = 0; i < length_auth; i++) {
            bytes[i + length_type + length_projectKey + length_server_name] = auth[i];
        }
        for (int i = 0; i < length_server_port; i++) {
            bytes[i + length_type + length_projectKey + length_server_name+ length_auth] = server_port[i];
        }
        for (int i = 0; i < length_padding; i++) {
            bytes[i + length_type + length_projectKey + length_server_name + length_auth+length_server_port] = padding[i];
        }
        return bytes;
    }
}
