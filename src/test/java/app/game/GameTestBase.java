/*
 * Before each test it builds a fresh MainMenuScreen with a mocked GameCallback and a fresh App. It
 * deletes the saved preferences file and resets the static level, dialog and theme fields, which
 * otherwise outlive a test in GameState, GameScreen2 and LevelLayout. Tests then drive the game
 * through launch, tap, pressBack and run. Nothing happens between those calls, because App's main
 * loop does nothing.
 */
package app.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;

import java.io.File;
import java.nio.IntBuffer;

/**
 * Runs the real game on libGDX's headless backend with a mocked GL: a 480x800 screen, taps in
 * design coordinates sent to the input processor the screens set, and time advanced frame by frame.
 */
public abstract class GameTestBase {
    /**
     * The preferences name the game reads and writes. Its file under target/test-prefs is deleted
     * before each test.
     */
    static final String PREFS = "ColourBallSortPuzzleGame";

    static class App extends HeadlessApplication {
        boolean exited;
        Preferences preferences;

        App(ApplicationListener listener) {
            super(listener);
        }

        @Override
        protected void mainLoop() {
            // The test drives create() and render() itself.
        }

        @Override
        public void exit() {
            exited = true;
        }

        @Override
        public Preferences getPreferences(String name) {
            // One Preferences object is kept per App whatever name is asked for, so the test and
            // the game read and write the same values.
            if (preferences == null) {
                preferences = new HeadlessPreferences(new FileHandle(new File("target/test-prefs/" + name)));
            }
            return preferences;
        }
    }

    static class Screen480x800 extends MockGraphics {
        @Override public int getWidth() { return 480; }
        @Override public int getHeight() { return 800; }
        @Override public int getBackBufferWidth() { return 480; }
        @Override public int getBackBufferHeight() { return 800; }
        /**
         * Each render advances actions by one thirtieth of a second, and run() relies on that rate
         * of 30 frames per second.
         */
        @Override public float getDeltaTime() { return 1 / 30f; }
    }

    static class TestInput extends MockInput {
        InputProcessor processor;
        Input.TextInputListener prompt;
        String promptTitle;
        boolean touched;

        /**
         * justTouched returns whatever a test puts in touched, so a touch can be faked without any
         * position.
         */
        @Override public boolean justTouched() { return touched; }

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }

        /**
         * No prompt is shown. The listener and title are kept so a test can answer or cancel the
         * prompt itself.
         */
        @Override
        public void getTextInput(Input.TextInputListener listener, String title, String text, String hint, Input.OnscreenKeyboardType type) {
            prompt = listener;
            promptTitle = title;
        }
    }

    App app;
    MainMenuScreen game;
    TestInput input;
    Music music;
    Sound sound;
    GameCallback callback;

    @Before
    public void startHeadless() {
        // Deleting the file before the App exists means launch starts from an empty save.
        new File("target/test-prefs/" + PREFS).delete();
        // These statics keep their values across tests, so each one is reset to a known start.
        GameState.currentLevel = 1;
        GameScreen2.levelDialogOpen = false;
        LevelLayout.colorIndex = 2;
        LevelLayout.styleIndex = 3;
        LevelLayout.backgroundIndex = 0;
        callback = mock(GameCallback.class);
        game = new MainMenuScreen(callback);
        app = new App(game);
        // stubOnly mocks record no calls, which keeps a GL mock that is hit every frame from
        // holding every invocation.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Nonzero handles, plus success flags for shader compile and program link, let libGDX
        // build its shaders and textures. Other queries leave the buffer as it is.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        doAnswer(inv -> {
            if ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(inv -> {
            if ((int) inv.getArgument(1) == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new Screen480x800();
        Gdx.input = input = new TestInput();
        Audio audio = mock(Audio.class);
        music = mock(Music.class);
        sound = mock(Sound.class);
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenReturn(sound);
        Gdx.audio = audio;
    }

    /** Starts the game as its host does, with this level saved (0: none). */
    void launch(int savedLevel) {
        // A savedLevel of 0 writes nothing, so the game finds no saved level.
        if (savedLevel > 0) {
            app.getPreferences(PREFS).putInteger("level", savedLevel);
        }
        game.create();
    }

    /** Runs the game's frames for this many seconds. */
    void run(float seconds) {
        // The loop runs seconds times 30 frames, so run(0.5f) renders 15 frames.
        for (int i = 0; i < seconds * 30; i++) {
            game.render();
        }
    }

    void tap(float x, float y) {
        // Stage y grows upward and screen y grows downward, so y is flipped against the 800-pixel
        // height.
        int screenY = Math.round(800 - y);
        // A down and an up at the same point count as a click for scene2d listeners.
        input.processor.touchDown(Math.round(x), screenY, 0, 0);
        input.processor.touchUp(Math.round(x), screenY, 0, 0);
    }

    /** Taps the middle of an actor of the stage in play and lets its press animation run. */
    void tap(Actor actor) {
        com.badlogic.gdx.math.Vector2 middle = actor.localToStageCoordinates(
                new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(middle.x, middle.y);
        run(0.5f);
    }

    void pressBack() {
        // Back goes straight to the input processor as a key press, followed by half a second of
        // frames.
        input.processor.keyDown(Input.Keys.BACK);
        run(0.5f);
    }
}
