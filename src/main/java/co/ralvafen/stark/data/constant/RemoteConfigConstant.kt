package co.ralvafen.stark.data.constant

/**
 * const values are inlined at each use, so callers must be recompiled after a change.
 */
object RemoteConfigConstant {

    const val SPLASH_SCREEN = "splash_screen"

    // Ad Package Key
    const val AD_BANNER_KEY = "ad_banner_book_detail"

    // Ads URL Redirection
    const val AD_BANNER_REDIRECT_URL = "https://publisher.example/promo2"
}
