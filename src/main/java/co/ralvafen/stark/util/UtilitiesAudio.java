package co.ralvafen.stark.util;

/**
 * Audio technique helper for playing musics
 */
public class UtilitiesAudio {

  /**
   * calculate the percentage of music.
   * @param currentDuration current position of music
   * @param totalDuration total duration of music
   * @return the percentage of music
   */
  public int getProgressPercentage(long currentDuration, long totalDuration) {
    Double percentage = (double) 0;
    // Both values are truncated to whole seconds first, so 1999 ms counts as 1 s. A total under
    // 1000 ms makes the divisor 0, and the result is then 0 (NaN) or Integer.MAX_VALUE (Infinity).
    long currentSeconds = (int) (currentDuration / 1000);
    long totalSeconds = (int) (totalDuration / 1000);
    percentage = (((double) currentSeconds) / totalSeconds) * 100;
    return percentage.intValue();
  }

  /**
   * Format a time in milliseconds as a timer string
   * @param milliseconds the object of milliseconds
   * @return time count in string
   */
  public String milliSecondsToTimer(long milliseconds) {
    String finalTimerString = "";
    String secondsString = "";

    // Example: 3,725,000 ms is 1 h, 2 min, 5 s and gives "1:2:05". Minutes are not zero-padded,
    // and hours appear only when above zero.
    int hours = (int) (milliseconds / (1000 * 60 * 60));
    int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
    int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

    if (hours > 0) {
      finalTimerString = hours + ":";
    }

    if (seconds < 10) {
      secondsString = "0" + seconds;
    } else {
      secondsString = "" + seconds;
    }
    finalTimerString = finalTimerString + minutes + ":" + secondsString;

    return finalTimerString;
  }

  /**
   * convert a progress percentage to a position in milliseconds, in whole seconds
   * @param progress the object of progress of music
   * @param totalDuration the object of total duration of music
   * @return the position in milliseconds
   */
  public int progressToTimer(int progress, int totalDuration) {
    int currentDuration = 0;
    // The total is truncated to whole seconds before scaling, so the result is always a multiple
    // of 1000. Example: 50% of 125,500 ms gives 125 s, then 62 s, then 62000.
    totalDuration = totalDuration / 1000;
    currentDuration = (int) ((((double) progress) / 100) * totalDuration);

    return currentDuration * 1000;
  }
}
