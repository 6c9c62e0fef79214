/*
 * Copies the properties of one TMX map tile into a name-to-value Hashtable, looking them up in the
 * map by the tile's global id.
 */
package com.aldaza.onepiece.home;

import java.util.Hashtable;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;

public class TileUtilities {
	public static Hashtable<String, String> MakeHashtableForTile(
			TMXTiledMap tileMap, TMXTile _tile) {
		Hashtable<String, String> tileTable = new Hashtable<String, String>();

		int globalId = _tile.getGlobalTileID();
		TMXProperties<TMXTileProperty> properties = null;
		// If the lookup throws IllegalArgumentException, properties stays null and the caller gets
		// an empty table.
		try {
			properties = tileMap.getTMXTileProperties(globalId);
		} catch (IllegalArgumentException e) {
		}

		if (properties != null) {
			int tilePropertyCount = properties.size();
			for (int i = 0; i < tilePropertyCount; i++) {
				TMXTileProperty tileProperty = properties.get(i);
				// Hashtable rejects null names and values, and a repeated name keeps the last
				// value put.
				tileTable.put(tileProperty.getName(), tileProperty.getValue());
			}
			return tileTable;
		}
		return tileTable;
	}
}
