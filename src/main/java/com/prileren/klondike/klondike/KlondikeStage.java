/*
 * The game's main scene: it builds the desktop, one StackActor per stack, the cards, buttons,
 * hints, top and bottom bars and the win animation, and the order of addActor sets which actors
 * draw above others. Each frame, act() updates the Klondike model, then the actors, then timers
 * for the deal guide, the auto-collect double tap, step-by-step auto-collect and the win sequence.
 * changed() reacts to model state: it records a win once, picks a win animation, shows the loss
 * dialog and clears hints. The input overrides ignore extra pointers, swallow input during
 * auto-collect or the win sequence, and let a release skip ahead to the win animation.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonStage;
import com.prileren.klondike.klondike.bottom.BottomGroup;
import com.prileren.klondike.klondike.top.TopGroup;

public class KlondikeStage extends CommonStage implements EventListener {

  private KlondikeGame game;

  private DesktopActor desktopActor;
  private StackActor[] stackActors;
  private ModeActor modeActor;
  private AutoCollectButton autoCollectButton;
  private CardContainer cardContainer;
  private DrawButton drawButton;
  private HintContainer hintContainer;
  private BottomGroup bottomGroup;
  private TopGroup topGroup;
  private WinAnimation winAnimation;
  private boolean lose;
  private boolean win;
  private boolean autoCollecting;
  private float autoCollectTimer;
  private float winAnimationTimer;
  private float dealTimer;

  /**
   * These are the exact win counts at which, if the player has not rated yet, a rating dialog is
   * queued after the win dialog.
   */
  private static int[] winTimesToRate = new int[]{3, 10, 30, 100};
  private boolean shouldShowRateDialog;

  public KlondikeStage(KlondikeGame game, SpriteBatch batch) {
    super(batch, 480f, 0f);

    this.game = game;

    desktopActor = new DesktopActor(game);
    addActor(desktopActor);

    // Actors added later draw above earlier ones, so cards cover stacks and hints cover cards.
    stackActors = new StackActor[Klondike.STACK_COUNT];
    for (int i = 0; i < stackActors.length; i++) {
      StackActor stackActor = new StackActor(game, i);
      stackActors[i] = stackActor;
      addActor(stackActor);
    }

    modeActor = new ModeActor(game);
    addActor(modeActor);

    autoCollectButton = new AutoCollectButton(game);
    addActor(autoCollectButton);

    cardContainer = new CardContainer(game);
    addActor(cardContainer);

    drawButton = new DrawButton(game);
    addActor(drawButton);

    hintContainer = new HintContainer(game);
    addActor(hintContainer);

    bottomGroup = new BottomGroup(game);
    addActor(bottomGroup);

    topGroup = new TopGroup(game);
    addActor(topGroup);

    winAnimation = new WinAnimation(game);
    addActor(winAnimation);

    // The stage listens on itself so the back and escape keys open the exit dialog.
    addListener(this);
  }

  public KlondikeGame getGame() {
    return game;
  }

  public StackActor getStackActor(int id) {
    return stackActors[id];
  }

  public CardActor getCardActor(int card) {
    return cardContainer.getCardActor(card);
  }

  public CardRenderer getCardRenderer() {
    return cardContainer.getCardRenderer();
  }

  public HintRenderer getHintRenderer() {
    return hintContainer.getHintRenderer();
  }

  /**
   * The timer and flag resets let a new deal run cleanly while a win sequence or auto-collect is
   * still running.
   */
  public void init(boolean deal) {
    cardContainer.init();
    hintContainer.stop();
    winAnimation.setVisible(false);

    // Reset the variables to initial state
    win = false;
    lose = false;
    autoCollecting = false;
    autoCollectTimer = 0;
    winAnimationTimer = 0;
    shouldShowRateDialog = false;

    game.getAudio().stopAutoSound();

    if (deal) {
      cardContainer.deal();
      game.getAudio().playDealSound();
      // After 1 s, updateDealTimer may show the guide dialog.
      dealTimer = 1f;
    } else {
      dealTimer = 0;
    }
  }

  private void updateDealTimer(float delta) {
    // This fires once, on the frame the timer crosses zero.
    if (dealTimer > 0) {
      dealTimer -= delta;
      if (dealTimer <= 0 && game.getSettings().getShowGuide()) {
        game.showDialog(9);
      }
    }
  }

  public boolean isMoving() {
    return cardContainer.isDragging() || drawButton.isPressed();
  }

  public boolean hint() {
    // The method returns false when the game is lost, after showing the dialog, or when start()
    // added no hint.
    if (game.getKlondike().isLose()) {
      game.showDialog(11);
      return false;
    }
    return hintContainer.start();
  }

  public boolean isAutoCollecting() {
    return autoCollecting;
  }

  public boolean autoCollect() {
    // A successful single autoMove sets autoCollectTimer to 1, and
    // updateAutoCollectDoubleClickTimer then advances it. A second call while it reads 1 to 1.18
    // s, which is within 0.18 s, starts continuous collection. For example, taps 0.1 s apart read
    // 1.1 and start it, while a tap after 0.3 s reads 1.3 and makes another single move that sets
    // the timer back to 1.
    if (!game.getKlondike().isWin()
        && (game.getKlondike().isAutoWin() || isAutoCollectDoubleClicked())) {
      autoCollecting = true;
      // autoCollectTimer now counts down between moves, and 0 makes the first move run on the next
      // frame.
      autoCollectTimer = 0;
    } else if (game.getKlondike().isLose()) {
      game.showDialog(11);
      return false;
    } else if (game.getKlondike().autoMove()) {
      if (!game.getKlondike().isWin()) {
        initAutoCollectDoubleClickTimer();
      }
    } else {
      return false;
    }
    return true;
  }

  private static final float AUTO_COLLECT_DOUBLE_CLICK_DURATION = 1f;

  private boolean isAutoCollectDoubleClicked() {
    return autoCollectTimer >= AUTO_COLLECT_DOUBLE_CLICK_DURATION &&
        autoCollectTimer <= 1.18f;
  }

  private void initAutoCollectDoubleClickTimer() {
    autoCollectTimer = AUTO_COLLECT_DOUBLE_CLICK_DURATION;
  }

  private void updateAutoCollectDoubleClickTimer(float delta) {
    // The timer stops advancing at 2 s, which keeps the double-tap window closed, and it stays
    // frozen while collecting.
    if (!autoCollecting && autoCollectTimer >= AUTO_COLLECT_DOUBLE_CLICK_DURATION &&
        autoCollectTimer < AUTO_COLLECT_DOUBLE_CLICK_DURATION + AUTO_COLLECT_DOUBLE_CLICK_DURATION) {
      autoCollectTimer += delta;
    }
  }

  /**
   * On any touch or key while collecting: if the game is no longer auto-winnable, collection stops
   * and the input passes through; otherwise the input is swallowed and collection goes on.
   */
  private boolean checkAutoCollect() {
    boolean end = false;
    if (autoCollecting) {
      if (!game.getKlondike().isAutoWin()) {
        autoCollecting = false;
        game.getAudio().stopAutoSound();
      } else {
        end = true;
      }
    }
    return end;
  }

  private void updateAutoCollect(float delta) {
    // Makes one autoMove every 0.1 s and stops when no move is possible, the game is won or the
    // game is lost.
    if (autoCollecting) {
      autoCollectTimer -= delta;
      if (autoCollectTimer <= 0) {
        if (!game.getKlondike().autoMove()) {
          autoCollecting = false;
          game.getAudio().unloopAutoSound();
        } else if (game.getKlondike().isWin()) {
          autoCollecting = false;
          game.getAudio().unloopAutoSound();
        } else if (game.getKlondike().isLose()) {
          autoCollecting = false;
          game.getAudio().unloopAutoSound();
        } else {
          autoCollectTimer = 0.1f;
        }
      }
    }
  }

  private static final float WIN_ANIMATION_DURATION = 7f;
  private static final float WAITING_DIALOG_DURATION = 3f;

  private void updateWinAnimationTimer(float delta) {
    // There are two phases. changed() sets 7 s for the card animation, and when it runs out
    // showWinAnimation sets 3 s. When that runs out, the win dialog is shown.
    if (winAnimationTimer > 0) {
      winAnimationTimer -= delta;
      if (winAnimationTimer <= 0) {
        if (!winAnimation.isVisible()) {
          showWinAnimation();
        } else {
          showWinDialog();
        }
      }
    }
  }

  private void endWinAnimationTimer() {
    // A release during the first phase jumps straight to the win animation. During the second
    // phase it is ignored until the timer ends.
    if (!winAnimation.isVisible()) {
      showWinAnimation();
    }
  }

  private void showWinAnimation() {
    winAnimationTimer = WAITING_DIALOG_DURATION;
    game.getAudio().stopAutoSound();
    game.getAudio().playWinSound();
    winAnimation.setVisible(true);
    winAnimation.start();
    // The rate check comes first, because the win ad is skipped whenever a rating dialog will
    // follow.
    shouldShowRateDialog = checkShowRateDialog();
    if (!shouldShowRateDialog) {
      game.getAdHelper().win();
    }
  }

  public void hideWinAnimation() {
    if (winAnimation.isVisible()) {
      showWinDialog();
    }
  }

  private void showWinDialog() {
    // Zeroing the timer ends updateWinAnimationTimer's countdown and stops the input handlers from
    // swallowing events.
    winAnimationTimer = 0;
    winAnimation.setVisible(false);
    game.showDialog(10);
    if (shouldShowRateDialog) {
      game.addDialog(12);
      game.getLogHelper().onShowRateDialog(game.getMisc().getWinTimes());
    }
  }

  private boolean checkShowRateDialog() {
    if (!game.getMisc().getRated()) {
      int winTimes = game.getMisc().getWinTimes();
      for (int i = 0; i < winTimesToRate.length; i++) {
        if (winTimes == winTimesToRate[i]) {
          return true;
        }
      }
    }
    return false;
  }

  void changed() {
    Klondike klondike = game.getKlondike();

    // The win flag makes the statistics, high scores and win count update only once, even though
    // changed() runs on every state change.
    if (klondike.isWin() && !win) {
      win = true;

      game.getStatistics().add(klondike);
      game.getHighScores().add(klondike);
      if (game.isDailyChallenge()) {
        int score = klondike.getScore();
        if (score > game.getDailyChallengeScore()) {
          game.setDailyChallengeScore(score);
        }
      }

      game.getAudio().unloopAutoSound();
      // Before the win count grows: ServerApi tells an easy deal by the count it was dealt with.
      game.getServerApi().statWin();
      game.getMisc().setWinTimes(game.getMisc().getWinTimes() + 1);

      // MathUtils.random(4) returns 0 to 4 inclusive, so each of the five card animations can be
      // chosen.
      switch (MathUtils.random(4)) {
        case 0:
          cardContainer.fall();
          break;
        case 1:
          cardContainer.circle();
          break;
        case 2:
          cardContainer.triangle();
          break;
        case 3:
          cardContainer.diamond();
          break;
        case 4:
          cardContainer.star();
          break;
      }

      winAnimationTimer = WIN_ANIMATION_DURATION;

      game.getAdHelper().addWin();

      game.getLogHelper().onGameWin();
    }

    // The dialog shows only when the game changes into a loss. Leaving the lost state clears the
    // flag so a later loss shows it again.
    if (lose != klondike.isLose()) {
      lose = klondike.isLose();
      if (lose) {
        game.showDialog(11);
      }
    }

    // Any state change clears the hints and restarts the auto-hint countdown, since the hints
    // shown may no longer apply.
    hintContainer.stop();
  }

  public void act(float delta) {
    boolean isActive = game.getActiveStage() == this;
    // The model is told whether this stage is the active one before the actors run.
    game.getKlondike().update(isActive);
    super.act(delta);
    updateDealTimer(delta);
    updateAutoCollectDoubleClickTimer(delta);
    updateAutoCollect(delta);
    updateWinAnimationTimer(delta);
  }

  public boolean handle(Event event) {
    if (event instanceof InputEvent) {
      InputEvent inputEvent = (InputEvent) event;
      if (inputEvent.getType() == InputEvent.Type.keyUp) {
        int keyCode = inputEvent.getKeyCode();
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
          game.showExitAds();
          game.showDialog(8);
          return true;
        }
      }
    }
    return false;
  }

  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Only the first pointer is handled, and other touches return false unhandled.
    if (pointer != 0) return false;
    if (checkAutoCollect()) return true;
    // Input is swallowed while either win phase counts down.
    if (winAnimationTimer > 0) return true;
    return super.touchDown(screenX, screenY, pointer, button);
  }

  public boolean touchDragged(int screenX, int screenY, int pointer) {
    if (pointer != 0) return false;
    if (checkAutoCollect()) return true;
    if (winAnimationTimer > 0) return true;
    return super.touchDragged(screenX, screenY, pointer);
  }

  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    if (pointer != 0) return false;
    if (checkAutoCollect()) return true;
    if (winAnimationTimer > 0) {
      endWinAnimationTimer();
      return true;
    }
    return super.touchUp(screenX, screenY, pointer, button);
  }

  public boolean keyDown(int keyCode) {
    if (checkAutoCollect()) return true;
    if (winAnimationTimer > 0) return true;
    return super.keyDown(keyCode);
  }

  public boolean keyUp(int keyCode) {
    if (checkAutoCollect()) return true;
    if (winAnimationTimer > 0) {
      endWinAnimationTimer();
      return true;
    }
    return super.keyUp(keyCode);
  }

  public void dispose() {
    super.dispose();
    // The win animation is disposed separately after the stage itself.
    winAnimation.dispose();
  }
}
