/*
 * Maps chat command names to fixed integer codes. valueOf turns a case-insensitive name into a
 * command object, and toInt returns its code.
 */
package com.aldaza.onepiece.talk;

/**
 * 聊天指令的定义。
 */
public class ChatCommand {
	private final int num;

	public static final int LOGIN = 0;
	public static final int QUIT = 1;
	public static final int BROADCAST = 2;

	private ChatCommand(int num) {
		this.num = num;
	}

	public int toInt() {
		return num;
	}

	public static ChatCommand valueOf(String strval) {

		// Upper-casing makes "quit" match QUIT (1). A null name throws NullPointerException here.
		strval = strval.toUpperCase();

		ChatCommand cmd;
		if ("LOGIN".equals(strval)) {
			cmd = new ChatCommand(LOGIN);
		} else if ("QUIT".equals(strval)) {
			cmd = new ChatCommand(QUIT);
		} else if ("BROADCAST".equals(strval)) {
			cmd = new ChatCommand(BROADCAST);
		} else {
			throw new IllegalArgumentException("Unrecognized command: " + strval);
		}

		return cmd;
	}
}
