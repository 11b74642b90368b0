package Main;

import java.util.ArrayList;

/**
 * A stack of raw opening-tag texts; head counts the open entries.
 */
public class Nodes {

    private ArrayList<String> val;
    private int head=0;
    private int size=0;

    public Nodes(){
        val = new ArrayList<>();
    }

    /**
     * Returns the tag name (the first word) of the top entry, or null when the stack is empty.
     */
    public String head(){
        if(head == 0) {
            return null;
        }
        String[] data=val.get(head-1).split(" ");
        return data[0];
    }

    public void add(String val){
        head++;
        // size counts every add and is not lowered by pop.
        size++;
        this.val.add(val);
    }

    public String parent(){
        if(head > 0) {
            return val.get(head - 1);
        }else{
            return "none";
        }
    }

    public String pop(){
        head--;
        String ret=val.get(head);

        val.remove(head);

        return ret;
    }

    public int size(){
        return size;
    }
}
