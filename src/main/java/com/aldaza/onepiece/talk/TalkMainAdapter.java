/*
 * Empty class with no fields or methods.
 */
package com.aldaza.onepiece.talk;

public class TalkMainAdapter {

}
