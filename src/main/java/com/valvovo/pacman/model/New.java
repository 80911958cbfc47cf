/*
 * Holds one news row, set once by the constructor in the order type, content, date. There are no
 * setters, so a row never changes after it is built.
 */
package com.valvovo.pacman.model;

/** One news item of the "news" list: its type, its English content and when it was created. */
public class New {

	private String type;
	private String content;
	private String date;

	public New(String type, String content, String date) {
		this.type = type;
		this.content = content;
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}
}
