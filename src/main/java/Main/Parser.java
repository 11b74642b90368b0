/*
 * Reads a tag script into one string and tokenises it with a three-state scanner. Open tags are
 * pushed onto a Nodes stack, and a matching closing tag pops one and records an Element. Elements
 * are recorded in closing order, so children come before their parents. `createObjects` hands them
 * to `objects` in reverse, and `getAttributes` splits each opening tag into name=value pairs.
 */
package Main;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

public class Parser {

    public Objects.Object objects;
    /**
     * Filled in closing order: innermost tags first, the outermost last.
     */
    private ArrayList<Element> elements = new ArrayList<>();

    public Parser(String filepath){
        objects=new Objects.Object();
        File file = new File(filepath);
        String script = "";
        try {
            Scanner scanner = new Scanner(file);
            while (scanner.hasNext()) {
                // Lines are joined with a space, so a tag or text may run over several lines.
                script += scanner.nextLine() + " ";
            }
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("file not found: " + filepath);
        }

        final int OPEN_TAG = 0;
        final int CLOSE_TAG = 1;
        final int END_TAG = 2;
        // OPEN_TAG reads body text, CLOSE_TAG reads an opening tag's text and END_TAG reads a
        // closing tag's name.
        int state=OPEN_TAG;

        String startTag = "";
        String body = "";
        String endTag = "";

        Nodes tags = new Nodes();

        for(int i = 0;i < script.length();i++){
            switch(state) {
                case OPEN_TAG:
                    if(script.charAt(i)=='<'){
                        state=CLOSE_TAG;
                        continue;
                    }
                    // body is reset at opening tags, so text before a nested tag is not joined to
                    // the child's body. In "<div> a <txt>b</txt> c</div>", the txt body is "b" and
                    // the div's "c".
                    body += script.charAt(i);
                break;
                case CLOSE_TAG:
                    // A '/' at any point before '>' switches to reading a closing-tag name.
                    if(script.charAt(i)=='/'){
                        state=END_TAG;
                        continue;
                    }
                    if(script.charAt(i)=='>'){
                        state=OPEN_TAG;

                        // Pushes the whole opening text, such as "div id=main; x=10;", so
                        // attributes travel with the name.
                        tags.add(startTag);
                        startTag="";
                        body="";

                        continue;
                    }
                    startTag+=script.charAt(i);
                break;
                case END_TAG:
                    if(script.charAt(i)=='>'){
                        System.out.println("END TAG: " + endTag);
                        // A closing tag with no open tag left has a null head and matches nothing.
                        System.out.println("HEAD: " + tags.head());

                        String head = tags.head();

                        // The name must equal the first word of the top entry. Otherwise nothing
                        // is popped, and the unmatched open tag stays on the stack.
                        if(endTag.equals(head)) {
                            String headElement = tags.pop();
                            String bodyElement = body.trim();
                            // Read after the pop, so this is the enclosing tag's text or "none".
                            String parent = tags.parent();

                            System.out.println("POP: " + headElement);
                            System.out.println("HEAD: " + headElement);
                            System.out.println("BODY: " + bodyElement);
                            System.out.println("PARENT: " + parent + "\n");

                            elements.add(new Element(head,getAttributes(headElement),bodyElement,parent));

                        }

                        body="";
                        endTag="";
                        state=OPEN_TAG;

                        continue;
                    }
                    endTag+=script.charAt(i);
                break;
            }
        }

        createObjects();
    }

    public void createObjects(){
        // Reversing restores outer-before-inner order. "<div><txt>b</txt></div>" records txt then
        // div, but adds div first. Names are matched exactly, so any other tag is ignored.
        for(int i=elements.size()-1;i >= 0;i--){
            Element e=elements.get(i);
            switch(e.getHead()) {
                case "div":
                    objects.addDiv(e.getAttribute(), e.getBodyElement(), e.getParent());
                    break;
                case "txt":
                    objects.addTxt(e.getAttribute(), e.getBodyElement(), e.getParent());
                    break;
                case "btn":
                    objects.addBtn(e.getAttribute(), e.getBodyElement(), e.getParent());
                    break;
                case "img":
                    objects.addImg(e.getAttribute(), e.getBodyElement(), e.getParent());
                    break;
                case "txtfield":
                    objects.addTxtField(e.getAttribute(), e.getBodyElement(), e.getParent());
            }
        }
    }

    public static ArrayList<Attribute> getAttributes(String line) {
        ArrayList<Attribute> ret=new ArrayList<>();
        String nameText = "";
        String valueText = "";
        ArrayList<String> attrib=new ArrayList<>();
        ArrayList<String> value=new ArrayList<>();
        final int VAR=0;
        final int VALUE=1;

        int state = VAR;

        // Splits "name=value;" pairs, taking the last space-separated word before '=' as the name,
        // so "div id=main; x=10;" gives id=main and x=10. Values keep inner spaces and run to ';'
        // or, for the last one, to the end of the line.
        for (int i = 0; i < line.length(); i++) {
            switch (state) {
                case VAR:
                    if (line.charAt(i) == '=') {
                        state = VALUE;
                        // For "div id=main", nameText is "div id" and the name is "id". After a
                        // ';', nameText such as " x" splits into "" and "x", giving "x".
                        String[] variables = nameText.split(" ");
                        if (variables.length > 1) {
                            attrib.add(variables[variables.length - 1]);
                        }else{
                            attrib.add(nameText);
                        }
                        nameText = "";
                        continue;
                    }
                    nameText += line.charAt(i);

                break;

                case VALUE:

                    if (line.charAt(i) == ';') {
                        state = VAR;
                        value.add(valueText);
                        valueText = "";
                        continue;
                    }
                    valueText += line.charAt(i);

                break;
            }

        }
        // The last value needs no closing ';'.
        if (state == VALUE) {
            value.add(valueText);
        }

        // Each '=' adds one name and later one value, so the two lists line up by index. Words
        // with no '=' yield no attribute.
        for(int i=0;i < attrib.size();i++){
            ret.add(new Attribute(attrib.get(i),value.get(i)));
        }

        return ret;
    }

    public Objects.Object getObjects(){
        return objects;
    }

}
