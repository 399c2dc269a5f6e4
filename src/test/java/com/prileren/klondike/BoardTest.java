/*
 * Plays Klondike through the real game by tapping, dragging and stepping frames, then checks both
 * the model (k()) and the board stage (ks()). begin writes the settings and win-count preferences
 * before start(), so each test chooses the player it starts as. Helpers locate actors by a
 * depth-first search of the stage tree, see which atlas regions an actor draws through a recording
 * SpriteBatch, and read private fields by reflection. Stacks are used by id: 0 is the deck, 1 to 7
 * are the tableaus, 8 to 11 are the foundations, and 12 holds the drawn cards, as the assertions
 * below rely on.
 */
package com.prileren.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntArray;
import com.esotericsoftware.spine.AnimationState;
import com.prileren.klondike.dialog.CheckBox;
import com.prileren.klondike.dialog.Dialog;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.dialog.game.RestartDisabledDialog;
import com.prileren.klondike.dialog.lose.LoseDialog;
import com.prileren.klondike.dialog.rate.RateDialog;
import com.prileren.klondike.dialog.win.WinDialog;
import com.prileren.klondike.klondike.AutoCollectButton;
import com.prileren.klondike.klondike.CardActor;
import com.prileren.klondike.klondike.HintContainer;
import com.prileren.klondike.klondike.KlondikeStage;
import com.prileren.klondike.klondike.ModeActor;
import com.prileren.klondike.klondike.WinAnimation;
import com.prileren.klondike.klondike.bottom.BottomButton;
import com.prileren.klondike.klondike.top.MovesActor;
import com.prileren.klondike.klondike.top.ScoreActor;
import com.prileren.klondike.klondike.top.TimeActor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Board play through touches on the board and its dialogs. The game's classes are instrumented
 * so that their wall clock (Time, HighScores dates) is the device clock that drives the frames.
 */
public class BoardTest extends GameTest {

    @Test
    public void newDealIsRandomAfterTenWinsAndWinningGameIsEasy() {
        begin(10);
        // seeds.dat holds every seed, easy.dat about half: a player with 10 wins gets others too.
        for (int i = 0; easy(k().getDeckShuffler().getSeed()); i++) {
            // Caps the redeals at 20 so that a run of easy seeds fails the test instead of looping
            // forever.
            assertTrue(i < 20);
            menu("RANDOM GAME");
        }
        assertFalse(game.isWinningGame());
        menu("WINNING GAME");
        assertTrue(game.isWinningGame());
        assertTrue(easy(k().getDeckShuffler().getSeed()));
        // A fresh deal leaves 24 of the 52 cards in the deck, since the seven tableaus take 1 + 2
        // + ... + 7 = 28.
        assertEquals(24, k().getStack(0).getCount());
        assertEquals(0, k().getMoves());
        assertEquals("TIMED - WINNING", text(ModeActor.class));
    }

    @Test
    public void restartDealsTheSameCardsButNotUnderVegasCumulative() {
        begin(0);
        String deal = board();
        int seed = k().getDeckShuffler().getSeed();
        draw();
        tap(find(AutoCollectButton.class));
        menu("RESTART");
        assertEquals(deal, board());
        assertEquals(seed, k().getDeckShuffler().getSeed());
        // The restarted deal counts no moves, even though a draw and an auto-collect happened
        // before it.
        assertEquals(0, k().getMoves());

        setting(3);
        setting(4);
        assertTrue(k().isVegasMode() && k().isVegasCumulative());
        draw();
        menu("RESTART");
        assertTrue(dialog() instanceof RestartDisabledDialog);
        // The single draw made after the settings change is still counted, so the deal was not
        // restarted.
        assertEquals(1, k().getMoves());
    }

