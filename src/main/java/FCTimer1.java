// displays & decrements seconds
final class FCTimer1 extends Thread {
  FlashCard1ech flash;
  int start_time, curr_time;

  // set up timer
  FCTimer1(FlashCard1ech flash, int t) {
    this.flash = flash;
    start_time = t;
  }

  // actual thread code
  public void run() {
    curr_time = start_time;
    // Shows each value from start_time down to 0, about a second apart; the loop ends with
    // curr_time at -1.
    while (curr_time > -1) {
      flash.time_label.setText("Seconds left: "+curr_time);
      try {
        Thread.sleep(1000);
      } catch (Exception e) { }
      curr_time--;
    }
  }

  public int getTime() {
    return curr_time;
  }
}
