/*
 * Callback for the three phases of a hand gesture (start, ongoing move and end), each receiving
 * four float coordinates.
 */
package unnamed;

public interface HandMoveListener {

    /**
     * 手势开始滑动时触发
     */
    public void handStartMove(float sx, float sy, float ix, float iy);

    /**
     * 手势实时滑动时触发
     */
    public void handOnMove(float sx, float sy, float ox, float oy);

    /**
     * 手势结束滑动时触发
     */
    public void handUpMove(float sx, float sy, float endx, float endy);
}
