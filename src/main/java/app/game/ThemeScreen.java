/*
 * Shows a theme picker with three tabs (balls, tubes and backgrounds) whose 2×2 icon grids share
 * the same four spots, so only the tab whose icons are visible takes taps. show() builds every
 * actor into one group. A group-level listener switches tabs by the name of the touched actor, and
 * per-icon listeners write the chosen slot, 0 to 3, into the static LevelLayout fields colorIndex,
 * styleIndex and backgroundIndex. A single green border image is moved over whichever icon matches
 * the stored index. Leaving by the back image or the Escape/Back key disposes the stage and hands
 * control to a new GameScreen2; that setScreen call then runs hide() to free the batch and
 * texture.
 */
package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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

public class ThemeScreen  implements Screen, InputProcessor {

    /**
     * Created in show(), not in a constructor, so resize() and render() depend on show() having
     * run first; libGDX's Game.setScreen calls show() before resize().
     */
    Stage stage;
    /**
     * Holds every actor of the screen at the default origin 0,0, so coordinates passed to its
     * listener match stage coordinates.
     */
    Group group;
    SpriteBatch batch;
    Texture background;

    /**
     * Side length of every icon and of the green border, so the border covers an icon exactly when
     * moved to that icon's corner.
     */
    float bgSize = 150;
    /**
     * Side length of the three tab buttons and of their highlight images.
     */
    float buttonSize = 70;

    /**
     * Static, so every ThemeScreen instance shares them and each show() replaces them; the
     * listeners read these fields when they fire.
     */
    static Image bgButton, tubeButton, ballButton;

    /**
     * Highlight images drawn over the matching tab button; each is added after its button at the
     * same spot and size, so it sits on top, and all start hidden.
     */
    static Image bgButtonSelect, tubeButtonSelect, ballButtonSelect;

    /**
     * Each tab's four icons use the same four slots: 1 top-left (0.15W, 0.55H), 2 top-right
     * (0.55W, 0.55H), 3 bottom-left (0.15W, 0.27H), 4 bottom-right (0.55W, 0.27H).
     */
    static Image bgIcon1, bgIcon2, bgIcon3, bgIcon4;
    static Image tubeIcon1, tubeIcon2, tubeIcon3, tubeIcon4;
    static Image ballIcon1, ballIcon2, ballIcon3, ballIcon4;

    public static Label titleLabel;

    static Image topBar;
    /**
     * The one selection frame shared by all three tabs; it is Touchable.disabled, so taps pass
     * through it to the icon beneath.
     */
    static Image greenBorder;

    // Clears the screen, draws the selected background, then the stage.
    @Override
    public void render(float deltaTime) {

        Gdx.gl.glClearColor(0,0,0,1);
        // colour buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        // Drawn before the stage, so every stage actor appears on top of the background.
        batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

        batch.end();

        // Drawing before act means a change made by an action, such as a tab switch queued with
        // Actions.run, first shows in the following frame.
        stage.draw();
        stage.act();
    }

