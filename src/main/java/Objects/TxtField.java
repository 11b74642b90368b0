/*
 * Keeps a text field's fixed box and label beside two mutable parts. The typed text and the focus
 * flag change through their setters as the caller handles clicks and keys.
 */
package Objects;

/**
 * A text field: msg is the label drawn left of the box, txt the typed text.
 */
public class TxtField{

    private String id;
    private String msg;
    /**
     * Starts empty rather than null, so the text can be appended to or measured before any key
     * arrives.
     */
    private String txt="";
    private int x, y, width, height;
    private boolean focus;

    public TxtField(String id,String msg,int x,int y,int w,int h){
        this.id=id;
        this.msg=msg;
        this.x=x;
        this.y=y;
        this.width=w;
        this.height=h;
    }

    /**
     * Turns true and false in turn every half second, so that the caret blinks.
     */
    public boolean blink(){
        // Integer division counts half-second periods since the epoch and the remainder picks the
        // even ones: at 1250 ms the period is 2, so it returns true.
        return System.currentTimeMillis() / 500 % 2 == 0;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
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

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
