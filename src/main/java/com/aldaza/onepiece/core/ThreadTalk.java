/*
 * Declares a Thread subclass that adds no fields, methods or behaviour.
 */
package com.aldaza.onepiece.core;

public class ThreadTalk extends Thread{
}
