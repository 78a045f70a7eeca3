package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MainMenuScreen extends Game {
    /**
     * 480x800 design size; Dimens and LevelLayout derive their positions as fractions of these.
     */
    public static float designWidth = 480;
    public static float designHeight = 800;
    static Music bgMusic;
    /**
     * Static, so the most recently constructed screen's callback replaces any earlier one.
     */
    public static GameCallback listener;

    public MainMenuScreen(GameCallback listener) {
        MainMenuScreen.listener = listener;
    }

    @Override
    public void create() {
        // Textures that an earlier start in this process cached went with its GL context.
        ImageFactory.textures.clear();
        // Start the looping background music and switch to the game screen
        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("bgmusic.mp3"));
        bgMusic.setLooping(true);
        bgMusic.setVolume(0.6f);
        bgMusic.play();
        ( (Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen2());
    }
}
