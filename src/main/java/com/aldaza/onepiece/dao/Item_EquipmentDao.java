/*
 * Declares a class with no fields or methods of its own.
 */
package com.aldaza.onepiece.dao;

public class Item_EquipmentDao {
}
