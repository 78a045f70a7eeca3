/*
 * Runs one board of a ball-sorting puzzle as a libGDX screen. show() builds a scene2d stage of
 * tube, HUD, win and exit-dialog groups, then hands the level to GameState's tier setup; the tube
 * stacks and their coordinates come from the static LevelLayout import. A tube tap goes to
 * moveBallToTube. The first tap lifts the top ball, with up to two same-named balls below it as
 * followers. The second tap drops them on an empty or matching target, or sends the lifted ball
 * home via lastTubeIndex. Stacks that end as four equal names raise completedTubes, and checkWin
 * may then call showWinScreen, whose buttons rebuild the board through resetLevel.
 */
package app.game;

import static app.game.Dimens.gapRatio;
import static app.game.Dimens.marginRatio;
import static app.game.LevelLayout.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

import java.util.Random;
import java.util.Stack;

/**
 * Because the screen is its own InputProcessor, keyDown sees Back and Escape before the stage
 * does. Every touch method here returns false, so touches pass on to the stage's group listeners.
 */
public class GameScreen implements Screen, InputProcessor{
SpriteBatch batch ;
Texture background;
	Interpolation easing;
	
	
	/**
	 * Ball lifted by the first tap. While it is null, the next tube tap is a selection; otherwise
	 * it is a drop. secondBall and thirdBall are the same-named balls directly beneath it that
	 * follow it to the target.
	 */
	Image selectedBall;
	Image secondBall;
	Image movingBall;	// The currently selected ball waiting to be moved
	Image pendingBall; 	// The second ball waiting in the auto-move queue
	Image thirdBall;
	Image pendingBallB; // The third ball waiting in the auto-move queue
	Sound ballDropSound, winSound, completeSound;

	/**
	 * Also serves as a guard: spawnBalls and spawnConfetti do nothing while it is non-null.
	 * spawnConfetti nulls it again at once. spawnBalls leaves it set until the win listener or a
	 * restart clears it, so the celebration starts once per win.
	 */
	AnimatedActor fallingBall;
	/**
	 * Plain actor added to the stage only to carry the timed spawn sequences; their runnables
	 * execute during stage.act().
	 */
	Actor timerActor;
	Group ballGroup;

	/**
	 * Static: each show() overwrites the instances an earlier board left here.
	 */
	static public Group tubeGroup,winGroup,hudGroup,exitGroup;
	
	public static Label hintLabel,levelLabel;
	static Image topBar,nextButton,replayButton,previousButton, hintArrow;

	public static Image restartButton,shineImage,musicOnButton,musicOffButton,soundOnButton,soundOffButton,adTubeButton,adTubeCutButton;
	/**
	 * Gates the extratube branch of the tube listener; while it is false, a tap on the extra tube
	 * is ignored.
	 */
	static public boolean extraTubeEnabled=true;
	
	Image dimBackground,exitPanel,yesButton,noButton;
	/**
	 * Static; the yes path of the exit dialog clears it before switching screens.
	 */
	static Stage stage;
	/**
	 * While true, the next first tap on a non-empty tube moves hintArrow, sets the hint text and
	 * clears the flag, so that happens at most once per setting.
	 */
	static boolean hintShown = false;
	/**
	 * Index of the tube the lifted ball came from: 1 to 13, or 20 for the extra tube. It is 0
	 * after the ball is put back. popStack and returnBallToTube use it to find the source stack.
	 */
	int lastTubeIndex=0;
	/**
	 * Copy of lastTubeIndex taken when a drop succeeds. Every popStack for the moved ball and its
	 * followers uses this copy.
	 */
	int stackIndex=0;
	/**
	 * Tubes finished on this board, compared by checkWin with the level's target; resetLevel sets
	 * it back to zero.
	 */
	int completedTubes=0; 

	// Ball size and bounce offsets
	float ballWidth=30,bounceHeight=20,bounceOffset=0;
	

	/**
	 * Used here as the height of the HUD buttons, 50 units; their widths add 0, 10 or 15 to it.
	 */
	float tubeRowHeight=50;

	/**
	 * tubeSprites holds the 48 frames that spawnConfetti plays; ballSprites holds the frames that
	 * spawnBalls plays.
	 */
	TextureRegion[] tubeSprites = new TextureRegion[48], ballSprites = new TextureRegion[14];

	/**
	 * Loads every animation frame up front, so each new screen reads 61 image files: 48 tube
	 * frames and 13 ball frames.
	 */
	public GameScreen() {
		for (int i = 0; i < tubeSprites.length; i++) {
			tubeSprites[i] = new TextureRegion(ImageFactory.loadTexture("tube_sprites/" + i + ".png"));
		}
		// Ball frames start at 1
		for (int i = 1; i < ballSprites.length; i++) {
			// These textures are created directly rather than through ImageFactory, which is why
			// hide() disposes them one by one.
			ballSprites[i] = new TextureRegion(new Texture(Gdx.files.internal("orange/" + i + ".png")));
		}
	}

