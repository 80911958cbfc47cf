/*
 * Holds one ranking row, filled once by the constructor in the order id, score, created, nick
 * name, modified. There are no setters, so a row never changes after it is built.
 */
package com.valvovo.pacman.model;

/** One row of the "top50" ranking. */
public class UserInfo {

	private int id;
	private int score;
	private String created;
	private String nickName;
	private String modified;

	public UserInfo(int id, int score, String created, String nickName, String modified) {
		this.id = id;
		this.score = score;
		this.created = created;
		this.nickName = nickName;
		this.modified = modified;
	}

	public int getScore() {
		return score;
	}

	public String getCreated() {
		return created;
	}

	public String getNickName() {
		return nickName;
	}
}
