/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Places asset images (under the asset base path) on an atlas. A region is as large as its image,
 * read from the PNG or JPEG header of the asset.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and position are ignored here; AndEngine places the image on the atlas at that
	 * position.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = readImageSize(pContext, pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	/**
	 * The atlas and position are ignored here too.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pContext, pAssetPath);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] readImageSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			final InputStream in = pContext.getAssets().open(path);
			try {
				return readImageSize(new DataInputStream(in));
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read image size of asset " + path, e);
		}
	}

	/**
	 * PNG: width and height follow the signature and the IHDR chunk header. JPEG: they are in the
	 * first start-of-frame segment (markers C0..CF other than C4, C8, CC).
	 */
	private static int[] readImageSize(final DataInputStream pIn) throws IOException {
		final int first = pIn.readUnsignedShort();
		if (first == 0x8950) {
			pIn.skipBytes(14);
			return new int[] { pIn.readInt(), pIn.readInt() };
		}
		if (first == 0xFFD8) {
			while (true) {
				final int marker = pIn.readUnsignedShort();
				final int length = pIn.readUnsignedShort();
				if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
					pIn.skipBytes(1);
					final int height = pIn.readUnsignedShort();
					final int width = pIn.readUnsignedShort();
					return new int[] { width, height };
				}
				pIn.skipBytes(length - 2);
			}
		}
		throw new IOException("Neither PNG nor JPEG");
	}
}
