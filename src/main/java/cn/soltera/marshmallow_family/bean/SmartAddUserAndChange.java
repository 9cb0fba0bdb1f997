package cn.soltera.marshmallow_family.bean;

/**
 * Data of slock-save-user. The caller reads only the result code and description, so nothing of
 * the data is kept.
 */
public class SmartAddUserAndChange {
}
