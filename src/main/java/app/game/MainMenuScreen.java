package app.game;

public class MainMenuScreen extends k0.h_2 {
    /**
     * 480x800 design size; Dimens and LevelLayout derive their positions as fractions of these.
     */
    public static float designWidth = 480;
    public static float designHeight = 800;
    static l0.a_2 bgMusic;
    /**
     * Static, so the most recently constructed screen's callback replaces any earlier one.
     */
    public static GameCallback listener;

    public MainMenuScreen(GameCallback listener) {
        MainMenuScreen.listener = listener;
    }

    @Override
    public void d() {
        // Start the looping background music and switch to the game screen
        bgMusic = k0.i_2.c.m(k0.i_2.e.b("bgmusic.mp3"));
        bgMusic.e(true);
        bgMusic.B(0.6f);
        bgMusic.q();
        ( (k0.h_2) k0.i_2.a.r()).f(new GameScreen2());
    }
}
