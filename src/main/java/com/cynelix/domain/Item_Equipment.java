/*
 * Holds a single private int stat with no accessors, so nothing outside the class can read or
 * write it.
 */
package com.cynelix.domain;

public class Item_Equipment {

private int min_physics_attack;//最小物0攻
}
