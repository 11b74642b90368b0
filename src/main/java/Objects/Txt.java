/*
 * Holds a text element's id, message, position, glyph size and glyph spacing, all fixed at
 * construction and only read back.
 */
package Objects;

/**
 * A text drawn with the bitmap font at size and margin.
 */
public class Txt{

    private String id;
    private String msg;
    private int x, y;
    /**
     * size scales each glyph and margin scales the step from one glyph to the next, as
     * textIsDrawnAtItsSizeAndMargin checks.
     */
    private float size, margin;

    public Txt(String id,String msg,int x,int y,float size,float margin){
        this.id=id;
        this.msg=msg;
        this.x=x;
        this.y=y;
        this.size=size;
        this.margin=margin;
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

    public float getSize() {
        return size;
    }

    public float getMargin() {
        return margin;
    }
}
