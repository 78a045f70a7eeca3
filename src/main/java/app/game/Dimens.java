/*
 * Static board sizes and offsets, in design pixels or as ratios.
 */
package app.game;

public class Dimens {
    public static float marginRatio=0.08f ;
    public static float gapRatio=0.1f ;
    public static float baseRatio=0.2f ;

    public static float yOffsetPx=32f;
    public static float xOffsetPx=15f;
    public static float spacingPx=40f;

    public static float tubeWidthPx=180f;
    public static float tubeHeightPx=70f;

    /**
     * Computed once at class load. With a design height of 800, topRowY is 0.4 × 800 = 320 and
     * bottomRowY is 0.1 × 800 = 80.
     */
    public static float topRowY=0.4f* MainMenuScreen.designHeight;
    public static float bottomRowY=0.1f* MainMenuScreen.designHeight;
}
