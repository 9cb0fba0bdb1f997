package cn.soltera.marshmallow_family.funsdksupport.config;

/** A camera config: a JSON object under its name on the camera; FunSupport turns it to and from JSON with Gson. */
public abstract class BaseConfig {

    public abstract String getConfigName();
}
