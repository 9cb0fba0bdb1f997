/*
 * Declares an empty class with no fields, methods or explicit supertype.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperMyserviceChildTwo{
}
