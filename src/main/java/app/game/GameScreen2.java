/*
 * Runs the start menu: show builds a stage with a fit viewport over the design size, fills the
 * shared image-path tables and adds the menu images, and render then draws the stretched
 * background and the stage each frame. A tap on the container plays a shrink-and-grow action on
 * the touched actor and, when that ends, switches to the game or theme screen or opens a numeric
 * level prompt. The screen sits ahead of the stage in an input multiplexer, so keyDown sees the
 * back key first. Its static fields are shared with LevelPrompt, which uses the container and lock
 * image after the prompt closes.
 */
package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

public class GameScreen2 implements Screen,InputProcessor {

   /**
    * Static so LevelPrompt can reach lockedImage once the text dialog returns; each of these is
    * reassigned every time show runs.
    */
   static Image topBar,searchButton,lockedImage;
   static Image themeImg;

    /**
     * True while the level prompt is open. While it is set, the back key only re-enables the
     * container instead of calling Gdx.app.exit().
     */
    static boolean levelDialogOpen=false;
    static BitmapFont font;
    static Label.LabelStyle labelStyle;
    static Stage stage;
    static  Preferences preferences;
    /**
     * The stage and this container are replaced on every show; LevelPrompt re-enables touch on the
     * container, so it relies on show having run first.
     */
    static Group mainContainer;
    SpriteBatch batch;
    Texture bg;
    /**
     * The first index of each table runs 0 to 3 and ballImg's second runs 0 to 10; entries are
     * written in show and stay null until it runs.
     */
    public static String[] tubeImg = new String[4];
    public static String[] bgImg = new String[4];
    public static String[][] ballImg = new String[4][11];
    Label level;

    GameScreen2() {
    }

