package app.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import k0.m_2;
import k0.n_2;
import k0.q_2;
import k0.r_2;

/**
 * Screen with the level label, top bar and play/theme/search buttons. Its statics are shared:
 * LevelPrompt reads and changes levelDialogOpen, mainContainer and lockedImage.
 */
public class GameScreen2 implements r_2,n_2 {

   static Image topBar,searchButton,lockedImage;
   static Image themeImg;

    /**
     * True while the level prompt is open. While it is set, the back key only re-enables the
     * container instead of calling k0.i_2.a.d().
     */
    static boolean levelDialogOpen=false;
    static BitmapFont font;
    static Label.LabelStyle ts;
    static Stage stage;
    static  q_2 p;
    static Group mainContainer;
    com.badlogic.gdx.graphics.g2d.i_2 batch;
    p0.l_2 bg;
    public static String[] tubeImg = new String[4];
    public static String[] bgImg = new String[4];
    /**
     * Four image sets of 11 balls each. Every row lists the same colours in the same order, so a
     * column index means the same colour in every set.
     */
    public static String[][] ballImg = new String[4][11];
    Label level;

    GameScreen2() {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Nothing happens when no listener is set.
        GameCallback l = MainMenuScreen.listener;
        if (l != null) {
            l.onClose();
        }
    }

    @Override
    public void c(int width, int height) {
        stage.getViewport().p(width, height);

        // Centre the camera on the design area whatever the window size; a 480x800 design puts it
        // at (240, 400).
        stage.getCamera().a.e = MainMenuScreen.designWidth / 2f;
        stage.getCamera().a.f = MainMenuScreen.designHeight / 2f;
        stage.getCamera().c();


    }

