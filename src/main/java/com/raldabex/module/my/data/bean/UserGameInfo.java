package com.raldabex.module.my.data.bean;

import java.util.List;

/**
 * The user's game for feedback: its name and the servers to choose the district from.
 */
public class UserGameInfo {

	private String gameName;
	private List<String> serverList;

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public List<String> getServerList() {
		return serverList;
	}

	public void setServerList(List<String> serverList) {
		this.serverList = serverList;
	}
}
