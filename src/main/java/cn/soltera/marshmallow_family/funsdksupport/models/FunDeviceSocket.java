package cn.soltera.marshmallow_family.funsdksupport.models;

/** A smart socket on the camera SDK; the screens skip camera configs for it. The stand-in camera SDK has none. */
public class FunDeviceSocket extends FunDevice {

    public FunDeviceSocket(int id, String devSn) {
        super(id, devSn);
    }
}
