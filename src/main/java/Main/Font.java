/*
 * Draws text from a bitmap sheet cut into fontX by fontY cells. Each character is mapped to a cell
 * by its code, scaled and placed along one row.
 */
package Main;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

public class Font {

    SpriteSheet ss;
    /**
     * Cell size in pixels. Display also reads fontX to place its caret.
     */
    int fontX, fontY;

    public Font(String filepath, int fontX ,int fontY) {
        this.fontX = fontX;
        this.fontY = fontY;
        try{
            ss = new SpriteSheet(new Image(filepath),fontX,fontY);
        }catch(SlickException e){
            e.printStackTrace();
        }
    }

    public Graphics DrawString(String message,int xinput,int yinput,double size){
        Graphics g = new Graphics();
        for(int a = 0;a < message.length();a++){
            // Maps the character code to a cell: the column is the code modulo the column count,
            // and the row is the code divided by the row count. In a 16x16 sheet, 'A' (65) falls
            // at column 1, row 4.
            int x = message.charAt(a) % ss.getHorizontalCount();
            int y = message.charAt(a) / ss.getVerticalCount();
            // Each character advances fontX*size/2, which is 9.6 px at size 0.6 with 32-px cells.
            g.drawImage(ss.getSubImage(x,y).getScaledCopy((float)size),(float)(xinput + (a * fontX) * (size/2)),yinput);
        }
        return g;
    }

    /**
     * Like the three-size version, but `space` is added to `size` for the advance only, so glyphs
     * keep their scale and spread apart.
     */
    public Graphics DrawString(String message,int xinput,int yinput,double size,double space){
        Graphics g = new Graphics();
        for(int a = 0;a < message.length();a++){
            int x = message.charAt(a) % ss.getHorizontalCount();
            int y = message.charAt(a) / ss.getVerticalCount();
            g.drawImage(ss.getSubImage(x,y).getScaledCopy((float)size),(float)(xinput + (a * fontX) * ((size + space)/2)),yinput);
        }
        return g;
    }

}