    @Test
    public void drawAndRecycleUntilTheVegasLimit() {
        // A player who chose winning games and then Vegas: Vegas deals fall back to random ones.
        begin(0, "vegas_mode", "draw_three", "winning_game");
        assertTrue(k().isVegasMode());
        assertFalse(game.isWinningGame());
        for (int pass = 0; pass < 3; pass++) {
            // Only at the start of the third pass does the deck's actor draw stack_deck_forbidden.
            assertEquals(pass == 2, shows(ks().getStackActor(0), "stack_deck_forbidden"));
            for (int i = 0; i < 8; i++) {
                // Eight draws of three cards each empty the 24-card deck into stack 12.
                draw();
            }
            assertEquals(0, k().getStack(0).getCount());
            assertEquals(24, k().getStack(12).getCount());
            if (game.getActiveStage() != ks()) {
                back(); // the last pass may have lost the game
            }
            // On the first two passes, this draw on an empty deck recycles stack 12; on the third
            // it is refused.
            draw();
        }
        // Two recycles, then the deck refuses.
        assertEquals(2, k().getFlips());
        assertEquals(0, k().getStack(0).getCount());
        assertEquals(24, k().getStack(12).getCount());
    }

    @Test
    public void dragToTableauAndFoundationAndAnIllegalDropReturns() {
        begin(0);
        // Redeals until a legal tableau-to-tableau move exists and some tableau shows an ace on
        // top.
        dealUntil(() -> tableauMove(true) != null && aceStack() != -1);
        int[] move = tableauMove(true);
        int card = top(move[0]);
        CardActor onto = ks().getCardActor(top(move[1]));
        dragCard(card, onto.getX(), onto.getY());
        // The dragged card now tops the target tableau.
        assertEquals(card, top(move[1]));

        int ace = top(aceStack());
        // Drops the ace on foundation 8's stack actor.
        dragCard(ace, ks().getStackActor(8).getX(), ks().getStackActor(8).getY());
        assertEquals(ace, top(8));

        int[] wrong = tableauMove(false);
        String before = board();
        CardActor actor = ks().getCardActor(top(wrong[0]));
        float x = actor.getX(), y = actor.getY();
        onto = ks().getCardActor(top(wrong[1]));
        dragCard(actor.getCard(), onto.getX(), onto.getY());
        assertEquals(before, board());
        // The refused card returns exactly to its old position, with no offset left over.
        assertEquals(x, actor.getX(), 0);
        assertEquals(y, actor.getY(), 0);

        // A run of two never goes onto a foundation, even when its base card fits there.
        k().getStack(1).clear();
        k().getStack(1).add(Card.card(Card.TWO, Card.SPADES));
        k().getStack(1).add(Card.card(Card.ACE, Card.HEARTS));
        k().getStack(8).clear();
        k().getStack(8).add(Card.card(Card.ACE, Card.SPADES));
        // Asks to move 2 cards, the ace on the two, from tableau 1 onto the ace of spades.
        assertFalse(k().move(1, 8, 2));
    }

    @Test
    public void tapAutoMovesACardAndShakesOneWithNoMove() throws Exception {
        begin(0);
        dealUntil(() -> tableauMove(true) != null && stuck() != -1);
        String before = board();
        CardActor actor = ks().getCardActor(top(stuck()));
        float x = actor.getX();
        // Counts sound plays through libGDX's stream-id list, so the count before and after only
        // differs while it is below its cap of 8.
        int fails = plays(game.getAssets().getDropFailSound());
        tapCard(actor.getCard());
        // The shake moves the actor right away, and 300 frames later it is back where it was.
        assertNotEquals(x, actor.getX(), 0);
        assertEquals(fails + 1, plays(game.getAssets().getDropFailSound()));
        frames(300);
        assertEquals(x, actor.getX(), 0);
        assertEquals(before, board());

        int[] move = tableauMove(true);
        int card = top(move[0]);
        // A tap sends the card wherever the game picks, so the test checks only that it left
        // move[0] and tops its new stack.
        tapCard(card);
        assertEquals(1, k().getMoves());
        assertNotEquals(move[0], ks().getCardActor(card).getStack());
        assertEquals(card, top(ks().getCardActor(card).getStack()));
    }

