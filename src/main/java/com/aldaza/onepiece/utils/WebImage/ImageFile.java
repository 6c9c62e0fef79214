/*
 * Rebuilds image URLs so the one prefix joins the path with no doubled slash.
 */
package com.aldaza.onepiece.utils.WebImage;

import com.aldaza.onepiece.utils.WebServiceUrl;

public class ImageFile {

	/**
	 * The URL an image is loaded from: WebServiceUrl.WebImageURL followed by the image's server
	 * path. Callers pass WebImageURL + path, and paths may start with "/", so the slashes between
	 * the two are made one.
	 */
	public static String ImageFileUrl(String url) {
		// The input must begin with WebImageURL; a shorter one throws
		// StringIndexOutOfBoundsException. For example, WebImageURL + "//a.png" gives WebImageURL
		// + "a.png".
		String path = url.substring(WebServiceUrl.WebImageURL.length());
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return WebServiceUrl.WebImageURL + path;
	}
}
