/*
 * Describes a chapter record as Gson maps it from JSON, with counters such as hits and votes as
 * int, and several timestamps and the price id as Object. It has no methods, so its private fields
 * are reachable only through Gson or reflection.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.SerializedName;

public class ChapterDetailsList{

    @SerializedName("book_id")
    private int bookId;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Double, a map or null; callers must check the type before using it.
     */
    @SerializedName("book__chapter_price_id")
    private Object bookChapterPriceId;
    @SerializedName("chapter_name")
    private String chapterName;
    @SerializedName("chapter_content")
    private String chapterContent;
    @SerializedName("chapter_comment")
    private String chapterComment;
    /**
     * A missing key leaves an int field at 0, so a real 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("creator_member_id")
    private int creatorMemberId;
    @SerializedName("total_words")
    private int totalWords;
    @SerializedName("total_hit")
    private int totalHit;
    @SerializedName("total_hit_today")
    private int totalHitToday;
    @SerializedName("total_hit_this_week")
    private int totalHitThisWeek;
    @SerializedName("total_hit_this_month")
    private int totalHitThisMonth;
    @SerializedName("total_comments")
    private int totalComments;
    @SerializedName("total_vote_up")
    private int totalVoteUp;
    @SerializedName("total_vote_down")
    private int totalVoteDown;
    @SerializedName("rate_score")
    private String rateScore;
    @SerializedName("paid_chapter")
    private int paidChapter;
    @SerializedName("price")
    private int price;
    @SerializedName("audio")
    private String audio;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("row_created_timestamp")
    private Object rowCreatedTimestamp;
    @SerializedName("row_updated_timestamp")
    private String rowUpdatedTimestamp;
    @SerializedName("published_timestamp")
    private Object publishedTimestamp;
    @SerializedName("modified_timestamp")
    private Object modifiedTimestamp;

}
