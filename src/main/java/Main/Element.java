/*
 * Holds one parsed tag as the parser produces it when the tag closes: its tag name, attribute
 * list, trimmed body text and the raw opening-tag text of its enclosing tag.
 */
package Main;

import java.util.ArrayList;

/**
 * The parent is the enclosing tag's full opening text, name and attributes, or "none" at top
 * level.
 */
public class Element{

    private String head;
    private String bodyElement;
    private String parent;
    private ArrayList<Attribute> attribute;

    public Element(String head,ArrayList<Attribute> attribute,String bodyElement, String parent){
        this.head=head;
        this.bodyElement=bodyElement;
        this.parent=parent;
        this.attribute=attribute;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBodyElement() {
        return bodyElement;
    }

    public void setBodyElement(String bodyElement) {
        this.bodyElement = bodyElement;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public ArrayList<Attribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<Attribute> attribute) {
        this.attribute = attribute;
    }
}
