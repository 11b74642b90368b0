/*
 * Builds an in-memory store of UI elements from parsed tag attributes: each add method starts from
 * defaults, overrides them from the attribute list, shifts x and y by the parent div's position,
 * then appends the element to its per-type list. The tags and tagID lists grow together by one
 * entry per add call, so index i in both describes the i-th element added across all types, in
 * call order. Parent offsets are read from divs already in the div list, so a parent div must be
 * added before its children. Because a stored div position already includes its own parent's
 * offset, offsets compound through nested divs.
 */
package Objects;

import Main.Attribute;
import Main.Parser;

import java.util.ArrayList;

public class Object {

    public ArrayList<Object> objs = new ArrayList<>();

    public ArrayList<Div> div = new ArrayList<>();
    public ArrayList<Txt> txt = new ArrayList<>();
    public ArrayList<Btn> btn = new ArrayList<>();
    public ArrayList<Img> img = new ArrayList<>();
    public ArrayList<TxtField> txtField = new ArrayList<>();

    /**
     * Element kind per add call ("DIV", "TXT", "BTN", "IMG", "TXTFIELD"), in insertion order and
     * kept index-aligned with tagID.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Id of each added element, at the same index as its kind in tags; an id attribute left out is
     * stored as the empty string, except for text elements, which fall back to their counter
     * value.
     */
    public ArrayList<String> tagID = new ArrayList<>();

    /**
     * Counts addTxt calls; its current value becomes the default id of the next text element, so
     * the first text added without an id gets "0" and the second gets "1".
     */
    public int txtsize = 0;

    public Object(){

    }

    /**
     * Registers a div; attrib holds the parsed name/value pairs and parent is the enclosing tag's
     * text or "none" for top level, so parent must not be null since equals is called on it.
     */
    public void addDiv(ArrayList<Attribute> attrib, String body, String parent){
        //defaults
        int x = 0;
        int y = 0;
        int width = 50;
        int height = 50;
        String id = "";
        boolean show = false;

        //check for attributes
        for(int i = 0; i < attrib.size(); i++){
            // Unknown attribute names are ignored; a numeric value that does not parse as an int
            // throws NumberFormatException before anything is added.
            switch(attrib.get(i).getName()){
               case "id": id = attrib.get(i).getValue(); break;
               case "x": x = Integer.parseInt(attrib.get(i).getValue().trim()); break;
               case "y": y = Integer.parseInt(attrib.get(i).getValue().trim()); break;
               case "w": width = Integer.parseInt(attrib.get(i).getValue().trim()); break;
               case "h": height = Integer.parseInt(attrib.get(i).getValue().trim()); break;
               // Only an exact "T" or "F" changes visibility; any other value leaves the earlier
               // setting, which is false by default.
               case "s":
                   if(attrib.get(i).getValue().equals("T")){
                       show = true;
                   } else if(attrib.get(i).getValue().equals("F")){
                       show = false;
                   }
                   break;
            }
        }

        System.out.println("ID: " + id);
        System.out.println("N: " + parent);

        //check parent co-ordinates
        if(!parent.equals("none")){
            String parentID = "";
            ArrayList<Attribute> parentAttrib = Parser.getAttributes(parent);
            for(int i = 0; i < parentAttrib.size(); i++){
                if(parentAttrib.get(i).getName().equals("id")){
                    parentID = parentAttrib.get(i).getValue();
                }
            }

            //get the parent div and add their x and y values
            for(int i = 0; i < div.size(); i++){
                if(div.get(i).getID().equals(parentID)){
                    x += div.get(i).getX();
                    y += div.get(i).getY();
                }
            }
        }

        System.out.println("X:" + y);
        //append to object store
        this.div.add(new Div(id, x,y, width, height, show));
        this.tags.add("DIV");
        this.tagID.add(id);
    }

    /**
     * Registers a text element, storing the trimmed body as its content along with a float size
     * and margin.
     */
    public void addTxt(ArrayList<Attribute> attrib, String body, String parent){
        //defaults
        int x = 0;
        int y = 0;
        float size = 1;
        float margin = 0;
        String id = "" + txtsize;

        //attribute check
        for(int i = 0; i < attrib.size(); i++){
            System.out.println("VAR: " + attrib.get(i).getName());
            System.out.println("VAL: "+ attrib.get(i).getValue() + "\n");
        }

        for(int i = 0; i < attrib.size(); i++){
            switch(attrib.get(i).getName()){
                case "x":
                    x = Integer.parseInt(attrib.get(i).getValue().trim());
                    break;
                case "y":
                    y = Integer.parseInt(attrib.get(i).getValue().trim());
                    break;
                // Here "s" is a float size, unlike the "T"/"F" visibility flag that "s" means for
                // divs.
                case "s":
                    size = Float.parseFloat(attrib.get(i).getValue());
                    break;
                case "m":
                    margin = Float.parseFloat(attrib.get(i).getValue());
                    break;
                case "id":
                    id = attrib.get(i).getValue();
                    break;
            }
        }

        //grab parent co-ords if applicable
        if(!parent.equals("none")){
            String parentID = "";
            ArrayList<Attribute> parentAttrib = Parser.getAttributes(parent);
            for(int i = 0; i < parentAttrib.size(); i++){
                if(parentAttrib.get(i).getName().equals("id")){
                    parentID = parentAttrib.get(i).getValue();
                }
            }

            //get the parent div and add their x and y values
            for(int i = 0; i < div.size(); i++){
                if(div.get(i).getID().equals(parentID)){
                    x += div.get(i).getX();
                    y += div.get(i).getY();
                }
            }
        }

        //add to object stack
        this.txt.add(new Txt(id, body.trim(), x, y, size, margin));
        this.tags.add("TXT");
        this.tagID.add("" + id);
        // Incremented even when an explicit id was given, so default ids count all text elements,
        // not only unnamed ones.
        this.txtsize++;
    }

