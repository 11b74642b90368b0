/*
 * Loads the images named in a resource file into one shared static map keyed by id. init must run
 * before getImage, which returns null for any id it never loaded.
 */
package Main;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The images listed in the resource file as "id=path;" pairs, loaded once and looked up by id.
 */
public class Resources {

    private static HashMap<String,Image> images=new HashMap<>();

    public static void init(String filepath){
        try{
            // Joining lines with spaces lets one entry run over several lines of the file.
            ArrayList<Attribute> attrib=Parser.getAttributes(String.join(" ",Files.readAllLines(Paths.get(filepath))));
            for(int i=0;i < attrib.size();i++){
                images.put(attrib.get(i).getName(),new Image(attrib.get(i).getValue().trim()));
            }
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("file not found: " + filepath);
        }
    }

    public static Image getImage(String id){
        return images.get(id);
    }
}
