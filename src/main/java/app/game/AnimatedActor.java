package app.game;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the frame for the elapsed time and removes itself once animation.c(time) is true.
 */
public class AnimatedActor extends Actor {
    a_2<k_2> animation;
    float time;
    /**
     * These fields, not the Actor's position, place the drawing, so setPosition and setSize do not
     * move it.
     */
    float x,y,width,height;

    public AnimatedActor(k_2[] frames, float frameDuration, a_2.b_2 playMode,float x,float y,float width,float height) {
        animation = new a_2<k_2>(frameDuration, frames);
        animation.e(playMode);
        this.x=x;
        this.y=y;
        this.width=width;
        this.height=height;
    }

    @Override
    public void act(float delta) {
        // delta is unused; time grows by k0.i_2.b.a() instead.
        time += k0.i_2.b.a();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        if (animation != null && animation.a(time) != null) {
            batch.x(animation.a(time), x, y, width,height);
        }

        if (animation != null && animation.c(time)) {
            this.remove();
        }
    }

    @Override
    public boolean remove() {
        // With the animation nulled, any later draw call does nothing.
        if (animation != null)
            animation = null;
        return super.remove();
    }
}