    @Test
    public void undoTakesMovesBackAndGreysOutWithNothingLeft() {
        begin(0);
        String deal = board();
        BottomButton undo = bottom(BottomButton.UNDO);
        // The button's look is read from the region it draws, not from a flag.
        assertTrue(shows(undo, "icon_undo_disabled"));
        draw();
        tap(find(AutoCollectButton.class));
        assertTrue(shows(undo, "icon_undo"));
        tap(undo);
        tap(undo);
        frames(300);
        assertEquals(deal, board());
        // A draw and an auto-collect make 2 moves, and each undo counts as one more, giving 4.
        assertEquals(4, k().getMoves());
        assertActorsInPlace();
        assertTrue(shows(undo, "icon_undo_disabled"));
    }

    @Test
    public void hintShowsUpToThreeMovesOrADrawAndIdleBringsAnAutoHint() {
        begin(0);
        HintContainer hints = find(HintContainer.class);
        assertEquals(0, hints.getChildren().size);
        // With no touches, the idle time alone brings up one hint.
        frames(10500);
        assertEquals(1, hints.getChildren().size);
        tap(bottom(BottomButton.HINT));
        int moves = k().hint().getAll().size();
        // The hint button shows at most three moves, plus one more child when there are fewer than
        // three: 1 move gives 2 children, and 5 moves give 3.
        assertEquals(Math.min(moves, 3) + (moves < 3 ? 1 : 0), hints.getChildren().size);
        frames(4000);
        // Hints go away again without any input.
        assertEquals(0, hints.getChildren().size);
    }

    /** Auto collect plays an easy deal to the win, which is counted and animated; a pause after it leaves no state.dat. */
    @Test
    public void autoMoveThenAutoCollectWinsTheThirdGame() throws Exception {
        // Two earlier wins make this the third game, which getWinTimes reports as 3 after the win.
        begin(2);
        // Under 10 wins the deal comes from easy.dat.
        assertTrue(easy(k().getDeckShuffler().getSeed()));
        // The mid-game pause must write state.dat.
        File state = new File(activity.getFilesDir(), "state.dat");
        controller.pause();
        assertTrue(state.exists());
        controller.resume();

        AutoCollectButton button = find(AutoCollectButton.class);
        // The first tap makes one automatic move without collecting; only the second tap starts
        // collecting.
        tap(button);
        assertEquals(1, k().getMoves());
        assertFalse(ks().isAutoCollecting());
        tap(button);
        assertTrue(ks().isAutoCollecting());
        // Steps 100 frames at a time, for at most 6000 steps, until every foundation is full.
        for (int i = 0; !k().isWin(); i++) {
            assertTrue(i < 6000);
            frames(100);
        }
        for (int id = 8; id <= 11; id++) {
            assertEquals(13, k().getStack(id).getCount());
        }
        assertEquals(1, game.getStatistics().getDrawOneWon());
        assertEquals(3, game.getMisc().getWinTimes());
        assertEquals(k().getScore(), game.getHighScores().getTimedMode().get(0).score);
        int time = k().getTime();
        // The lower bound for the timed score. For example, 50 seconds give 700000 / 50 - 2 * 5 =
        // 13990, while 20 seconds are treated as 30, giving 23333 - 2 * 2 = 23329.
        assertTrue(k().getScore() >= 700000 / Math.max(30, time) - 2 * (time / 10));

        WinAnimation animation = find(WinAnimation.class);
        frames(7100);
        assertTrue(animation.isVisible());
        AnimationState spine = (AnimationState) field(animation, "state");
        assertEquals("1", spine.getCurrent(0));
        frames(1200);
        assertEquals("2", spine.getCurrent(0));
        frames(2000);
        // The win leaves two dialogs, with the rate dialog above the win dialog.
        assertEquals(2, game.getDialogStage().getCurrentDialogCount());
        assertTrue(dialog() instanceof RateDialog);
        back();
        assertTrue(dialog() instanceof WinDialog);

        controller.pause();
        assertFalse(state.exists());
    }

