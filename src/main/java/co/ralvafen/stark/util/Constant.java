/*
 * Holds app-wide constants: backend base URLs, storage keys, list and sort names, intent extra
 * names, access roles, grant types and genders. Most values are compile-time literals. The two
 * base API URLs are chosen once at class load, from the stark.api.url system property if it is set
 * and otherwise from BuildConfig. Two fields are mutable statics that any caller can change.
 */
package co.ralvafen.stark.util;

import co.ralvafen.stark.BuildConfig;

public class Constant {

    // Set "stark.api.url" (e.g. http://127.0.0.1:4567) to point the app at another backend.
    private static final String API_URL = System.getProperty("stark.api.url");

    /**
     * Both URLs are read once, when Constant is first loaded, so setting the property after that
     * changes nothing. With the property set to H, this is H and the next field is H + "/api/v1".
     * With it unset, both come from BuildConfig.
     */
    public static final String BASE_API_URL_RELEASE = API_URL != null ? API_URL : BuildConfig.BASE_API_URL_RELEASE;
    public static final String BASE_URL_AUDIO_PRODUCTION_RAILS = API_URL != null ? API_URL + "/api/v1" : BuildConfig.BASE_URL_AUDIO_PRODUCTION;
    public static final String BASE_URL_RALVAFEN_PROD = "https://www.reader.example/";
    public static final String BASE_BOOK_URL = BuildConfig.BASE_BOOK_URL;
    public static final String BASE_PROFILE_URL = BuildConfig.BASE_PROFILE_URL;
    public static final String BASE_DYNAMIC_LINK = "https://link.reader.example";
    public static final String CLIENT_KEY_PAYMENT_RELEASE = "YOUR_PAYMENT_CLIENT_KEY";
    public static final String KEY_YOUTUBE = "YOUR_YOUTUBE_API_KEY";

    // Hawk keys
    public static final String KEY_TOKEN_DATA = "token_data";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_FCM = "fcm_token";
    public static final String KEY_GRANT_TYPE_DATA = "grant_type";
    public static final String KEY_SEARCH = "search_history";
    public static final String KEY_HOME_DATA = "home_data";
    public static final String KEY_CATEGORY_DATA = "category_data";
    public static final String KEY_CATEGORY_TIME = "category_time";
    public static final String KEY_CACHE = "cache_version";
    public static final String KEY_BOOK_DATA = "book_data_";
    public static final String KEY_AUTHOR_DATA = "author_data_";
    public static final String EMAIL_VERIFIED = "email_verified";
    public static final String READ_TEXT_COLOR = "read_text_color";
    public static final String READ_TEXT_COLOR_NEW = "read_text_color_new";
    public static final String READ_TEXT_COLOR_CHACE = "read_text_color_chace";
    public static final String READ_TEXT_FONTSIZE = "read_text_fontsize";
    public static final String READ_TEXT_FONTTYPE_POST = "read_text_fonttype_post";

    // list types and sorts, as the server names them
    public static final String BOOK_TYPE_POPULAR = "popular";
    public static final String BOOK_TYPE_NEWEST = "newest";
    public static final String BOOK_TYPE_NEWEST_CHAPTER = "newest_chapter";
    public static final String BOOK_TYPE_HIGHEST_RATE = "highest_rate";
    public static final String BOOK_TYPE_PREMIUM = "premium";
    public static final String BOOK_TYPE_CONTINUE_READING = "continue_reading";
    public static final String BOOK_TYPE_SUBSCRIBE = "subscribe";
    public static final String BOOK_TYPE_EDITOR = "editor";
    public static final String BOOK_TYPE_VIRAL = "viral";
    public static final String BOOK_TYPE_COMENTAR = "comment";
    /**
     * AUTHOR_TYPE_POPULAR and BOOK_TYPE_POPULAR are equal strings, as are the two NEWEST names, so
     * an equals check on the value alone cannot tell a book list from an author list.
     */
    public static final String AUTHOR_TYPE_POPULAR = "popular";
    public static final String AUTHOR_TYPE_NEWEST = "newest";
    public static final String BOOKS = "books";
    public static final String PURCHASED_BOOKS = "purchased_books";
    public static final String PROFILE_TYPE_FOLLOWERS = "followers";
    public static final String PROFILE_TYPE_FOLLOWINGS = "followings";
    public static final String KOMENTARNEW_LIST = "Komentar Terbaru";
    public static final String AUTHOR_LIST_PENERBIT = "Daftar Penerbit";

    public static final String ACCESS_OWNER = "owner";
    public static final String ACCESS_ADMIN = "admin";
    public static final String ACCESS_CREATOR = "creator";

    // Intent extras
    public static final String ACCESS_CREATOR_ID = "ACCESS_CREATOR_ID";
    public static final String ARG_AUTHOR = "ARG_AUTHOR";
    public static final String URL = "URL";
    public static final String INDEXT_NOTIF = "INDEXT_NOTIF";

    public static final String GRANT_TYPE_GUEST = "guest";
    /**
     * GRANT_TYPE_MEMBER has the same text as KEY_PASSWORD, but one is a grant type and the other a
     * storage key, so swapping them compiles but changes the meaning.
     */
    public static final String GRANT_TYPE_MEMBER = "password";
    public static final String GRANT_TYPE_GOOGLE = "google";
    public static final String GRANT_TYPE_FACEBOOK = "facebook";

    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";

    public static final int SELECTED_INDEX_HOME = 0;

    /**
     * These two are not final: each holds one value for the whole process, shared by every caller.
     * Each starts null and is lost when the process ends.
     */
    public static String TITLESHARE;
    public static String NAMAPENGARANG;
}
