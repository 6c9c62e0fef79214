/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.cynelix.domain;

public class PackItem {
}