    // Game.setScreen calls this when the back button or the back key leaves the screen.
    @Override
    public void hide() {
        // The stage is not freed here; both exit paths dispose it themselves before switching
        // screens.
        batch.dispose();
        background.dispose();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    // Updates the viewport and keeps the camera centred on the design area.
    @Override
    public void resize(int width, int height) {
        // Together with the next lines this matches update(width, height, true): the viewport is
        // fitted first and the camera is then placed by hand.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = MainMenuScreen.designWidth / 2f;
        stage.getCamera().position.y = MainMenuScreen.designHeight / 2f;
        stage.getCamera().update();
    }

    // Builds the stage with the background, tube and ball pickers.
    @Override
    public void show() {

        // FitViewport keeps the design aspect ratio, and all positions below are in design units,
        // given as fractions of designWidth and designHeight.
        stage = new Stage(new FitViewport(MainMenuScreen.designWidth,MainMenuScreen.designHeight));
        group = new Group();

        batch = new SpriteBatch();
        // Loaded once, from the background stored when the screen is built. backgroundIndex must be
        // a valid index into bgImg.
        background = new Texture(GameScreen2.bgImg[LevelLayout.backgroundIndex]);

        // A backdrop larger than the design area; Touchable.disabled keeps it out of group.hit, so
        // it never becomes the touched actor.
        ImageFactory.createImage("transbg.png", -100, -200, 1000, 2000, 1f, 1f, true, Touchable.disabled, group);

        // The bar's bottom edge sits at 99% of designHeight; the back image and the title are
        // placed relative to that edge.
        topBar = ImageFactory.createImage("topbar.png", 0, MainMenuScreen.designHeight*0.99f, MainMenuScreen.designWidth, 180, 1f, 1f, true, Touchable.disabled, group);
        // Named "back" so the group listener can recognise it; its bottom-left corner sits 10
        // units right of and above the bar's.
        ImageFactory.createNamedImage("back", "theme/back.png", topBar.getX()+10, topBar.getY()+10 , 60, 60, 1, 1, true, Touchable.enabled, group);

        // Tab buttons get names for the group listener to match; the ball, tube and background
        // tabs sit at 10%, 40% and 70% of the width, all at 85% of the height.
        ballButton = ImageFactory.createNamedImage("ballbutton", "theme/ballbutton.png", MainMenuScreen.designWidth*0.1f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, true, Touchable.enabled, group);
        // Once visible, this unnamed highlight is what group.hit returns at the button's spot, so
        // tapping the tab that is already selected matches no branch.
        ballButtonSelect = ImageFactory.createImage("theme/ballbuttonselect.png", MainMenuScreen.designWidth*0.1f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, false, Touchable.enabled, group);

        tubeButton = ImageFactory.createNamedImage("tubebutton", "theme/tubebutton.png", MainMenuScreen.designWidth*0.4f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, true, Touchable.enabled, group);
        tubeButtonSelect = ImageFactory.createImage("theme/tubebuttonselect.png", MainMenuScreen.designWidth*0.4f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, false, Touchable.enabled, group);

        bgButton = ImageFactory.createNamedImage("bgbutton", "theme/bgbutton.png", MainMenuScreen.designWidth*0.7f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, true, Touchable.enabled, group);
        bgButtonSelect = ImageFactory.createImage("theme/bgbuttonselect.png", MainMenuScreen.designWidth*0.7f, MainMenuScreen.designHeight*0.85f, buttonSize, buttonSize, 1f, 1f, false, Touchable.enabled, group);

        // Background and tube icons start hidden while the ball icons start visible, so the screen
        // opens on the ball tab with no tab highlight shown.
        bgIcon1 = ImageFactory.createImage("theme/bg1.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        bgIcon2 = ImageFactory.createImage("theme/bg2.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        bgIcon3 = ImageFactory.createImage("theme/bg3.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        bgIcon4 = ImageFactory.createImage("theme/bg4.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);

        tubeIcon1 = ImageFactory.createImage("theme/1.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        tubeIcon2 = ImageFactory.createImage("theme/2.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        tubeIcon3 = ImageFactory.createImage("theme/3.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);
        tubeIcon4 = ImageFactory.createImage("theme/4.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, false, Touchable.enabled, group);

        ballIcon1 = ImageFactory.createImage("theme/b1.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, true, Touchable.enabled, group);
        ballIcon2 = ImageFactory.createImage("theme/b2.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.55f, bgSize, bgSize, 1f, 1f, true, Touchable.enabled, group);
        ballIcon3 = ImageFactory.createImage("theme/b3.png", MainMenuScreen.designWidth*0.15f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, true, Touchable.enabled, group);
        ballIcon4 = ImageFactory.createImage("theme/b4.png", MainMenuScreen.designWidth*0.55f, MainMenuScreen.designHeight*0.27f, bgSize, bgSize, 1f, 1f, true, Touchable.enabled, group);

        // The x offset uses the label's width before setBounds and setFontScale change it, so the
        // centring is based on the unscaled text width.
        titleLabel = new Label("Theme",GameScreen2.labelStyle);
        titleLabel.setBounds(MainMenuScreen.designWidth / 2f - titleLabel.getWidth() / 2f, topBar.getY()-20.0f, 200, 200);
        titleLabel.setFontScale(.8f, .8f);
        group.addActor(titleLabel);

        // Created hidden and after all icons, so it draws over them. syncBallBorder then moves it
        // to the stored ball choice and shows it, because the ball tab is the one shown first;
        // with colorIndex outside 0 to 3 it stays hidden.
        greenBorder = ImageFactory.createImage("theme/greenborder.png", 0,0,bgSize,bgSize, 1f, 1f, false, Touchable.disabled, group);
        syncBallBorder();

        // Touches on any child bubble up to this listener after the child's own listeners run. x
        // and y are in group coordinates, so group.hit finds the touched child again and the
        // branches below act on its name.
        group.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // With touchable true, hit skips disabled and hidden actors and returns the
                // topmost child under the point, checking the last-added child first.
                Actor actor = group.hit(x, y,true);

                // only the first pointer switches tabs
                if(pointer == 0) {

                    if ("bgbutton".equals(actor.getName())) {

                        // The other two highlights stop pulsing and snap back to scale 1, since
                        // clearing mid-scaleTo would leave them part-way, for example at 1.05.
                        // clearActions also drops any tab-switch run action they had not yet
                        // performed.
                        ballButtonSelect.clearActions();
                        ballButtonSelect.setScale(1,1);

                        tubeButtonSelect.clearActions();
                        tubeButtonSelect.setScale(1,1);

                        // The pulse grows to 1.1 and back in 0.3 s each way, a 0.6 s loop that
                        // repeats until another tab clears it. The visibility change is queued as
                        // a run action, so it happens during the next stage.act rather than inside
                        // the touch handler.
                        bgButtonSelect.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, .3f), Actions.scaleTo(1f, 1f, .3f))));
                        bgButtonSelect.addAction(Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                bgButtonSelect.setVisible(true);
                                ballButtonSelect.setVisible(false);
                                tubeButtonSelect.setVisible(false);

                                ballIcon1.setVisible(false);
                                ballIcon2.setVisible(false);
                                ballIcon3.setVisible(false);
                                ballIcon4.setVisible(false);

                                tubeIcon1.setVisible(false);
                                tubeIcon2.setVisible(false);
                                tubeIcon3.setVisible(false);
                                tubeIcon4.setVisible(false);

                                bgIcon1.setVisible(true);
                                bgIcon2.setVisible(true);
                                bgIcon3.setVisible(true);
                                bgIcon4.setVisible(true);

                                 // Frames the stored background choice. A backgroundIndex outside
                                 // 0–3 leaves the border where the previous tab put it.
                                 if(LevelLayout.backgroundIndex == 0){
                                     greenBorder.setPosition(bgIcon1.getX(),bgIcon1.getY());
                                     greenBorder.setVisible(true);
                                 }

                                if(LevelLayout.backgroundIndex == 1){
                                    greenBorder.setPosition(bgIcon2.getX(),bgIcon2.getY());
                                    greenBorder.setVisible(true);
                                }

                                if(LevelLayout.backgroundIndex == 2){
                                    greenBorder.setPosition(bgIcon3.getX(),bgIcon3.getY());
                                    greenBorder.setVisible(true);
                                }

                                if(LevelLayout.backgroundIndex == 3){
                                    greenBorder.setPosition(bgIcon4.getX(),bgIcon4.getY());
                                    greenBorder.setVisible(true);
                                }
                            }
                        }));

                    }

                    if ("ballbutton".equals(actor.getName())) {

                        bgButtonSelect.clearActions();
                        bgButtonSelect.setScale(1,1);

                        tubeButtonSelect.clearActions();
                        tubeButtonSelect.setScale(1,1);

                        ballButtonSelect.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, .3f), Actions.scaleTo(1f, 1f, .3f))));
                        ballButtonSelect.addAction(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                bgButtonSelect.setVisible(false);
                                ballButtonSelect.setVisible(true);
                                tubeButtonSelect.setVisible(false);

                                tubeIcon1.setVisible(false);
                                tubeIcon2.setVisible(false);
                                tubeIcon3.setVisible(false);
                                tubeIcon4.setVisible(false);

                                bgIcon1.setVisible(false);
                                bgIcon2.setVisible(false);
                                bgIcon3.setVisible(false);
                                bgIcon4.setVisible(false);

                                ballIcon1.setVisible(true);
                                ballIcon2.setVisible(true);
                                ballIcon3.setVisible(true);
                                ballIcon4.setVisible(true);

                                // The ball tab reuses the same border placement that show() runs
                                // at start.
                                syncBallBorder();
                            }
                        }));

                    }

                    if ("tubebutton".equals(actor.getName())) {

                        bgButtonSelect.clearActions();
                        bgButtonSelect.setScale(1,1);

                        ballButtonSelect.clearActions();
                        ballButtonSelect.setScale(1,1);

                        tubeButtonSelect.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, .3f), Actions.scaleTo(1f, 1f, .3f))));
                        tubeButtonSelect.addAction(Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                bgButtonSelect.setVisible(false);
                                ballButtonSelect.setVisible(false);
                                tubeButtonSelect.setVisible(true);

                                ballIcon1.setVisible(false);
                                ballIcon2.setVisible(false);
                                ballIcon3.setVisible(false);
                                ballIcon4.setVisible(false);

                                bgIcon1.setVisible(false);
                                bgIcon2.setVisible(false);
                                bgIcon3.setVisible(false);
                                bgIcon4.setVisible(false);

                                tubeIcon1.setVisible(true);
                                tubeIcon2.setVisible(true);
                                tubeIcon3.setVisible(true);
                                tubeIcon4.setVisible(true);

                                // Frames the stored tube style; a styleIndex outside 0 to 3 leaves
                                // the border wherever the previous tab put it.
                                if(LevelLayout.styleIndex == 0){
                                    greenBorder.setPosition(tubeIcon1.getX(),tubeIcon1.getY());
                                    greenBorder.setVisible(true);
                                }

                                if(LevelLayout.styleIndex == 1){
                                    greenBorder.setPosition(tubeIcon2.getX(),tubeIcon2.getY());
                                    greenBorder.setVisible(true);
                                }

                                if(LevelLayout.styleIndex == 2){
                                    greenBorder.setPosition(tubeIcon3.getX(),tubeIcon3.getY());
                                    greenBorder.setVisible(true);
                                }

                                if(LevelLayout.styleIndex == 3){
                                    greenBorder.setPosition(tubeIcon4.getX(),tubeIcon4.getY());
                                    greenBorder.setVisible(true);
                                }

                            }
                        }));

                    }

                    // Clears and disposes the stage before leaving. setScreen then calls hide() on
                    // this screen, freeing the batch and background, and show() on the new
                    // GameScreen2.
                    if ("back".equals(actor.getName())) {

                        stage.clear();
                        stage.dispose();

                        // The application listener is cast to Game; if it is not a Game, the cast
                        // throws ClassCastException.
                        Game mainGame = (Game) Gdx.app.getApplicationListener();
                        mainGame.setScreen(new GameScreen2());

                    }

                }

                // False means this listener receives no touchUp or drag events for this touch.
                return false;
            }
        });


        // These are attached to the icons themselves, so they run before the group listener,
        // because the event reaches the target actor first.
        addBallSelectListeners();
        addTubeSelectListeners();
        addBgSelectListeners();

        stage.addActor(group);
        // This screen comes first in the multiplexer, so keyDown sees Escape and Back before the
        // stage does. Every handler here returns false, so the stage still receives each event.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Keeps Android's Back key from ending the app, so keyDown can handle it.
        Gdx.input.setCatchBackKey(true);

    }

    @Override
    public void dispose() {

    }

    /**
     * These InputProcessor handlers decline the event so it falls through to the stage.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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


    /**
     * Each ball icon stores its slot, 0 to 3, in LevelLayout.colorIndex and frames itself.
     * super.touchDown returns false, which only declines touchUp; the event still bubbles to the
     * group listener, which finds the unnamed icon and matches no branch.
     */
    public void addBallSelectListeners(){

        ballIcon1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(ballIcon1.getX(), ballIcon1.getY());
                greenBorder.setVisible(true);
                // Hidden icons are skipped by hit, so this fires only while the ball tab is shown,
                // even though a tube icon and a background icon share the same spot.
                LevelLayout.colorIndex = 0;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        ballIcon2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(ballIcon2.getX(), ballIcon2.getY());
                greenBorder.setVisible(true);
                LevelLayout.colorIndex = 1;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        ballIcon3.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(ballIcon3.getX(), ballIcon3.getY());
                greenBorder.setVisible(true);
                LevelLayout.colorIndex = 2;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        ballIcon4.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(ballIcon4.getX(), ballIcon4.getY());
                greenBorder.setVisible(true);
                LevelLayout.colorIndex = 3;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Each background icon stores its 0-based position into backgroundIndex. The background drawn
     * behind this screen was loaded in show() and only changes when a screen is built again.
     */
    public void addBgSelectListeners(){

        bgIcon1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(bgIcon1.getX(),bgIcon1.getY());
                greenBorder.setVisible(true);
                // Only the index changes here; the next show() of this screen loads bgImg at this
                // index.
                LevelLayout.backgroundIndex = 0;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        bgIcon2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(bgIcon2.getX(),bgIcon2.getY());
                greenBorder.setVisible(true);
                LevelLayout.backgroundIndex = 1;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        bgIcon3.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(bgIcon3.getX(),bgIcon3.getY());
                greenBorder.setVisible(true);
                LevelLayout.backgroundIndex = 2;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        bgIcon4.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(bgIcon4.getX(),bgIcon4.getY());
                greenBorder.setVisible(true);
                LevelLayout.backgroundIndex = 3;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Places the border on the ball icon whose slot equals LevelLayout.colorIndex and shows it;
     * for example, colorIndex 2 puts it on ballIcon3 at the bottom-left slot (0.15W, 0.27H). Any
     * other value leaves the border's position and visibility as they were. It must run after
     * show() has created the ball icons and greenBorder.
     */
    public void syncBallBorder(){

        if(LevelLayout.colorIndex == 0){
            greenBorder.setPosition(ballIcon1.getX(),ballIcon1.getY());
            greenBorder.setVisible(true);
        }
        if(LevelLayout.colorIndex == 1){
            greenBorder.setPosition(ballIcon2.getX(),ballIcon2.getY());
            greenBorder.setVisible(true);
        }
        if(LevelLayout.colorIndex == 2){
            greenBorder.setPosition(ballIcon3.getX(),ballIcon3.getY());
            greenBorder.setVisible(true);
        }
        if(LevelLayout.colorIndex == 3){
            greenBorder.setPosition(ballIcon4.getX(),ballIcon4.getY());
            greenBorder.setVisible(true);
        }

    }


    /**
     * Follows the ball icons' pattern but writes the slot, 0 to 3, to LevelLayout.styleIndex; the
     * tube branch of the group listener reads it back to place the border when that tab opens.
     */
    public void addTubeSelectListeners(){

        tubeIcon1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(tubeIcon1.getX(),tubeIcon1.getY());
                greenBorder.setVisible(true);

                LevelLayout.styleIndex = 0;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        tubeIcon2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(tubeIcon2.getX(),tubeIcon2.getY());
                greenBorder.setVisible(true);

                LevelLayout.styleIndex = 1;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        tubeIcon3.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(tubeIcon3.getX(),tubeIcon3.getY());
                greenBorder.setVisible(true);

                LevelLayout.styleIndex = 2;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        tubeIcon4.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                greenBorder.setPosition(tubeIcon4.getX(),tubeIcon4.getY());
                greenBorder.setVisible(true);

                LevelLayout.styleIndex = 3;

                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Disposes the stage; setScreen then runs hide() to free the batch and texture before the new
     * GameScreen2 is shown.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Escape or Back
        if(keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            stage.dispose();
            Game mainGame = (Game) Gdx.app.getApplicationListener();
            mainGame.setScreen(new GameScreen2());
        }
        // False lets the multiplexer offer the key to the stage as well.
        return false;
    }

    /**
     * Remaining key and cancel events are declined as well.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

}
