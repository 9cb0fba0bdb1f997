package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * Reply of getGwColor: the gateway night-light palette, colour id ("1", "2", ...) to colour
 * value, in id order.
 */
public class GateWayColor extends BaseJson<Map<String, String>> {
}
