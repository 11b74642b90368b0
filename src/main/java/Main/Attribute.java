/*
 * Immutable holder: the constructor sets both strings and the getters return them unchanged.
 */
package Main;

/**
 * One name=value pair read by Parser.getAttributes.
 */
public class Attribute{

    private String name;
    private String value;

    public Attribute(String name,String value){
        this.name=name;
        this.value=value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
