/*
 * Builds the tube and ball images of a level and places them, keeping all board state in static
 * fields shared with GameState, GameScreen and GameScreen2. The constructor must run first: it
 * creates the fourteen tube images and the 44 ball images in tubeGroup, and the populate and
 * layout methods dereference them. An applyLayout call sets the x slots and moves the tubes;
 * layouts 1, 5 and 6 also set both row heights. populateStackN then fills one tube with four balls
 * placed from its current slot. Layouts 2 to 4 rearrange only the bottom row around the extra tube
 * and slide any balls already stacked there.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Stack;

public class LevelLayout {
    /**
     * Each tube is named "1" to "13" at creation. Tubes 1–5, 10 and 12 sit on the top row; 6–9, 11
     * and 13 sit on the bottom row.
     */
    public static Image tube1,tube2,tube3,tube4,tube5,tube10,tube12;
    public static Image tube6,tube7,tube8,tube9,tube11,tube13;
    /**
     * Created at tube 9's slot. applyLayout2 to applyLayout4 move it to xPosExtra and make it
     * touchable and visible.
     */
    public static Image extraTube;
    //ball stack
    public static Stack<Image> stack1=new Stack<Image>();
    /**
     * Index 0 of each stack is the lowest ball, because populate pushes its first argument first.
     */
    public static Stack<Image> stack2=new Stack<Image>();
    public static Stack<Image> stack3=new Stack<Image>();
    public static Stack<Image> stack4=new Stack<Image>();
    public static Stack<Image> stack5=new Stack<Image>();

    public static Stack<Image> stack6=new Stack<Image>();
    public static Stack<Image> stack7=new Stack<Image>();
    public static Stack<Image> stack8=new Stack<Image>();
    public static Stack<Image> stack9=new Stack<Image>();
    public static Stack<Image> stack10=new Stack<Image>();

    public static Stack<Image> stack11=new Stack<Image>();
    public static Stack<Image> stack12=new Stack<Image>();
    public static Stack<Image> stack13=new Stack<Image>();

    /**
     * Emptied by applyLayout2 to applyLayout4, so the extra tube starts each of those layouts with
     * no balls.
     */
    public static Stack<Image> extraStack=new Stack<Image>();

    //current style/color index
    public static int styleIndex=3;
    /**
     * Only the constructor reads styleIndex and colorIndex. Changing either later does not restyle
     * tubes or balls that already exist.
     */
    public static int colorIndex=2;
    public static int backgroundIndex=0;

    /**
     * Copied from Dimens at class load, so later changes to Dimens are not seen here.
     */
    public static float tubeWidth=Dimens.tubeWidthPx;//180f;
    public static float tubeHeight=Dimens.tubeHeightPx;//70f;

    /**
     * Every slot starts at 0 until an applyLayout call sets it. Tubes built before any layout
     * therefore sit at x 0 until a layout moves them. Slots a layout does not assign keep their
     * earlier values; for example, applyLayout1 leaves xPos10 to xPos13 alone.
     */
    public static float xPos1,xPos2,xPos3,xPos4,xPos5,xPos6,xPos7,xPos8,xPos9,xPos10,xPos11,xPos12,xPos13;
    public static float xPosExtra;

    /**
     * Both rows stay 0 until applyLayout1, 5 or 6 copy the Dimens rows (320 and 80). Layouts 2 to
     * 4 reuse whatever rows are set.
     */
    public static float rowTopY=0f;
    public static float rowBottomY=0f;
    /**
     * A ball's x is its tube's x plus 15.
     */
    public static float stackOffsetX=Dimens.xOffsetPx;
    /**
     * 40 is both the square size of each ball image and the vertical step between stacked balls.
     */
    public static float stackSpacingY=Dimens.spacingPx;//40f;
    /**
     * A tube is drawn 32 above its row. On the top row it sits at 352, just under the first ball
     * at 360.
     */
    public static float yOffset=Dimens.yOffsetPx;

    /**
     * Four images per colour, eleven colours; ballImg[colorIndex] needs at least eleven
     * entries, indices 0 to 10.
     */
    public static Image[] greenBalls=new Image[4];
    public static Image[] blueBalls=new Image[4];
    public static Image[] yellowBalls=new Image[4];
    public static Image[] orangeBalls=new Image[4];
    public static Image[] pinkBalls=new Image[4];
    public static Image[] purpleBalls=new Image[4];
    public static Image[] redBalls=new Image[4];
    public static Image[] blackBalls=new Image[4];
    public static Image[] darkBlueBalls=new Image[4];
    public static Image[] limeBalls=new Image[4];
    public static Image[] skyBlueBalls=new Image[4];

    /**
     * The balls of one colour that levels 1, 2, 4 and 5 show; GameState sets them.
     */
    public static Image[] level1Images,level2Images,level4ImagesA,level4ImagesB,level5ImagesA,level5ImagesB;

    /**
     * Builds every tube from GameScreen2.tubeImg[styleIndex] at the current slot and row, so
     * positions are only final after an applyLayout call. It also builds four balls per colour
     * from row colorIndex of GameScreen2.ballImg. Tubes are Touchable.enabled so they receive
     * taps. Balls are Touchable.disabled, so a tap on a ball is not caught by the ball itself.
     */
    public LevelLayout(Group tubeGroup) {

        //initialize with the current style
        tube1=ImageFactory.createNamedImage("1",GameScreen2.tubeImg[styleIndex],xPos1,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube2=ImageFactory.createNamedImage("2",GameScreen2.tubeImg[styleIndex],xPos2,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube3=ImageFactory.createNamedImage("3",GameScreen2.tubeImg[styleIndex],xPos3,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube4=ImageFactory.createNamedImage("4",GameScreen2.tubeImg[styleIndex],xPos4,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube5=ImageFactory.createNamedImage("5",GameScreen2.tubeImg[styleIndex],xPos5,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube10=ImageFactory.createNamedImage("10",GameScreen2.tubeImg[styleIndex],xPos10,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);
        tube12=ImageFactory.createNamedImage("12",GameScreen2.tubeImg[styleIndex],xPos12,rowTopY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube6=ImageFactory.createNamedImage("6",GameScreen2.tubeImg[styleIndex],xPos6,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);
        tube7=ImageFactory.createNamedImage("7",GameScreen2.tubeImg[styleIndex],xPos7,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);
        tube8=ImageFactory.createNamedImage("8",GameScreen2.tubeImg[styleIndex],xPos8,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);
        tube9=ImageFactory.createNamedImage("9",GameScreen2.tubeImg[styleIndex],xPos9,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        tube11=ImageFactory.createNamedImage("11",GameScreen2.tubeImg[styleIndex],xPos11,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);
        tube13=ImageFactory.createNamedImage("13",GameScreen2.tubeImg[styleIndex],xPos13,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        // Starts at tube 9's bottom slot; the extra-tube layouts give it its own slot.
        extraTube=ImageFactory.createNamedImage("extratube",GameScreen2.tubeImg[styleIndex],xPos9,rowBottomY+yOffset,tubeHeight,tubeWidth,1,1,false, Touchable.enabled,tubeGroup);

        // All balls start at 0,0 and are only placed by populateStackN. The four images of one
        // colour share a single name such as "green".
        for(int i=0;i<4;i++) {
            //balls use the current color set
            greenBalls[i]=ImageFactory.createNamedImage("green",GameScreen2.ballImg[colorIndex][0],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            blueBalls[i]=ImageFactory.createNamedImage("blue",GameScreen2.ballImg[colorIndex][1],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            yellowBalls[i]=ImageFactory.createNamedImage("yellow",GameScreen2.ballImg[colorIndex][2],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            orangeBalls[i]=ImageFactory.createNamedImage("orange",GameScreen2.ballImg[colorIndex][3],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            pinkBalls[i]=ImageFactory.createNamedImage("pink",GameScreen2.ballImg[colorIndex][4],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            purpleBalls[i]=ImageFactory.createNamedImage("purple",GameScreen2.ballImg[colorIndex][5],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            redBalls[i]=ImageFactory.createNamedImage("red",GameScreen2.ballImg[colorIndex][6],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            blackBalls[i]=ImageFactory.createNamedImage("black",GameScreen2.ballImg[colorIndex][7],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            darkBlueBalls[i]=ImageFactory.createNamedImage("darkblue",GameScreen2.ballImg[colorIndex][8],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            limeBalls[i]=ImageFactory.createNamedImage("lime",GameScreen2.ballImg[colorIndex][9],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
            skyBlueBalls[i]=ImageFactory.createNamedImage("skyblue",GameScreen2.ballImg[colorIndex][10],0,0,stackSpacingY,stackSpacingY,1,1,false, Touchable.disabled, tubeGroup) ;
        }


    }

    /**
     * Each enable method only sets its GameState flag; no tube moves here.
     */
    public static void enableExtraTubeLayout2() {
        GameState.extraTubeLayout2=true;
    }
    public static void enableExtraTubeLayout3() {
        GameState.extraTubeLayout3=true;
    }
    public static void enableExtraTubeLayout4() {
        GameState.extraTubeLayout4=true;
    }

    /**
     * Replaces the tube's contents with b1..b4 from bottom to top, shows the tube, and places ball
     * i at the tube's slot plus 15 and at rowTopY + 40·(i+1). With rowTopY 320 that is y 360, 400,
     * 440 and 480. Because it reads the current xPos1, it must run after the layout call for the
     * level. A ball passed here is not removed from any other stack, so giving one image to two
     * tubes leaves it in both.
     */
    public static void populateStack1(Image b1, Image b2, Image b3, Image b4) {
        stack1.removeAllElements();
        tube1.setVisible(true);
        stack1.push(b1);
        stack1.push(b2);
        stack1.push(b3);
        stack1.push(b4);
        // i runs 0 to 3, bottom ball first, and each ball is made visible in case an earlier
        // layout hid it.
        for(int i=0;i<4;i++) {
            stack1.get(i).setPosition(xPos1+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack1.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack1, for tube10 on the top row.
     */
    public static void populateStack10(Image b1, Image b2, Image b3, Image b4) {
        stack10.removeAllElements();
        tube10.setVisible(true);
        stack10.push(b1);
        stack10.push(b2);
        stack10.push(b3);
        stack10.push(b4);
        for(int i=0;i<4;i++) {
            stack10.get(i).setPosition(xPos10+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack10.get(i).setVisible(true);
        }
    }
    /**
     * Same as populateStack1, for tube12 on the top row.
     */
    public static void populateStack12(Image b1, Image b2, Image b3, Image b4) {
        stack12.removeAllElements();
        tube12.setVisible(true);
        stack12.push(b1);
        stack12.push(b2);
        stack12.push(b3);
        stack12.push(b4);
        for(int i=0;i<4;i++) {
            stack12.get(i).setPosition(xPos12+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack12.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack1, for tube2 at xPos2.
     */
    public static void populateStack2(Image b1, Image b2, Image b3, Image b4) {
        stack2.removeAllElements();
        tube2.setVisible(true);
        stack2.push(b1);
        stack2.push(b2);
        stack2.push(b3);
        stack2.push(b4);
        for(int i=0;i<4;i++) {
            stack2.get(i).setPosition(xPos2+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack2.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack1, for tube3 at xPos3.
     */
    public static void populateStack3(Image b1, Image b2, Image b3, Image b4) {
        stack3.removeAllElements();
        tube3.setVisible(true);
        stack3.push(b1);
        stack3.push(b2);
        stack3.push(b3);
        stack3.push(b4);
        for(int i=0;i<4;i++) {
            stack3.get(i).setPosition(xPos3+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack3.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack1, for tube4 at xPos4.
     */
    public static void populateStack4(Image b1, Image b2, Image b3, Image b4) {
        stack4.removeAllElements();
        tube4.setVisible(true);
        stack4.push(b1);
        stack4.push(b2);
        stack4.push(b3);
        stack4.push(b4);
        for(int i=0;i<4;i++) {
            stack4.get(i).setPosition(xPos4+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack4.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack1, for tube5 at xPos5.
     */
    public static void populateStack5(Image b1, Image b2, Image b3, Image b4) {
        stack5.removeAllElements();
        tube5.setVisible(true);
        stack5.push(b1);
        stack5.push(b2);
        stack5.push(b3);
        stack5.push(b4);
        for(int i=0;i<4;i++) {
            stack5.get(i).setPosition(xPos5+stackOffsetX,rowTopY+stackSpacingY*(i+1));
            stack5.get(i).setVisible(true);
        }
    }

    /**
     * Bottom-row version of populateStack1, stacked from rowBottomY. With rowBottomY 80 the balls
     * sit at y 120, 160, 200 and 240.
     */
    public static void populateStack6(Image b1, Image b2, Image b3, Image b4) {
        stack6.removeAllElements();
        tube6.setVisible(true);
        stack6.push(b1);
        stack6.push(b2);
        stack6.push(b3);
        stack6.push(b4);
        for(int i=0;i<4;i++) {
            stack6.get(i).setPosition(xPos6+stackOffsetX,rowBottomY+stackSpacingY*(i+1));
            stack6.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack6, for tube7 at xPos7.
     */
    public static void populateStack7(Image b1, Image b2, Image b3, Image b4) {
        stack7.removeAllElements();
        tube7.setVisible(true);
        stack7.push(b1);
        stack7.push(b2);
        stack7.push(b3);
        stack7.push(b4);
        for(int i=0;i<4;i++) {
            stack7.get(i).setPosition(xPos7+stackOffsetX,rowBottomY+stackSpacingY*(i+1));
            stack7.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack6, for tube8 at xPos8.
     */
    public static void populateStack8(Image b1, Image b2, Image b3, Image b4) {
        stack8.removeAllElements();
        tube8.setVisible(true);
        stack8.push(b1);
        stack8.push(b2);
        stack8.push(b3);
        stack8.push(b4);
        for(int i=0;i<4;i++) {
            stack8.get(i).setPosition(xPos8+stackOffsetX,rowBottomY+stackSpacingY*(i+1));
            stack8.get(i).setVisible(true);
        }
    }

    /**
     * Same as populateStack6, for tube9 at xPos9.
     */
    public static void populateStack9(Image b1, Image b2, Image b3, Image b4) {
        stack9.removeAllElements();
        tube9.setVisible(true);
        stack9.push(b1);
        stack9.push(b2);
        stack9.push(b3);
        stack9.push(b4);
        for(int i=0;i<4;i++) {
            stack9.get(i).setPosition(xPos9+stackOffsetX,rowBottomY+stackSpacingY*(i+1));
            stack9.get(i).setVisible(true);
        }
    }

    /**
     * Five top tubes and four bottom tubes. With a design width of 480, the top slots are 14.4,
     * 105.6, 196.8, 288 and 374.4, each 0.19 × 480 = 91.2 apart. This method moves tubes only, not
     * balls, so stacks filled before it keep their old ball positions.
     */
    public static void applyLayout1() {
        // Shows the ad-tube button again for the new board in place of the cut icon.
        GameScreen.adTubeButton.setVisible(true);

        // The cut icon is hidden whenever the ad-tube button is shown.
        GameScreen.adTubeCutButton.setVisible(false);
        xPos1=0.03f* MainMenuScreen.designWidth;
        xPos2=0.22f* MainMenuScreen.designWidth;
        xPos3=0.41f* MainMenuScreen.designWidth;
        xPos4=0.60f* MainMenuScreen.designWidth;
        xPos5=0.79f* MainMenuScreen.designWidth;

        xPos6=0.10f* MainMenuScreen.designWidth;
        xPos7=0.30f* MainMenuScreen.designWidth;
        xPos8=0.50f* MainMenuScreen.designWidth;
        xPos9=0.70f* MainMenuScreen.designWidth;

        // Resetting both rows lets this layout follow a layout that changed them.
        rowTopY=Dimens.topRowY;
        rowBottomY=Dimens.bottomRowY;

        tube1.setPosition(xPos1,rowTopY+yOffset);
        tube2.setPosition(xPos2,rowTopY+yOffset);
        tube3.setPosition(xPos3,rowTopY+yOffset);
        tube4.setPosition(xPos4,rowTopY+yOffset);
        tube5.setPosition(xPos5,rowTopY+yOffset);

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);

        // Tubes 8 and 9 are shown directly because their stacks are emptied below, not filled
        // through populate, which is what normally shows a tube.
        tube8.setVisible(true);
        tube9.setVisible(true);

        // Tubes 8 and 9 start this layout empty, and the black and dark-blue balls (ballImg 7
        // and 8) are hidden.
        stack8.removeAllElements();
        stack9.removeAllElements();

        for(int i=0;i<4;i++) {
            darkBlueBalls[i].setVisible(false);
            blackBalls[i].setVisible(false);
        }

    }

    /**
     * Rearranges only the bottom row into five slots, with the extra tube rightmost. Rows and the
     * top row are untouched. With width 480 the slots are 14.4, 105.6, 196.8, 288 and 379.2, and
     * the extra tube sits at 379.2.
     */
    public static void applyLayout2() {
        xPos6=0.03f* MainMenuScreen.designWidth;
        xPos7=0.22f* MainMenuScreen.designWidth;
        xPos8=0.41f* MainMenuScreen.designWidth;
        xPos9=0.60f* MainMenuScreen.designWidth;
        xPosExtra=0.79f* MainMenuScreen.designWidth;

        // Each loop covers however many balls the stack holds now, so a tube already played keeps
        // its balls. Only x moves, because rowBottomY does not change here.
        for(int i=0;i<stack6.size();i++) {
            stack6.get(i).setX(xPos6+stackOffsetX);
        }
        for(int i=0;i<stack7.size();i++) {
            stack7.get(i).setX(xPos7+stackOffsetX);
        }
        for(int i=0;i<stack8.size();i++) {
            stack8.get(i).setX(xPos8+stackOffsetX);
        }
        for(int i=0;i<stack9.size();i++) {
            stack9.get(i).setX(xPos9+stackOffsetX);
        }

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);
        extraTube.setPosition(xPosExtra,rowBottomY+yOffset);
        extraTube.setTouchable(Touchable.enabled);
        extraTube.setVisible(true);
        extraStack.removeAllElements();
    }

    /**
     * Seven bottom slots 0.14 of the width apart, adding tubes 11 and 13 and the extra tube. With
     * width 480 they are 4.8, 72, 139.2, 206.4, 273.6, 340.8 and 408.
     */
    public static void applyLayout3() {
        xPos6=0.01f* MainMenuScreen.designWidth;
        xPos7=0.15f* MainMenuScreen.designWidth;
        xPos8=0.29f* MainMenuScreen.designWidth;
        xPos9=0.43f* MainMenuScreen.designWidth;
        xPos11=0.57f* MainMenuScreen.designWidth;
        xPos13=0.71f* MainMenuScreen.designWidth;
        xPosExtra=0.85f* MainMenuScreen.designWidth;

        for(int i=0;i<stack6.size();i++) {
            stack6.get(i).setX(xPos6+stackOffsetX);
        }
        for(int i=0;i<stack7.size();i++) {
            stack7.get(i).setX(xPos7+stackOffsetX);
        }
        for(int i=0;i<stack8.size();i++) {
            stack8.get(i).setX(xPos8+stackOffsetX);
        }
        for(int i=0;i<stack9.size();i++) {
            stack9.get(i).setX(xPos9+stackOffsetX);
        }
        // Tubes 11 and 13 are part of this layout, so their balls slide too.
        for(int i=0;i<stack11.size();i++) {
            stack11.get(i).setX(xPos11+stackOffsetX);
        }

        for(int i=0;i<stack13.size();i++) {
            stack13.get(i).setX(xPos13+stackOffsetX);
        }

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);
        tube11.setPosition(xPos11,rowBottomY+yOffset);
        tube13.setPosition(xPos13,rowBottomY+yOffset);
        extraTube.setPosition(xPosExtra,rowBottomY+yOffset);
        extraTube.setTouchable(Touchable.enabled);
        extraTube.setVisible(true);
        extraStack.removeAllElements();
    }

    /**
     * Six bottom slots 0.15 of the width apart: tubes 6–9, 11 and the extra tube. Tube 13 is
     * neither moved nor hidden here. With width 480 the slots are 24, 96, 168, 240, 312 and 384.
     */
    public static void applyLayout4() {
        xPos6=0.05f* MainMenuScreen.designWidth;
        xPos7=0.20f* MainMenuScreen.designWidth;
        xPos8=0.35f* MainMenuScreen.designWidth;
        xPos9=0.50f* MainMenuScreen.designWidth;
        xPos11=0.65f* MainMenuScreen.designWidth;
        xPosExtra=0.80f* MainMenuScreen.designWidth;

        for(int i=0;i<stack6.size();i++) {
            stack6.get(i).setX(xPos6+stackOffsetX);
        }
        for(int i=0;i<stack7.size();i++) {
            stack7.get(i).setX(xPos7+stackOffsetX);
        }
        for(int i=0;i<stack8.size();i++) {
            stack8.get(i).setX(xPos8+stackOffsetX);
        }
        for(int i=0;i<stack9.size();i++) {
            stack9.get(i).setX(xPos9+stackOffsetX);
        }
        for(int i=0;i<stack11.size();i++) {
            stack11.get(i).setX(xPos11+stackOffsetX);
        }

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);
        tube11.setPosition(xPos11,rowBottomY+yOffset);
        extraTube.setPosition(xPosExtra,rowBottomY+yOffset);
        extraTube.setTouchable(Touchable.enabled);
        extraTube.setVisible(true);
        extraStack.removeAllElements();
    }

    /**
     * Seven top tubes (1–5, 10, 12) from 0.01 of the width, and six bottom tubes (6–9, 11, 13)
     * from 0.08, both 0.14 apart. With width 480, tube1 sits at 4.8 and tube6 at 38.4. As in
     * applyLayout1, only tubes move.
     */
    public static void applyLayout5() {
        GameScreen.adTubeButton.setVisible(true);

        GameScreen.adTubeCutButton.setVisible(false);
        xPos1=0.01f* MainMenuScreen.designWidth;
        xPos2=0.15f* MainMenuScreen.designWidth;
        xPos3=0.29f* MainMenuScreen.designWidth;
        xPos4=0.43f* MainMenuScreen.designWidth;
        xPos5=0.57f* MainMenuScreen.designWidth;
        xPos10=0.71f* MainMenuScreen.designWidth;
        xPos12=0.85f* MainMenuScreen.designWidth;

        xPos6=0.08f* MainMenuScreen.designWidth;
        xPos7=0.22f* MainMenuScreen.designWidth;
        xPos8=0.36f* MainMenuScreen.designWidth;
        xPos9=0.50f* MainMenuScreen.designWidth;
        xPos11=0.64f* MainMenuScreen.designWidth;
        xPos13=0.78f* MainMenuScreen.designWidth;

        rowTopY=Dimens.topRowY;
        rowBottomY=Dimens.bottomRowY;

        tube1.setPosition(xPos1,rowTopY+yOffset);
        tube2.setPosition(xPos2,rowTopY+yOffset);
        tube3.setPosition(xPos3,rowTopY+yOffset);
        tube4.setPosition(xPos4,rowTopY+yOffset);
        tube5.setPosition(xPos5,rowTopY+yOffset);
        tube10.setPosition(xPos10,rowTopY+yOffset);
        tube12.setPosition(xPos12,rowTopY+yOffset);

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);
        tube11.setPosition(xPos11,rowBottomY+yOffset);
        tube13.setPosition(xPos13,rowBottomY+yOffset);

        // These tubes are shown directly, since they may not be filled through populate. Stacks 11
        // and 13 are emptied so those tubes start empty. Stacks 9 and 12 keep their contents until
        // a populate call replaces them.
        tube9.setVisible(true);
        tube12.setVisible(true);
        tube13.setVisible(true);
        tube11.setVisible(true);

        stack11.removeAllElements();
        stack13.removeAllElements();
    }

    /**
     * Six top tubes (1–5, 10) from 0.05 of the width and five bottom tubes (6–9, 11) from 0.12,
     * both 0.15 apart. With width 480, tube1 sits at 24 and tube6 at 57.6.
     */
    public static void applyLayout6() {
        GameScreen.adTubeButton.setVisible(true);

        GameScreen.adTubeCutButton.setVisible(false);
        xPos1=0.05f* MainMenuScreen.designWidth;
        xPos2=0.20f* MainMenuScreen.designWidth;
        xPos3=0.35f* MainMenuScreen.designWidth;
        xPos4=0.50f* MainMenuScreen.designWidth;
        xPos5=0.65f* MainMenuScreen.designWidth;
        xPos10=0.80f* MainMenuScreen.designWidth;

        xPos6=0.12f* MainMenuScreen.designWidth;
        xPos7=0.27f* MainMenuScreen.designWidth;
        xPos8=0.42f* MainMenuScreen.designWidth;
        xPos9=0.57f* MainMenuScreen.designWidth;
        xPos11=0.72f* MainMenuScreen.designWidth;
        rowTopY=Dimens.topRowY;
        rowBottomY=Dimens.bottomRowY;

        tube1.setPosition(xPos1,rowTopY+yOffset);
        tube2.setPosition(xPos2,rowTopY+yOffset);
        tube3.setPosition(xPos3,rowTopY+yOffset);
        tube4.setPosition(xPos4,rowTopY+yOffset);
        tube5.setPosition(xPos5,rowTopY+yOffset);
        tube10.setPosition(xPos10,rowTopY+yOffset);

        tube6.setPosition(xPos6,rowBottomY+yOffset);
        tube7.setPosition(xPos7,rowBottomY+yOffset);
        tube8.setPosition(xPos8,rowBottomY+yOffset);
        tube9.setPosition(xPos9,rowBottomY+yOffset);
        tube11.setPosition(xPos11,rowBottomY+yOffset);

        // Shown directly because their stacks are emptied just below rather than filled through
        // populate.
        tube9.setVisible(true);
        tube11.setVisible(true);

        // Tubes 9 and 11 start empty, and the lime and sky-blue balls (ballImg 9 and 10) are
        // hidden.
        stack9.removeAllElements();
        stack11.removeAllElements();

        for(int i=0;i<4;i++) {
            skyBlueBalls[i].setVisible(false);
            limeBalls[i].setVisible(false);
        }

    }

}
