/*
 * Builds the settings panel of eight checkbox rows, a themes button and four navigation buttons,
 * and routes every click through handle() to one handler per control. Each handler keeps the
 * checkbox, the persisted Settings and, when allowed, the live Klondike game in step. A change
 * that would disturb a game in progress instead opens a numbered follow-up dialog. The set methods
 * write the checkbox and Settings and log the change, while the apply methods touch only the live
 * game; the package-private ones are also called by the other dialogs in this package.
 */
package com.prileren.klondike.dialog.settings;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Settings;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.CheckBox;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class SettingsDialog extends Dialog1 implements EventListener {

	/**
	 * Ids 0–7 double as checkbox ids and layout row indexes, and 8–11 identify the buttons;
	 * handle() switches on these ids.
	 */
	private static final int SOUND = 0;
	private static final int DRAW_THREE = 1;
	private static final int WINNING_GAME = 2;
	private static final int VEGAS_MODE = 3;
	private static final int VEGAS_CUMULATIVE = 4;
	private static final int TIMED_MODE = 5;
	private static final int AUTO_HINT = 6;
	private static final int NOTIFICATIONS = 7;
	private static final int STATISTICS = 8;
	private static final int HIGH_SCORES = 9;
	private static final int HOW_TO_PLAY = 10;
	private static final int EXIT = 11;

	/**
	 * Separator image drawn under every other row and above the themes section.
	 */
	private TextureAtlas.AtlasRegion line;

	private CheckBox sound;
	private CheckBox drawThree;
	private CheckBox winningGame;
	private CheckBox vegasMode;
	private CheckBox vegasCumulative;
	private CheckBox timedMode;
	private CheckBox autoHint;
	private CheckBox notifications;

	public SettingsDialog(KlondikeGame game) {
		super(game);
		initAssets(game.getAssets());

		// A label and its checkbox use the same row index, so they line up; the themes label
		// instead takes an absolute y of 210 through the float overload.
		addActor(createLabel(game, "Sound", 0));
		addActor(createLabel(game, "Draw 3 Cards", 1));
		addActor(createLabel(game, "Default to Winning Game", 2));
		addActor(createLabel(game, "Vegas Mode", 3));
		addActor(createLabel(game, "Vegas Cumulative", 4));
		addActor(createLabel(game, "Timed Mode", 5));
		addActor(createLabel(game, "Auto Hint", 6));
		addActor(createLabel(game, "Notifications", 7));
		addActor(createLabel(game, "Themes", 210f));

		sound = createCheckBox(game, SOUND, 0);
		addActor(sound);
		drawThree = createCheckBox(game, DRAW_THREE, 1);
		addActor(drawThree);
		winningGame = createCheckBox(game, WINNING_GAME, 2);
		addActor(winningGame);
		vegasMode = createCheckBox(game, VEGAS_MODE, 3);
		addActor(vegasMode);
		vegasCumulative = createCheckBox(game, VEGAS_CUMULATIVE, 4);
		addActor(vegasCumulative);
		timedMode = createCheckBox(game, TIMED_MODE, 5);
		addActor(timedMode);
		autoHint = createCheckBox(game, AUTO_HINT, 6);
		addActor(autoHint);
		notifications = createCheckBox(game, NOTIFICATIONS, 7);
		addActor(notifications);

		addActor(createThemesButton(game));
		addActor(createButton(game, "STATISTICS", STATISTICS, true, 229, 96));
		addActor(createButton(game, "HIGH SCORES", HIGH_SCORES, true, 229, 20));
		addActor(createButton(game, "HOW TO PLAY", HOW_TO_PLAY, true, 24, 96));
		addActor(createButton(game, "EXIT", EXIT, false, 24, 20));

		// Listening on the dialog itself lets one handler receive clicks aimed at any child actor.
		addListener(this);
	}

	private void initAssets(Assets assets) {
		TextureAtlas ui = assets.getUi();

		setTitle(ui.findRegion("title_settings"));
		line = ui.findRegion("line");
	}

	private static CommonLabel createLabel(KlondikeGame game, CharSequence text, int row) {
		// Rows are 42 px apart (30 plus 12 spacing), counting down from 576, so row 0 sits at 576
		// and row 7 at 576 − 294 = 282.
		float y = 576 - row * (12 + 30);
		return createLabel(game, text, y);
	}

	private static CommonLabel createLabel(KlondikeGame game, CharSequence text, float y) {
		BitmapFont font = game.getAssets().getFont1();
		CommonLabel label = new CommonLabel(text, font);
		// The width comes from the measured text, and the height is fixed at 18 to match the cap
		// height.
		label.setBounds(28, y, label.getTextBounds().width, 18);
		label.setCapHeight(18);
		return label;
	}

	private static CheckBox createCheckBox(KlondikeGame game, int id, int row) {
		CheckBox checkBox = new CheckBox(game.getAssets(), id);
		// Checkboxes use the same 42 px row step but start at 566, ten pixels below their label's
		// y.
		checkBox.setPosition(375, 566 - row * (12 + 30));
		return checkBox;
	}

	private static ThemesButton createThemesButton(KlondikeGame game) {
		ThemesButton button = new ThemesButton(game);
		button.setPosition(241, 172);
		return button;
	}

	private static DialogButton createButton(KlondikeGame game, CharSequence label, int id, boolean primary, float x,
			float y) {
		DialogButton button = new DialogButton(game.getAssets(), label, id);
		button.setPrimary(primary);
		button.setPosition(x, y);
		return button;
	}

	/**
	 * Copies every stored setting into its checkbox, then recomputes which boxes are enabled,
	 * since that depends on the Vegas box.
	 */
	private void initCheckBoxes() {
		Settings settings = game.getSettings();
		sound.setChecked(settings.getSound());
		drawThree.setChecked(settings.getDrawThree());
		winningGame.setChecked(settings.getWinningGame());
		vegasMode.setChecked(settings.getVegasMode());
		vegasCumulative.setChecked(settings.getVegasCumulative());
		timedMode.setChecked(settings.getTimedMode());
		autoHint.setChecked(settings.getAutoHint());
		notifications.setChecked(settings.getNotifications());
		updateCheckBoxes();
	}

	/**
	 * With Vegas mode on, Winning Game and Timed Mode are disabled and Vegas Cumulative is
	 * enabled; with it off, all three reverse. Only the enabled state changes, not the checked
	 * state.
	 */
	private void updateCheckBoxes() {
		if (!vegasMode.isChecked()) {
			winningGame.setEnabled(true);
			vegasCumulative.setEnabled(false);
			timedMode.setEnabled(true);
		} else {
			winningGame.setEnabled(false);
			vegasCumulative.setEnabled(true);
			timedMode.setEnabled(false);
		}
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent) {
			Actor actor = event.getTarget();
			if (actor instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) actor;
				switch (checkBox.getId()) {
					case SOUND:
						handleSound();
						return true;
					case DRAW_THREE:
						handleDrawThree();
						return true;
					case WINNING_GAME:
						handleWinningGame();
						return true;
					case VEGAS_MODE:
						handleVegasMode();
						return true;
					case VEGAS_CUMULATIVE:
						handleVegasCumulative();
						return true;
					case TIMED_MODE:
						handleTimedMode();
						return true;
					case AUTO_HINT:
						handleAutoHint();
						return true;
					case NOTIFICATIONS:
						handleNotifications();
						return true;
				}
				return true;
			}
			if (actor instanceof ThemesButton) {
				handleThemes();
				return true;
			}
			if (actor instanceof DialogButton) {
				DialogButton button = (DialogButton) actor;
				switch (button.getId()) {
					case STATISTICS:
						handleStatistics();
						return true;
					case HIGH_SCORES:
						handleHighScores();
						return true;
					case HOW_TO_PLAY:
						handleHowToPlay();
						return true;
					case EXIT:
						handleExit();
						return true;
				}
				return true;
			}
		}

		return false;
	}

	private void handleSound() {
		sound.toggleChecked();

		game.getSettings().setSound(sound.isChecked());
		game.getLogHelper().onSetSound();
	}

	private void handleDrawThree() {
		// The box has not toggled yet, so value is the requested state and current is the mode the
		// live game actually uses.
		boolean value = !drawThree.isChecked();
		boolean current = game.getKlondike().getDrawCount() == 3;

		// If the request matches the live game, it is only stored. Otherwise the game switches at
		// once before the first move, or outside Vegas once the draw count has already been
		// changed, and any other case opens a dialog. For example, checking the box in a draw-1
		// game with moves, outside Vegas and with no earlier change, opens dialog 301.
		if (value == current) {
			setDrawThree(value);
		} else {
			if (game.getKlondike().getMoves() == 0) {
				setDrawThree(value);
				applyDrawThree(value);
			} else {
				if (!game.getKlondike().isVegasMode()) {
					if (game.getKlondike().isDrawCountChanged()) {
						setDrawThree(value);
						applyDrawThree(value);
					} else {
						game.addDialog(301);
					}
				} else {
					game.addDialog(302);
				}
			}
		}
	}

	/**
	 * Updates the checkbox and Settings but leaves the live game alone; package-private so the
	 * follow-up dialogs can store a choice.
	 */
	void setDrawThree(boolean draw3) {
		drawThree.setChecked(draw3);
		game.getSettings().setDrawThree(draw3);
		game.getLogHelper().onSetDrawThree();
	}

	void applyDrawThree(boolean draw3) {
		// true maps to a draw count of 3 and false to 1.
		game.getKlondike().setDrawCount(draw3 ? 3 : 1);
	}

	private void handleWinningGame() {
		// Gated on the stored Vegas setting, not the live game's mode, which matches the disabled
		// state set by updateCheckBoxes.
		if (!game.getSettings().getVegasMode()) {
			winningGame.toggleChecked();

			game.getSettings().setWinningGame(winningGame.isChecked());
			game.getLogHelper().onSetWinningGame();
		} else {
			game.addDialog(303);
		}
	}

	private void handleVegasMode() {
		boolean value = !vegasMode.isChecked();
		boolean current = game.getKlondike().isVegasMode();

		if (value == current) {
			setVegasMode(value);
		} else {
			// In a daily challenge, turning Vegas off is only stored and turning it on opens a
			// dialog. Otherwise the live game changes only before the first move, and turning
			// Vegas on also requires that it is not a winning game; every other case opens dialog
			// 304.
			if (game.isDailyChallenge()) {
				if (value) {
					game.addDialog(305);
				} else {
					setVegasMode(value);
				}
			} else {
				if (game.getKlondike().getMoves() == 0) {
					if (!current) {
						if (!game.isWinningGame()) {
							setVegasMode(value);
							applyVegasMode(value);
						} else {
							game.addDialog(304);
						}
					} else {
						setVegasMode(value);
						applyVegasMode(value);
					}
				} else {
					game.addDialog(304);
				}
			}
		}
	}

	void setVegasMode(boolean vegas) {
		vegasMode.setChecked(vegas);
		game.getSettings().setVegasMode(vegas);
		// Recomputes the dependent boxes' enabled state so it follows the new value immediately.
		updateCheckBoxes();
		game.getLogHelper().onSetVegasMode();
	}

	private void applyVegasMode(boolean vegas) {
		game.getKlondike().setVegasMode(vegas);
	}

	private void handleVegasCumulative() {
		// Requires the stored Vegas setting. Turning the option on is immediate, while turning it
		// off with a nonzero cumulative score asks first, because the score will be reset.
		if (game.getSettings().getVegasMode()) {
			boolean value = !vegasCumulative.isChecked();

			if (value) {
				setVegasCumulative(value);
				applyVegasCumulative(value);
			} else {
				if (game.getStatistics().getVegasCumulativeScore() == 0) {
					setVegasCumulative(value);
					applyVegasCumulative(value);
				} else {
					game.addDialog(306);
				}
			}
		} else {
			game.addDialog(307);
		}
	}

	void setVegasCumulative(boolean cumulative) {
		vegasCumulative.setChecked(cumulative);
		game.getSettings().setVegasCumulative(cumulative);

		// Zeroing here must happen before applyVegasCumulative, which copies the statistics score
		// into the game; in the other order the game would keep the old total.
		if (!cumulative) {
			game.getStatistics().setVegasCumulativeScore(0);
		}

		game.getLogHelper().onSetVegasCumulative();
	}

	void applyVegasCumulative(boolean cumulative) {
		game.getKlondike().setVegasCumulative(cumulative);
		game.getKlondike().setVegasCumulativeScore(game.getStatistics().getVegasCumulativeScore());
	}

	private void handleTimedMode() {
		// Blocked while the stored Vegas setting is on. In a daily challenge the choice is only
		// stored, and turning it off also shows a notice; otherwise it is applied to the live game
		// unless that game is in Vegas mode, where it is stored and a notice is shown.
		if (!game.getSettings().getVegasMode()) {
			boolean value = !timedMode.isChecked();

			if (game.isDailyChallenge()) {
				if (value) {
					setTimedMode(value);
				} else {
					setTimedMode(value);
					game.addDialog(308);
				}
			} else {
				if (!game.getKlondike().isVegasMode()) {
					setTimedMode(value);
					applyTimedMode(value);
				} else {
					setTimedMode(value);
					game.addDialog(309);
				}
			}
		} else {
			game.addDialog(310);
		}
	}

	private void setTimedMode(boolean timed) {
		timedMode.setChecked(timed);
		game.getSettings().setTimedMode(timed);
		game.getLogHelper().onSetTimedMode();
	}

	private void applyTimedMode(boolean timed) {
		game.getKlondike().setTimedMode(timed);
	}

	private void handleAutoHint() {
		autoHint.toggleChecked();

		game.getSettings().setAutoHint(autoHint.isChecked());
		game.getLogHelper().onSetAutoHint();
	}

	private void handleNotifications() {
		notifications.toggleChecked();

		game.getSettings().setNotifications(notifications.isChecked());
		game.getLogHelper().onSetNotifications();
	}

	private void handleThemes() {
		game.addDialog(4);
		game.getLogHelper().onShowThemesDialog();
	}

	private void handleStatistics() {
		game.getAudio().playButtonSound();
		game.addDialog(5);
		game.getLogHelper().onShowStatisticsDialogFromSettingsDialog();
	}

	private void handleHighScores() {
		game.getAudio().playButtonSound();
		game.addDialog(6);
		game.getLogHelper().onShowHighScoresDialogFromSettingsDialog();
	}

	private void handleHowToPlay() {
		game.getAudio().playButtonSound();
		game.addDialog(7);
		game.getLogHelper().onShowHowToPlayDialog();
	}

	private void handleExit() {
		game.getAudio().playButtonSound();
		game.addDialog(8);
	}

	@Override
	public void show() {
		// Reloads on every show, so the boxes always reflect the stored settings when the panel
		// opens.
		initCheckBoxes();
	}

	@Override
	protected void drawDialog(SpriteBatch batch) {
		super.drawDialog(batch);

		float x = getX();
		float y = getY();
		// Separators go under odd rows 1, 3, 5 and 7, at 567 − 42·i above the dialog origin: 525,
		// 441, 357 and 273.
		for (int i = 1; i < 8; i += 2) {
			SpriteBatchUtils.draw(batch, line, x + 25, y + 567 - i * (12 + 30));
		}
		// An extra separator at 201 sits just below the Themes label at 210.
		SpriteBatchUtils.draw(batch, line, x + 25, y + 201);
	}

}
