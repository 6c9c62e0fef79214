/*
 * Reply to getVersionInfo: Loading_UI shows version in its update prompt and opens url when the
 * player accepts.
 */
package com.cynelix.domain;

/**
 * The game's current version: its name and the address the update is downloaded from.
 */
public class GamesRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private String version;//最新版本
	private String url;//更新下载地址

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