    /**
     * Registers a button whose label is the trimmed body; width and height come only from the size
     * preset, not from attributes.
     */
    public void addBtn(ArrayList<Attribute> attrib, String body, String parent){
        //defaults
        int x = 0;
        int y = 0;
        int w = 100;
        int h = 30;
        String size = "";
        String id = "";
        int scale = 1;

        //attribute processing
        for(int i = 0; i < attrib.size(); i++){
            switch(attrib.get(i).getName()){
                case "x": x = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "y": y = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "size": size = attrib.get(i).getValue(); break;
                case "id": id = attrib.get(i).getValue(); break;
            }
        }

        //check parent co-ordinates
        if(!parent.equals("none")){
            String parentID = "";
            ArrayList<Attribute> parentAttrib = Parser.getAttributes(parent);
            for(int i = 0; i < parentAttrib.size(); i++){
                if(parentAttrib.get(i).getName().equals("id")){
                    parentID = parentAttrib.get(i).getValue();
                }
            }

            //get the parent div and add their x and y values
            for(int i = 0; i < div.size(); i++){
                if(div.get(i).getID().equals(parentID)){
                    x += div.get(i).getX();
                    y += div.get(i).getY();
                }
            }
        }

        //scale calculate
        switch(size){
            case "S": w = 50; h = 18; scale = 0; break;
            case "M": w = 100; h = 30; scale = 1; break;
            case "L": w = 150; h = 40; scale = 2; break;
        }

        //append to object stack
        this.btn.add(new Btn(id, body.trim(), x,y, w, h, scale));
        this.tags.add("BTN");
        this.tagID.add(id);
    }

    /**
     * Registers an image whose width and height default to 100x30 when w and h are absent.
     */
    public void addImg(ArrayList<Attribute> attrib, String body, String parent){
        //default
        String id = "";
        int x = 0;
        int y = 0;
        int w = 100;
        int h = 30;

        //attribute check
        for(int i = 0; i < attrib.size(); i++){
            switch(attrib.get(i).getName()){
                case "id": id = attrib.get(i).getValue(); break;
                // Values are trimmed before parsing, so " 10" is accepted.
                case "x": x = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "y": y = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "w": w = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "h": h = Integer.parseInt(attrib.get(i).getValue().trim()); break;
            }
        }

        //check parent co-ordinates
        if(!parent.equals("none")){
            String parentID = "";
            ArrayList<Attribute> parentAttrib = Parser.getAttributes(parent);
            for(int i = 0; i < parentAttrib.size(); i++){
                if(parentAttrib.get(i).getName().equals("id")){
                    parentID = parentAttrib.get(i).getValue();
                }
            }

            //get the parent div and add their x and y values
            for(int i = 0; i < div.size(); i++){
                if(div.get(i).getID().equals(parentID)){
                    x += div.get(i).getX();
                    y += div.get(i).getY();
                }
            }
        }

        //append to obj stack
        this.img.add(new Img(id, x, y, w, h));
        this.tags.add("IMG");
        this.tagID.add(id);

    }

    /**
     * Registers a text field, passing the body untrimmed to TxtField.
     */
    public void addTxtField(ArrayList<Attribute> attrib, String body, String parent){
        String id = "";
        int x = 0;
        int y = 0;
        int w = 222;
        int h = 25;
        String size = "";

        //attribute check
        for(int i = 0; i < attrib.size(); i++){
            switch(attrib.get(i).getName()){
                case "id": id = attrib.get(i).getValue(); break;
                case "x": x = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "y": y = Integer.parseInt(attrib.get(i).getValue().trim()); break;
                case "size": size = attrib.get(i).getValue().trim(); break;
            }
        }

        //check parent co-ordinates
        if(!parent.equals("none")){
            String parentID = "";
            ArrayList<Attribute> parentAttrib = Parser.getAttributes(parent);
            for(int i = 0; i < parentAttrib.size(); i++){
                if(parentAttrib.get(i).getName().equals("id")){
                    parentID = parentAttrib.get(i).getValue();
                }
            }

            //get the parent div and add their x and y values
            for(int i = 0; i < div.size(); i++){
                if(div.get(i).getID().equals(parentID)){
                    x += div.get(i).getX();
                    y += div.get(i).getY();
                }
            }
        }

        //calculate width
        switch(size){
            case "S": w = 30; h = 25; break;
            case "M": w = 222; h = 25; break;
            case "L": w = 350; h = 25; break;
        }

        //add to stack
        this.txtField.add(new TxtField(id, body, x, y, w, h));
        this.tags.add("TXTFIELD");
        this.tagID.add(id);
    }


}
