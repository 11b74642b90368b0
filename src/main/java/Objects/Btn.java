/*
 * Holds a button's label, box and size class, plus two flags the caller sets on each update.
 * isOverlapped gives the hit test and getTxtSize derives the label size from scale.
 */
package Objects;

/**
 * A button with a label; down while the left mouse button is held over it, clicked on a press.
 * scale is the size S, M or L as 0, 1 or 2.
 */
public class Btn{

    private String id;
    private String msg;
    private int x, y, width, height;
    private int scale;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean down, clicked;

    public Btn(String id,String msg,int x,int y,int w,int h,int scale){
        this.id=id;
        this.msg=msg;
        this.x=x;
        this.y=y;
        this.width=w;
        this.height=h;
        this.scale=scale;
    }

    /**
     * The label's font size: 0.5, 1 and 1.5 for S, M and L.
     */
    public float getTxtSize(){
        // Dividing by 2f keeps the fraction: scale 2 gives 3 / 2f = 1.5, where integer division
        // would give 1.
        return (scale+1)/2f;
    }

    /**
     * The same inclusive box test that Display uses for the hover fill.
     */
    public boolean isOverlapped(int mx,int my){
        // Both edges count, so a box at x 10 with width 40 is hit from 10 through 50, one pixel
        // more than its width.
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
