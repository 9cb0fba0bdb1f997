package cn.soltera.marshmallow_family.bean;

/**
 * A kind of remote to add: the IR device type code and its shown name.
 */
public class RemoteTypeBean {

    private int type;
    private String name;

    public RemoteTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
