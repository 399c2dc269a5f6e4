/*
 * Shows hints as HintActors that slide from a source pile to a target pile, fade, and remove
 * themselves. start() builds a manual hint from up to three moves in hint().getAll(). When there
 * are fewer than three, it adds a deck-draw or waste-recycle hint, and each hint is staggered by
 * the 1.1 s that add returns. act() clears every hint while the stage reports a drag or a pressed
 * draw button. Otherwise it counts idle time and every 10 s adds one blinking auto hint, stepping
 * through hint().getAuto() with autoHintIndex. stop() clears the children and resets the timer and
 * the index.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.prileren.klondike.Hint;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Move;
import com.prileren.klondike.Stack;
import com.prileren.klondike.common.AutoResizeGroup;

import java.util.List;

public class HintContainer extends AutoResizeGroup {

  /**
   * Caps the number of manual move hints. It is also the move count below which start and autoHint
   * add a draw hint.
   */
  private static final int MAX_HINT_COUNT = 3;

  private KlondikeGame game;
  private HintRenderer hintRenderer;

  private float autoHintTimer;
  private int autoHintIndex;

  public HintContainer(KlondikeGame game) {
    this.game = game;

    // Hints must not take touches meant for the cards underneath.
    setTouchable(Touchable.disabled);
    setTransform(false);

    createHintRenderer();
  }

  private void createHintRenderer() {
    hintRenderer = new HintRenderer(game.getAssets());
  }

  public HintRenderer getHintRenderer() {
    return hintRenderer;
  }

  /**
   * Needs a stage, so it works only after this group has been added.
   */
  public void resize() {
    Stage stage = getStage();
    setBounds(0, 0, stage.getWidth(), stage.getHeight());
  }

  public boolean start() {
    // Clears any earlier hints first so a new request does not pile up on old ones.
    stop();

    Hint hint = game.getKlondike().hint();
    List<Move> moves = hint.getAll();

    float delay = 0;
    int n = Math.min(moves.size(), MAX_HINT_COUNT);
    for (int i = 0; i < n; i++) {
      // Delays add up: with two moves they start at 0 s and 1.1 s, and the draw hint starts at 2.2
      // s.
      delay += addMove(moves.get(i), delay);
    }
    if (n < MAX_HINT_COUNT) {
      delay += addDraw(delay);
    }

    // Returns false when there was no move, no deck and no waste to recycle.
    return getChildren().size > 0;
  }

  public boolean stop() {
    // Runs whether or not hints are showing, so any call restarts the 10 s idle countdown.
    resetAutoHint();

    if (getChildren().size > 0) {
      clear();
      return true;
    }
    return false;
  }

  private float addMove(Move move, float delay) {
    HintActor hintActor = createMove(move);

    KlondikeStage stage = game.getKlondikeStage();
    Klondike klondike = game.getKlondike();
    StackActor toActor = stage.getStackActor(move.to);
    // The destination's card count is the slot just past its top card, where the moved run would
    // land.
    int i = klondike.getStack(move.to).getCount();
    float x = CardActor.getCardX(toActor, i);
    float y = CardActor.getCardY(toActor, i);

    return add(hintActor, x, y, delay);
  }

  private HintActor createMove(Move move) {
    KlondikeStage stage = game.getKlondikeStage();
    Klondike klondike = game.getKlondike();
    StackActor fromActor = stage.getStackActor(move.from);
    Stack from = klondike.getStack(move.from);
    int i = from.getCount();

    HintActor hintActor = HintActor.obtain();

    // For example, if the source holds 7 cards and 3 move, cards 4 to 6 are added and the actor
    // starts at slot 4.
    int start = i - move.count;
    hintActor.setX(CardActor.getCardX(fromActor, start));
    hintActor.setY(CardActor.getCardY(fromActor, start));
    for (int j = start; j < i; j++) {
      hintActor.addCard(from.getCard(j));
    }

    return hintActor;
  }

  /**
   * Returns the delay used: 1.1 s when a hint was added, otherwise 0.
   */
  private float addDraw(float delay) {
    if (isDeckAvailable()) {
      HintActor hintActor = createDeck();

      KlondikeStage stage = game.getKlondikeStage();
      Klondike klondike = game.getKlondike();
      StackActor toActor = stage.getStackActor(Stack.WASTE);
      int count = klondike.getStack(Stack.WASTE).getCount();
      int i;
      // With 5 cards on the waste the target is slot 4. With 2 cards it is slot 2.
      if (count >= 3) {
        i = count - 1;
      } else {
        i = count;
      }
      float x = CardActor.getCardX(toActor, i);
      float y = CardActor.getCardY(toActor, i);

      return add(hintActor, x, y, delay);
    } else if (isWasteAvailable()) {
      HintActor hintActor = createWaste();

      KlondikeStage stage = game.getKlondikeStage();
      Klondike klondike = game.getKlondike();
      // Reached only when the deck is empty, so i is 0.
      StackActor toActor = stage.getStackActor(Stack.DECK);
      int i = klondike.getStack(Stack.DECK).getCount();
      float x = CardActor.getCardX(toActor, i);
      float y = CardActor.getCardY(toActor, i);

      return add(hintActor, x, y, delay);
    } else {
      return 0;
    }
  }

  private boolean isDeckAvailable() {
    Klondike klondike = game.getKlondike();
    return klondike.getStack(Stack.DECK).getCount() > 0;
  }

  private boolean isWasteAvailable() {
    Klondike klondike = game.getKlondike();
    // Recycling is hinted only when the waste has cards and, in Vegas mode, getFlips() is below
    // getDrawCount() - 1. For example, with a draw count of 3 it is hinted at 0 or 1 flips.
    return klondike.getStack(Stack.WASTE).getCount() > 0
        && !(klondike.isVegasMode() && klondike.getFlips() >= klondike.getDrawCount() - 1);
  }

  private HintActor createDeck() {
    KlondikeStage stage = game.getKlondikeStage();
    Klondike klondike = game.getKlondike();
    StackActor fromActor = stage.getStackActor(Stack.DECK);
    Stack from = klondike.getStack(Stack.DECK);
    int i = from.getCount();

    HintActor hintActor = HintActor.obtain();

    // start() calls this only when the deck has cards. The empty branch is reached only from
    // autoHintDraw.
    if (i > 0) {
      hintActor.setX(CardActor.getCardX(fromActor, i - 1));
      hintActor.setY(CardActor.getCardY(fromActor, i - 1));
      hintActor.addCard(from.getCard(i - 1));
    } else {
      // Screen refresh hint
      hintActor.setX(CardActor.getCardX(fromActor, 0));
      hintActor.setY(CardActor.getCardY(fromActor, 0));
    }
    // The card is drawn as a back, since a deck card is face down.
    hintActor.setUp(false);

    return hintActor;
  }

  private HintActor createWaste() {
    KlondikeStage stage = game.getKlondikeStage();
    Klondike klondike = game.getKlondike();
    StackActor fromActor = stage.getStackActor(Stack.WASTE);
    Stack from = klondike.getStack(Stack.WASTE);
    int i = from.getCount();

    HintActor hintActor = HintActor.obtain();

    // Takes up to the last three waste cards. With 5 cards it takes 2, 3 and 4; with 2 cards it
    // takes 0 and 1.
    int start = Math.max(i - 3, 0);
    hintActor.setX(CardActor.getCardX(fromActor, start));
    hintActor.setY(CardActor.getCardY(fromActor, start));
    for (int j = start; j < i; j++) {
      hintActor.addCard(from.getCard(j));
    }
    hintActor.setHorizontal(true);

    return hintActor;
  }

  private float add(HintActor hintActor, float x, float y, float delay) {
    // The whole sequence takes 0.9 s (0.1 + 0.3 + 0.35 + 0.15) before removal. The 1.1 s returned
    // leaves a 0.2 s gap before the next hint.
    Action action = Actions.sequence(
        Actions.delay(0.1f),
        Actions.moveTo(x, y, 0.3f),
        Actions.delay(0.35f),
        Actions.alpha(0, 0.15f),
        Actions.removeActor());

    if (delay <= 0) {
      hintActor.addAction(action);
    } else {
      // The hint stays hidden during its wait so it doesn't sit on its source pile. The parallel
      // step shows it just as its own sequence begins.
      hintActor.setVisible(false);
      hintActor.addAction(Actions.delay(delay, Actions.parallel(Actions.visible(true), action)));
    }

    addActor(hintActor);

    return 1.1f;
  }

  public void act(float delta) {
    super.act(delta);

    // This runs every frame while moving, so an auto hint needs a full 10 s without a drag or a
    // draw-button press.
    if (game.getKlondikeStage().isMoving()) {
      stop();
    } else {
      updateAutoHint(delta);
    }
  }

  private static final int AUTO_HINT_INTERVAL = 10;

  private void updateAutoHint(float delta) {
    // The count pauses without resetting while auto hint is off or another stage is active.
    if (!game.getSettings().getAutoHint()
        || game.getActiveStage() != getStage()
        || autoHintTimer >= AUTO_HINT_INTERVAL) {
      return;
    }
    autoHintTimer += delta;
    if (autoHintTimer >= AUTO_HINT_INTERVAL) {
      autoHint();
      autoHintTimer = 0;
    }
  }

  private void resetAutoHint() {
    autoHintTimer = 0;
    autoHintIndex = 0;
  }

  private void autoHint() {
    Hint hint = game.getKlondike().hint();
    List<Move> moves = hint.getAuto();
    // Once every auto move has been shown, a draw hint is tried when getAll() has fewer than 3
    // moves, and then the cycle restarts. For example, with two auto moves, successive intervals
    // show move 0, move 1, then the draw hint or move 0 again.
    if (autoHintIndex >= moves.size()) {
      if (hint.getAll().size() < MAX_HINT_COUNT && autoHintDraw()) {
        autoHintIndex = 0;
        return;
      } else {
        autoHintIndex = 0;
      }
    }
    // An empty auto list shows nothing this interval.
    if (autoHintIndex < moves.size()) {
      Move move = moves.get(autoHintIndex);
      autoHintMove(move);
      autoHintIndex++;
    }
  }

  private boolean autoHintMove(Move move) {
    HintActor hintActor = createMove(move);
    autoHint(hintActor);
    return true;
  }

  private boolean autoHintDraw() {
    // createDeck is used even when only the waste qualifies. In that case the deck is empty and a
    // bare box is shown.
    if (isDeckAvailable() || isWasteAvailable()) {
      HintActor hintActor = createDeck();
      autoHint(hintActor);
      return true;
    } else {
      return false;
    }
  }

  private void autoHint(HintActor hintActor) {
    hintActor.setAutoHint(true);
    // The hint starts invisible and blinks 8 times between alpha 1 and 0.2, for about 8 s. It is
    // removed before the next 10 s interval.
    hintActor.getColor().a = 0;

    Action action = Actions.sequence(
        Actions.repeat(8, Actions.sequence(
            Actions.alpha(1, 0.5f),
            Actions.alpha(0.2f, 0.5f))),
        Actions.removeActor());

    hintActor.addAction(action);
    addActor(hintActor);
  }
}