	/**
	 * Returns a uniform value in [min, max): nextFloat lies in [0, 1), is scaled by the range and
	 * then shifted. For min 100 and max 300, a draw of 0.25 gives 150. A new Random is made on
	 * each call.
	 */
	public static float randomFloat(float min, float max) {
	  
	    Random rand =new Random();
	    return rand.nextFloat() * (max - min) + min;
	}
	@Override
	public void hide() {
		// Leaving the board releases what show() and the constructor made; the textures that
		// ImageFactory shares stay.
		stage.dispose();
		batch.dispose();
		background.dispose();
		ballDropSound.dispose();
		winSound.dispose();
		completeSound.dispose();
		for (int i = 1; i < ballSprites.length; i++) {
			ballSprites[i].getTexture().dispose();
		}
	}          
	@Override
	public void resume() {
	}
	@Override
	public void pause() {
		// Tells the listener onClose whenever the app pauses; this is skipped when no listener is
		// set.
		if(MainMenuScreen.listener != null) {
			MainMenuScreen.listener.onClose();
			
		}
		
	}         
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);												// Update the stage view when resized
	    // Viewport.update(width, height) leaves the camera where it is, so the camera is centred
	    // on the design rectangle by hand. World (0,0) then sits at the bottom-left of the fitted
	    // area.
	    stage.getCamera().position.x = MainMenuScreen.designWidth / 2f;
		stage.getCamera().position.y = MainMenuScreen.designHeight / 2f;
		stage.getCamera().update(); 
	}              
	@Override
	public void show() {
		
		// Asks the listener, when one is set, to hide ads while the board is up.
		if(MainMenuScreen.listener != null) {
			MainMenuScreen.listener.setAdsVisible(false, true);
		}
		// Initialize stage
		stage = new Stage(new FitViewport(MainMenuScreen.designWidth, MainMenuScreen.designHeight));
		
		// Initialize groups and components
	    tubeGroup 		= new Group();
	    // Only the effect of the LevelLayout constructor on tubeGroup is used; the instance itself
	    // is discarded.
	    new LevelLayout(tubeGroup);
	    tubeGroup.setOrigin(MainMenuScreen.designWidth / 2f, MainMenuScreen.designHeight / 2f);
	    // The board starts off the right edge at zero scale, the same position and scale
	    // showWinScreen leaves it in.
	    tubeGroup.setPosition(MainMenuScreen.designWidth, 0);
	    tubeGroup.setScale(0, 0);

		hudGroup 		= new Group();
		winGroup       = new Group();
		// Origin at the design centre, so scaling from 0 to 1 in showWinScreen grows the panel out
		// of the middle of the screen; exitGroup is set up the same way.
		winGroup.setOrigin(MainMenuScreen.designWidth/ 2f, MainMenuScreen.designHeight/2f);
		winGroup.setScale(0, 0);
		ballGroup = new Group();
		timerActor = new Actor();

		exitGroup      = new Group();
		exitGroup.setOrigin(MainMenuScreen.designWidth/2f, MainMenuScreen.designHeight/2f);
	    exitGroup.setScale(0, 0);

		batch=new SpriteBatch();
		// Background picked by LevelLayout.backgroundIndex from GameScreen2's list; hide()
		// disposes it.
		background=new Texture(GameScreen2.bgImg[LevelLayout.backgroundIndex]);

	    // Create shine effect and cup visuals for the win screen
	    shineImage 		= ImageFactory.createImage("shine.png", 0,MainMenuScreen.designHeight * 0.3f, 480, 500, 1,1, true, Touchable.disabled, winGroup);
	    // The shine turns a full 360 degrees every 5 seconds for as long as the screen lives.
	    shineImage.addAction(Actions.forever(Actions.rotateBy(360, 5)));
	    ImageFactory.createImage("cup.png", 0,MainMenuScreen.designHeight * 0.3f, 480, 500, 1,1, true, Touchable.disabled, winGroup);

	    levelLabel = new Label("Level "+GameState.currentLevel,GameScreen2.labelStyle);
		levelLabel.setFontScale(0.7f, 0.7f);
	    levelLabel.setBounds(MainMenuScreen.designWidth/2f-80, MainMenuScreen.designHeight *0.75f,200, 200);
	    hudGroup.addActor(levelLabel);
	    
	    // Create win group buttons (next, replay, previous)
	    nextButton			 =ImageFactory.createNamedImage("next", "next.png",MainMenuScreen.designWidth * 0.65f,MainMenuScreen.designHeight * 0.2f,120,70, 1,1, false, Touchable.enabled, winGroup);
		replayButton 		 =ImageFactory.createNamedImage("replay", "replay.png",MainMenuScreen.designWidth * 0.42f,MainMenuScreen.designHeight * 0.2f,80,80, 1,1, false, Touchable.enabled, winGroup);
	    previousButton       =ImageFactory.createNamedImage("previous", "prev.png",MainMenuScreen.designWidth * 0.1f,MainMenuScreen.designHeight * 0.2f,120,70, 1,1, false, Touchable.enabled, winGroup);

	    // Create top bar and top HUD buttons (restart, ad tube, music/sound toggles)
	    topBar=ImageFactory.createImage("topbar.png",0,MainMenuScreen.designHeight-100,MainMenuScreen.designWidth,100, 1,1, true, Touchable.disabled, hudGroup);
    	// Restart starts disabled. The tube listener enables it on any tap of the board, and a
    	// restart disables it again.
    	restartButton  =ImageFactory.createNamedImage("restart", "restart.png",MainMenuScreen.designWidth *0.6f,topBar.getY()+20,tubeRowHeight +10,tubeRowHeight, 1,1, true, Touchable.disabled, hudGroup);
		// Both ad-tube icons start hidden. adtubecut is created without a name, so a tap on it
		// matches no branch of the HUD listener.
		adTubeButton   =ImageFactory.createNamedImage("adtube", "adtube.png",MainMenuScreen.designWidth *0.82f,topBar.getY()+20,tubeRowHeight +15,tubeRowHeight, 1,1, false, Touchable.enabled, hudGroup);
		adTubeCutButton=ImageFactory.createImage("adtubecut.png",MainMenuScreen.designWidth *0.82f,topBar.getY()+20,tubeRowHeight +15,tubeRowHeight, 1,1, false, Touchable.enabled, hudGroup);
		// Each on/off pair shares one position and shows only one image at a time; the HUD
		// listener swaps the pair on each tap.
		musicOnButton  =ImageFactory.createNamedImage("musicon", "musicon.png",MainMenuScreen.designWidth *0.05f,topBar.getY()+20,tubeRowHeight ,tubeRowHeight, 1,1, true, Touchable.enabled, hudGroup);
		musicOffButton =ImageFactory.createNamedImage("musicoff", "musicoff.png",MainMenuScreen.designWidth *0.05f,topBar.getY()+20,tubeRowHeight ,tubeRowHeight, 1,1, false, Touchable.enabled, hudGroup);
		soundOnButton  =ImageFactory.createNamedImage("soundon", "soundon.png",MainMenuScreen.designWidth *0.25f,topBar.getY()+20,tubeRowHeight ,tubeRowHeight, 1,1, true, Touchable.enabled, hudGroup);
		soundOffButton =ImageFactory.createNamedImage("soundoff", "soundoff.png",MainMenuScreen.designWidth *0.25f,topBar.getY()+20,tubeRowHeight ,tubeRowHeight, 1,1, false, Touchable.enabled, hudGroup);
		
		// Create exit dialog elements
		dimBackground=ImageFactory.createImage("transbg.png",-1000,-1000,5000,5000, 1,1, false, Touchable.disabled, hudGroup);
		exitPanel=ImageFactory.createImage("exitpanel.png",MainMenuScreen.designWidth/2f-200,MainMenuScreen.designWidth/2f-50,400,300, 1,1, true, Touchable.disabled, exitGroup);
		noButton=ImageFactory.createNamedImage("no", "no.png",MainMenuScreen.designWidth*0.60f,MainMenuScreen.designWidth*0.45f,80,80, 1,1, true, Touchable.enabled, exitGroup);
		yesButton=ImageFactory.createNamedImage("yes", "yes.png",MainMenuScreen.designWidth*0.22f,MainMenuScreen.designWidth*0.45f,80,80, 1,1, true, Touchable.enabled, exitGroup);
		winGroup.setVisible(false);
		// hintLabel is created only on levels 1 and 2; the restart and win paths touch it only on
		// level 2.
		if(GameState.currentLevel ==1||GameState.currentLevel ==2) {
		// Initialize hint label
		hintLabel = new Label("", GameScreen2.labelStyle);
			hintLabel.setFontScaleX(0.5f);
			hintLabel.setFontScaleY(0.5f);
		hintLabel.setBounds(MainMenuScreen.designWidth * 0.1f, MainMenuScreen.designHeight * 0.25f,20, 20);
		hudGroup.addActor(hintLabel);
		}

		// Load sound effects
		ballDropSound = Gdx.audio.newSound(Gdx.files.internal("balldrop.mp3"));
		winSound = Gdx.audio.newSound(Gdx.files.internal("wining.mp3"));
		completeSound = Gdx.audio.newSound(Gdx.files.internal("completetube.wav"));
		
		// Set up level-specific configurations
		int l=GameState.currentLevel;
		if(l <= 200) {
			GameState.setupTier1(l);
		}else if(l <= 400) {
			GameState.setupTier2(l);
		}else if(l <= 600) {
			GameState.setupTier3(l);
		}else if(l <= 800) {
			GameState.setupTier4(l);
		}else if(l <= 1000) {
			GameState.setupTier5(l);
		}
	
		// Easing used by the drop, bounce and return animations.
		easing=Interpolation.pow2Out;

		// Initialize listeners
		setupListeners();
		
		// Set up the stage and input processor
		stage.addActor(tubeGroup);	    
		stage.addActor(hudGroup);
		stage.addActor(winGroup);			
		stage.addActor(exitGroup);
		stage.addActor(timerActor);
		stage.addActor(ballGroup);
	    
		// This screen first, the stage second. keyDown sees Back and Escape first, and because
		// every method here returns false, the event still continues to the stage.
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		// Keeps Android from handling Back itself, so keyDown can open the exit dialog instead.
		Gdx.input.setCatchBackKey(true);
		
	}                   
	@Override                
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The background has its own batch and is sized to Gdx.graphics, independent of the stage
		// viewport, so it covers the whole window.
		batch.draw(background, 0,0,Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();
		// The stage draws before it acts, so actions started in a listener first show on the
		// following frame. act() with no argument uses the frame's delta time, capped at 1/30 s.
		stage.draw();
		stage.act();
		
		
	}              
	@Override                
	public void dispose() {
		
		
	}
	// Remove the top ball from the specified tube stack
	public void popStack(int x){
		// Maps a lastTubeIndex value to its LevelLayout stack, with 20 meaning the extra tube; any
		// other value, 0 included, changes nothing. Callers push onto the target first, so the
		// popped top is the ball that has just been moved.
		if(x==1){
			stack1.pop();
		}
		if(x==2){
			stack2.pop();
		}
		if(x==3){
			stack3.pop();
		}
		if(x==4){
			stack4.pop();
		}
		if(x==5){
			stack5.pop();
		}
		if(x==6){
			stack6.pop();
		}
		if(x==7){
			stack7.pop();
		}
		if(x==8){
			stack8.pop();
		}
		if(x==9){
			stack9.pop();
		}
		if(x==10){
			stack10.pop();
		}
		if(x==11){
			stack11.pop();
		}
		if(x==12){
			stack12.pop();
		}
		if(x==13){
			stack13.pop();
		}
		if(x==20){
			extraStack.pop();
		}
	}
	// Display exit dialog with first yes/no listener (for back key)
	public void showExitDialog(){
		// Pop-in: the dialog overshoots to 1.1 with swingOut over 0.5 s, then settles to 1.0 over
		// 0.5 s.
		exitGroup.addAction(Actions.sequence(
		        Actions.scaleTo(1.1f, 1.1f, 0.5f, Interpolation.swingOut),
		        Actions.scaleTo(1.0f, 1.0f, 0.5f),
		        Actions.run(new Runnable() {
		            @Override
		            public void run() {
		                // The yes/no listener is attached only after the pop-in finishes, so taps
		                // during the animation do nothing. It replaces the one an earlier opening left.
		                exitGroup.clearListeners();
		                exitGroup.addListener(new InputListener() {
		                    @Override
		                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		            			// InputListener gives x and y in the group's local coordinates,
		            			// which is what hit expects; it returns the touchable, visible
		            			// child under the finger.
		            			Actor target4=exitGroup.hit(x, y, true);		
		            			// Only the first finger counts; the pressed button dips to 0.95
		            			// and back over 0.2 s before its action runs.
		            			if(pointer==0){
		            	        	target4.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f,0.1f),Actions.scaleTo(1f, 1f,0.1f),
		            	        Actions.run(new Runnable() {
		            					
		            					public void run() {
		            					if("yes".equals(target4.getName())) {
		            						// Removes every actor before GameScreen2 takes over;
		            						// setScreen then calls hide() on this screen, which
		            						// disposes the stage.
		            						stage.clear();
	            							((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreen2());
		            						}
		            						if("no".equals(target4.getName())) {
		            						
		            							// Undoes what keyDown set. Tubes and HUD take
		            							// touches again, the dialog images hide, and the
		            							// group shrinks back to 0, ready for the next
		            							// pop-in.
		            							tubeGroup.setTouchable(Touchable.enabled);
		                						hudGroup.setTouchable(Touchable.enabled);
		            							dimBackground.setVisible(false);
		            							exitPanel.setVisible(false);
		            							yesButton.setVisible(false);
		            							noButton.setVisible(false);
		            			               	exitGroup.setScale(0,0);   
		            						}
		                				
		            					}
		            				})));	
		            			
		            			}
		                		// Returning false means no touch focus is requested, so no touchUp
		                		// follows for this press.
		                		return false;}
		            		});	
		            		
		            	
		            }
		        })
		    ));	
		
	}
	// Spawn multiple falling balls as a celebration effect
	public void spawnBalls() {
		// Runs once per win. After the first spawn, fallingBall stays non-null, so later calls
		// return until the win listener or a restart clears it.
		if (fallingBall== null) {
			// Six spawns on timerActor, at 0, 0.3, 0.8, 1.3, 1.8 and 2.3 s. Each is a 250 by 500
			// animation of the ball frames at 0.06 s per frame, placed at a random x and a y
			// between 700 and 400 below the top.
			timerActor.addAction(
	            Actions.sequence(
	                Actions.run(new Runnable() {
						public void run() {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-100), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
							
						}
					}),
			                
					Actions.delay(0.3f),
			                
	                Actions.run(new Runnable() {
						
						public void run() {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-100), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
							
						}
					}),
			                
					Actions.delay(0.5f),
			                
	                Actions.run(new Runnable() {
						
						public void run() {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-100), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
							
						}
					}),
			                
					Actions.delay(0.5f),
			                
	                Actions.run(new Runnable() {
						
						public void run() {
		            // The last three spawns happen only while the win panel is at full scale. Once
		            // a win button resets its scale to 0, they are skipped. Their x range is 100
		            // units narrower than the first three.
		            if(winGroup.getScaleX()==1) {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-200), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
		            }
						}
					}),
			                
					Actions.delay(0.5f),
			                
	                Actions.run(new Runnable() {
						
						public void run() {
		            if(winGroup.getScaleX()==1) {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-200), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
		            }	
						}
					}),
			                
					Actions.delay(0.5f),
			                
	                Actions.run(new Runnable() {
						
						public void run() {
		            if(winGroup.getScaleX()==1) {
			                fallingBall = new AnimatedActor(ballSprites, 0.06f, Animation.PlayMode.NORMAL, randomFloat(0, MainMenuScreen.designWidth-200), randomFloat(MainMenuScreen.designHeight-700, MainMenuScreen.designHeight-400),  250, 500);
			                ballGroup.addActor(fallingBall);
		            }	
						}
					})
			                
	            )
	        );			
}
	}

	// Re-enable disabled tubes and hide their balls
	public void resetTubeTouch(){
		// Tubes left untouchable while still holding balls, as completed tubes are, get touch back
		// so the rebuilt board can use them.
		for(int i = 0; i < 4;i++){
		if(!tube1.isTouchable() && !stack1.isEmpty()){
			tube1.setTouchable(Touchable.enabled);
			stack1.get(i).setVisible(false);
		}
		if(!tube2.isTouchable()&& !stack2.isEmpty()){
			tube2.setTouchable(Touchable.enabled);
			stack2.get(i).setVisible(false);
		}
		if(!tube3.isTouchable()&& !stack3.isEmpty()){
			tube3.setTouchable(Touchable.enabled);
			stack3.get(i).setVisible(false);
		}
		if(!tube4.isTouchable()&& !stack4.isEmpty()){
			tube4.setTouchable(Touchable.enabled);
			stack4.get(i).setVisible(false);
		}
		if(!tube5.isTouchable()&& !stack5.isEmpty()){
			tube5.setTouchable(Touchable.enabled);
			stack5.get(i).setVisible(false);
		}
		if(!tube10.isTouchable()&& !stack10.isEmpty()){
			tube10.setTouchable(Touchable.enabled);
			stack10.get(i).setVisible(false);
		}
		if(!tube6.isTouchable()&& !stack6.isEmpty()){
			tube6.setTouchable(Touchable.enabled);
			stack6.get(i).setVisible(false);
		}
		if(!tube7.isTouchable()&& !stack7.isEmpty()){
			tube7.setTouchable(Touchable.enabled);
			stack7.get(i).setVisible(false);
		}
		if(!tube8.isTouchable()&& !stack8.isEmpty()){
			tube8.setTouchable(Touchable.enabled);
			stack8.get(i).setVisible(false);
		}
		if(!tube9.isTouchable()&& !stack9.isEmpty()){
			tube9.setTouchable(Touchable.enabled);
			stack9.get(i).setVisible(false);
		}
		if(!tube11.isTouchable()&& !stack11.isEmpty()){
			tube11.setTouchable(Touchable.enabled);
			stack11.get(i).setVisible(false);
		}
		if(!tube12.isTouchable()&& !stack12.isEmpty()){
			tube12.setTouchable(Touchable.enabled);
			stack12.get(i).setVisible(false);
		}
		if(!tube13.isTouchable()&& !stack13.isEmpty()){
			tube13.setTouchable(Touchable.enabled);
			stack13.get(i).setVisible(false);
		}
		if(!extraTube.isTouchable()&& !extraStack.isEmpty()){
			extraTube.setTouchable(Touchable.enabled);
			extraStack.get(i).setVisible(false);
		}
		}
	}
	// Reset the level to its original state
	public void resetLevel(){
		// Every tube is hidden before the tier setup below runs again for the current level.
		tube1.setVisible(false);
		tube2.setVisible(false);
		tube3.setVisible(false);
		tube4.setVisible(false);
		tube5.setVisible(false);
		tube10.setVisible(false);
		tube12.setVisible(false);
		tube6.setVisible(false);
		tube7.setVisible(false);
		tube8.setVisible(false);
		tube9.setVisible(false);
		tube11.setVisible(false);
		tube13.setVisible(false);
		extraTube.setVisible(false);
		// completedTubes restarts at zero, so checkWin counts completed tubes from scratch.
		completedTubes=0;
		// Touch is restored before the setup runs, so the rebuilt tubes do not stay locked from
		// the last board.
		resetTubeTouch();
		int l=GameState.currentLevel;
		if(l <= 200) {
			GameState.setupTier1(l);
		}else if(l <= 400) {
			GameState.setupTier2(l);
		}else if(l <= 600) {
			GameState.setupTier3(l);
		}else if(l <= 800) {
			GameState.setupTier4(l);
		}else if(l <= 1000) {
			GameState.setupTier5(l);
		}
	}
	// Set up listeners for HUD buttons (restart, ad tube, music/sound toggles)
	public void setupHudListeners(){
	    // A single listener on hudGroup dispatches on the name of the actor under the touch.
	    hudGroup.addListener(new InputListener() {
    	@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    		Actor target2=hudGroup.hit(x, y, true);		
			if(pointer==0){
	        	// The press shrinks the button to 0.85 and back, 0.05 s each way, so every HUD
	        	// action runs about 0.1 s after the tap.
	        	target2.addAction(Actions.sequence(Actions.scaleTo(0.85f,0.85f,0.05f),Actions.scaleTo(1f, 1f,0.05f,Interpolation.pow2Out),
	        Actions.run(new Runnable() {
				public void run() {
	    	if("restart".equals(target2.getName())){
	    		// Level 1 removes the hint arrow and level 2 clears the hint text, so the hint
	    		// does not carry over to the rebuilt board.
	    		if(GameState.currentLevel==1){
	    		hintArrow.remove();
	    		}
	    		if(GameState.currentLevel==2){
		    		hintLabel.setText("");
	    		}
	    		// With all three colour-count flags cleared, checkWin on levels above 5 cannot
	    		// fire until one of them is set again.
	    		GameState.nineColours=false;
	    		GameState.sevenColours=false;
	    		GameState.elevenColours=false;
	    		// Further restart presses are ignored until a tube is tapped again.
	    		restartButton.setTouchable(Touchable.disabled);
	    		// The board shrinks to half size over 0.3 s, slides off to the right over
	    		// Dimens.baseRatio and waits 1 s; then the run action rebuilds it.
	    		tubeGroup.addAction(
	    				Actions.sequence(
	    				Actions.scaleTo(0.5f,0.5f, 0.3f),
	    				Actions.moveTo(MainMenuScreen.designWidth,0,Dimens.baseRatio),
	    				Actions.delay(1f),
	    				Actions.run(new Runnable() {
							public void run() {
								Random rand = new Random();
								 // nextInt(3) yields 0, 1 or 2, so onClose is called on about one
								 // restart in three.
								 int randomRoll = rand.nextInt(3);
								if(randomRoll==1){
									if(MainMenuScreen.listener != null) {
										MainMenuScreen.listener.onClose();
						    			}
									}
								
								 tubeGroup.setTouchable(Touchable.enabled);
								 // Clearing the selection and its followers keeps balls picked
								 // before restart from being moved afterwards.
								 fallingBall=null;
								 selectedBall=null;
								 secondBall=null;
								 thirdBall=null;
								 resetLevel();
							}
		    				})

	    				));

	    	}
		// adtube signals onReady to the listener and adds the board's extra tube; the cut icon
		// takes its place until the next board.
		if("adtube".equals(target2.getName())){
							if(MainMenuScreen.listener != null) {
								MainMenuScreen.listener.onReady();
				    			}
							if(GameState.extraTubeLayout2) applyLayout2();
							if(GameState.extraTubeLayout3) applyLayout3();
							if(GameState.extraTubeLayout4) applyLayout4();
							adTubeButton.setVisible(false);
							adTubeCutButton.setVisible(true);
			}
			// Tapping musicon pauses the music and swaps in musicoff; musicoff plays the music
			// again and swaps back.
			if("musicon".equals(target2.getName())){
				
				musicOnButton.setVisible(false);
				musicOffButton.setVisible(true);
				MainMenuScreen.bgMusic.pause();
				
}
			if("musicoff".equals(target2.getName())){
				musicOnButton.setVisible(true);
				musicOffButton.setVisible(false);	
				MainMenuScreen.bgMusic.play();
}
			// Sound toggles only swap the two images; playSound reads the result.
			if("soundon".equals(target2.getName())){
				soundOnButton.setVisible(false);
				soundOffButton.setVisible(true);
}
			if("soundoff".equals(target2.getName())){
				soundOnButton.setVisible(true);
				soundOffButton.setVisible(false);
				}
					
				}
			})));					
	
		}
		return false;}
	});	
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		 return false;
	 }
	/**
	 * The completedTubes targets are one tube on level 1, two on
	 * level 2, three up to level 4 and five on level 5. Above level 5, a count of 7, 9 or 11 wins
	 * only once the matching GameState colour-count flag is set.
	 */
	public void checkWin() {
		// At most one showWinScreen call comes from each call here, because completedTubes holds
		// one value and the level tests exclude one another for that count.
		if(GameState.currentLevel==1&&completedTubes==1){
			showWinScreen();
		}
		if(GameState.currentLevel==2&&completedTubes==2){
			showWinScreen();
		}
		if(GameState.currentLevel<=4&&completedTubes==3){
			showWinScreen();
		}
		
		if(GameState.currentLevel==5&&completedTubes==5){
			showWinScreen();
		}
		if (GameState.currentLevel>5){
			if(completedTubes==7&&GameState.sevenColours||completedTubes==9&&GameState.nineColours||completedTubes==11&&GameState.elevenColours){
				showWinScreen();
		}}
	}
	/**
	 * Plays at full volume only while soundon is showing, so the visibility of soundOnButton is
	 * the sound setting.
	 */
	public void playSound(Sound s){
		if(soundOnButton.isVisible()){
			s.play(1.0f);
	}}
		
	
			
	
	// Set up listeners for the HUD, the win screen buttons and the tubes
	public void setupListeners() {
		setupHudListeners();
		// Listener for win screen buttons (next, replay, previous)
		winGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor target3=winGroup.hit(x, y, true);
				
				// The one-in-three onClose roll happens on every touch that reaches the win panel,
				// before the pointer check.
				Random rand = new Random();
				 int randomRoll = rand.nextInt(3);
				if(randomRoll==1){
					if(MainMenuScreen.listener != null) {
						MainMenuScreen.listener.onClose();
		    			}
					}
				// For the first finger, any touch that reaches this listener rebuilds the board
				// and hides the panel; next and previous first change currentLevel.
				if (pointer == 0) {
					
					if(GameState.currentLevel==1){
						hintArrow.remove();
			    		}
					if(GameState.currentLevel==2){
						hintLabel.setText("");
					}
					
					// next raises currentLevel and stores it under "level" with an immediate
					// flush, except while GameScreen2.levelDialogOpen is set.
					if("next".equals(target3.getName())){
						if(GameState.currentLevel <= GameState.maxLevel){
							GameState.currentLevel++;
		        						
						if(!GameScreen2.levelDialogOpen) {
						GameScreen2.preferences.putInteger("level",GameState.currentLevel);
		        		GameScreen2.preferences.flush();	
						}
						
						}
					}
					// previous lowers currentLevel, stopping at 1, then hides the images used by
					// the level it returns to, when that level is 1, 2, 4 or 5.
					if("previous".equals(target3.getName())){
						if(GameState.currentLevel>1){
							System.out.println("levels set ="+ GameState.currentLevel);
							GameState.currentLevel--;
							}
						if(GameState.currentLevel==1){
							for( int  i=0;i<4;i++){
							level1Images[i].setVisible(false);
							}
						}
						if(GameState.currentLevel==2){
							for( int  i=0;i<4;i++){
							level2Images[i].setVisible(false);
							}	
							}

						if(GameState.currentLevel==4){
							for( int  i=0;i<4;i++){
							level4ImagesB[i].setVisible(false);
							level4ImagesA[i].setVisible(false);
							}}

						if(GameState.currentLevel==5){
							for( int  i=0;i<4;i++){
							level5ImagesB[i].setVisible(false);
							level5ImagesA[i].setVisible(false);
						}
							}
					}
					// replay reaches only this part, so it rebuilds the same level. The HUD
					// becomes touchable again, though restart stays disabled until a tube is
					// tapped.
					resetLevel();
					restartButton.setTouchable(Touchable.disabled);
		    		hudGroup.setTouchable(Touchable.enabled);
					winGroup.setVisible(false);
					nextButton.setVisible(false);
					replayButton.setVisible(false);
					previousButton.setVisible(false);						
					winGroup.setScale(0,0);
				     // Clearing fallingBall lets spawnBalls and spawnConfetti run again on the
				     // next board.
				     fallingBall= null;
				}
				return false;
			}
		});
		
		// Main listener for tube interaction (move balls, handle auto-move, win detection)
		tubeGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Picks the tapped tube from the group's local coordinates and matches it by name.
				Actor target1=tubeGroup.hit(x, y, true);
				
				if (pointer == 0) {
					
					
						// Any first-finger tap on the board re-enables restart.
						restartButton.setTouchable(Touchable.enabled);
						// Each tube name passes its own stack, x position, row baseline and index.
						// Names 1 to 5, 10 and 12 use rowTopY; 6 to 9, 11 and 13 use rowBottomY.
						// Each index must agree with popStack and returnBallToTube.
						if ("1".equals(target1.getName())) {
						moveBallToTube(stack1,target1,xPos1,rowTopY,tube1,1);  	
						}
						if ("2".equals(target1.getName())) {
						moveBallToTube(stack2,target1,xPos2,rowTopY,tube2,2);  	
						}
						if ("3".equals(target1.getName())) {
						moveBallToTube(stack3,target1,xPos3,rowTopY,tube3,3);  	
						}
						if ("4".equals(target1.getName())) {
							moveBallToTube(stack4,target1,xPos4,rowTopY,tube4,4);  	
							}
						if ("5".equals(target1.getName())) {
						moveBallToTube(stack5,target1,xPos5,rowTopY,tube5,5);  	
						}
						if ("10".equals(target1.getName())) {
						moveBallToTube(stack10,target1,xPos10,rowTopY,tube10,10);  	
						}
						if ("12".equals(target1.getName())) {
						moveBallToTube(stack12,target1,xPos12,rowTopY,tube12,12);  	
						}
						if ("6".equals(target1.getName())) {
						moveBallToTube(stack6,target1,xPos6,rowBottomY,tube6,6);  	
						}
						if ("7".equals(target1.getName())) {
						moveBallToTube(stack7,target1,xPos7,rowBottomY,tube7,7);  	
						}
						if ("8".equals(target1.getName())) {
						moveBallToTube(stack8,target1,xPos8,rowBottomY,tube8,8);  	
						}
						if ("9".equals(target1.getName())) {
						moveBallToTube(stack9,target1,xPos9,rowBottomY,tube9,9);  	
						}
						if ("11".equals(target1.getName())) {
						moveBallToTube(stack11,target1,xPos11,rowBottomY,tube11,11);  	
						}
						if ("13".equals(target1.getName())) {
						moveBallToTube(stack13,target1,xPos13,rowBottomY,tube13,13);  	
						}
						if(extraTubeEnabled){
							if ("extratube".equals(target1.getName())) {
								// The extra tube uses index 20, the value popStack and
								// returnBallToTube map to extraStack.
								moveBallToTube(extraStack,target1,xPosExtra,rowBottomY,extraTube,20);
								}
							}
				}          				
				
				return false;
			}
			
		});
	}
	// Spawn a confetti effect at a position (when a tube is completed)
	public void spawnConfetti(float x1,float y1) {
		// Skipped while the win celebration holds fallingBall. Otherwise it adds one 48-frame
		// animation at 0.04 s per frame (1.92 s), 105 units left of and 40 above the tube base,
		// and releases the guard again at once.
		if (fallingBall== null) {
			timerActor.addAction(
	            Actions.sequence(
	                Actions.run(new Runnable() {
						
						public void run() {
		            
							fallingBall = new AnimatedActor(tubeSprites, 0.04f, Animation.PlayMode.NORMAL, x1-105, 40+y1,  MainMenuScreen.designWidth-200, MainMenuScreen.designHeight-200);
							ballGroup.addActor(fallingBall);
			                fallingBall = null;
			                
						}
					})
	                
	            )
	        );			
		}
	}
	
	
	// Move a ball to a tube stack with game logic and animations
	public void moveBallToTube(Stack<Image> stack, Actor targetTube, float stackXPos, float stackYPos, final Image button, int tubeIndex) {
		
		// First selection: select ball from stack
		if(selectedBall==null){
			// A tap on an empty tube while nothing is selected does nothing.
			if(!stack.isEmpty()){
				selectedBall=stack.peek();
				// With one ball there are no followers.
				if(stack.size()-1==0){
				}
				else{
				// size minus 2 being nonzero means at least three balls. Bottom-to-top names A, B,
				// B, B give secondBall index 2 and thirdBall index 1. A, A, B, B gives only
				// secondBall. With two balls only the else-if can match.
				if(stack.size()-2!=0&&stack.peek().getName().equals(stack.get(stack.size()-2).getName())&&
					stack.get(stack.size()-2).getName().equals(stack.get(stack.size()-3).getName())){
					secondBall=stack.get(stack.size()-2);
					thirdBall=stack.get(stack.size()-3);
				}
				else if (stack.peek().getName().equals(stack.get(stack.size()-2).getName())){
					secondBall=stack.get(stack.size()-2);}}
				// The tube ignores taps while the ball rises to its top plus bounceOffset over
				// marginRatio seconds, so a second tap cannot land mid-lift; the run action gives
				// touch back.
				button.setTouchable(Touchable.disabled);
				selectedBall.addAction(
	             Actions.sequence(
	            	Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),
	        Actions.run(new Runnable() {
	        	
				public void run() {
					button.setTouchable(Touchable.enabled);
				}
		})
	                
	            )
	        		);
				// Records the source for the drop and for a return on a refused move.
				lastTubeIndex=tubeIndex;
				playSound(ballDropSound);
				if(hintShown){
					// clear() drops the arrow's old actions before the new bobbing loop, which
					// moves it 30 units right and down and back every second.
					hintArrow.clear();
					hintArrow.setPosition(MainMenuScreen.designWidth*0.3f,MainMenuScreen.designHeight*0.3f);
					hintArrow.addAction(Actions.forever(Actions.sequence(Actions.moveTo(MainMenuScreen.designWidth*0.3f+30,MainMenuScreen.designHeight*0.3f-30,0.5f),
							Actions.moveTo(MainMenuScreen.designWidth*0.3f,MainMenuScreen.designHeight*0.3f,0.5f))));
					hintLabel.setText("\tClick to move ball");
					hintShown=false;
				}
			
				}
			
		}
		
		// Second selection: move ball to stack or swap
		else{
			// The selection is moved into the moving and pending fields and cleared, so whatever
			// happens below, the next tap starts a new selection.
			pendingBall=null;
			movingBall=selectedBall;
			selectedBall=null;
			if (secondBall != null) {
				pendingBall=secondBall;
				secondBall=null;
			}
			
			
			if(thirdBall!=null){
				pendingBallB=thirdBall;
				thirdBall=null;
			}
			
			// Stack full (4 balls) - return to original tube
			if(stack.size()==4){
				// Tapping the source tube again: the ball drops back onto slot 4 with a
				// bounceHeight bounce, and lastTubeIndex is cleared.
				if (movingBall == stack.get(3)) {
					playSound(ballDropSound);
					movingBall.addAction(Actions.sequence(
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4+bounceHeight, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing)));
					movingBall=null;
					pendingBall=null;
					pendingBallB = null;
					lastTubeIndex=0;
				} else {
					// A full target that is not the source refuses the ball. Only the lifted ball
					// goes back, because the followers never left their slots.
					returnBallToTube(movingBall);
					movingBall = null;
					pendingBall = null;
					pendingBallB = null;
				}
			}
			
			// Third ball (size=3) - move if same color or return
			if(stack.size()==3){
	
				if(movingBall==stack.get(2)){
					playSound(ballDropSound);
					
					movingBall.addAction(Actions.sequence(
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3+bounceHeight, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing)));
					movingBall=null;
					pendingBall=null;
					pendingBallB=null;
					lastTubeIndex=0;
				}
				else if (movingBall.getName().equals(stack.get(2).getName())){
					stackIndex=lastTubeIndex;
					// Push before pop: the stack model is final before the ball starts rising to
					// the target tube's top and falling into place.
					stack.push(movingBall);
					popStack(stackIndex);
					playSound(ballDropSound);
					movingBall.addAction(Actions.sequence(
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4+bounceHeight, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing)));
					movingBall=null;
					pendingBall=null;
					pendingBallB=null;
					// Four equal names mean the tube is complete. The tube is locked against
					// further taps, completedTubes counts one more finished tube, and checkWin compares
					// that count with the level's target.
					if (stack.get(0).getName().equals(stack.get(1).getName())
				 		    && stack.get(1).getName().equals(stack.get(2).getName()) 
				 		    && stack.get(2).getName().equals(stack.get(3).getName())){
					
					// Confetti, the tube lock, the sound, the count and the win check happen at
					// once. Only the shakes below wait 0.4 s.
					spawnConfetti(stackXPos,stackYPos);
					button.setTouchable(Touchable.disabled);
						playSound(completeSound);
						completedTubes++;
					checkWin();
					// The tube rocks -10, +20, -10 degrees, a net of 0. The balls jiggle sideways,
					// 10 units at top and bottom and 3 in the middle, each ending on its own slot.
					button.addAction(Actions.sequence(
							Actions.delay(0.4f), 
							Actions.rotateBy(-10, gapRatio),
							Actions.rotateBy(20, gapRatio),
							Actions.rotateBy(-10,gapRatio)							
							));	
					stack.get(3).addAction(Actions.sequence(
							Actions.delay(0.4f),
							Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*4, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*4, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, gapRatio)							
							));
					stack.get(2).addAction(Actions.sequence(
							Actions.delay(0.4f),
							Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*3, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*3, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, gapRatio)							
							));
					stack.get(1).addAction(Actions.sequence(
							Actions.delay(0.4f),
							Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*2, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*2, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, gapRatio)							
							));
					stack.get(0).addAction(Actions.sequence(
							Actions.delay(0.4f), 
							Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*1, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*1, gapRatio),
							Actions.moveTo((float) stackXPos+stackOffsetX, stackYPos+stackSpacingY*1, gapRatio)							
							));
					}
				}
				else{
					returnBallToTube(movingBall);
					movingBall = null;
					pendingBall = null;
					pendingBallB = null;
				}
			}
			// Second ball (size=2) - similar logic with pending ball support
			if(stack.size()==2){

				// Tapping the source tube with two balls puts the lifted ball back on slot 2.
				if(movingBall==stack.get(1)){
					playSound(ballDropSound);
					
					movingBall.addAction(Actions.sequence(
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2+bounceHeight, marginRatio,easing),
							Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing)));
					movingBall=null;
					pendingBall=null;
					pendingBallB=null;
					lastTubeIndex=0;
				}
				else if (movingBall.getName().equals(stack.get(1).getName())){
					stackIndex=lastTubeIndex;
					stack.push(movingBall);
					popStack(stackIndex);
					playSound(ballDropSound);
					movingBall.addAction(Actions.sequence(
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3+bounceHeight, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing)));
					movingBall=null;
					pendingBallB=null;
					if (pendingBall != null) { 
			            // The follower is pushed and popped at once, so the model is final before
			            // it moves. Its 0.1 s delay staggers it behind the lifted ball, and the
			            // board takes no taps until it lands.
			            tubeGroup.setTouchable(Touchable.disabled);
			            stack.push(pendingBall);	
			        	popStack(stackIndex);playSound(ballDropSound);
			            pendingBall.addAction(Actions.sequence(
			           Actions.delay(0.1f),
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4+bounceHeight, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
					   Actions.run(new Runnable(){
				           public void run() {
				               tubeGroup.setTouchable(Touchable.enabled);
				               // The four-name check runs only after the follower has landed;
				               // stack and button are the method's own arguments, held by this
				               // runnable.
				               pendingBall = null;
				               if (stack.get(0).getName().equals(stack.get(1).getName())
				       		 		    && stack.get(1).getName().equals(stack.get(2).getName()) 
				       		 		    && stack.get(2).getName().equals(stack.get(3).getName())){
									spawnConfetti(stackXPos,stackYPos);
									button.setTouchable(Touchable.disabled);
									playSound(completeSound);
									completedTubes++;
									checkWin();
									button.addAction(Actions.sequence(
											Actions.rotateBy(-10, gapRatio),
											Actions.rotateBy(20, gapRatio),
											Actions.rotateBy(-10,gapRatio)							
											));	
									stack.get(3).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*4, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*4, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, gapRatio)							
											));
									stack.get(2).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*3, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*3, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, gapRatio)							
											));
									stack.get(1).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*2, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*2, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, gapRatio)							
											));
									stack.get(0).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*1, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*1, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, gapRatio)							
											));
				               }
				           }
			       })
			       ));
			   }
					
					
					}
					else{
						returnBallToTube(movingBall);
						movingBall = null;
						pendingBall = null;
						pendingBallB = null;
					}
					
				}
				// First ball (size=1)
				if(stack.size()==1){

					// Tapping the source tube with one ball puts it back on slot 1.
					if(movingBall==stack.get(0)){
						playSound(ballDropSound);
						
						movingBall.addAction(Actions.sequence(
								Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, marginRatio,easing),
								Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1+bounceHeight, marginRatio,easing),
								Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, marginRatio,easing)));
						movingBall=null;
						pendingBall=null;
						pendingBallB=null;
						lastTubeIndex=0;
					}
					else if (movingBall.getName().equals(stack.get(0).getName())){
						stackIndex=lastTubeIndex;
						stack.push(movingBall);
						popStack(stackIndex);playSound(ballDropSound);
						movingBall.addAction(Actions.sequence(
						Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
						Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing),
						Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2+bounceHeight, marginRatio,easing),
					    Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing)));
						movingBall=null;
						
						// Second pending ball (same color as the moved ball)
						if (pendingBall != null) { 
				            tubeGroup.setTouchable(Touchable.disabled);
				            stack.push(pendingBall);	
				            popStack(stackIndex);playSound(ballDropSound);
				            pendingBall.addAction(Actions.sequence(
				           Actions.delay(0.1f),
				           Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
						   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
						   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3+bounceHeight, marginRatio,easing),
					       Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
						   Actions.run(new Runnable(){
							   public void run() {
								   tubeGroup.setTouchable(Touchable.enabled);
				}
							}
						
				)));
				// Cleared at once; the follower's action already holds the image.
				pendingBall = null;
				
			}
						// Third pending ball
						if (pendingBallB != null) { 
				            tubeGroup.setTouchable(Touchable.disabled);
				            stack.push(pendingBallB);	
				            popStack(stackIndex);	playSound(ballDropSound);
				            // A 0.2 s delay puts this follower behind the other one, on slot 4.
				            pendingBallB.addAction(Actions.sequence(
				           Actions.delay(0.2f),
				           Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
				           Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
						   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4+bounceHeight, marginRatio,easing),
					       Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, marginRatio,easing),
						   Actions.run(new Runnable(){
							   public void run() {
								   // Only this follower's landing can complete the tube here,
								   // since only it brings the stack to four.
								   pendingBallB = null;
				               if (stack.get(0).getName().equals(stack.get(1).getName())
				       		 		    && stack.get(1).getName().equals(stack.get(2).getName()) 
				       		 		    && stack.get(2).getName().equals(stack.get(3).getName()) ){
									// The board is re-enabled here only when the tube completes;
									// otherwise the other follower's run action has already
									// re-enabled it.
									tubeGroup.setTouchable(Touchable.enabled);
									button.setTouchable(Touchable.disabled);
									spawnConfetti(stackXPos,stackYPos);
									playSound(completeSound);
									completedTubes++;
									checkWin();									
									button.addAction(Actions.sequence(
											Actions.rotateBy(-10, gapRatio),
											Actions.rotateBy(20, gapRatio),
											Actions.rotateBy(-10,gapRatio)							
											));	
									stack.get(3).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*4, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*4, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*4, gapRatio)							
											));
									stack.get(2).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*3, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*3, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, gapRatio)							
											));
									stack.get(1).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX-3, (float) stackYPos+stackSpacingY*2, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX+3, (float) stackYPos+stackSpacingY*2, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, gapRatio)							
											));
									stack.get(0).addAction(Actions.sequence(
											Actions.moveTo((float) stackXPos+stackOffsetX-10, (float) stackYPos+stackSpacingY*1, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX+10, (float) stackYPos+stackSpacingY*1, gapRatio),
											Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, gapRatio)							
											));
									
								   								
							}}
							}
						
				)));
				}}
					else{
						returnBallToTube(movingBall);
						movingBall = null;
						pendingBall = null;
						pendingBallB = null;
					}
								}
				// Empty stack (size=0)
				if(stack.isEmpty()){
					// An empty tube takes any lifted ball. With both followers, the three balls
					// fill slots 1 to 3, so a tube cannot complete from this branch.
					stackIndex=lastTubeIndex;
					stack.push(movingBall);
					popStack(stackIndex);playSound(ballDropSound);
					movingBall.addAction(Actions.sequence(
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1+bounceHeight, marginRatio,easing),
					Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*1, marginRatio,easing)));
					movingBall=null;
					// Move the pending balls along with the first one
					if (pendingBall != null) { 
			            tubeGroup.setTouchable(Touchable.disabled);
			            stack.push(pendingBall);	
			            popStack(stackIndex);playSound(ballDropSound);
			            pendingBall.addAction(Actions.sequence(
			           Actions.delay(0.1f),
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2+bounceHeight, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*2, marginRatio,easing),
					   Actions.run(new Runnable(){
						   public void run() {
							   tubeGroup.setTouchable(Touchable.enabled);
			}
						}
					
			)));
			pendingBall = null;
		}	
					// The second follower lands on slot 3, 0.2 s after the lifted ball starts.
					if (pendingBallB != null) { 
			            tubeGroup.setTouchable(Touchable.disabled);
			            stack.push(pendingBallB);	
			            popStack(stackIndex);playSound(ballDropSound);
			            pendingBallB.addAction(Actions.sequence(
			           Actions.delay(0.2f),
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) targetTube.getY()+targetTube.getHeight()+bounceOffset , marginRatio),	
			           Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3+bounceHeight, marginRatio,easing),
					   Actions.moveTo((float) stackXPos+stackOffsetX, (float) stackYPos+stackSpacingY*3, marginRatio,easing),
					   Actions.run(new Runnable(){
						   public void run() {
							   tubeGroup.setTouchable(Touchable.enabled);
			}
						}
					
			)));
			pendingBallB = null;
					}	
					
				}
			}
	}

	// Display the level complete / win screen
	public void showWinScreen()
		{
		// Delayed action to show win screen after level complete
		hudGroup.setTouchable(Touchable.disabled);
		tubeGroup.addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.delay(0.5f), Actions.scaleTo(0, 0, 0.3f),
				Actions.moveTo(MainMenuScreen.designWidth, 0),
				Actions.run(new Runnable() {

					public void run() {
						// Reset one-time level flags
						GameState.sevenColours=false;
						GameState.nineColours=false;
						GameState.elevenColours=false;
						// The buttons appear only after the panel has scaled in over 0.5 s and a
						// further 0.5 s has passed.
						winGroup.setVisible(true);
						hudGroup.setVisible(false);
						winGroup.addAction(Actions.sequence(Actions.scaleTo(1,
								1, 0.5f), Actions.delay(0.5f),
								Actions.run(new Runnable() {
									public void run() {
										nextButton.setVisible(true);
										replayButton.setVisible(true);
										previousButton.setVisible(true);
									}
								})));
						spawnBalls();
						playSound(winSound);
					}
				})));

		
	}
		@Override
		public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
			return false;
		}
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return false;
		}
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return false;
		}
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			return false;
		}
		@Override
		public boolean keyDown(int keycode) {
			// Escape or Android back key
			if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK){
				// Shows the dialog and blocks the board and HUD. showExitDialog attaches the
				// yes/no listener when the pop-in ends.
				dimBackground.setVisible(true);
				exitPanel.setVisible(true);
				yesButton.setVisible(true);
				noButton.setVisible(true);
				tubeGroup.setTouchable(Touchable.disabled);
				hudGroup.setTouchable(Touchable.disabled);
				showExitDialog();
			}
			return false;
	        }       
	    @Override
	    public boolean keyTyped(char character) {

			return false;
	    }
	    @Override
	    public boolean keyUp(int keycode) 
	    {
			return false;
	    }
	    @Override
	    public boolean scrolled(float amountX, float amountY) {
			return false;
	    }       
	   
		// Return a ball back to its original tube when illegal move
		public void returnBallToTube(Image ball) {
			// Animate ball back to its last tube
			playSound(ballDropSound);
			// The ball is still the top of its source stack, so size() is its own slot. With 3
			// balls in stack1, it returns to rowTopY plus 3 times stackSpacingY, then bounces.
			if (lastTubeIndex == 1) {
		        ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos1 + stackOffsetX, rowTopY + stackSpacingY * stack1.size(), marginRatio,Interpolation.pow2Out),
		        Actions.moveTo(xPos1 + stackOffsetX, rowTopY + stackSpacingY * stack1.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos1 + stackOffsetX, rowTopY + stackSpacingY * stack1.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex ==2) {
		    ball.addAction(Actions.sequence(
		            Actions.moveTo(xPos2 + stackOffsetX, rowTopY + stackSpacingY * stack2.size(), marginRatio,easing),
		            Actions.moveTo(xPos2 + stackOffsetX, rowTopY + stackSpacingY * stack2.size() + bounceHeight, marginRatio,easing),
		            Actions.moveTo(xPos2 + stackOffsetX, rowTopY + stackSpacingY * stack2.size(), marginRatio,easing)

		   ));
		}
		if (lastTubeIndex == 3) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos3 + stackOffsetX, rowTopY + stackSpacingY * stack3.size(), marginRatio,easing),
		        Actions.moveTo(xPos3 + stackOffsetX, rowTopY + stackSpacingY * stack3.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos3 + stackOffsetX, rowTopY + stackSpacingY * stack3.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 4) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos4 + stackOffsetX, rowTopY + stackSpacingY * stack4.size(), marginRatio,easing),
		        Actions.moveTo(xPos4 + stackOffsetX, rowTopY + stackSpacingY * stack4.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos4 + stackOffsetX, rowTopY + stackSpacingY * stack4.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 5) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos5 + stackOffsetX, rowTopY + stackSpacingY * stack5.size(), marginRatio,easing),
		        Actions.moveTo(xPos5 + stackOffsetX, rowTopY + stackSpacingY * stack5.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos5 + stackOffsetX, rowTopY + stackSpacingY * stack5.size(), marginRatio,easing)
		    ));
		}
		// Tubes 6 to 9, 11, 13 and the extra tube measure from rowBottomY; the others from
		// rowTopY.
		if (lastTubeIndex == 6) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos6 + stackOffsetX, rowBottomY + stackSpacingY * stack6.size(), marginRatio,easing),
		        Actions.moveTo(xPos6 + stackOffsetX, rowBottomY + stackSpacingY * stack6.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos6 + stackOffsetX, rowBottomY + stackSpacingY * stack6.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 7) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos7 + stackOffsetX, rowBottomY + stackSpacingY * stack7.size(), marginRatio,easing),
		        Actions.moveTo(xPos7 + stackOffsetX, rowBottomY + stackSpacingY * stack7.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos7 + stackOffsetX, rowBottomY + stackSpacingY * stack7.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 8) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos8 + stackOffsetX, rowBottomY + stackSpacingY * stack8.size(), marginRatio,easing),
		        Actions.moveTo(xPos8 + stackOffsetX, rowBottomY + stackSpacingY * stack8.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos8 + stackOffsetX, rowBottomY + stackSpacingY * stack8.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 9) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos9 + stackOffsetX, rowBottomY + stackSpacingY * stack9.size(), marginRatio,easing),
		        Actions.moveTo(xPos9 + stackOffsetX, rowBottomY + stackSpacingY * stack9.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos9 + stackOffsetX, rowBottomY + stackSpacingY * stack9.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 10) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos10 + stackOffsetX, rowTopY + stackSpacingY * stack10.size(), marginRatio,easing),
		        Actions.moveTo(xPos10 + stackOffsetX, rowTopY + stackSpacingY * stack10.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos10 + stackOffsetX, rowTopY + stackSpacingY * stack10.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 12) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos12 + stackOffsetX, rowTopY + stackSpacingY * stack12.size(), marginRatio,easing),
		        Actions.moveTo(xPos12 + stackOffsetX, rowTopY + stackSpacingY * stack12.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos12 + stackOffsetX, rowTopY + stackSpacingY * stack12.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 11) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos11 + stackOffsetX, rowBottomY + stackSpacingY * stack11.size(), marginRatio,easing),
		        Actions.moveTo(xPos11 + stackOffsetX, rowBottomY + stackSpacingY * stack11.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos11 + stackOffsetX, rowBottomY + stackSpacingY * stack11.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 13) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPos13 + stackOffsetX, rowBottomY + stackSpacingY * stack13.size(), marginRatio,easing),
		        Actions.moveTo(xPos13 + stackOffsetX, rowBottomY + stackSpacingY * stack13.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPos13 + stackOffsetX, rowBottomY + stackSpacingY * stack13.size(), marginRatio,easing)
		    ));
		}
		if (lastTubeIndex == 20) {
		    ball.addAction(Actions.sequence(
		        Actions.moveTo(xPosExtra + stackOffsetX, rowBottomY + stackSpacingY * extraStack.size(), marginRatio,easing),
		        Actions.moveTo(xPosExtra + stackOffsetX, rowBottomY + stackSpacingY * extraStack.size() + bounceHeight, marginRatio,easing),
		        Actions.moveTo(xPosExtra + stackOffsetX, rowBottomY + stackSpacingY * extraStack.size(), marginRatio,easing)
		    ));
		}
		// Cleared so that a later call finds no source; when this method is entered with 0, only
		// the sound plays.
		lastTubeIndex = 0;
	}
		
   }
