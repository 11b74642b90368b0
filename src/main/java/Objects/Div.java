/*
 * Stores a div's id, its box and its outline flag, all fixed at construction. The class only hands
 * them back to the code that lays out or draws the page.
 */
package Objects;

/**
 * A div: a box that positions its children and is outlined when show is set.
 */
public class Div{

    private String id;
    private int x, y, width, height;
    private boolean show;

    public Div(String id,int x,int y,int width,int height,boolean show){
        this.id=id;
        this.x=x;
        this.y=y;
        this.width=width;
        this.height=height;
        this.show=show;
    }

    public String getID() {
        return id;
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

    public boolean isShow() {
        return show;
    }
}
