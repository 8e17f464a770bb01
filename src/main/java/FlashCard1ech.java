import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.net.URL;
import java.util.StringTokenizer;

public final class FlashCard1ech extends Applet {
  AppletUtil3 aut; // my applet utility
  AudioThread2 correct_sound, incorrect_sound; // audio objects
  int width, height, timed = -1;
  int term1, term2; // two numbers that are displayed, as in 1 + 2 = 3
  int corrects, incorrects; // number of correct & incorrect answers given so far
  int correct_answer, given_answer = -1, max_answer = 100;
  Label time_label = new Label("Click to begin.", Label.LEFT);
  Label correct = new Label("Correct: 0", Label.LEFT);
  Label incorrect = new Label("Incorrect: 0", Label.LEFT);
  int max_digits = 3; // max amount of space it will take to display largest answer
  String op = "a";
  String[] operations = {"a", "s"};
  String equation = "", sga = ""; // equation & string version of given answer
  FCCanvas1 fcanvas; // section where equation and answer input are displayed
  FCTimer1 ftimer; // counts down and displays time

  // initialize everything
  public void init() {
    String s;
    aut = new AppletUtil3(this);
    width = size().width;
    height = size().height;
    setBackground(aut.makeColor(getParameter("BGCOLOR"), Color.yellow)); // the color of the background
    setForeground(aut.makeColor(getParameter("FGCOLOR"), Color.black)); // the color of the foreground
    if ((s = getParameter("MAXIMUM.ANSWER")) != null) // get the max answer size
      max_answer = Integer.parseInt(s);
    if ((s = getParameter("TIMED")) != null) // get if timed and how long
      timed = Integer.parseInt(s);
    // Sets the answer width in characters, e.g. 100 gives 3.
    max_digits = String.valueOf(max_answer).length(); // know how many characters the max answer will take up
    fcanvas = new FCCanvas1(this, width, height-50, aut.makeColor(getParameter("BGCOLOR"), Color.yellow), aut.makeColor(getParameter("FGCOLOR"), Color.black), aut.getFont());
    if ((s = getParameter("OPERATIONS")) != null) { // get which operations will be chosen from
      StringTokenizer st = new StringTokenizer(s, " ,");
      int t = st.countTokens();
      operations = new String[t];
      for (int i = 0; i < t; i++)
        operations[i] = st.nextToken().toLowerCase();
    }
    // A missing or bad sound URL leaves the sound null; keyDown checks for null before playing.
    try { // get sounds
      correct_sound = new AudioThread2(this, new URL(getDocumentBase(), getParameter("SOUND.CORRECT")));
    } catch (Exception e) {
    }
    try {
      incorrect_sound = new AudioThread2(this, new URL(getDocumentBase(), getParameter("SOUND.INCORRECT")));
    } catch (Exception e) { // no sound
    }
    Panel p = new Panel();
    p.setLayout(new GridLayout(0, 1, 0, 0));
    p.add(time_label);
    p.add(correct);
    p.add(incorrect);
    setLayout(new BorderLayout(0, 0));
    // The canvas and score panel are added only when both parameters match these exact strings;
    // otherwise nothing is shown.
    if ("Jane Doe, http://www.author.example".equals(getParameter("AUTHOR")) &&
        "FlashCard applet, Copyright 1999, Jane Doe".equals(getParameter("COPYRIGHT"))) {
      add("North", fcanvas);
      add("Center", p);
    } else {
      System.out.println("AUTHOR & COPYRIGHT parameters are incorrect.");
    }
    requestFocus();
  }

  public void setLabels() {
    correct.setText("Correct: "+corrects);
    incorrect.setText("Incorrect: "+incorrects);
  }

  public void showTime(int t) {
    time_label.setText("Seconds left: "+t);
  }

  // create a new equation
  public void generateEquation() {
    char sign = '+';
    int t;
    // Only the first letter counts, so "add" acts like "a"; any letter other than a or s gives
    // multiplication.
    op = operations[(int)(Math.random()*operations.length)].substring(0, 1);
    if (op.equals("a") || op.equals("s")) // addition, subtraction
      term1 = (int)(Math.random()*(max_answer-1)+1);
    else // multiplication
      term1 = (int)(Math.random()*(int)Math.sqrt(max_answer)+1);
    if (op.equals("a")) { // addition
      // Keeps the sum below max_answer, e.g. term1 40 with max_answer 100 gives term2 from 0 to
      // 59, so the sum is at most 99.
      term2 = (int)(Math.random()*(max_answer-term1));
      correct_answer = term1+term2;
    } else if (op.equals("s")) { // subtraction
      term2 = (int)(Math.random()*(max_answer-term1));
      // The swap keeps the difference from going negative.
      if (term1 < term2) { // swap if necessary
        t = term1;
        term1 = term2;
        term2 = t;
      }
      correct_answer = term1-term2;
      sign = '-';
    } else { // multiplication, using square roots & assuring no negative or zero numbers
      sign = '\u00D7'; // times sign
      // With max_answer 100 each factor is 1 to 10, so the product is at most 100.
      term2 = (int)(Math.random()*(int)Math.sqrt(max_answer)+1);
      correct_answer = term1*term2;
    }
    equation = term1+" "+sign+" "+term2+" = ";
    fcanvas.display(equation);
  }

  public int getMaximumDigits() {
    return max_digits;
  }

  public boolean mouseDown(Event e, int x, int y) {
    // timed stays -1 when TIMED is absent, meaning untimed; only the first click starts a timer.
    if (timed > -1) {
      if (ftimer == null) { // new timer
        ftimer = new FCTimer1(this, timed);
        ftimer.start();
      }
    } else
      time_label.setText("");
    return true;
  }

  public boolean keyDown(Event e, int key) {
    int len;
    // Input counts when untimed, or once a click has started the timer and it still shows more
    // than 0 seconds.
    if (timed < 0 || (ftimer != null && ftimer.getTime() > 0)) { // not timed or time left
      if (key >= '0' && key <= '9' && sga.length() < max_digits) { // keys '0' - '9', up to the answer's width
        sga += String.valueOf((char)key);
        given_answer = Integer.parseInt(sga);
        fcanvas.display(equation+sga); // redraw equation
      } else if (key == Event.BACK_SPACE || key == Event.DELETE) { // backspace or delete key
        len = sga.length();
        if (len > 0) {
          sga = sga.substring(0, len-1);
          // -1 marks that no answer has been entered.
          given_answer = (sga.length() > 0 ? Integer.parseInt(sga) : -1);
          fcanvas.display(equation+sga);
        }
      } else if ((key == Event.ENTER || key == '\r') && !sga.equals("")) { // [ENTER] key, LF or CR
        if (given_answer == correct_answer) {
          ++corrects;
          if (correct_sound != null) correct_sound.playAudio();
        } else {
          ++incorrects;
          if (incorrect_sound != null) incorrect_sound.playAudio();
        }
        setLabels();
        sga = "";
        generateEquation();
      }
    }
    return true;
  }

  public void start() {
  }

  public void destroy() {
    if (ftimer != null) {
      ftimer.stop();
      ftimer = null;
    }
  }
}