    @Override
    public void d() {

        stage = new Stage(new x0.a_2(MainMenuScreen.designWidth, MainMenuScreen.designHeight));
        mainContainer = new Group();
        batch = new com.badlogic.gdx.graphics.g2d.i_2();


        // Filled before bg is built below, which indexes this array by LevelLayout.modeIndex; that
        // index must be 0 to 3.
        bgImg[2] = "bg.png";
        bgImg[1] = "bg1.jpg";
        bgImg[3] = "bg3.jpg";
        bgImg[0] = "bg5.png";


        p = k0.i_2.a.f("ColourBallSortPuzzleGame");
        // Saved level, or 1 when nothing is stored yet.
        int l = p.b("level", 1);

        GameState.currentLevel = l;
        bg = new p0.l_2(bgImg[LevelLayout.modeIndex]);

        // Level Number
        font = new BitmapFont(k0.i_2.e.b("font.fnt"));
        p0.g_2 texture = font.getRegion().f();
        p0.l_2.a_2 filter = p0.l_2.a_2.Linear;
        texture.I(filter, filter);
        font.getData().l(0.9f, 0.9f);
        ts = new Label.LabelStyle();
        ts.font = font;
        level = new Label("Level " + GameState.currentLevel, ts);
        // Centring uses the label's own width before setBounds replaces it with 200.
        level.setBounds(MainMenuScreen.designWidth / 2.0f - level.getWidth() / 2.0f, MainMenuScreen.designHeight * 0.40f,
                200, 200);
        mainContainer.addActor(level);

        //topbar
        topBar = ImageFactory.createImage("topbar.png", 0, MainMenuScreen.designHeight - 100, MainMenuScreen.designWidth, 100, 1f, 1f, true, Touchable.disabled, mainContainer);

        //title
        ImageFactory.createNamedImage("title", "title.png", MainMenuScreen.designWidth * 0.1f, MainMenuScreen.designHeight * 0.45f, 400, 400, 1f, 1f, true, Touchable.disabled, mainContainer);



        //Play Button
        ImageFactory.createNamedImage("play", "play.png", MainMenuScreen.designWidth * 0.5f - (180 / 2), MainMenuScreen.designHeight * 0.15f, 180, 100, 1f, 1f, true, Touchable.enabled, mainContainer);

        //ThemeButton
        themeImg = ImageFactory.createNamedImage("theme", "theme.png", topBar.getX() + 10, topBar.getY() + 10, 80, 70, 1f, 1f, true, Touchable.enabled, mainContainer);

        //searchButton
        searchButton = ImageFactory.createNamedImage("search", "search.png", topBar.getWidth() - 100, topBar.getY() + 10, 70, 70, 1f, 1f, true, Touchable.enabled, mainContainer);
        //Game Design Images

        tubeImg[0] = "tube.png";
        tubeImg[1] = "tube1.png";
        tubeImg[2] = "tube2.png";
        tubeImg[3] = "tube3.png";

        // Ball images
        ballImg[0][0] = "balls/greenball.png";
        ballImg[0][1] = "balls/blueball.png";
        ballImg[0][2] = "balls/yellowball.png";
        ballImg[0][3] = "balls/orangeball.png";
        ballImg[0][4] = "balls/pinkball.png";
        ballImg[0][5] = "balls/purpleball.png";
        ballImg[0][6] = "balls/redball.png";
        ballImg[0][7] = "balls/darkblueball.png";
        ballImg[0][8] = "balls/blackball.png";
        ballImg[0][9] = "balls/limeball.png";
        ballImg[0][10] = "balls/skyblueball.png";

        ballImg[1][0] = "balls/greenball1.png";
        ballImg[1][1] = "balls/blueball1.png";
        ballImg[1][2] = "balls/yellowball1.png";
        ballImg[1][3] = "balls/orangeball1.png";
        ballImg[1][4] = "balls/pinkball1.png";
        ballImg[1][5] = "balls/purpleball1.png";
        ballImg[1][6] = "balls/redball1.png";
        ballImg[1][7] = "balls/darkblueball1.png";
        ballImg[1][8] = "balls/blackball1.png";
        ballImg[1][9] = "balls/limeball1.png";
        ballImg[1][10] = "balls/skyblueball1.png";

        ballImg[2][0] = "balls/greenball2.png";
        ballImg[2][1] = "balls/blueball2.png";
        ballImg[2][2] = "balls/yellowball2.png";
        ballImg[2][3] = "balls/orangeball2.png";
        ballImg[2][4] = "balls/pinkball2.png";
        ballImg[2][5] = "balls/purpleball2.png";
        ballImg[2][6] = "balls/redball2.png";
        ballImg[2][7] = "balls/darkblueball2.png";
        ballImg[2][8] = "balls/blackball2.png";
        ballImg[2][9] = "balls/limeball2.png";
        ballImg[2][10] = "balls/skyblueball2.png";

        ballImg[3][0] = "balls/greenball3.png";
        ballImg[3][1] = "balls/blueball3.png";
        ballImg[3][2] = "balls/yellowball3.png";
        ballImg[3][3] = "balls/orangeball3.png";
        ballImg[3][4] = "balls/pinkball3.png";
        ballImg[3][5] = "balls/purpleball3.png";
        ballImg[3][6] = "balls/redball3.png";
        ballImg[3][7] = "balls/darkblueball3.png";
        ballImg[3][8] = "balls/blackball3.png";
        ballImg[3][9] = "balls/limeball3.png";
        ballImg[3][10] = "balls/skyblueball3.png";














        // Created hidden. LevelPrompt shows it for 1.5 seconds when the entered level is above the
        // current one.
        lockedImage=ImageFactory.createImage("locked.png",(MainMenuScreen.designWidth/2f)-200 ,(MainMenuScreen.designHeight/2f)-85,400,170,1,1,false,Touchable.disabled,mainContainer);



        mainContainer.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x and y arrive in mainContainer's coordinates, which hit expects. The result can
                // be any touchable child, including the level label, which scales but matches no
                // name.
                final Actor target = mainContainer.hit(x, y, true);

                // Only the first pointer starts the animation, so a second finger cannot start
                // another one.
                if (pointer == 0) {
                    // Add the scaling animation

                    target.addAction(Actions.sequence(
                            Actions.scaleTo(0.8f, 0.8f, 0.1f),
                            Actions.scaleTo(1f, 1f, 0.1f, s0.d_2.b),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The name set by createNamedImage picks the action, which
                                    // runs only after the 0.2 second shrink-and-restore has
                                    // finished.
                                    if ("play".equals(target.getName())) {

                                        // The stage is cleared and disposed before the screen
                                        // switch, so nothing may use it afterwards.
                                        stage.clear();
                                        stage.dispose();
                                        ((k0.h_2) k0.i_2.a.r()).f(new GameScreen());

                                    }
                                    if ("theme".equals(target.getName())) {

                                        stage.clear();
                                        stage.dispose();
                                        ((k0.h_2) k0.i_2.a.r()).f(new ThemeScreen());

                                    }


                                    if ("search".equals(target.getName())) {
                                        // Blocks further taps while the prompt is open.
                                        // LevelPrompt, keyDown, or e() re-enable it, e() doing so
                                        // once k0.i_2.d.r() returns true.
                                        mainContainer.setTouchable(Touchable.disabled);


                                        LevelPrompt levelPrompt = new LevelPrompt();


                                        k0.i_2.d.a(levelPrompt,"Enter Level","","00",
                                                    k0.k_2.a_2.NumberPad);
                                        levelDialogOpen=true;


                                    }

                                }
                            })
                    ));

                }
                // Returning false leaves the touch unclaimed, so this listener gets no touchUp or
                // drag events for it.
                return false;
            }

        });










        // mainContainer must hold all its actors and the listener before it joins the stage and
        // the input handler is set.
        stage.addActor(mainContainer);
        k0.i_2.d.h(new m_2(this, stage));
        k0.i_2.d.d(true);
    }

    @Override
    public void e(float delta) {
        // Clear screen
        k0.i_2.g.d(0f, 0f, 0f, 1);
        // colour buffer bit
        k0.i_2.g.b0(16384);

        batch.v();

        // The background is drawn at full window size before the stage, so the stage appears on
        // top.
        batch.E(bg, 0, 0, k0.i_2.b.getWidth(), k0.i_2.b.getHeight());

        batch.d();

        if (k0.i_2.d.r()) {
            mainContainer.setTouchable(Touchable.enabled);

        }

        // Draw comes before act, so each frame shows actor state from the previous act.
        stage.draw();
        stage.act();
    }

    @Override
    public void f() {

    }

    @Override
    public boolean keyDown(int keycode) {
        // If the prompt is flagged open, the key only re-enables the container and clears the
        // flag. Otherwise k0.i_2.a.d() is called. The event is never reported as handled.
        if (keycode==111 || keycode==4) {

        if (levelDialogOpen) {
            mainContainer.setTouchable(Touchable.enabled);
            levelDialogOpen=false;
        } else {
            k0.i_2.a.d();
        }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