    @Test
    public void aLostGameShowsTheLoseDialogAlsoOnHintAndAutoMove() {
        begin(0, "vegas_mode");
        // A deal that auto-play loses with Vegas' single pass through the deck.
        dealUntil(() -> {
            Klondike play = new Klondike();
            play.load(k().save());
            while (!play.isLose() && play.autoMove()) {
            }
            return play.isLose();
        });
        AutoCollectButton button = find(AutoCollectButton.class);
        tap(button);
        tap(button);
        // Waits, capped at 600 steps, for auto-collect to stop on its own.
        for (int i = 0; ks().isAutoCollecting(); i++) {
            assertTrue(i < 600);
            frames(100);
        }
        assertTrue(k().isLose());
        assertTrue(dialog() instanceof LoseDialog);
        back();
        // On a lost game, the hint button brings the lose dialog back instead of showing hints.
        tap(bottom(BottomButton.HINT));
        assertTrue(dialog() instanceof LoseDialog);
        back();
        frames(1500);
        // The auto-move button also brings the lose dialog back once the game is lost.
        tap(button);
        assertTrue(dialog() instanceof LoseDialog);
    }

    @Test
    public void scoresInStandardTimedVegasAndVegasCumulativeShowInTheTopBar() {
        begin(0, "!timed_mode");
        dealUntil(() -> aceStack() != -1);
        assertEquals("UNTIMED - RANDOM", text(ModeActor.class));
        assertEquals("0", text(ScoreActor.class));
        int from = aceStack();
        // Moving an ace to a foundation scores 10, or 15 when cards still lie hidden in its
        // tableau.
        int gain = k().getStack(from).getHiddenCount() == 0 ? 10 : 15;
        tapCard(top(from));
        assertEquals(String.valueOf(gain), text(ScoreActor.class));
        assertEquals(String.valueOf(k().getMoves()), text(MovesActor.class));
        frames(10000);
        int time = k().getTime();
        assertTrue(time >= 10);
        // Time is shown in seconds as minutes and two-digit seconds; for example, 75 seconds show
        // as "1:15".
        assertEquals(time / 60 + ":" + String.format("%02d", time % 60), text(TimeActor.class));
        assertEquals(gain, k().getScore());

        setting(5);
        assertEquals("TIMED - RANDOM", text(ModeActor.class));
        // Switching to timed mode charges 2 points for each full 10 seconds; for example, 23
        // seconds cost 4.
        assertEquals(gain - 2 * (time / 10), k().getScore());

        menu("RANDOM GAME");
        setting(3);
        dealUntil(() -> aceStack() != -1);
        assertEquals("VEGAS", text(ModeActor.class));
        assertEquals("-$52", text(ScoreActor.class));
        tapCard(top(aceStack()));
        // In Vegas, a card sent to a foundation moves the score from -52 to -47.
        assertEquals("-$47", text(ScoreActor.class));

        setting(4);
        assertEquals("VEGAS - CUMULATIVE", text(ModeActor.class));
        assertEquals(-47, k().getScore());
        menu("RANDOM GAME");
        // Cumulative Vegas carries the score into the next deal: -47 - 52 = -99.
        assertEquals(-99, k().getScore());
        assertEquals("-$99", text(ScoreActor.class));
    }

    @Test
    public void pauseSavesTheGameAndTheNextStartRestoresIt() {
        begin(0);
        draw();
        draw();
        tap(find(AutoCollectButton.class));
        frames(300);
        String played = board();
        int seed = k().getDeckShuffler().getSeed(), moves = k().getMoves(), score = k().getScore();
        // Runs the full lifecycle down to destroy, so the restart below really comes from
        // state.dat.
        controller.pause().stop().destroy();
        assertTrue(new File(activity.getFilesDir(), "state.dat").exists());

        start();
        assertEquals(played, board());
        assertEquals(seed, k().getDeckShuffler().getSeed());
        assertEquals(moves, k().getMoves());
        assertEquals(score, k().getScore());
        assertEquals(ks(), game.getActiveStage());
        // Restored actors must match the model, not only the model itself.
        assertActorsInPlace();
    }

