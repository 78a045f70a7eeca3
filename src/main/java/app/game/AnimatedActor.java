/*
 * Plays a texture-region animation at a fixed rectangle and takes itself off the stage once the
 * animation is finished. act advances the elapsed time, draw picks the key frame for that time,
 * and remove clears the animation so later draws do nothing.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the frame for the elapsed time and removes itself once animation.isAnimationFinished(time) is true.
 */
public class AnimatedActor extends Actor {
    Animation<TextureRegion> animation;
    /**
     * Seconds since the actor was built, starting at 0; this is the state time passed to
     * getKeyFrame and isAnimationFinished.
     */
    float time;
    float x,y,width,height;

    public AnimatedActor(TextureRegion[] frames, float frameDuration, Animation.PlayMode playMode,float x,float y,float width,float height) {
        animation = new Animation<TextureRegion>(frameDuration, frames);
        animation.setPlayMode(playMode);
        this.x=x;
        this.y=y;
        this.width=width;
        this.height=height;
    }

    @Override
    public void act(float delta) {
        // delta is unused; time grows by Gdx.graphics.getDeltaTime() instead.
        time += Gdx.graphics.getDeltaTime();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (animation != null && animation.getKeyFrame(time) != null) {
            batch.draw(animation.getKeyFrame(time), x, y, width,height);
        }

        if (animation != null && animation.isAnimationFinished(time)) {
            this.remove();
        }
    }

    @Override
    public boolean remove() {
        // With animation null, both checks in draw are skipped if draw is called again after
        // removal.
        animation = null;
        return super.remove();
    }
}
