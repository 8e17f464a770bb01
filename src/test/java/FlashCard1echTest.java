import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

// Plays the host's part: page parameters through a stub, the applet sized before init() and shown
// in a Frame; the stub's clips record what is played.
public class FlashCard1echTest {
  static final String AUTHOR = "Jane Doe, http://www.author.example";
  static final String COPYRIGHT = "FlashCard applet, Copyright 1999, Jane Doe";
  Frame frame;
  FlashCard1ech flash;
  List<String> played = new ArrayList<>();

  // starts the card with the right AUTHOR & COPYRIGHT unless params give others
  void start(String... params) throws Exception {
    // A second start in one test destroys the previous card and disposes its frame before flash is
    // replaced.
    stop();
    Map<String, String> page = new HashMap<>(Map.of("AUTHOR", AUTHOR, "COPYRIGHT", COPYRIGHT));
    for (int i = 0; i < params.length; i += 2)
      page.put(params[i], params[i + 1]);
    // One proxy is both stub and context, and getAppletContext returns the proxy itself, so
    // context calls such as getAudioClip reach this same handler.
    Object host = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, m, args) -> {
      switch (m.getName()) {
        case "getParameter": return page.get(args[0]);
        case "getDocumentBase": return new URL("http://localhost/card/");
        case "getAppletContext": return proxy;
        // Each clip remembers the URL it was fetched for and records it only when play is called.
        case "getAudioClip": return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AudioClip.class}, (clip, n, a) -> {
          if (n.getName().equals("play"))
            played.add(args[0].toString());
          return null;
        });
        default: return null;
      }
    });
    flash = new FlashCard1ech();
    flash.setStub((AppletStub) host);
    // Sized before init(), as a host does, so init() sees 200 x 200.
    flash.setSize(200, 200);
    flash.init();
    frame = new Frame();
    frame.add(flash);
    frame.pack();
    frame.setVisible(true);
    // Waits at most 100 x 50 ms = 5 s, and not at all once the card has no components, since a
    // refused card never draws an equation.
    for (int i = 0; i < 100 && flash.getComponentCount() > 0 && flash.equation.isEmpty(); i++)
      Thread.sleep(50); // the first paint draws the first equation
  }

  // keys as the host delivers them, on the event thread; '\n' is Enter, '\b' backspace
  void type(String keys) throws Exception {
    // invokeAndWait makes each key finish before the next one and before any assertion reads the
    // fields.
    for (char c : keys.toCharArray())
      EventQueue.invokeAndWait(() -> flash.keyDown(null, c));
  }

  void click() throws Exception {
    EventQueue.invokeAndWait(() -> flash.mouseDown(null, 10, 10));
  }

  @After
  public void stop() {
    // flash is still null when a test failed before its first start.
    if (flash != null) {
      flash.destroy();
      frame.dispose();
    }
  }

  @Test
  public void startShowsTheCardOnlyWithTheRightAuthorAndCopyright() throws Exception {
    start();
    assertSame(flash, flash.fcanvas.getParent());
    assertEquals(2, flash.getComponentCount());
    assertFalse(flash.equation.isEmpty());
    start("COPYRIGHT", "FlashCard applet, Copyright 2000, Jane Doe");
    assertEquals(0, flash.getComponentCount());
  }

  @Test
  public void eachOperationGivesARightAnswerWithinTheMaximum() throws Exception {
    start("MAXIMUM.ANSWER", "1000");
    for (String op : new String[] {"a", "s", "m"}) {
      flash.operations = new String[] {op};
      // For multiplication each term's square stays within the maximum, so with 1000 neither term
      // exceeds 31 (31 x 31 = 961, 32 x 32 = 1024).
      for (int i = 0; i < 300; i++) {
        EventQueue.invokeAndWait(flash::generateEquation);
        int t1 = flash.term1, t2 = flash.term2, answer = flash.correct_answer;
        if (op.equals("a"))
          assertTrue(answer == t1 + t2 && answer < 1000);
        else if (op.equals("s"))
          assertTrue(answer == t1 - t2 && answer >= 0);
        else
          assertTrue(answer == t1 * t2 && t1 >= 1 && t2 >= 1 && t1 * t1 <= 1000 && t2 * t2 <= 1000);
      }
    }
  }

  @Test
  public void answersAreTypedScoredAndFollowedByANewEquation() throws Exception {
    start("OPERATIONS", "add");
    String equation = flash.equation;
    // assertSame proves that an empty Enter leaves the same equation string and scores nothing.
    type("\n"); // nothing typed
    assertEquals(0, flash.corrects + flash.incorrects);
    assertSame(equation, flash.equation);
    int answer = flash.correct_answer;
    // With an answer of 12 this types 1, 2, 9 and a backspace, leaving "12".
    type(answer + "9\b");
    assertEquals(String.valueOf(answer), flash.sga);
    assertEquals(answer, flash.given_answer);
    type("\n");
    assertEquals("Correct: 1", flash.correct.getText());
    assertEquals("", flash.sga);
    assertNotSame(equation, flash.equation);
    assertTrue(flash.equation.contains("+"));
    type((flash.correct_answer + 1) + "\n");
    assertEquals("Correct: 1", flash.correct.getText());
    assertEquals("Incorrect: 1", flash.incorrect.getText());
  }

  @Test
  public void aTimedRoundStartsOnTheFirstClickAndStopsOnDestroy() throws Exception {
    // Keys are ignored until the first click starts the timed round.
    start("TIMED", "30");
    type("5");
    assertEquals("", flash.sga);
    click();
    FCTimer1 timer = flash.ftimer;
    // The timer thread sets the label, so this polls for up to 2 s.
    for (int i = 0; i < 100 && !flash.time_label.getText().startsWith("Seconds left: "); i++)
      Thread.sleep(20);
    assertEquals("Seconds left: 30", flash.time_label.getText());
    // A second click keeps the running timer.
    click();
    assertSame(timer, flash.ftimer);
    type("5");
    assertEquals("5", flash.sga);
    flash.destroy();
    timer.join(2000);
    assertFalse(timer.isAlive());
    // Without TIMED, a click leaves the label empty and creates no timer.
    start();
    click();
    assertEquals("", flash.time_label.getText());
    assertNull(flash.ftimer);
  }

  @Test
  public void colorsAndFontComeFromThePageOrFallBack() throws Exception {
    start("BGCOLOR", "#336699", "FGCOLOR", "#FFFFFF", "FONT.NAME", "Serif", "FONT.STYLE", "italic", "FONT.SIZE", "30");
    assertEquals(new Color(0x336699), flash.getBackground());
    assertEquals(Color.white, flash.getForeground());
    assertEquals(new Font("Serif", Font.ITALIC, 30), flash.fcanvas.font);
    // "blue" is not a hex value, so the yellow default applies; the font falls back to SansSerif,
    // bold and 24.
    start("BGCOLOR", "blue", "FONT.NAME", "No Such Font", "FONT.STYLE", "heavy", "FONT.SIZE", "big");
    assertEquals(Color.yellow, flash.getBackground());
    assertEquals(Color.black, flash.getForeground());
    assertEquals(new Font("SansSerif", Font.BOLD, 24), flash.fcanvas.font);
  }

  @Test
  public void eachAnswerPlaysItsOwnSound() throws Exception {
    start("SOUND.CORRECT", "right.wav", "SOUND.INCORRECT", "wrong.wav");
    // The loaders fill their clips in the background, so both are joined before answering, or play
    // would find a null clip.
    flash.correct_sound.join();
    flash.incorrect_sound.join();
    type(flash.correct_answer + "\n");
    assertEquals(List.of("http://localhost/card/right.wav"), played);
    type((flash.correct_answer + 1) + "\n");
    assertEquals(List.of("http://localhost/card/right.wav", "http://localhost/card/wrong.wav"), played);
    // Without sound parameters no loader exists, yet answering still counts.
    start();
    assertNull(flash.correct_sound);
    type(flash.correct_answer + "\n");
    assertEquals(1, flash.corrects);
  }

  @Test
  public void theAnswerColumnIsAsWideAsTheMaximumAnswer() throws Exception {
    start("MAXIMUM.ANSWER", "1000000");
    FCCanvas1 canvas = flash.fcanvas;
    // 1000000 has 7 digits; with a width of 200 and characters 10 wide, the right edge would be
    // (200 + 70) / 2 = 135.
    assertEquals(7, canvas.md);
    assertEquals((canvas.width + 7 * canvas.max_char_width) / 2, canvas.right_edge);
  }
}
