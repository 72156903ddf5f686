/*
 * Assigns fixed integer ids, 0 through 9, to bindable names. DataBinderMapperImpl.InnerBrLookup
 * maps these same ids back to the names as strings.
 */
package co.ralvafen.stark;

public class BR {
  public static final int _all = 0;

  public static final int activity = 4;

  public static final int bookViewModel = 2;

  public static final int comment = 8;

  public static final int epubViewModel = 1;

  public static final int forumModel = 6;

  public static final int forumViewModel = 5;

  public static final int position = 9;

  public static final int threadData = 3;

  public static final int topic = 7;
}
