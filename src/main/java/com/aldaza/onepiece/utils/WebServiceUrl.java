package com.aldaza.onepiece.utils;

public class WebServiceUrl {
	/** The server's base URL: the system property "onepiece.server" when set, else the game's own server. */
	public static String WebServiceUrl = System.getProperty("onepiece.server", "http://game-server.example:8080/Game_Server/");
	/**
	 * These URLs are built once, when the class loads, so a later change to WebServiceUrl does not
	 * update them.
	 */
	public static String UserWebServiceUrl = WebServiceUrl+"UserJsonRpcServlet";
	public static String CharactersWebServiceUrl= WebServiceUrl+"CharactersServlet";
	public static String rpc = WebServiceUrl+"jsonrpc";
	public static String WebImageURL = WebServiceUrl;
	public static String host=java.net.URI.create(WebServiceUrl).getHost();
}