    @Test
    public void anUnreadableSaveGivesANewDeal() throws Exception {
        // A run that died while writing its state leaves a broken state.dat.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "state.dat").toPath(), new byte[]{1, 2, 3});
        begin(0);
        assertEquals(24, k().getStack(0).getCount());
        assertEquals(0, k().getMoves());
        // The broken save is not used: a fresh deal is dealt and play starts on the board.
        assertEquals(ks(), game.getActiveStage());
    }

    private Klondike k() {
        return game.getKlondike();
    }

    private KlondikeStage ks() {
        return game.getKlondikeStage();
    }

    private Dialog dialog() {
        return game.getDialogStage().getActiveDialog();
    }

    /** Each stack's cards and face-up count. */
    private String board() {
        // Lists each stack's cards separated by commas, followed by its face-up count and a space;
        // two cards with one face up read "a,b,1 ".
        StringBuilder board = new StringBuilder();
        for (int id = 0; id < Klondike.STACK_COUNT; id++) {
            Stack stack = k().getStack(id);
            for (int i = 0; i < stack.getCount(); i++) {
                board.append(stack.getCard(i)).append(',');
            }
            board.append(stack.getUpCount()).append(' ');
        }
        return board.toString();
    }

    private int top(int stack) {
        return k().getStack(stack).topCard();
    }

    /** Starts as a player with winTimes wins who dismissed the guide for good and set the named settings ("!name": off). */
    private void begin(int winTimes, String... settings) {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences file mode 0 is private. show_guide is off so that no guide dialog covers the
        // board.
        SharedPreferences.Editor editor = app.getSharedPreferences("settings", 0).edit().putBoolean("show_guide", false);
        for (String setting : settings) {
            // "!timed_mode" stores false under timed_mode, while a bare name stores true.
            editor.putBoolean(setting.replace("!", ""), !setting.startsWith("!"));
        }
        // commit writes synchronously, so start() reads the new values.
        editor.commit();
        app.getSharedPreferences("misc", 0).edit().putInt("win_times", winTimes).commit();
        start();
    }

    /** Taps the deck and lets the cards land. */
    private void draw() {
        tap(ks().getStackActor(0));
        frames(200);
    }

    private BottomButton bottom(int id) {
        return find(ks().getRoot(), BottomButton.class, b -> b.getId() == id);
    }

    /** Chooses an item of the game dialog and lets the deal settle. */
    private void menu(String item) {
        tap(bottom(BottomButton.GAME));
        tap(find(dialog(), DialogButton.class, b -> b.getText().toString().equals(item)));
        frames(1000);
    }

    /** Taps one check box of the settings dialog and closes it. */
    private void setting(int id) {
        tap(bottom(BottomButton.SETTINGS));
        tap(find(dialog(), CheckBox.class, b -> b.getId() == id));
        back();
    }

    /** Touches a card near its top edge, the part that shows in a tableau. */
    private void tapCard(int card) {
        CardActor actor = ks().getCardActor(card);
        // The 85 offset hits the strip of a card that shows when cards lie on it.
        tap(ks(), actor.getX() + 32, actor.getY() + 85);
    }

    /** Drags a card so that it lands at (x, y); the cards follow once the finger leaves the tap square. */
    private void dragCard(int card, float x, float y) {
        CardActor actor = ks().getCardActor(card);
        touch(ks(), MotionEvent.ACTION_DOWN, actor.getX() + 32, actor.getY() + 85);
        // The first move is 10 units within the card, which leaves the tap square, so the later
        // moves drag instead of tap.
        touch(ks(), MotionEvent.ACTION_MOVE, actor.getX() + 32, actor.getY() + 75);
        touch(ks(), MotionEvent.ACTION_MOVE, x + 32, y + 75);
        touch(ks(), MotionEvent.ACTION_UP, x + 32, y + 75);
        frames(300);
    }

    /** Deals new random games until the board offers what the test needs. */
    private void dealUntil(BooleanSupplier wanted) {
        for (int i = 0; !wanted.getAsBoolean(); i++) {
            // Allows 30 redeals before the test fails.
            assertTrue(i < 30);
            menu("RANDOM GAME");
        }
    }

