/*
 * Declares no fields or methods, so each instance carries no data.
 */
package cn.soltera.marshmallow_family.bean;

public class SyncSwitch {
}
