/*
 * Describes one move of count cards from pile index from to pile index to, with a flip flag, and
 * converts between that form and MoveMessage. Factory methods default count to 1 and flip to
 * false.
 */
package com.prileren.klondike;

import com.prileren.klondike.KlondikeMessages.MoveMessage;

public class Move {
	public int from;
	public int to;
	public int count;
	public boolean flip;

	/**
	 * Single-card move without a flip.
	 */
	public static Move create(int from, int to) {
		return new Move(from, to, 1, false);
	}

	public static Move create(int from, int to, int count) {
		return new Move(from, to, count, false);
	}

	public static Move create(int from, int to, boolean flip) {
		return new Move(from, to, 1, flip);
	}

	public static Move create(int from, int to, int count,
			boolean flip) {
		return new Move(from, to, count, flip);
	}
	
	public static Move create(MoveMessage message) {
		int from = message.getFrom();
		int to = message.getTo();
		int count = message.getCount();
		boolean flip = message.getFlip();
		return new Move(from, to, count, flip);
	}

	private Move(int from, int to, int count, boolean flip) {
		this.from = from;
		this.to = to;
		this.count = count;
		this.flip = flip;
	}

	/**
	 * Writes flip only when true, so a false flag is left at the builder's default value.
	 */
	public MoveMessage save() {
		MoveMessage.Builder builder = MoveMessage.newBuilder();
		builder.setFrom(from);
		builder.setTo(to);
		builder.setCount(count);
		if (flip) {
			builder.setFlip(flip);
		}
		return builder.build();
	}
}
