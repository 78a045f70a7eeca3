/*
 * Hooks the game calls on its host: ad visibility, ready, close.
 */
package app.game;

public interface GameCallback {
    void setAdsVisible(boolean showTop, boolean showBottom);
    void onReady();
    void onClose();
}
