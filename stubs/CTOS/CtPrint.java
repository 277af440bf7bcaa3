// Stand-in for the Castles CTOS device's printer library (a device): keeps what is drawn on the page and the pages it prints.
package CTOS;

import java.util.ArrayList;
import java.util.List;

public class CtPrint {
    private static final List<List<String>> PRINTED = new ArrayList<>();
    private final List<String> drawn = new ArrayList<>();

    public void drawText(int x, int y, String text, int fontSize, int scale, boolean bold, float italic,
            boolean underline, boolean reverse, String font) {
        drawn.add(x + "," + y + ": " + text);
    }

    /** Draws a picture with its top left corner at x,y. */
    public void drawImage(android.graphics.Bitmap image, int x, int y) {
        drawn.add(x + "," + y + ": [image " + image.getWidth() + "x" + image.getHeight() + "]");
    }

    /** Feeds the drawn page out of the printer; drawing starts again on a blank page. */
    public void printPage() {
        PRINTED.add(new ArrayList<>(drawn));
        drawn.clear();
    }

    /** The pages the device's printer fed out, oldest first, each as its drawn entries. */
    public static List<List<String>> printed() {
        return PRINTED;
    }

    /** What was drawn, one "x,y: text" entry per call. */
    public List<String> drawn() {
        return drawn;
    }
}
