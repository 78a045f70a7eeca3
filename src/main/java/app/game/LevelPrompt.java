package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LevelPrompt implements Input.TextInputListener{
    static String lastInput;
    @Override
    public void input(String input) {
        lastInput=input;
        // Empty or non-numeric input counts as 0, which only re-enables the container.
        try {
            GameState.enteredLevel=Integer.parseInt(input);
        } catch (NumberFormatException e) {
            GameState.enteredLevel=0;
        }

        // Same level: the flag is cleared and the game starts at the current level.
        if (GameState.enteredLevel==GameState.currentLevel){
            System.out.println("input eqaul level");
            GameScreen2.levelDialogOpen=false;
            ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());

        }else  if (GameState.enteredLevel>GameState.currentLevel || GameState.enteredLevel<=0){
          // An entry of 0 or below only re-enables the container. A higher level shows the lock
          // for 1.5 seconds and then re-enables it.
          if (GameState.enteredLevel<=0){
              GameScreen2.mainContainer.setTouchable(Touchable.enabled);
            }else {

            System.out.println("input greater then current level");
            GameScreen2.lockedImage.setVisible(true);
            GameScreen2.lockedImage.addAction(Actions.sequence(Actions.delay(1.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    GameScreen2.lockedImage.setVisible(false);
                    GameScreen2.mainContainer.setTouchable(Touchable.enabled);
                }
            })));

            }


        }else {
            // Any level from 1 up to below the current one becomes the current level before the
            // game screen starts.
            System.out.println("input less then current level");
            GameState.currentLevel=GameState.enteredLevel;

            ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
        }

    }

    @Override
    public void canceled() {


    }
}
