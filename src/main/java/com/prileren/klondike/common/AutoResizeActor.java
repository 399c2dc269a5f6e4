/*
 * Actor base class that lays itself out as soon as it joins a stage.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class AutoResizeActor extends Actor implements AutoResize {

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// setStage also runs with null on removal from a stage; resize is skipped then because
		// there is no stage to measure.
		if (stage != null) {
			resize();
		}
	}

}
