/*
 * Holds string keys as compile-time constants in two groups: uppercase keys whose values equal
 * their own names, and lowercase keys with snake_case values.
 */
package co.ralvafen.stark.data.constant

object NotificationKey {
    /**
     * CHANNEL_ID stands apart from both groups, since its value is not its own name.
     */
    const val CHANNEL_ID = "ralvafen_id"

    const val USERNAME = "USERNAME"
    const val POST_ID = "POST_ID"
    const val COMMENT_ID = "COMMENT_ID"
    const val THREAD_ID = "THREAD_ID"
    const val CHAPTER_ID = "CHAPTER_ID"
    const val BOOK_URL = "BOOK_URL"
    const val SCREEN_NAME = "SCREEN_NAME"
    const val BOOK_ID = "BOOK_ID"
    const val REVIEW_ID = "REVIEW_ID"

    /**
     * The two groups never share a value under case-sensitive matching. For example, bookId is
     * "book_id" while BOOK_ID is "BOOK_ID".
     */
    const val bookId = "book_id"
    const val chapterId = "chapter_id"
    const val title = "title"
    const val body = "body"
    const val icon = "icon"
    const val postId = "post_id"
    const val commentId = "comment_id"
    const val profile = "profile"
    const val bookDetail = "book_detail"
    const val bookUrl = "book_url"
    /**
     * wallDetail and screenName both hold "screen_name", so a map or when branch keyed on these
     * values cannot tell them apart.
     */
    const val wallDetail = "screen_name"
    const val threadList = "thread_list"
    const val threadId = "thread_id"
    const val username = "username"
    const val threadDetail = "thread_detail"
    const val bookCommentDetail = "book_comment_detail"
    const val bookCommentList = "book_comment_list"
    const val screenName = "screen_name"
    const val reviewId = "review_id"
    const val bookReviewList = "book_review_list"
    const val forumCommentDetail = "forum_comment_detail"


}
