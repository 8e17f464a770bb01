import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

// loads a sound through the applet's host without holding up init, & plays it
final class AudioThread2 extends Thread {
  Applet applet;
  URL url;
  volatile AudioClip clip; // null until loaded

  // set up & start loading
  AudioThread2(Applet applet, URL url) {
    this.applet = applet;
    this.url = url;
    start();
  }

  // actual thread code
  public void run() {
    clip = applet.getAudioClip(url);
  }

  public void playAudio() {
    if (clip != null)
      clip.play();
  }
}
