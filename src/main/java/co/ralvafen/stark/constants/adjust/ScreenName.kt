/*
 * Singleton holding screen label strings; storyCollectionPage is Indonesian while the others end
 * in "Page".
 */
package co.ralvafen.stark.constants.adjust

object ScreenName {

    val homePage = "Home Page"

    val dindingPage = "Dinding Page"

    val storyCollectionPage = "Koleksi Cerita"

    val notificationPage = "Notification Page"

    val profilePage = "Profile Page"
}
