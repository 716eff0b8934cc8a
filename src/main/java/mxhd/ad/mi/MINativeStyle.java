package mxhd.ad.mi;

/**
 * How a native ad view is placed and behaves. Sizes and margins are in px, delayShowTime in ms.
 */
public class MINativeStyle {
    public int mWidth;
    public int mTop;
    public int mLeft;
    public int delayShowTime;
    public boolean canBtnAni;
    public double btnScale;
}
