package app.game;

import static app.game.LevelLayout.*;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * The level in play and the board setups, one per tier of 200 levels. A setup rebuilds the board
 * of its level from whatever the last board left, the same board every time for the same level.
 */
public class GameState {
    public static int currentLevel=1;
    public static int enteredLevel;
    /**
     * Next goes one level up only while currentLevel is at most this, so it stays within 1 to 1000.
     */
    public static int maxLevel=999;
    /**
     * Set for the colour count of the board in play: 7, 9 or 11. checkWin needs it above level 5.
     */
    public static boolean sevenColours,nineColours,elevenColours;
    /**
     * Which extra tube the ad tube adds: applyLayout2, 3 or 4.
     */
    public static boolean extraTubeLayout2,extraTubeLayout3,extraTubeLayout4;

    /**
     * Colours per level for the small boards of levels 1 to 5.
     */
    static final int[] SMALL_BOARDS={0,1,2,3,3,5};
    /**
     * The tubes filled, in order, for layouts 1, 5 and 6.
     */
    static final int[] LAYOUT1_TUBES={1,2,3,4,5,6,7};
    static final int[] LAYOUT5_TUBES={1,2,3,4,5,10,12,6,7,8,9};
    static final int[] LAYOUT6_TUBES={1,2,3,4,5,10,6,7,8};

    public static void setupTier1(int level) {
        setup(level,1);
    }
    public static void setupTier2(int level) {
        setup(level,6);
    }
    public static void setupTier3(int level) {
        setup(level,6);
    }
    public static void setupTier4(int level) {
        setup(level,5);
    }
    public static void setupTier5(int level) {
        setup(level,5);
    }

    /**
     * Colours in ballImg order; layout 1 hides 7 and 8, layout 6 hides 9 and 10.
     */
    static Image[][] colours() {
        return new Image[][]{greenBalls,blueBalls,yellowBalls,orangeBalls,pinkBalls,purpleBalls,redBalls,
                blackBalls,darkBlueBalls,limeBalls,skyBlueBalls};
    }

    static List<Stack<Image>> stacks() {
        return Arrays.asList(stack1,stack2,stack3,stack4,stack5,stack6,stack7,stack8,stack9,stack10,stack11,stack12,
                stack13,extraStack);
    }

    static void setup(int level,int layout) {
        level1Images=greenBalls;
        level2Images=blueBalls;
        level4ImagesA=blueBalls;
        level4ImagesB=yellowBalls;
        level5ImagesA=orangeBalls;
        level5ImagesB=pinkBalls;
        // The win screen hid the top bar.
        GameScreen.hudGroup.setVisible(true);
        GameScreen.levelLabel.setText("Level "+level);
        Image[][] colours=colours();
        for(Image[] colour:colours) {
            for(Image ball:colour) {
                ball.setVisible(false);
            }
        }
        // The layouts move the balls of the bottom stacks, so none may keep the last board's.
        for(Stack<Image> stack:stacks()) {
            stack.removeAllElements();
        }
        extraTubeLayout2=extraTubeLayout3=extraTubeLayout4=false;
        int[] tubes;
        int count;
        if(layout==1) {
            applyLayout1();
            enableExtraTubeLayout2();
            tubes=LAYOUT1_TUBES;
            count=level<=5 ? SMALL_BOARDS[level] : 7;
        }else if(layout==5) {
            applyLayout5();
            enableExtraTubeLayout3();
            tubes=LAYOUT5_TUBES;
            count=11;
        }else {
            applyLayout6();
            enableExtraTubeLayout4();
            tubes=LAYOUT6_TUBES;
            count=9;
        }
        // Set while level 1's hint waits for the first pick.
        GameScreen.hintShown=level==1;
        sevenColours=count==7;
        nineColours=count==9;
        elevenColours=count==11;

        if(level==1) {
            // Three balls in tube 7 and the fourth in tube 2: one move wins.
            populateStack7(greenBalls[0],greenBalls[1],greenBalls[2],greenBalls[3]);
            stack2.push(stack7.pop());
            stack2.peek().setPosition(xPos2+stackOffsetX,rowTopY+stackSpacingY);
            tube2.setVisible(true);
            GameScreen.hintArrow=ImageFactory.createImage("arrow.png",xPos2+10,rowTopY+stackSpacingY*6,50,50,1,1,true,Touchable.disabled,GameScreen.hudGroup);
            showHint("Tap the tube to pick up the ball");
        }else {
            List<Image> balls=new ArrayList<Image>();
            for(int c=0;c<count;c++) {
                Collections.addAll(balls,colours[c]);
            }
            Random random=new Random(level);
            do {
                Collections.shuffle(balls,random);
            } while(hasCompleteTube(balls));
            for(int t=0;t<count;t++) {
                populate(tubes[t],balls.subList(4*t,4*t+4));
            }
            if(level==2) {
                showHint("Gather each colour in one tube");
            }
        }

        // Show, restart and the win screen leave the tubes at x = designWidth, scaled down.
        GameScreen.tubeGroup.addAction(Actions.parallel(Actions.moveTo(0,0,0.3f),Actions.scaleTo(1,1,0.3f)));
    }

    static boolean hasCompleteTube(List<Image> balls) {
        for(int i=0;i<balls.size();i+=4) {
            String name=balls.get(i).getName();
            if(name.equals(balls.get(i+1).getName())&&name.equals(balls.get(i+2).getName())&&name.equals(balls.get(i+3).getName())) {
                return true;
            }
        }
        return false;
    }

    static void populate(int tube,List<Image> b) {
        switch(tube) {
            case 1: populateStack1(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 2: populateStack2(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 3: populateStack3(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 4: populateStack4(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 5: populateStack5(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 6: populateStack6(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 7: populateStack7(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 8: populateStack8(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 9: populateStack9(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            case 10: populateStack10(b.get(0),b.get(1),b.get(2),b.get(3)); break;
            default: populateStack12(b.get(0),b.get(1),b.get(2),b.get(3)); break;
        }
    }

    /**
     * GameScreen makes the hint label only when it opens on level 1 or 2; a board reached by
     * previous gets one here.
     */
    static void showHint(String text) {
        if(GameScreen.hintLabel==null||GameScreen.hintLabel.getParent()!=GameScreen.hudGroup) {
            GameScreen.hintLabel=new Label("",GameScreen2.labelStyle);
            GameScreen.hintLabel.setFontScale(0.5f);
            GameScreen.hintLabel.setBounds(MainMenuScreen.designWidth*0.1f,MainMenuScreen.designHeight*0.25f,20,20);
            GameScreen.hudGroup.addActor(GameScreen.hintLabel);
        }
        GameScreen.hintLabel.setText(text);
    }
}
