/*
 * Declares an empty class with no fields or methods.
 */
package com.aldaza.onepiece.shop;

public class Shop_Buy_Item_UI{
	
}
