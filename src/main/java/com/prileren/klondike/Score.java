/*
 * Tracks a solitaire game's score in two systems at once: a standard total with a timed bonus, and
 * a Vegas total. The mode flags decide which one is exposed. move and undo apply mirrored changes
 * for each move, tick and end adjust the timed bonus, and every change ends in updateScore, which
 * clamps the parts and recomputes score. Only the three component scores are saved and loaded; the
 * mode flags and the cumulative Vegas amount must be set again through the setters.
 */
package com.prileren.klondike;

import com.prileren.klondike.KlondikeMessages.ScoreMessage;

public class Score {
	private int score;
	private int standardScore;
	private int vegasScore = Klondike.VEGAS_INIT_SCORE;
	private int timedExtraScore;
	private boolean timedMode;
	private boolean vegasMode;
	private boolean vegasCumulative;
	private int vegasCumulativeScore;

	public Score() {
	}

	public int getScore() {
		return score;
	}

	public int getVegasSingleScore() {
		return vegasScore;
	}

	public void setTimedMode(boolean timedMode) {
		this.timedMode = timedMode;
		updateScore();
	}

	public void setVegasMode(boolean vegasMode) {
		this.vegasMode = vegasMode;
		updateScore();
	}

	public void setVegasCumulative(boolean vegasCumulative) {
		this.vegasCumulative = vegasCumulative;
		updateScore();
	}

	public void setVegasCumulativeScore(int vegasCumulativeScore) {
		this.vegasCumulativeScore = vegasCumulativeScore;
		updateScore();
	}

	public void move(Move move) {
		StackType from = StackType.of(move.from);
		StackType to = StackType.of(move.to);
		if (from == StackType.TABLEAU && to == StackType.FOUNDATION) {
			standardScore += 10;
		} else if (from == StackType.WASTE && to == StackType.TABLEAU) {
			standardScore += 5;
		} else if (from == StackType.WASTE && to == StackType.FOUNDATION) {
			standardScore += 10;
		} else if (from == StackType.FOUNDATION && to == StackType.TABLEAU) {
			standardScore -= 15;
		}
		if (move.flip) {
			standardScore += 5;
		}
		// Vegas counts only cards entering or leaving a foundation: +5 for each card placed there
		// and -5 for each card taken back out.
		if (from != StackType.FOUNDATION && to == StackType.FOUNDATION) {
			vegasScore += 5;
		} else if (from == StackType.FOUNDATION && to != StackType.FOUNDATION) {
			vegasScore -= 5;
		}
		updateScore();
	}

	public void undo(Move move) {
		StackType from = StackType.of(move.from);
		StackType to = StackType.of(move.to);
		if (from == StackType.TABLEAU && to == StackType.FOUNDATION) {
			standardScore -= 10;
		} else if (from == StackType.WASTE && to == StackType.TABLEAU) {
			standardScore -= 5;
		} else if (from == StackType.WASTE && to == StackType.FOUNDATION) {
			standardScore -= 10;
		} else if (from == StackType.FOUNDATION && to == StackType.TABLEAU) {
			standardScore += 15;
		}
		if (move.flip) {
			standardScore -= 5;
		}
		if (from != StackType.FOUNDATION && to == StackType.FOUNDATION) {
			vegasScore -= 5;
		} else if (from == StackType.FOUNDATION && to != StackType.FOUNDATION) {
			vegasScore += 5;
		}
		updateScore();
	}

	public void tick(int time) {
		// This fires on every tenth tick, including time 0, and each time costs 2 points of the
		// timed bonus.
		if (time % 10 == 0) {
			timedExtraScore -= 2;
			updateScore();
		}
	}

	public void end(int time) {
		if (time < 30) {
			time = 30;
		}
		// The finish bonus shrinks as play time grows, with time floored at 30: a time of 30 or
		// less gives 23333, and 100 gives 7000.
		timedExtraScore += 700000 / time;
		updateScore();
	}

	private void updateScore() {
		// prevent negative standard scores
		if (standardScore < 0) {
			// A negative standard score is moved into the timed bonus. For example, standard 5
			// after a -15 move becomes 0, and timedExtra drops by 10. If that leaves the total
			// below zero, the next check raises timedExtra to minus the standard score.
			timedExtraScore += standardScore;
			standardScore = 0;
		}
		// prevent total negative score
		if (standardScore + timedExtraScore < 0) {
			timedExtraScore = -standardScore;
		}
		if (vegasMode == false) {
			if (timedMode == false) {
				score = standardScore;
			} else {
				score = standardScore + timedExtraScore;
			}
		} else {
			if (vegasCumulative == false) {
				score = vegasScore;
			} else {
				score = vegasScore + vegasCumulativeScore;
			}
		}
	}

	public void clear() {
		// Mode flags and the cumulative Vegas amount keep their values, and score reads 0 until
		// the next call that runs updateScore.
		score = 0;
		standardScore = 0;
		timedExtraScore = 0;
		vegasScore = Klondike.VEGAS_INIT_SCORE;
	}

	public void load(ScoreMessage message) {
		standardScore = message.getStandardScore();
		timedExtraScore = message.getTimedExtraScore();
		vegasScore = message.getVegasScore();
		updateScore();
	}

	public ScoreMessage save() {
		ScoreMessage.Builder builder = ScoreMessage.newBuilder();
		builder.setStandardScore(standardScore);
		builder.setTimedExtraScore(timedExtraScore);
		builder.setVegasScore(vegasScore);
		return builder.build();
	}
}
