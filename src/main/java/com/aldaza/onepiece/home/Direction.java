/*
 * Nine values: the eight compass directions plus NONE.
 */
package com.aldaza.onepiece.home;

public enum Direction {
	SOUTHWEST,

	NORTHWEST,

	WEST,

	SOUTHEAST,

	NORTHEAST,

	EAST,

	SOUTH,

	NORTH,

	NONE;
}
