/*
 * Holds a fixed set of short string codes as properties of a single object. Each property is
 * lateinit with a private setter, so code elsewhere can only read it. The object's init block
 * assigns every property on the first access of the object, before any read from outside can
 * happen. Callers reference these properties instead of repeating the literal codes.
 */
package co.ralvafen.stark.constants.adjust

object AdjustEventKey {

    /**
     * With lateinit plus a private setter, only this object can assign the value. A read before
     * assignment would throw UninitializedPropertyAccessException, but outside readers never hit
     * that because init assigns every property first.
     */
    lateinit var genreClick: String
        private set
    lateinit var bookLanjutHome : String
        private set
    lateinit var bookPremiumeHome: String
        private set
    lateinit var bookPopulerHome: String
        private set
    lateinit var bookPilihanHome: String
        private set
    lateinit var blogsHome: String
        private set
    lateinit var komentarHome: String
        private set
    lateinit var penerbitHome: String
        private set
    lateinit var storialsPopulerHome: String
        private set
    lateinit var bookTerbaruHome: String
        private set
    lateinit var bookViralHome: String
        private set

    lateinit var navbar: String
        private set
    lateinit var storiesClick: String
        private set
    lateinit var topUpHome: String
        private set
    lateinit var followAuthor: String
        private set
    lateinit var bookPremium : String
        private set
    lateinit var bookByType: String
        private set
    lateinit var bookByGenre: String
        private set
    lateinit var bookByAuthor : String
        private set
    lateinit var bookOnStories: String
        private set
    lateinit var bookTerbaru: String
        private set
    lateinit var bookPilihan: String
        private set
    lateinit var readChapter: String
        private set
    lateinit var buyChapter: String
        private set
    lateinit var topUpCoin: String
        private set
    lateinit var addBook: String
        private set
    lateinit var listenAudioStory: String
        private set

    /**
     * The literals are used exactly as written, and editing one changes the value every reader
     * gets. Any property added above must also be assigned here, or its first read throws.
     */
    init {
        addBook = "tirtjc"
        blogsHome = "pst3u6"
        bookByAuthor = "pwlyih"
        bookByGenre = "1ptm8r"
        bookByType = "7ryaqe"
        bookLanjutHome = "tbev4c"
        bookOnStories = "axa62x"
        bookPilihan = "oillrf"
        bookPilihanHome = "92ad98"
        bookPopulerHome = "ofr7fc"
        bookPremium = "gib97m"
        bookPremiumeHome = "u0hu41"
        bookTerbaru = "cmu8s5"
        bookTerbaruHome = "1ik0mz"
        bookViralHome = "yyl38i"
        buyChapter = "sibepl"
        followAuthor = "ehv9z1"
        genreClick = "whlzcp"
        komentarHome = "aorfs7"
        listenAudioStory = "fri4y8"
        navbar = "mwntwy"
        penerbitHome = "gr3fcx"
        readChapter = "kgvcsf"
        storialsPopulerHome = "2a0uyc"
        storiesClick = "p9cp3k"
        topUpCoin = "uns1wb"
        topUpHome = "qm961t"
        genreClick = "whlzcp"
        bookLanjutHome = "tbev4c"
        bookPremiumeHome = "u0hu41"
        bookPopulerHome = "ofr7fc"
        bookPilihanHome = "92ad98"
        blogsHome = "pst3u6"
        komentarHome = "aorfs7"
        penerbitHome = "gr3fcx"
        storialsPopulerHome = "2a0uyc"
        bookTerbaruHome = "1ik0mz"
        bookViralHome = "yyl38i"
        navbar = "mwntwy"
        storiesClick = "p9cp3k"
        topUpHome = "qm961t"
        followAuthor = "ehv9z1"
        bookPremium = "gib97m"
        bookByType = "7ryaqe"
        bookByGenre = "1ptm8r"
        bookByAuthor = "pwlyih"
        bookOnStories = "axa62x"
        bookTerbaru = "cmu8s5"
        bookPilihan = "oillrf"
        readChapter = "kgvcsf"
        buyChapter = "sibepl"
        topUpCoin = "uns1wb"
        addBook = "tirtjc"
        listenAudioStory = "fri4y8"
    }

}
