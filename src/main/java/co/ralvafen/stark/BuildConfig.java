package co.ralvafen.stark;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.ralvafen.stark";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 157;
  public static final String VERSION_NAME = "2.1.54";
  public static final String BASE_BOOK_URL = "https://www.reader.example/book/";
  public static final String BASE_PROFILE_URL = "https://www.reader.example/profile/";
  public static final String BASE_API_URL_RELEASE = "https://api.reader.example";
  public static final String SKYEPUB_LICENSE_KEY = "YOUR_SKYEPUB_LICENSE_KEY";
  public static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
  public static final String BASE_URL_FORUM = "https://api-forum.reader.example";
  public static final String BASE_URL_AUDIO_PRODUCTION = "https://audiostory.reader.example/api/v1";
}
