/*
 * Plays real boards through GameTestBase by tapping tubes and buttons, then checks LevelLayout's
 * stacks, the HUD and the win screen. names() flattens every stack into one list, so two boards
 * compare equal only when each tube holds the same balls in the same order. The tests cover level
 * 1's one-move win and hint, a board for each tier, refused moves, restart and previous, the audio
 * toggles, the ad tube, the exit dialog, and follower balls left behind after a pick.
 */
package app.game;

import static app.game.LevelLayout.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BoardTest extends GameTestBase {

    GameScreen board;

    /** Opens the board of this saved level through the menu's Play button. */
    void play(int level) {
        launch(level);
        tap(GameScreen2.mainContainer.findActor("play"));
        board = (GameScreen) game.getScreen();
        run(1);
    }

    static List<String> names() {
        List<String> names = new ArrayList<String>();
        for (Stack<Image> stack : GameState.stacks()) {
            for (Image ball : stack) {
                names.add(ball.getName());
            }
            // The bar closes each stack, so the same balls split differently between tubes give a
            // different list.
            names.add("|");
        }
        return names;
    }

    /**
     * A pick tap on the source tube and then a drop tap on the target. The extra second lets the
     * ball's animation end.
     */
    void move(Image from, Image to) {
        tap(from);
        tap(to);
        run(1);
    }

    @Test
    public void levelOneIsWonInOneMoveThenNextSavesAndBuildsLevelTwo() {
        // play(0) saves no level, so the board opens on level 1: three green balls in tube 7 and
        // one in tube 2.
        play(0);
        assertEquals("Level 1", GameScreen.levelLabel.getText().toString());
        assertEquals(1, stack2.size());
        assertEquals(3, stack7.size());
        assertSame(GameScreen.hudGroup, GameScreen.hintArrow.getParent());
        String firstHint = GameScreen.hintLabel.getText().toString();

        tap(tube2);
        // After the pick the hint arrow moves to about 30% of the design width, allowing 31 units
        // either way. The hint text changes too.
        assertEquals(MainMenuScreen.designWidth * 0.3f, GameScreen.hintArrow.getX(), 31);
        assertNotEquals(firstHint, GameScreen.hintLabel.getText().toString());
        tap(tube7);
        // Four seconds of frames let the win screen come in, and it hides the HUD.
        run(4);
        assertEquals(4, stack7.size());
        assertTrue(GameScreen.winGroup.isVisible());
        assertFalse(GameScreen.hudGroup.isVisible());

        tap(GameScreen.nextButton);
        run(1);
        assertEquals(2, GameState.currentLevel);
        assertEquals(2, app.getPreferences(PREFS).getInteger("level", 0));
        assertEquals("Level 2", GameScreen.levelLabel.getText().toString());
        assertTrue(GameScreen.hudGroup.isVisible());
        // Next drops the hint arrow and builds level 2, whose two colours fill tubes 1 and 2, with
        // its own hint text.
        assertNull(GameScreen.hintArrow.getParent());
        assertFalse(GameScreen.hintLabel.getText().toString().isEmpty());
        assertEquals(4, stack1.size());
        assertEquals(4, stack2.size());
        // The tube group must be back at x 0 and scale 1 after the win screen moved and shrank it.
        assertEquals(0, GameScreen.tubeGroup.getX(), 0);
        assertEquals(1, GameScreen.tubeGroup.getScaleX(), 0);
    }

    @Test
    public void eachTierBuildsAFullBoardWithItsWinFlag() {
        play(6);
        // Each pair is a level and the colour count its board must show. The last pair, 1000, is
        // the highest level.
        int[][] tiers = {{6, 7}, {201, 9}, {401, 9}, {601, 11}, {801, 11}, {1000, 11}};
        for (int[] tier : tiers) {
            GameState.currentLevel = tier[0];
            board.resetLevel();
            run(1);
            Map<String, Integer> colours = new HashMap<String, Integer>();
            int visible = 0;
            for (Stack<Image> stack : GameState.stacks()) {
                if (stack.isEmpty()) continue;
                assertEquals(4, stack.size());
                // No tube may start complete, which GameState's reshuffle loop keeps.
                assertFalse("complete tube on level " + tier[0], stack.get(0).getName().equals(stack.get(1).getName())
                        && stack.get(1).getName().equals(stack.get(2).getName())
                        && stack.get(2).getName().equals(stack.get(3).getName()));
                for (Image ball : stack) {
                    colours.merge(ball.getName(), 1, Integer::sum);
                    assertTrue(ball.isVisible());
                }
            }
            for (Image[] colour : GameState.colours()) {
                for (Image ball : colour) if (ball.isVisible()) visible++;
            }
            assertEquals(tier[1], colours.size());
            // The visible balls across all colours must number exactly four per colour in play, so
            // no ball from an earlier tier stays shown.
            assertEquals(4 * tier[1], visible);
            for (int count : colours.values()) assertEquals(4, count);
            assertEquals(tier[1] == 7, GameState.sevenColours);
            assertEquals(tier[1] == 9, GameState.nineColours);
            assertEquals(tier[1] == 11, GameState.elevenColours);

            // A second resetLevel must give the same tubes, because the shuffle's Random is seeded
            // with the level.
            List<String> first = names();
            board.resetLevel();
            assertEquals(first, names());
        }
    }

    @Test
    public void aBallDroppedOnAnotherColourGoesBack() {
        play(3);
        // The first move puts tube 1's top ball into the empty tube 8. The second tries tube 1's
        // new top ball, of another colour, and is refused.
        move(tube1, tube8);
        int size = stack1.size();
        Image top = stack1.peek();
        assertNotEquals(top.getName(), stack8.peek().getName());

        move(tube1, tube8);
        assertEquals(size, stack1.size());
        assertSame(top, stack1.peek());
        // A stack of n balls has its top ball n spacings above rowTopY, as level 1's single ball
        // in tube 2 sits one spacing up.
        assertEquals(rowTopY + stackSpacingY * size, top.getY(), 0.01);
    }

    @Test
    public void restartAndPreviousRebuildABoard() {
        play(3);
        List<String> start = names();
        move(tube1, tube8);
        assertNotEquals(start, names());
        // Restart must rebuild the exact starting tubes and slide the group back to x 0.
        tap(GameScreen.restartButton);
        run(3);
        assertEquals(start, names());
        assertEquals(0, GameScreen.tubeGroup.getX(), 0);

        // showWinScreen is called directly so the previous button can be reached without solving
        // level 3. Previous builds level 2 and its hint label lands under hudGroup again.
        board.showWinScreen();
        run(4);
        tap(board.previousButton);
        run(1);
        assertEquals("Level 2", GameScreen.levelLabel.getText().toString());
        assertEquals(4, stack1.size());
        assertEquals(4, stack2.size());
        assertSame(GameScreen.hudGroup, GameScreen.hintLabel.getParent());
        assertFalse(GameScreen.hintLabel.getText().toString().isEmpty());
    }

    @Test
    public void musicAndSoundToggle() {
        play(3);
        // The music-on button pauses the music and the music-off button plays it again. That is
        // the second play, after the one the menu made.
        tap(GameScreen.musicOnButton);
        verify(music).pause();
        tap(GameScreen.musicOffButton);
        verify(music, times(2)).play();

        tap(GameScreen.soundOnButton);
        assertTrue(GameScreen.soundOffButton.isVisible());
        // Calls are cleared so that only plays during the moves count. With sound off the move
        // plays nothing; with sound back on, the pick and the drop each play once at full volume.
        clearInvocations(sound);
        move(tube1, tube8);
        verify(sound, never()).play(anyFloat());
        tap(GameScreen.soundOffButton);
        move(tube2, tube9);
        verify(sound, times(2)).play(1.0f);
    }

    @Test
    public void adTubeSignalsTheHostAndAddsAnEmptyTubeOnce() {
        // The ad tube button calls the host's onReady, shows the extra tube and swaps itself for
        // the cut button. Restart hides the tube and brings the button back, since setup clears
        // the extra-tube flags.
        play(3);
        assertTrue(GameScreen.adTubeButton.isVisible());
        tap(GameScreen.adTubeButton);
        verify(callback).onReady();
        assertTrue(extraTube.isVisible());
        assertFalse(GameScreen.adTubeButton.isVisible());
        assertTrue(GameScreen.adTubeCutButton.isVisible());

        move(tube1, extraTube);
        assertFalse(extraStack.isEmpty());
        move(extraTube, tube8);
        assertTrue(extraStack.isEmpty());

        tap(GameScreen.restartButton);
        run(3);
        assertFalse(extraTube.isVisible());
        assertTrue(GameScreen.adTubeButton.isVisible());
    }

    @Test
    public void exitDialogNoUnlocksTheBoardYesReturnsToTheMenu() {
        play(3);
        // Back opens the exit panel and locks the tube group. No unlocks the group and scales the
        // exit group back to 0.
        pressBack();
        assertTrue(board.exitPanel.isVisible());
        assertEquals(Touchable.disabled, GameScreen.tubeGroup.getTouchable());
        run(1);
        tap(board.noButton);
        assertEquals(Touchable.enabled, GameScreen.tubeGroup.getTouchable());
        assertEquals(0, GameScreen.exitGroup.getScaleX(), 0);

        pressBack();
        run(1);
        // Opening the dialog a second time must not add another listener to exitGroup.
        assertEquals(1, GameScreen.exitGroup.getListeners().size);
        tap(board.yesButton);
        assertTrue(game.getScreen() instanceof GameScreen2);
    }

    @Test
    public void followersLeftBehindDoNotMoveWithALaterBall() {
        play(6);
        // Tube 1 ends in three black balls; tube 3 is cut down to lime, black. Tube 2's top ball
        // has no follower.
        populateStack1(darkBlueBalls[0], blackBalls[0], blackBalls[1], blackBalls[2]);
        populateStack3(limeBalls[0], blackBalls[3], darkBlueBalls[1], darkBlueBalls[2]);
        populateStack2(limeBalls[1], limeBalls[2], limeBalls[3], skyBlueBalls[0]);
        move(tube3, tube8);
        // Tube 3 has room for only two of tube 1's three black balls, so blackBalls[0] stays on
        // top in tube 1.
        move(tube1, tube3);
        assertEquals(4, stack3.size());
        assertEquals(2, stack1.size());

        // Tube 2's lone sky-blue ball must move alone, without the black ball left behind in tube
        // 1.
        move(tube2, tube9);
        assertEquals(2, stack1.size());
        assertSame(blackBalls[0], stack1.peek());
        assertEquals(1, stack9.size());

        // Followers picked before a restart stay behind too.
        populateStack1(darkBlueBalls[0], blackBalls[0], blackBalls[1], blackBalls[2]);
        // Tube 1's black balls are picked and then the board is restarted. Afterwards a move from
        // tube 2 must carry only its sky-blue top ball.
        tap(tube1);
        tap(GameScreen.restartButton);
        run(3);
        populateStack2(limeBalls[0], limeBalls[1], limeBalls[2], skyBlueBalls[0]);
        move(tube2, tube8);
        assertEquals(3, stack2.size());
        assertEquals(1, stack8.size());
    }
}
