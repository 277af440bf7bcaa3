// Stand-in for the Castles CTOS device's printer library (a device): keeps what is drawn on the page.
package CTOS;

import java.util.ArrayList;
import java.util.List;

public class CtPrint {
    private final List<String> drawn = new ArrayList<>();

    public void drawText(int x, int y, String text, int fontSize, int scale, boolean bold, float italic,
            boolean underline, boolean reverse, String font) {
        drawn.add(x + "," + y + ": " + text);
    }

    /** What was drawn, one "x,y: text" entry per call. */
    public List<String> drawn() {
        return drawn;
    }
}
