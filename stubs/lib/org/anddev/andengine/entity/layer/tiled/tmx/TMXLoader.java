/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a TMX map from the assets: the map's tile size; its tilesets' tile properties; its
 * layers (CSV-encoded data); its object groups with each object's name, type, x, y and
 * properties. Tile images are not loaded, since nothing is drawn.
 */
public class TMXLoader {
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				return this.load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private TMXTiledMap load(final Element pMap) {
		final TMXTiledMap tmxTiledMap = new TMXTiledMap();
		final int tileWidth = intAttribute(pMap, "tilewidth");
		final int tileHeight = intAttribute(pMap, "tileheight");
		for (final Element element : children(pMap, null)) {
			if (element.getTagName().equals("tileset")) {
				final int firstGlobalTileID = intAttribute(element, "firstgid");
				for (final Element tile : children(element, "tile")) {
					final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
					for (final Element property : properties(tile)) {
						properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
					}
					tmxTiledMap.putTMXTileProperties(firstGlobalTileID + intAttribute(tile, "id"), properties);
				}
			} else if (element.getTagName().equals("layer")) {
				final int columns = intAttribute(element, "width");
				final int rows = intAttribute(element, "height");
				// Only comma-separated layer data is read here, while AndEngine's loader decodes
				// base64 layer data, gzip or zlib compressed or not.
				final String[] globalTileIDs = children(element, "data")[0].getTextContent().trim().split("\\s*,\\s*");
				final TMXTile[][] tmxTiles = new TMXTile[rows][columns];
				for (int i = 0; i < rows * columns; i++) {
					tmxTiles[i / columns][i % columns] = new TMXTile(Integer.parseInt(globalTileIDs[i]));
				}
				tmxTiledMap.getTMXLayers().add(new TMXLayer(element.getAttribute("name"), tileWidth, tileHeight, tmxTiles));
			} else if (element.getTagName().equals("objectgroup")) {
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup();
				for (final Element object : children(element, "object")) {
					final TMXObject tmxObject = new TMXObject(object.getAttribute("name"), object.getAttribute("type"),
							intAttribute(object, "x"), intAttribute(object, "y"));
					for (final Element property : properties(object)) {
						tmxObject.getTMXObjectProperties().add(new TMXObjectProperty(property.getAttribute("value")));
					}
					tmxObjectGroup.getTMXObjects().add(tmxObject);
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
		}
		return tmxTiledMap;
	}

	/**
	 * The attribute as an int; 0 when it is absent.
	 */
	private static int intAttribute(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.length() == 0 ? 0 : (int) Float.parseFloat(value);
	}

	/**
	 * The child elements with the tag (any tag when null).
	 */
	private static Element[] children(final Element pElement, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		final NodeList nodes = pElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node instanceof Element && (pTagName == null || ((Element) node).getTagName().equals(pTagName))) {
				children.add((Element) node);
			}
		}
		return children.toArray(new Element[children.size()]);
	}

	private static Element[] properties(final Element pElement) {
		final Element[] properties = children(pElement, "properties");
		return properties.length == 0 ? new Element[0] : children(properties[0], "property");
	}
}
