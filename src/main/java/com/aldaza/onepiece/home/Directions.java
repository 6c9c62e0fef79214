/*
 * Nine values: four straight moves, four diagonals and NONE.
 */
package com.aldaza.onepiece.home;

public enum Directions {
	
	LEFT,

	RIGHT,

	UP,
	
	DOWN,

	NONE,

	LEFTUP,
	
	LEFTDOWN,
	
	RIGHTUP,
	
	RIGHTDOWN;
	
}
