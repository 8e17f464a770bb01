/*
 * Draws an arithmetic problem as a right-aligned column in an off-screen image and copies that
 * image to the screen on each repaint. The first paint creates the image, measures the font, works
 * out the column's right edge and then asks the applet for an equation. Until then, display only
 * requests a repaint. display expects whitespace-separated tokens: term, sign, term, "=", and an
 * optional answer.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;

final class FCCanvas1 extends Canvas {
  int width, height;
  Image bufferI;
  Graphics bufferG;
  FlashCard1ech flash;
  FontMetrics fm;
  Color bgcolor, fgcolor;
  Font font;
  int max_char_width = 1; // width in pixels of largest character
  int fh = 12; // default font height
  int md, right_edge = 1; // x position of right edge of numbers


  FCCanvas1(FlashCard1ech flash, int w, int h, Color bgc, Color fgc, Font f) {
    this.flash = flash;
    width = w;
    height = h;
    bgcolor = bgc;
    fgcolor = fgc;
    font = f;
    md = flash.max_digits;
    repaint();
  }

  public void display(String s) {
    String term1, sign, term2, answer;

    if (bufferG != null) {
      bufferG.setColor(bgcolor);
      bufferG.fillRect(0, 0, width, height);
      bufferG.setColor(fgcolor);

      StringTokenizer st = new StringTokenizer(s);
      term1 = st.nextToken();
      sign = st.nextToken();
      term2 = st.nextToken();
      // A string with fewer than four tokens makes nextToken throw here or earlier.
      st.nextToken(); // skip the "=" sign
      // Each number is right-aligned by subtracting its pixel width from right_edge.
      bufferG.drawString(term1, right_edge-fm.stringWidth(term1), fh);
      // The sign sits just left of a column md widest-characters wide.
      bufferG.drawString(sign, right_edge-md*max_char_width-fm.stringWidth(sign), 2*fh);
      bufferG.drawString(term2, right_edge-fm.stringWidth(term2), 2*fh);
      // The bar is centred and has the column's width, drawn just below the second row's
      // descenders.
      bufferG.fillRect((width-md*max_char_width)/2, 2*fh+fm.getMaxDescent(), md*max_char_width, (fm.getMaxDescent()+fm.getLeading())/3);
      if (st.hasMoreTokens()) {
        answer = st.nextToken();
        bufferG.drawString(answer, right_edge-fm.stringWidth(answer), 3*fh);
      }
    }
    repaint();
  }

  // repaints requested
  public void paint(Graphics g) {
    if (bufferG == null) { // first run
      bufferI = createImage(width, height);
      bufferG = bufferI.getGraphics();
      bufferG.setFont(font);
      fm = bufferG.getFontMetrics();
      max_char_width = fm.stringWidth("M"); // char width
      fh = fm.getHeight(); // get font height
      // For example, width 200, md 3 and "M" 10 pixels wide give (200+30)/2 = 115, so the column
      // spans 85 to 115.
      right_edge = (width+md*max_char_width)/2;
      flash.generateEquation();
    }
    g.drawImage(bufferI, 0, 0, this);
  }

  // repaints requested
  public void update(Graphics g) {
    // Calling paint directly skips the default background clear.
    paint(g);
  }

  public Dimension preferredSize() {
    return new Dimension(width, height);
  }

  public Dimension minimumSize() {
    return new Dimension(width, height);
  }
}
