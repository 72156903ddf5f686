/*
 * Provides fixed Indonesian phrase labels as read-only properties. They are assigned in init on
 * the object's first access and can be set only from inside it.
 */
package co.ralvafen.stark.constants.adjust

object BookType {
    lateinit var allStory: String
        private set
    lateinit var mostDiscussed: String
        private set
    lateinit var mostPopular: String
        private set
    lateinit var mostRated: String
        private set
    lateinit var newChapter: String
        private set
    lateinit var newestStory: String
        private set
    lateinit var premiumStory: String
        private set
    lateinit var womanWriterPopuler: String
        private set

    /**
     * These values are multi-word phrases with spaces and capitals, unlike the underscore keys and
     * short codes beside them. Equality checks against them therefore need the exact phrase.
     */
    init {
        allStory = "Semua Cerita"
        mostDiscussed = "Paling Dibicarakan"
        mostPopular = "Paling Populer"
        mostRated = "Bintang Tertinggi"
        newChapter = "Bab Terbaru"
        newestStory = "Cerita Terbaru"
        premiumStory = "Cerita Premium"
        womanWriterPopuler = "Penulis Perempuan Populer"
        premiumStory = "Cerita Premium"
        allStory = "Semua Cerita"
        mostDiscussed = "Paling Dibicarakan"
        newChapter = "Bab Terbaru"
        mostPopular = "Paling Populer"
        womanWriterPopuler = "Penulis Perempuan Populer"
        mostRated = "Bintang Tertinggi"
        newestStory = "Cerita Terbaru"
    }
}
