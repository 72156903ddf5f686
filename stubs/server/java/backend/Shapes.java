package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The JSON shapes of the app's shared models (keys from the @SerializedName of model/**),
 * built from the state for one viewer (null = guest). Ids and counters go out as JSON numbers, which Gson
 * reads into both String and int fields; "1"/"0" flags likewise; booleans only where the model has one.
 */
public class Shapes {
    final State st;
    private final String base;

    Shapes(State st, String base) {
        this.st = st;
        this.base = base;
    }

    /** Absolute URL of an image name (served by /images/{name}); URLs pass through. */
    public String img(String name) {
        if (name == null || name.isEmpty()) return "";
        return name.startsWith("http") ? name : base + "/images/" + name;
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    /** model/Author (and the member rows of publlisher/block/competition, which share its keys). */
    public JsonObject author(State.Member m, State.Member viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("member_id", m.id);
        o.addProperty("author_id", m.id);
        o.addProperty("member_name", m.name);
        o.addProperty("member_username", m.username);
        o.addProperty("member_email", m.email);
        o.addProperty("member_gender", m.gender);
        o.addProperty("member_birthdate", m.birthdate);
        o.addProperty("member_description", m.description);
        o.addProperty("profile_image", img(m.profileImage));
        o.addProperty("cover_image", img(m.coverImage));
        o.addProperty("email_verified", flag(m.emailVerified));
        o.addProperty("total_followers", st.followers(m).size());
        o.addProperty("total_followings", st.followings(m).size());
        o.addProperty("total_books", publishedBooks(m).size());
        o.addProperty("is_following", st.isFollowing(viewer, m));
        o.addProperty("is_publisher", m.publisher);
        o.addProperty("badges_name", m.publisher ? "Penerbit" : "");
        o.addProperty("ref_link", "https://www.reader.example/ref/" + m.username + "?utm_source=referral");
        o.addProperty("icon_url", "");
        o.addProperty("book_access", "");
        return o;
    }

    /** TokenData.user_data (UserData) and FinalizeData.member: both key spellings. */
    public JsonObject userData(State.Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("member_id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("member_name", m.name);
        o.addProperty("username", m.username);
        o.addProperty("member_username", m.username);
        o.addProperty("email", m.email);
        o.addProperty("member_email", m.email);
        o.addProperty("profile_image", img(m.profileImage));
        o.addProperty("email_verified", flag(m.emailVerified));
        return o;
    }

    public List<State.Book> publishedBooks(State.Member m) {
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : st.booksOf(m)) if (b.published) out.add(b);
        return out;
    }

    /** model/Book. */
    public JsonObject book(State.Book b, State.Member viewer) {
        JsonObject o = new JsonObject();
        List<State.Chapter> chapters = st.publishedChapters(b);
        int coins = 0, audioMinutes = 0;
        for (State.Chapter c : chapters) if (c.paid) coins += c.price;
        for (State.Chapter c : chapters) if (c.audio != null && !c.audio.isEmpty()) audioMinutes += minutes(c);
        o.addProperty("book_id", b.id);
        o.addProperty("book_title", b.title);
        o.addProperty("book_url", b.url);
        o.addProperty("book_description", b.description);
        o.addProperty("front_image", img(b.frontImage));
        o.addProperty("cover_image", img(b.coverImage));
        o.addProperty("category_id", b.categoryId);
        o.addProperty("creator_member_id", b.creatorId);
        State.Member creator = st.members.get(b.creatorId);
        if (creator != null) o.add("member", author(creator, viewer));
        o.addProperty("is_premium", flag(b.premium));
        o.addProperty("is_finished", flag(b.finished));
        o.addProperty("is_published", flag(b.published));
        o.addProperty("is_adult_content", flag(b.adult));
        o.addProperty("total_chapter", chapters.size());
        o.addProperty("total_hit", b.hits);
        o.addProperty("rate_score", rateScore(b));
        o.addProperty("total_rates", rates(b).size());
        o.addProperty("total_coin", coins);
        o.addProperty("published_timestamp", b.publishedAt);
        o.addProperty("active_comment", 1);
        o.addProperty("active_review", flag(b.activeReview));
        o.addProperty("is_subscribing", st.isSubscribed(viewer, b));
        o.addProperty("total_subscribe", st.subscriberCount(b));
        o.addProperty("total_minutes", audioMinutes);
        if (b.epubUrl != null) o.addProperty("epub_url", base + "/epub/" + b.epubUrl); // the app opens the EPUB reader when this is non-null
        o.addProperty("pre_order", false);
        o.addProperty("is_active_forum", b.activeForum);
        return o;
    }

    /** Reading (or listening) minutes of a chapter: 200 words a minute, at least 1. */
    static int minutes(State.Chapter c) {
        String text = c.content == null ? "" : c.content.replaceAll("<[^>]*>", " ").trim();
        return Math.max(1, (text.isEmpty() ? 0 : text.split("\\s+").length) / 200);
    }

    public JsonArray books(List<State.Book> list, State.Member viewer) {
        JsonArray a = new JsonArray();
        for (State.Book b : list) a.add(book(b, viewer));
        return a;
    }

    public JsonArray authors(List<State.Member> list, State.Member viewer) {
        JsonArray a = new JsonArray();
        for (State.Member m : list) a.add(author(m, viewer));
        return a;
    }

    public List<State.Rate> rates(State.Book b) {
        List<State.Rate> out = new ArrayList<>();
        for (State.Rate r : st.rates) if (r.bookId == b.id && !r.hidden) out.add(r);
        return out;
    }

    public String rateScore(State.Book b) {
        List<State.Rate> rs = rates(b);
        double sum = 0;
        for (State.Rate r : rs) sum += r.score;
        return String.format(Locale.US, "%.1f", rs.isEmpty() ? 0 : sum / rs.size());
    }

    /** model/Category. */
    public JsonObject category(State.Category c) {
        int n = 0;
        for (State.Book b : st.books.values()) if (b.published && b.categoryId == c.id) n++;
        JsonObject o = new JsonObject();
        o.addProperty("category_id", c.id);
        o.addProperty("category_name", c.name);
        o.addProperty("category_url", c.url);
        o.addProperty("total_book", n);
        return o;
    }

    /** model/Tag (and the search Label). */
    public JsonObject tag(String label) {
        int n = 0;
        for (State.Book b : st.books.values()) if (b.published && b.labels.contains(label)) n++;
        JsonObject o = new JsonObject();
        o.addProperty("tag_id", label);
        o.addProperty("label_id", label);
        o.addProperty("label_text", label);
        o.addProperty("count", n);
        return o;
    }

    /** raklist.ReadlistsItem: cover = the first four books' front images; status 1 when the viewer saved it. */
    public JsonObject readlist(State.Readlist r, State.Member viewer) {
        JsonObject cover = new JsonObject();
        for (int i = 0; i < 4; i++) {
            State.Book b = i < r.books.size() ? st.books.get(r.books.get(i)) : null;
            cover.addProperty("cover_" + (i + 1), b == null ? "" : img(b.frontImage));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("member_id", r.memberId);
        o.addProperty("readlist_name", r.name);
        o.addProperty("readlist_type", r.type);
        o.addProperty("total_books", r.books.size());
        o.addProperty("total_followers", State.left(st.readlistSaves, r.id).size());
        o.addProperty("status", flag(viewer != null && State.has(st.readlistSaves, viewer.id, r.id)));
        o.add("cover", cover);
        o.addProperty("created_at", r.created);
        o.addProperty("updated_at", r.created);
        return o;
    }

    /** model/Chapter (the list row form). */
    public JsonObject chapter(State.Book b, State.Chapter c) {
        JsonObject o = new JsonObject();
        o.addProperty("chapter_id", c.id);
        o.addProperty("chapter_index", c.index);
        o.addProperty("chapter_name", c.name);
        o.addProperty("book_id", b.id);
        o.addProperty("book_url", b.url);
        o.addProperty("book_title", b.title);
        o.addProperty("is_published", flag(c.published));
        o.addProperty("paid_chapter", flag(c.paid));
        o.addProperty("price", c.price);
        o.addProperty("total_hit", c.hits);
        o.addProperty("active_comment", flag(c.activeComment));
        o.addProperty("modified_timestamp", c.publishedAt);
        return o;
    }

    /** model/Comment, with its shown replies as childs. */
    public JsonObject comment(State.Comment c, State.Member viewer) {
        State.Book b = st.bookOfChapter(c.chapterId);
        JsonObject o = commentRow(c, viewer);
        if (b != null) {
            o.addProperty("book_title", b.title);
            o.addProperty("book_url", b.url);
            o.add("chapter_row", chapter(b, st.chapter(c.chapterId)));
        }
        JsonArray childs = new JsonArray();
        for (State.Comment r : st.comments) if (r.parentId == c.id && shown(b, r.memberId, r.hidden)) childs.add(commentRow(r, viewer));
        o.add("childs", childs);
        return o;
    }

    private JsonObject commentRow(State.Comment c, State.Member viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("chapter_id", c.chapterId);
        o.addProperty("parent_id", c.parentId);
        o.addProperty("comment_text", c.text);
        o.addProperty("row_created_timestamp", c.created);
        o.addProperty("total_vote_up", c.up.size());
        o.add("is_voted", isVoted(voted(c.up, viewer), voted(c.down, viewer)));
        State.Member m = st.members.get(c.memberId);
        if (m != null) o.add("member", author(m, viewer));
        return o;
    }

    /** model/Rate, with its shown replies (model/Child) as childs. */
    public JsonObject rate(State.Rate r, State.Member viewer) {
        State.Book b = st.books.get(r.bookId);
        JsonObject o = new JsonObject();
        o.addProperty("rate_id", r.id);
        o.addProperty("rate_score", r.score);
        o.addProperty("rate_text", r.text);
        o.addProperty("row_created_timestamp", r.created);
        o.addProperty("book_title", b == null ? "" : b.title);
        o.addProperty("book_url", b == null ? "" : b.url);
        o.addProperty("total_vote_up", r.up.size());
        o.addProperty("total_vote_down", r.down.size());
        o.add("is_voted", isVoted(voted(r.up, viewer), voted(r.down, viewer)));
        State.Member m = st.members.get(r.memberId);
        if (m != null) o.add("member", author(m, viewer));
        JsonArray childs = new JsonArray();
        for (State.RateReply c : r.replies) {
            State.Member a = st.members.get(c.memberId);
            if (a == null || !shown(b, c.memberId, false)) continue;
            childs.add(obj("reply_id", c.id, "rate_id", r.id, "reply_text", c.text, "row_created_timestamp", c.created,
                    "total_vote_up", c.up.size(), "is_voted", isVoted(voted(c.up, viewer), voted(c.down, viewer)),
                    "member", author(a, viewer)));
        }
        o.add("childs", childs);
        return o;
    }

    /** Whether a comment, review or reply is listed: not hidden, and its author not blocked by the book's creator. */
    public boolean shown(State.Book b, int memberId, boolean hidden) {
        return !hidden && (b == null || !State.has(st.blocks, b.creatorId, memberId));
    }

    static boolean voted(List<Integer> voters, State.Member viewer) {
        return viewer != null && voters.contains(viewer.id);
    }

    public JsonObject isVoted(boolean up, boolean down) {
        JsonObject o = new JsonObject();
        o.addProperty("vote_up", flag(up));
        o.addProperty("vote_down", flag(down));
        return o;
    }

    // ---- paging

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    public static int totalPages(int total, int perPage) {
        return Math.max(1, (total + perPage - 1) / perPage);
    }

    /** BookPaging / AuthorPaging: current_page is a string (the app compares it with "1"). */
    public static JsonObject paging(int page, int perPage, int total) {
        int pages = totalPages(total, perPage);
        JsonObject o = new JsonObject();
        o.addProperty("current_page", String.valueOf(page));
        o.addProperty("total_pages", pages);
        o.addProperty("total_items", total);
        o.addProperty("next_page", page < pages ? page + 1 : -1);
        return o;
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : String.valueOf(v));
        }
        return o;
    }
}