    @Override
    public void hide() {
        // Only batch and bg are freed here; the tap handler clears and disposes the stage itself
        // before switching screens.
        batch.dispose();
        bg.dispose();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Calls onClose on the listener held by MainMenuScreen whenever the app pauses, and skips
        // the call when no listener is set.
        GameCallback l = MainMenuScreen.listener;
        if (l != null) {
            l.onClose();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The fit viewport keeps the design aspect ratio; centring the camera on the design
        // midpoint afterwards keeps the whole design area in view, for example at 240, 400 if the
        // design size were 480 by 800.
        stage.getViewport().update(width, height);

        stage.getCamera().position.x = MainMenuScreen.designWidth / 2f;
        stage.getCamera().position.y = MainMenuScreen.designHeight / 2f;
        stage.getCamera().update();


    }

    @Override
    public void show() {

        // A new stage and container are made each time show runs, so returning to this screen
        // rebuilds the menu from scratch.
        stage = new Stage(new FitViewport(MainMenuScreen.designWidth, MainMenuScreen.designHeight));
        mainContainer = new Group();
        batch = new SpriteBatch();


        // Filled before bg is built below, which indexes this array by LevelLayout.backgroundIndex;
        // that index must be 0 to 3.
        bgImg[2] = "bg.png";
        bgImg[1] = "bg1.jpg";
        bgImg[3] = "bg3.jpg";
        bgImg[0] = "bg5.png";


        // The stored level defaults to 1 when nothing is saved; it becomes GameState.currentLevel,
        // which the label shows and LevelPrompt compares entries against.
        preferences = Gdx.app.getPreferences("ColourBallSortPuzzleGame");
        int l = preferences.getInteger("level", 1);

        GameState.currentLevel = l;
        // bg is disposed in hide, so each show loads it again from the table just filled.
        bg = new Texture(bgImg[LevelLayout.backgroundIndex]);

        // Level Number
        font = new BitmapFont(Gdx.files.internal("font.fnt"));
        // Linear filtering on the font page texture keeps glyphs smooth at the 0.9 scale set next.
        Texture texture = font.getRegion().getTexture();
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        texture.setFilter(filter, filter);
        font.getData().setScale(0.9f, 0.9f);
        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        level = new Label("Level " + GameState.currentLevel, labelStyle);
        // The centring uses the label's preferred width, measured before setBounds sets it to 200;
        // a label 160 wide on a 480-wide design would start at 240 - 80 = 160.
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














        // Centred by subtracting half its 400 by 170 size from the design midpoint; it starts
        // hidden, and LevelPrompt shows it for 1.5 seconds when the entered level is above the
        // current one.
        lockedImage=ImageFactory.createImage("locked.png",(MainMenuScreen.designWidth/2f)-200 ,(MainMenuScreen.designHeight/2f)-85,400,170,1,1,false,Touchable.disabled,mainContainer);



        // One listener on the container handles every tap, and the tapped actor's name decides
        // what happens.
        mainContainer.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The coordinates are in the container's space because the listener is attached to
                // it, and with touchable set to true only actors that accept touch are returned.
                final Actor target = mainContainer.hit(x, y, true);

                // Only the first pointer starts the press animation, so additional fingers trigger
                // nothing.
                if (pointer == 0) {
                    // Add the scaling animation

                    target.addAction(Actions.sequence(
                            Actions.scaleTo(0.8f, 0.8f, 0.1f),
                            Actions.scaleTo(1f, 1f, 0.1f, Interpolation.pow2Out),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if ("play".equals(target.getName())) {

                                        // The stage is cleared and disposed before setScreen,
                                        // which then calls hide on this screen and frees batch and
                                        // bg.
                                        stage.clear();
                                        stage.dispose();
                                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());

                                    }
                                    if ("theme".equals(target.getName())) {

                                        stage.clear();
                                        stage.dispose();
                                        ((Game) Gdx.app.getApplicationListener()).setScreen(new ThemeScreen());

                                    }


                                    if ("search".equals(target.getName())) {
                                        // Blocks further taps while the prompt is open.
                                        // LevelPrompt, keyDown, or render() re-enable it,
                                        // render() doing so once Gdx.input.justTouched() is true.
                                        mainContainer.setTouchable(Touchable.disabled);


                                        // The prompt reports back through input or canceled; its
                                        // input method may re-enable the container, show the lock
                                        // image or change screens.
                                        LevelPrompt levelPrompt = new LevelPrompt();


                                        // Passes the title, empty starting text and a hint, and
                                        // asks for a number pad keyboard.
                                        Gdx.input.getTextInput(levelPrompt,"Enter Level","","00",
                                                    Input.OnscreenKeyboardType.NumberPad);
                                        // Of LevelPrompt's outcomes, only an entry equal to the
                                        // current level clears this flag; its other outcomes leave
                                        // it set.
                                        levelDialogOpen=true;


                                    }

                                }
                            })
                    ));

                }
                // Returning false means this listener gets no touchUp or touchDragged for the
                // press.
                return false;
            }

        });










        stage.addActor(mainContainer);
        // With this screen first, keyDown sees ESCAPE and BACK before the stage, and because it
        // returns false the stage still receives them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catching the back key keeps the system from handling it, leaving keyDown to decide
        // between exiting and closing the prompt state.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        // Clear screen
        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        // colour buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        // Drawn in window pixels with the batch's default projection, so the background also
        // covers any bars the fit viewport leaves.
        batch.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch.end();

        if (Gdx.input.justTouched()) {
            mainContainer.setTouchable(Touchable.enabled);

        }

        // The stage is drawn before it acts, so the actions advanced by act show from the next
        // frame; act with no argument takes the graphics delta time, capped at 1/30 second.
        stage.draw();
        stage.act();
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean keyDown(int keycode) {
        // If the prompt is flagged open, the key only re-enables the container and clears the
        // flag. Otherwise Gdx.app.exit() is called. The event is never reported as handled.
        if (keycode==Input.Keys.ESCAPE || keycode==Input.Keys.BACK) {

        if (levelDialogOpen) {
            mainContainer.setTouchable(Touchable.enabled);
            levelDialogOpen=false;
        } else {
            Gdx.app.exit();
        }
        }
        // Returning false passes every key on to the stage next in the multiplexer.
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
        // All touch and mouse callbacks return false, so each event reaches the stage.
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
