package com.prileren.klondike.common;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class CommonAction extends Action {

	private boolean done;

	/**
	 * After update reports completion, later calls return true without calling update, until
	 * restart().
	 */
	public boolean act(float delta) {
		boolean finished = true;
		if (!done) {
			if (update(delta)) {
				done = true;
			} else {
				finished = false;
			}
		}
		return finished;
	}

	public void restart() {
		done = false;
	}

	/**
	 * Updates the action based on the time since it was last updated.
	 * 
	 * @param delta
	 *            Time in seconds since the last frame.
	 * @return True if the action is done.
	 */
	protected abstract boolean update(float delta);

}
