/*
 * Holds a package-private list of UserInfo entries named inviteFriendList, which is null until its
 * setter runs.
 */
package com.raldabex.module.my.data.bean;

import com.raldabex.module.common.UserInfo;

import java.util.List;

public class MyFriendsRes {

	List<UserInfo> inviteFriendList;

	public List<UserInfo> getInviteFriendList() {
		return inviteFriendList;
	}

	public void setInviteFriendList(List<UserInfo> inviteFriendList) {
		this.inviteFriendList = inviteFriendList;
	}
}
