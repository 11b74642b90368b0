/*
 * Renders a user interface built from a tag script and turns mouse and keyboard input into widget
 * state. The Parser superclass reads the script and fills `objects` before anything else runs.
 * `render` draws each tagged widget, looking up each object by its id. `update` sets button down
 * and clicked flags, text-field focus and typed text. A message set by `notif` is drawn on top and
 * blocks buttons and text fields until its OK box is clicked. `render` stores the mouse position,
 * and `update` reads it for its text-field and OK-box hit tests.
 */
package Main;

import Objects.Btn;
import Objects.Div;
import Objects.Img;
import Objects.Txt;
import Objects.TxtField;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class Display extends Parser {

    /**
     * Mouse position sampled at the start of each `render`. `update` uses these for text fields
     * and the OK box, so those tests see the position from the last drawn frame.
     */
    private int mouseX = 0, mouseY = 0;
    private Font font;
    /**
     * While true, the notification is drawn last, and mouse presses only reach its OK box.
     */
    private boolean showNotif;
    private String notifMessage;
    /**
     * Top-left corner of the notification box, fixed when the object is built.
     */
    private int notifX, notifY;
    int notifWidth, notifHeight;

    /**
     * The superclass constructor has already parsed the script and built every widget before the
     * 32x32-cell font is loaded.
     */
    public Display(String fontdir,String filepath){
        super(filepath);
        font=new Font(fontdir,32,32);
        Resources.init("resources/scripts/res.rsc");

        showNotif=false;
        notifWidth=200;
        notifHeight=150;
        // With the 600x650 window and a 200x150 box, notifX is 300-100=200 and notifY is
        // (325-75)-40=210. Changing Window later does not move the box.
        notifX=Window.WIDTH/2-notifWidth/2;
        notifY=(Window.HEIGHT/2-notifHeight/2)-40;
    }


    public void render(Graphics g,GameContainer gc){
        mouseX = gc.getInput().getMouseX();
        mouseY = gc.getInput().getMouseY();

        // Walks the tag list from last to first, so an entry earlier in the list is drawn over
        // later ones. Each case takes the first object whose id equals the tag id at the same
        // index.
        for(int i = objects.tags.size()-1;i >= 0;i--){
            switch(objects.tags.get(i)){
                case "DIV":
                    for(int j=0;j < objects.div.size();j++){
                        if(objects.div.get(j).getID().equals(objects.tagID.get(i))){
                            Div div=objects.div.get(j);
                            // A hidden div draws nothing; a shown one is only outlined.
                            if(div.isShow()) {
                                //Debug
                                g.drawRect(div.getX(),div.getY(),div.getWidth(),div.getHeight());
                            }
                            break;
                        }
                    }
                    break;
                case "BTN":
                    for(int j=0;j < objects.btn.size();j++){
                        if(objects.btn.get(j).getId().equals(objects.tagID.get(i))){
                            Btn btn=objects.btn.get(j);

                            // The grey fill only appears while the mouse is inside the button,
                            // edges included; the white outline is always drawn.
                            g.setColor(new Color(110,110,110));
                            if(mouseX >= btn.getX() && mouseX <= btn.getX() + btn.getWidth()){
                                if(mouseY >= btn.getY() && mouseY <= btn.getY() + btn.getHeight()){
                                    g.fillRect(btn.getX(),btn.getY(),btn.getWidth(),btn.getHeight());
                                }
                            }
                            g.setColor(new Color(255,255,255));
                            g.drawRect(btn.getX(),btn.getY(),btn.getWidth(),btn.getHeight());

                            float textSize=btn.getTxtSize();
                            // Centres the label. With textSize 1 and message "OK", fontWidth is
                            // 18, textWidth is 36 and fontHeight is 30. For a 100x40 button at the
                            // origin, the text starts at x 50-18=32 and y 20-15=5.
                            float fontWidth=36*(textSize/2f);
                            float fontHeight=60*(textSize/2f);
                            float textWidth=fontWidth*btn.getMsg().length();
                            font.DrawString(btn.getMsg(),btn.getX() + (int)((btn.getWidth() / 2) - textWidth/2),btn.getY() + (int)((btn.getHeight() / 2) - fontHeight/2), textSize);

                            break;
                        }
                    }
                    break;
                case "IMG":
                    for(int j=0;j < objects.img.size();j++){
                        if(objects.img.get(j).getID().equals(objects.tagID.get(i))){
                            Img img=objects.img.get(j);
                            // The picture is fetched from Resources under the element's own id and
                            // rescaled to the element's size on every frame.
                            g.drawImage(Resources.getImage(img.getID()).getScaledCopy(img.getWidth(),img.getHeight()),img.getX(),img.getY());
                            break;
                        }
                    }
                    break;
                case "TXT":
                    for(int j=0;j < objects.txt.size();j++){
                        if(objects.txt.get(j).getId().equals(objects.tagID.get(i))){
                            Txt txt=objects.txt.get(j);
                            font.DrawString(txt.getMsg(),txt.getX(),txt.getY(),txt.getSize(),txt.getMargin());
                            break;
                        }
                    }
                    break;
                case "TXTFIELD":
                    for(int j=0;j < objects.txtField.size();j++){
                        if(objects.txtField.get(j).getId().equals(objects.tagID.get(i))){
                            TxtField txtField=objects.txtField.get(j);
                            // A focused field gets a darker background than an unfocused one.
                            if(txtField.isFocus()) {
                                g.setColor(new Color(10,10,10));
                            }else{
                                g.setColor(new Color(40,40,40));
                            }

                            g.fillRect(txtField.getX(),txtField.getY(),txtField.getWidth(),txtField.getHeight());
                            g.setColor(new Color(255, 255, 255));
                            g.drawRect(txtField.getX(), txtField.getY(), txtField.getWidth(), txtField.getHeight());

                            // The label sits to the left of the box, 13 px per character. For
                            // "Name" it starts 52 px left of the field.
                            font.DrawString(txtField.getMsg(), txtField.getX() - txtField.getMsg().length() * 13, txtField.getY(), 0.67d);

                            // Typed text at scale 0.6 advances 32*0.3=9.6 px per character, inset
                            // 3 px from the corner.
                            font.DrawString(txtField.getTxt(), txtField.getX()+3, txtField.getY()+3, 0.6f);
                            // The caret shows only on frames where blink() is false and the field
                            // has focus.
                            if(!txtField.blink()) {
                                if(txtField.isFocus()) {
                                    // fontX is the glyph cell width (32) and 0.3 is half the 0.6
                                    // text size, the same advance Font uses. The caret therefore
                                    // lands just after the last character, at 9.6 px per character.
                                    font.DrawString("|", txtField.getX() + (int) (font.fontX * txtField.getTxt().length() * 0.3f), txtField.getY() + 3, 0.6f);
                                }
                            }

                            break;
                        }
                    }
                    break;
            }
        }
        // Drawn after every widget so the box covers them.
        if(showNotif){
            displayNotif(g,gc);
        }
    }

    public void update(GameContainer gc){
        // Fresh coordinates for the button tests, unlike the mouseX/mouseY fields.
        int mx = gc.getInput().getMouseX(), my = gc.getInput().getMouseY();
        // The down state is set on every button under the cursor while the button is held, and is
        // not cleared here. While the notification shows, presses reach only its OK button.
        if(!showNotif && gc.getInput().isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)){
            for(int i=0;i < objects.btn.size();i++){
                if(objects.btn.get(i).isOverlapped(mx,my)){
                    objects.btn.get(i).setDown(true);
                }
            }
        }
        // isMousePressed fires once per click, unlike isMouseButtonDown, which holds true while
        // the button stays down.
        if(gc.getInput().isMousePressed(Input.MOUSE_LEFT_BUTTON)){

            // A click inside a field's bounds focuses it, and any other click unfocuses it.
            // Clicking empty space therefore leaves no field focused.
            for(int i=0;!showNotif && i < objects.txtField.size();i++){
                TxtField txtField=objects.txtField.get(i);
                if(mouseX >= txtField.getX() && mouseX <= txtField.getX() + txtField.getWidth()){
                    if(mouseY >= txtField.getY() && mouseY <= txtField.getY() + txtField.getHeight()){
                        objects.txtField.get(i).setFocus(true);
                    }else{
                        objects.txtField.get(i).setFocus(false);
                    }
                }else{
                    objects.txtField.get(i).setFocus(false);
                }
            }

            // Every button under the cursor is flagged clicked. The flag is not cleared here.
            for(int i=0;!showNotif && i < objects.btn.size();i++){
                if(objects.btn.get(i).isOverlapped(mx,my)){
                    objects.btn.get(i).setClicked(true);
                }
            }

            if(showNotif) {
                //OK BTN NOTIF
                if (mouseX >= notifX + 87 && mouseX <= notifX + 87 + 24) {
                    if (mouseY >= notifY + 112 && mouseY <= notifY + 112 + 20) {
                        showNotif = false;
                        notifMessage = "";
                    }
                }
            }
        }

        // Each focused field scans key codes 0 to 59 and acts on the key's name rather than its
        // code.
        for(int i=0;i<objects.txtField.size();i++){
            TxtField txtField=objects.txtField.get(i);
            if(txtField.isFocus()) {
                for (int j = 0; j < 60; j++) {
                    if (gc.getInput().isKeyPressed(j)) {
                        switch (gc.getInput().getKeyName(j)) {
                            case "SPACE":
                                txtField.setTxt(txtField.getTxt() + " ");
                                break;
                            case "BACK":
                                if (txtField.getTxt().length() > 0) {
                                    txtField.setTxt(txtField.getTxt().substring(0, txtField.getTxt().length() - 1));
                                }
                                break;
                            case "RETURN":
                                // Return removes focus, but the scan over the remaining codes in
                                // this frame still runs.
                                objects.txtField.get(i).setFocus(false);
                                break;
                            default:
                                // Caps text at 10.5 px per character. For a 200-wide field, a
                                // character is added while (length+1)*10.5 <= 200, giving at most
                                // 19 characters.
                                if((txtField.getTxt().length()+1)*10.5f <= txtField.getWidth()){
                                    // Only single-character key names are typed; longer names such
                                    // as modifier keys are dropped.
                                    if(gc.getInput().getKeyName(j).length() < 2)
                                    txtField.setTxt(txtField.getTxt() + gc.getInput().getKeyName(j));
                                }
                                break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Replaces any message already showing and opens the box.
     */
    public void notif(String message){
        notifMessage=message;
        showNotif=true;
    }

    /**
     * Wraps the message into at most five lines by words, then draws the box, the lines and the OK
     * button.
     */
    public void displayNotif(Graphics g,GameContainer gc){
        String[] words=notifMessage.split(" ");
        String[] lines=new String[5];
        for(int i=0;i < lines.length;i++)
            lines[i]="";

        int count=0;
        // Words that do not fit in the five lines are left out.
        for(int i=0;i < words.length && count < lines.length;i++){

            int msgLength=(int)(lines[count].length()*10.4f);
            if(msgLength < 100){
                lines[count]+=words[i] + " ";
            }else{
                // Moving to the next line and stepping i back retries the same word there. An
                // empty line always accepts it, so a long word cannot loop forever.
                count++;
                i--;
            }

        }

        g.setColor(new Color(15,15,15));
        g.fillRect(notifX,notifY,notifWidth,notifHeight);
        g.setColor(new Color(255,255,255));
        g.drawRect(notifX,notifY,notifWidth,notifHeight);

        // All five lines are laid out, 11 px apart, as a block centred on the box. With notifY
        // 210, the first line is at 210+75-27=258.
        for(int i=0;i < lines.length;i++){
                int msgLength = (int) (lines[i].length() * 10.4f);
                int msgX = notifX + ((notifWidth / 2) - msgLength / 2);
                int msgY = (notifY + (notifHeight / 2)) - (lines.length * 11) / 2;
                font.DrawString(lines[i], msgX, msgY+(i*11), 0.6f);
            }


        // Same hit box as in `update`, so the highlight marks exactly where a click closes the
        // box.
        if(mouseX >= notifX + 87 && mouseX <= notifX + 87 + 24){
            if(mouseY >= notifY + 112 && mouseY <= notifY + 112 + 20){
                g.setColor(new Color(110,110,110));
                g.fillRect(notifX + 87,notifY + 110,24,20);
                g.setColor(new Color(255,255,255));
            }
        }
        // The OK label is drawn at half scale inside the 24x20 outline.
        font.DrawString("OK",notifX + 87,notifY + 112, 0.5d);
        g.drawRect(notifX+87,notifY+110,24,20);
    }

}
