/*
 * Keeps an image element's id and box, all fixed at construction; the box gives both the place and
 * the size the picture is drawn at.
 */
package Objects;

/**
 * An image element; the image is the one listed under its id in the resource file.
 */
public class Img{

    private String id;
    private int x, y, width, height;

    public Img(String id,int x,int y,int w,int h){
        this.id=id;
        this.x=x;
        this.y=y;
        this.width=w;
        this.height=h;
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
}
