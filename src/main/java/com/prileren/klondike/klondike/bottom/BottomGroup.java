/*
 * The bottom bar, 480 by 74, holds five buttons, each with a caption under its icon, over a
 * stretched background strip. The group listens to itself, so click events from its buttons reach
 * handle, which dispatches by button id. Each handler plays the button sound, then opens a dialog,
 * shows a hint or undoes, and logs the action. The three dialog-opening buttons also call
 * showNativeAds afterwards. Drawing paints the background before the children.
 */
package com.prileren.klondike.klondike.bottom;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.SpriteBatchUtils;
import com.prileren.klondike.util.TextureUtils;

public class BottomGroup extends Group implements EventListener {
    private KlondikeGame game;
    private TextureAtlas.AtlasRegion bottom;

    public BottomGroup(KlondikeGame game) {
        this.game = game;
        initAssets(game.getAssets());
        setBounds(0, 0, 480, 74);
        // Only children receive touches, and the labels are disabled as well, so the buttons are
        // the only hit targets.
        setTouchable(Touchable.childrenOnly);
        // With transform off, children draw at the group's offset without a batch transform
        // change.
        setTransform(false);

        addActor(new BottomButton(game, BottomButton.SETTINGS, 0));
        addActor(new BottomButton(game, BottomButton.DAILY_CHALLENGE, 1));
        addActor(new BottomButton(game, BottomButton.GAME, 2));
        addActor(new BottomButton(game, BottomButton.HINT, 3));
        addActor(new BottomButton(game, BottomButton.UNDO, 4));
        // Captions share the buttons' 96-pixel slots but cover only the bottom 20 pixels, the
        // strip BottomButton leaves free below its icon.
        addActor(createLabel(game, "SETTINGS", 0));
        addActor(createLabel(game, "DAILY", 1));
        addActor(createLabel(game, "GAME", 2));
        addActor(createLabel(game, "HINT", 3));
        addActor(createLabel(game, "UNDO", 4));

        addListener(this);
    }

    private void initAssets(Assets assets) {
        bottom = assets.getUi().findRegion("bottom");
        // Trims one pixel off the left and right edges only and keeps the full height.
        bottom = TextureUtils.newRegion(bottom, 1, 0, bottom.originalWidth - 2, bottom.originalHeight);
    }

    private static CommonLabel createLabel(KlondikeGame game, CharSequence text, int positionId) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font);
        label.setBounds(positionId * 96, 0, 96, 20);
        label.setCapHeight(12);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        return label;
    }

    @Override
    public boolean handle(Event event) {
        // Only a ClickEvent whose target is a BottomButton is consumed; every other event returns
        // false.
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            if (actor instanceof BottomButton) {
                BottomButton button = ((BottomButton) actor);
                switch (button.getId()) {
                    case BottomButton.SETTINGS:
                        handleSettings();
                        game.showNativeAds();
                        break;
                    case BottomButton.DAILY_CHALLENGE:
                        handleDailyChallenge();
                        game.showNativeAds();
                        break;
                    case BottomButton.GAME:
                        handleGame();
                        game.showNativeAds();
                        break;
                    case BottomButton.HINT:
                        handleHint();
                        break;
                    case BottomButton.UNDO:
                        handleUndo();
                        break;
                }
                // Any BottomButton click is reported handled, even an id no case matches.
                return true;
            }
        }
        return false;
    }

    private void handleSettings() {
        game.getAudio().playButtonSound();
        game.showDialog(3);
        game.getLogHelper().onShowSettingsDialog();
    }

    private void handleDailyChallenge() {
        game.getAudio().playButtonSound();
        game.showDialog(2);
        game.getLogHelper().onShowDailyChallengeDialog();
    }

    private void handleGame() {
        game.getAudio().playButtonSound();
        game.showDialog(1);
        game.getLogHelper().onShowGameDialog();
    }

    private void handleHint() {
        game.getAudio().playButtonSound();
        game.getKlondikeStage().hint();
        game.getLogHelper().onHint();
    }

    private void handleUndo() {
        game.getAudio().playButtonSound();
        // The undo is logged only when undo() returns true, while the sound plays either way.
        if(game.getKlondike().undo())
            game.getLogHelper().onUndo();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        drawBackground(batch);
        super.draw(batch, parentAlpha);
    }

    private void drawBackground(SpriteBatch batch) {
        // Width follows the group but height is the region's own, so the strip stretches only
        // horizontally and fills the 74-pixel height only if the region is that tall.
        SpriteBatchUtils.draw(batch, bottom, getX(), getY(), getWidth(), bottom.originalHeight);
    }
}
