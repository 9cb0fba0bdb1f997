package cn.soltera.marshmallow_family.funsdksupport.config;

/** A request for a compressed copy of a picture file; a FunFileData keeps one for its file. */
public class OPCompressPic {
}
