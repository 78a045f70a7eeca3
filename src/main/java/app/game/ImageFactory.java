/*
 * Builds scene2d images from texture files and adds each one to a group, loading each file's
 * texture only once through a cache keyed by path. Both builders set position, visibility, size,
 * touchability, a centred origin, scale and top alignment; the named builder also sets a name that
 * tap listeners can match on.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

public class ImageFactory {
    /**
     * Textures by file, for the GL context in use; MainMenuScreen.create() empties it.
     */
    static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();


    public static Image createImage(String nm,float xp,float yp,float width,float height,float scaleX,float scaleY,boolean visible,Touchable t,Group grp) {
        Image imgs= new Image(loadTexture(nm));
        imgs.setPosition(xp,yp);
        imgs.setVisible(visible);
        imgs.setSize(width,height);
        imgs.setTouchable(t);
        // The origin uses the size set two lines above, so scale actions pivot on the centre;
        // before setSize the image would still have its texture's own size.
        imgs.setOrigin(imgs.getWidth() / 2.0f, imgs.getHeight() / 2.0f);
        imgs.setScale(scaleX,scaleY);
        imgs.setAlign(Align.top);
        grp.addActor(imgs);

        return imgs;

    }
    public static Image createNamedImage(String name,String nm,float xp,float yp,float width,float height,float scaleX,float scaleY,boolean visible,Touchable t,Group grp) {
        Image imgs= new Image(loadTexture(nm));
        imgs.setPosition(xp,yp);
        imgs.setVisible(visible);
        imgs.setSize(width,height);
        imgs.setTouchable(t);
        imgs.setOrigin(imgs.getWidth() / 2.0f, imgs.getHeight() / 2.0f);
        imgs.setScale(scaleX,scaleY);
        imgs.setAlign(Align.top);
        imgs.setName(name);

        grp.addActor(imgs);

        return imgs;

    }
    public static Texture loadTexture(String path) {
        // One texture per file, shared by every image of it, so building a screen again loads
        // nothing new.
        Texture texture = textures.get(path);
        if (texture == null) {
            // Linear filtering smooths textures drawn at sizes other than their pixel size, which
            // these images are.
            texture = new Texture(path);
            Texture.TextureFilter filter = Texture.TextureFilter.Linear;
            texture.setFilter(filter, filter);
            textures.put(path, texture);
        }
        return texture;
    }


}
