/*
 * Drives the main menu, the level prompt and the theme screen through GameTestBase. It checks the
 * saved level on the menu label and the back key. It checks the prompt's answers for the same, a
 * lower or a higher level and for zero, empty text or cancel. It checks that theme picks change
 * LevelLayout's indexes and the textures of both the menu and the board. The helpers read an
 * Image's file path through its TextureRegionDrawable and FileTextureData.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class MenuTest extends GameTestBase {

    GameScreen2 menu() {
        return (GameScreen2) game.getScreen();
    }

    /**
     * The cast holds only for textures loaded from a file, whose data is FileTextureData.
     */
    static String file(Texture texture) {
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    static Texture texture(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
    }

    static String file(Image image) {
        return file(texture(image));
    }

    @Test
    public void menuOpensOnTheSavedLevelOrLevelOneWithLoopingMusic() {
        launch(0);
        assertEquals("Level 1", menu().level.getText().toString());
        for (String button : new String[]{"title", "play", "theme", "search"}) {
            assertNotNull(button, GameScreen2.mainContainer.findActor(button));
        }
        verify(music).setLooping(true);
        verify(music).play();

        // A level saved after launch shows only on a newly built menu, which reads it and also
        // sets GameState.currentLevel.
        app.getPreferences(PREFS).putInteger("level", 7);
        Image play = GameScreen2.mainContainer.findActor("play");
        game.setScreen(new GameScreen2());
        assertEquals("Level 7", menu().level.getText().toString());
        assertEquals(7, GameState.currentLevel);
        // The menu built again reuses its image textures.
        assertSame(texture(play), texture(GameScreen2.mainContainer.findActor("play")));
    }

    @Test
    public void backKeyExitsUnlessThePromptIsOpen() {
        launch(0);
        // The prompt is marked open and the menu locked, the same state the search button leaves.
        GameScreen2.levelDialogOpen = true;
        GameScreen2.mainContainer.setTouchable(Touchable.disabled);
        // While the prompt is open, back closes it and unlocks the menu instead of exiting. A
        // second back exits, which App records in exited.
        pressBack();
        assertFalse(app.exited);
        assertFalse(GameScreen2.levelDialogOpen);
        assertEquals(Touchable.enabled, GameScreen2.mainContainer.getTouchable());

        pressBack();
        assertTrue(app.exited);
    }

    @Test
    public void promptOpensTheSameOrALowerLevel() {
        launch(5);
        tap(GameScreen2.searchButton);
        assertEquals("Enter Level", input.promptTitle);
        assertTrue(GameScreen2.levelDialogOpen);
        assertEquals(Touchable.disabled, GameScreen2.mainContainer.getTouchable());

        // Answering with the saved level opens that board and clears the open flag.
        input.prompt.input("5");
        assertTrue(game.getScreen() instanceof GameScreen);
        assertFalse(GameScreen2.levelDialogOpen);
        assertEquals("Level 5", GameScreen.levelLabel.getText().toString());

        game.setScreen(new GameScreen2());
        tap(GameScreen2.searchButton);
        // A lower level also opens, and it becomes currentLevel.
        input.prompt.input("2");
        assertEquals(2, GameState.currentLevel);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals("Level 2", GameScreen.levelLabel.getText().toString());
    }

    @Test
    public void promptShowsTheLockForAHigherLevelWhileZeroOrCancelOnlyUnlocks() {
        launch(3);
        tap(GameScreen2.searchButton);
        // Nine is above the saved 3, so the lock image shows and the menu stays locked. Within two
        // seconds both clear, and currentLevel stays 3.
        input.prompt.input("9");
        assertTrue(GameScreen2.lockedImage.isVisible());
        assertEquals(Touchable.disabled, GameScreen2.mainContainer.getTouchable());
        run(2);
        assertFalse(GameScreen2.lockedImage.isVisible());
        assertEquals(Touchable.enabled, GameScreen2.mainContainer.getTouchable());
        assertEquals(3, GameState.currentLevel);

        tap(GameScreen2.searchButton);
        // Zero and empty text open nothing; they only unlock the menu.
        input.prompt.input("0");
        assertEquals(Touchable.enabled, GameScreen2.mainContainer.getTouchable());
        assertTrue(game.getScreen() instanceof GameScreen2);

        tap(GameScreen2.searchButton);
        input.prompt.input("");
        assertEquals(Touchable.enabled, GameScreen2.mainContainer.getTouchable());
        assertTrue(game.getScreen() instanceof GameScreen2);

        tap(GameScreen2.searchButton);
        // After a cancel the menu stays locked until a touch, faked through justTouched, unlocks
        // it on a later frame.
        input.prompt.canceled();
        assertEquals(Touchable.disabled, GameScreen2.mainContainer.getTouchable());
        input.touched = true;
        run(0.1f);
        assertEquals(Touchable.enabled, GameScreen2.mainContainer.getTouchable());
    }

    @Test
    public void themeChoicesReachTheMenuAndTheBoard() {
        launch(0);
        tap(GameScreen2.themeImg);
        assertTrue(game.getScreen() instanceof ThemeScreen);
        // ballIcon4 picks colour index 3, and the green border moves onto it.
        tap(ThemeScreen.ballIcon4);
        assertEquals(3, LevelLayout.colorIndex);
        assertEquals(ThemeScreen.ballIcon4.getX(), ThemeScreen.greenBorder.getX(), 0);

        // The tab buttons switch which set of icons shows: the ball icons hide once the tubes tab
        // is open.
        tap(ThemeScreen.tubeButton);
        assertTrue(ThemeScreen.tubeIcon2.isVisible());
        assertFalse(ThemeScreen.ballIcon4.isVisible());
        tap(ThemeScreen.tubeIcon2);
        assertEquals(1, LevelLayout.styleIndex);

        tap(ThemeScreen.bgButton);
        tap(ThemeScreen.bgIcon2);
        assertEquals(1, LevelLayout.backgroundIndex);
        assertEquals(ThemeScreen.bgIcon2.getY(), ThemeScreen.greenBorder.getY(), 0);

        ThemeScreen theme = (ThemeScreen) game.getScreen();
        // Back returns to the menu, which shows bg1.jpg for background 1. The theme screen's
        // background texture handle reads 0 afterwards.
        pressBack();
        assertEquals("bg1.jpg", file(menu().bg));
        assertEquals(0, theme.background.getTextureObjectHandle());

        tap(GameScreen2.mainContainer.findActor("play"));
        GameScreen board = (GameScreen) game.getScreen();
        // The board opened from the menu uses the same background, tube1.png for style 1 and
        // greenball3 for colour 3.
        assertEquals("bg1.jpg", file(board.background));
        assertEquals("tube1.png", file(LevelLayout.tube2));
        assertEquals("balls/greenball3.png", file(LevelLayout.greenBalls[0]));
    }
}