    private static boolean fits(int card, int on) {
        // The card goes on a card one rank higher of the other colour; for example, a black 6 fits
        // on a red 7.
        return Card.rank(on) == Card.rank(card) + 1 && Card.diffColor(card, on);
    }

    /** {from, to} of the first tableau top card that does (or doesn't) fit on another tableau's top, or null. */
    private int[] tableauMove(boolean legal) {
        // Scans sources and targets 1 to 7 in order, skipping empty tableaus and pairing a tableau
        // with itself.
        for (int from = 1; from <= 7; from++) {
            for (int to = 1; to <= 7; to++) {
                if (from != to && k().getStack(from).getCount() > 0 && k().getStack(to).getCount() > 0
                        && fits(top(from), top(to)) == legal) {
                    return new int[]{from, to};
                }
            }
        }
        return null;
    }

    /** A tableau whose face-up cards have no move (the model gives no hint for them), or -1. */
    private int stuck() {
        for (int from = 1; from <= 7; from++) {
            // A null hint for all the tableau's face-up cards counts as stuck.
            if (k().hint().get(from, k().getStack(from).getUpCount()) == null) {
                return from;
            }
        }
        return -1;
    }

    /** The tableau with an ace on top, or -1. */
    private int aceStack() {
        for (int id = 1; id <= 7; id++) {
            // Rank 1 is the ace.
            if (k().getStack(id).getCount() > 0 && Card.rank(top(id)) == 1) {
                return id;
            }
        }
        return -1;
    }

    private boolean easy(int seed) {
        byte[] bits = Gdx.files.internal("easy.dat").readBytes();
        // Bit seed & 7 of byte seed >> 3; for example, seed 19 checks byte 2 with the mask 8.
        return (bits[seed >> 3] & (1 << (seed & 7))) != 0;
    }

    /** Every card actor sits face up or down, where its stack and index in the model put it. */
    private void assertActorsInPlace() {
        for (int id = 0; id < Klondike.STACK_COUNT; id++) {
            Stack stack = k().getStack(id);
            for (int i = 0; i < stack.getCount(); i++) {
                CardActor actor = ks().getCardActor(stack.getCard(i));
                assertEquals(id, actor.getStack());
                assertEquals(i, actor.getIndex());
                // Cards below the hidden count are face down; with 3 hidden, indices 0 to 2 are
                // down and 3 onward are up.
                assertEquals(i >= stack.getHiddenCount(), actor.isUp());
                assertEquals(actor.getCardX(), actor.getX(), 0);
                assertEquals(actor.getCardY(), actor.getY(), 0);
            }
        }
    }

    private String text(Class<? extends Label> type) {
        return find(type).getText().toString();
    }

    private <T extends Actor> T find(Class<T> type) {
        return find(ks().getRoot(), type, a -> true);
    }

    private <T extends Actor> T find(Group group, Class<T> type, Predicate<T> wanted) {
        for (Actor actor : group.getChildren()) {
            // Checks each child before descending into it, so the first match in depth-first order
            // wins, and null means there is none anywhere.
            if (type.isInstance(actor) && wanted.test(type.cast(actor))) {
                return type.cast(actor);
            }
            T found = actor instanceof Group ? find((Group) actor, type, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the actor draws the ui.atlas region in a frame. */
    private boolean shows(Actor actor, String region) {
        List<TextureRegion> regions = new ArrayList<>();
        // A one-sprite batch that records the regions passed to the five-argument draw instead of
        // drawing them.
        SpriteBatch batch = new SpriteBatch(1) {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                regions.add(region);
            }
        };
        actor.draw(batch, 1);
        batch.dispose();
        return regions.contains(game.getAssets().getUi().findRegion(region));
    }

    /** How often the sound played lately (libGDX keeps its last 8 stream ids). */
    private static int plays(Sound sound) throws Exception {
        return ((IntArray) field(sound, "streamIds")).size;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
