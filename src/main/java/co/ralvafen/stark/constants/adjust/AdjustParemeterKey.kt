/*
 * Exposes a fixed set of string keys as read-only properties of one object. In init, each is
 * assigned text identical to the property's own name, so book_id holds book_id. The getters are
 * public and the setters private, so other code can read the keys but cannot replace them. The
 * object's initialization on first access assigns all of them before any outside read.
 */
package co.ralvafen.stark.constants.adjust

object AdjustParemeterKey {
    /**
     * The property name and its value are separate. Renaming this property in code leaves the key
     * text unchanged, while editing the literal in init changes the key every reader gets.
     */
    lateinit var datetime: String
        private set
    lateinit var member_id: String
        private set
    lateinit var category: String
        private set
    lateinit var book_id: String
        private set
    lateinit var book_title: String
        private set
    lateinit var post_url: String
        private set
    lateinit var content_type: String
        private set
    lateinit var content_value: String
        private set
    lateinit var penerbit_id: String
        private set
    lateinit var penerbit_name: String
        private set
    lateinit var storialis_id: String
        private set
    lateinit var storialis_name: String
        private set
    lateinit var current_page: String
        private set
    lateinit var content: String
        private set
    lateinit var story_name: String
        private set
    lateinit var author_id: String
        private set
    lateinit var author_name: String
        private set
    lateinit var type: String
        private set
    lateinit var genre: String
        private set
    lateinit var chapter_id: String
        private set
    lateinit var chapter_title: String
        private set
    lateinit var last_time: String
        private set

    /**
     * Every declared property gets a value here. A new property must be added here too, or reading
     * it throws UninitializedPropertyAccessException.
     */
    init {
        author_id = "author_id"
        author_name = "author_name"
        book_id = "book_id"
        book_title = "book_title"
        category = "category"
        chapter_id = "chapter_id"
        chapter_title = "chapter_title"
        content = "content"
        content_type = "content_type"
        content_value = "content_value"
        current_page = "current_page"
        datetime = "datetime"
        genre = "genre"
        last_time = "last_time"
        member_id = "member_id"
        penerbit_id = "penerbit_id"
        penerbit_name = "penerbit_name"
        post_url = "post_url"
        storialis_id = "storialis_id"
        storialis_name = "storialis_name"
        story_name = "story_name"
        type = "type"
        datetime = "datetime"
        member_id = "member_id"
        category = "category"
        book_id = "book_id"
        book_title = "book_title"
        post_url = "post_url"
        content_type = "content_type"
        content_value = "content_value"
        penerbit_id = "penerbit_id"
        penerbit_name = "penerbit_name"
        storialis_id = "storialis_id"
        storialis_name = "storialis_name"
        current_page = "current_page"
        content = "content"
        story_name = "story_name"
        author_id = "author_id"
        author_name = "author_name"
        type = "type"
        genre = "genre"
        chapter_id = "chapter_id"
        chapter_title = "chapter_title"
        last_time = "last_time"
    }
}
