import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;

// reads the card's colors & font from the applet's page parameters
final class AppletUtil3 {
  Applet applet;

  AppletUtil3(Applet applet) {
    this.applet = applet;
  }

  // a hex RGB value such as #FFFF00, or def when it is missing or not a color
  public Color makeColor(String s, Color def) {
    try {
      return Color.decode(s);
    } catch (Exception e) { // missing or bad
      return def;
    }
  }

  // FONT.NAME, FONT.STYLE (plain, bold or italic) & FONT.SIZE, each with a default that fits
  // three lines of numbers on a 200 x 150 canvas
  public Font getFont() {
    String name = applet.getParameter("FONT.NAME");
    String s = applet.getParameter("FONT.STYLE");
    int style = Font.BOLD, size = 0;
    if (!Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()).contains(name))
      name = "SansSerif";
    if ("plain".equalsIgnoreCase(s))
      style = Font.PLAIN;
    else if ("italic".equalsIgnoreCase(s))
      style = Font.ITALIC;
    try {
      size = Integer.parseInt(applet.getParameter("FONT.SIZE"));
    } catch (Exception e) { // missing or bad
    }
    if (size < 1)
      size = 24;
    return new Font(name, style, size);
  }
}
