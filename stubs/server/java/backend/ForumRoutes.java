package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * A book's forum on the FORUM base (paths /api/v1/book/...): threads and their comments
 * (newest first, paged), likes, and the writer's switch and threads. Reads answer 200, writes 201; a refusal
 * answers HTTP 200 with the code and description in status, which the app shows.
 */
class ForumRoutes {
    static final String BOOK = "/api/v1/book/{book}";
    static final String THREAD = BOOK + "/thread/{thread}";
    private final State st;
    private final Shapes sh;

    ForumRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        route(r, "GET", BOOK + "/threads", this::threads);
        route(r, "POST", BOOK + "/active_forum", this::activate);
        route(r, "POST", BOOK + "/threads", q -> saveThread(q, null));
        route(r, "PUT", THREAD, q -> saveThread(q, topic(q)));
        route(r, "DELETE", THREAD, this::deleteThread);
        route(r, "POST", THREAD + "/likes/{type}", q -> like(q, st.topicLikes, topic(q).id, "Topic"));
        route(r, "GET", THREAD + "/comments", q -> comments(q, 0));
        route(r, "GET", THREAD + "/comments/{comment}", q -> comments(q, comment(q).id));
        route(r, "POST", THREAD + "/comments", q -> saveComment(q, null, 0));
        route(r, "POST", THREAD + "/comments/{comment}", q -> saveComment(q, null, comment(q).id));
        route(r, "PUT", THREAD + "/comments/{comment}", q -> saveComment(q, comment(q), 0));
        route(r, "DELETE", THREAD + "/comments/{comment}", this::deleteComment);
        route(r, "POST", THREAD + "/comments/{comment}/likes/{type}", q -> like(q, st.forumCommentLikes, comment(q).id, "Comment"));
    }

    /** A refusal (Reply.Fail) is told with HTTP 200, its code in status.code and its message in status.description. */
    static void route(Router r, String method, String path, Router.Handler h) {
        r.main(method, path, q -> {
            try {
                return h.handle(q);
            } catch (Reply.Fail f) {
                Reply told = Reply.error(200, f.getMessage());
                told.body.getAsJsonObject("status").addProperty("code", f.http);
                return told;
            }
        });
    }

    State.Book book(Request q) {
        State.Book b = st.book(q.path("book"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        return b;
    }

    State.Topic topic(Request q) {
        State.Book b = book(q);
        for (State.Topic t : st.topics) if (t.bookId == b.id && String.valueOf(t.id).equals(q.path("thread"))) return t;
        throw new Reply.Fail(404, "Topik tidak ditemukan");
    }

    State.ForumComment comment(Request q) {
        State.Topic t = topic(q);
        for (State.ForumComment c : st.forumComments) if (c.topicId == t.id && String.valueOf(c.id).equals(q.path("comment"))) return c;
        throw new Reply.Fail(404, "Komentar tidak ditemukan");
    }

    boolean isWriter(State.Book b, int memberId) {
        return b.creatorId == memberId || b.authors.contains(memberId);
    }

    State.Member writer(Request q, State.Book b) {
        State.Member me = q.requireMember();
        if (!isWriter(b, me.id)) throw new Reply.Fail(403, "Hanya penulis buku yang dapat mengatur forum");
        return me;
    }

    /** ThreadListResponse: the book and one page (page, page_size) of its threads. */
    Reply threads(Request q) {
        State.Book b = book(q);
        List<State.Topic> all = new ArrayList<>();
        for (State.Topic t : st.topics) if (t.bookId == b.id) all.add(0, t);
        JsonArray topics = new JsonArray();
        int page = q.queryInt("page", 1);
        for (State.Topic t : Shapes.page(all, page, q.queryInt("page_size", 5))) topics.add(topic(t, q.member()));
        return paged(b, "topics", topics, all.size(), page);
    }

    /** ThreadListResponse: one page (page, per_page) of a thread's comments, or of a comment's replies. */
    Reply comments(Request q, int parent) {
        State.Topic t = topic(q);
        List<State.ForumComment> all = new ArrayList<>();
        for (State.ForumComment c : st.forumComments) if (c.topicId == t.id && c.parentId == parent) all.add(0, c);
        JsonArray comments = new JsonArray();
        int page = q.queryInt("page", 1);
        for (State.ForumComment c : Shapes.page(all, page, q.queryInt("per_page", 5))) comments.add(comment(c, q.member()));
        return paged(book(q), "comments", comments, all.size(), page);
    }

    Reply paged(State.Book b, String key, JsonArray list, int total, int page) {
        JsonObject pageInfo = Shapes.obj("data_total", total, "page_index", page);
        State.Member writer = st.members.get(b.creatorId);
        JsonObject data = Shapes.obj("book_id", b.id, "book_title", b.title, "book_url", b.url,
                "book_image_url", sh.img(b.frontImage), "writer_name", writer == null ? "" : writer.name,
                "is_forum_active", b.activeForum, key, list, "page_info", pageInfo);
        return Reply.ok(data).with("page_info", pageInfo);
    }

    /** The writer switches the forum on or off ({"active_forum": bool}). */
    Reply activate(Request q) {
        State.Book b = book(q);
        writer(q, b);
        b.activeForum = Boolean.parseBoolean(q.param("active_forum"));
        return Reply.created(Shapes.obj("active_forum", b.activeForum));
    }

    /**
     * The writer adds a thread (a book's first one turns its forum on), or edits one (title, description, image_url:
     * a data URI, "" to drop it).
     */
    Reply saveThread(Request q, State.Topic t) {
        State.Book b = book(q);
        State.Member me = writer(q, b);
        String title = q.param("title"), description = q.param("description");
        if (title == null || title.trim().isEmpty() || description == null || description.trim().isEmpty()) {
            throw new Reply.Fail(422, "Judul dan deskripsi wajib diisi");
        }
        if (t == null) {
            t = new State.Topic();
            t.id = State.nextId(st.topics.stream().mapToInt(o -> o.id));
            t.bookId = b.id;
            t.memberId = me.id;
            t.created = State.now();
            if (st.topics.stream().noneMatch(o -> o.bookId == b.id)) b.activeForum = true;
            st.topics.add(t);
        }
        t.title = title;
        t.description = description;
        t.image = image(q, "forum-thread", t.image);
        JsonObject data = Shapes.obj("id", t.id, "book_id", b.id, "creator_member_id", t.memberId, "title", t.title,
                "description", t.description, "total_like", State.left(st.topicLikes, t.id).size(),
                "total_comment", count(t, 0), "is_active", true, "is_pinned", false, "created_at", t.created);
        return Reply.created(data);
    }

    Reply deleteThread(Request q) {
        State.Topic t = topic(q);
        writer(q, book(q));
        st.topics.remove(t);
        st.forumComments.removeIf(c -> c.topicId == t.id);
        st.topicLikes.removeIf(l -> l[1] == t.id);
        return Reply.ok(null);
    }

    /** A member comments on the thread (parent 0) or replies to a comment; or edits their own comment (c). */
    Reply saveComment(Request q, State.ForumComment c, int parent) {
        State.Topic t = topic(q);
        State.Member me = q.requireMember();
        String text = q.param("comment_text");
        if (text == null || text.trim().isEmpty()) throw new Reply.Fail(422, "Komentar tidak boleh kosong");
        if (c == null) {
            c = new State.ForumComment();
            c.id = State.nextId(st.forumComments.stream().mapToInt(o -> o.id));
            c.topicId = t.id;
            c.memberId = me.id;
            c.parentId = parent;
            c.created = State.now();
            st.forumComments.add(c);
        } else if (c.memberId != me.id) {
            throw new Reply.Fail(403, "Komentar ini bukan milikmu");
        }
        c.text = text;
        c.image = image(q, "forum-comment", c.image);
        return Reply.created(comment(c, me));
    }

    /** Its writer, or the book's writer, deletes a comment and its replies. */
    Reply deleteComment(Request q) {
        State.ForumComment c = comment(q);
        State.Member me = q.requireMember();
        if (c.memberId != me.id && !isWriter(book(q), me.id)) throw new Reply.Fail(403, "Komentar ini bukan milikmu");
        st.forumComments.removeIf(o -> o == c || o.parentId == c.id);
        return Reply.ok(null);
    }

    /** type "up" likes, anything else takes the like back. */
    Reply like(Request q, List<int[]> likes, int id, String type) {
        State.Member me = q.requireMember();
        boolean up = "up".equals(q.path("type"));
        if (up) State.add(likes, me.id, id); else State.remove(likes, me.id, id);
        return Reply.created(Shapes.obj("is_like_up", up, "likeable_id", id, "likeable_type", type, "member_id", me.id));
    }

    /** image_url of the request: a data URI is stored; "" drops the image; absent keeps the old one. */
    String image(Request q, String prefix, String old) {
        String url = q.param("image_url");
        if (url == null) return old;
        if (url.isEmpty()) return null;
        if (!url.startsWith("data:")) return url;
        Request.Part part = new Request.Part();
        part.filename = prefix + ".jpg";
        part.data = Base64.getMimeDecoder().decode(url.substring(url.indexOf(',') + 1));
        return st.saveImage(prefix, part);
    }

    int count(State.Topic t, int parent) {
        int n = 0;
        for (State.ForumComment c : st.forumComments) if (c.topicId == t.id && c.parentId == parent) n++;
        return n;
    }

    /** The app reads dates with Gson, which takes ISO 8601 ("yyyy-MM-ddTHH:mm:ss+07:00"). */
    static String iso(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonElement imageUrl(String image) {
        return image == null ? null : new JsonPrimitive(sh.img(image));
    }

    /** forum.threads.Topic. */
    JsonObject topic(State.Topic t, State.Member viewer) {
        JsonObject o = Shapes.obj("id", t.id, "title", t.title, "description", t.description, "member_id", t.memberId,
                "total_like", String.valueOf(State.left(st.topicLikes, t.id).size()), "total_comment", String.valueOf(count(t, 0)),
                "is_liked", viewer != null && State.has(st.topicLikes, viewer.id, t.id), "is_pinned", false,
                "created_date", iso(t.created));
        o.add("image_url", imageUrl(t.image));
        return o;
    }

    /** forum.comments.Comment. */
    JsonObject comment(State.ForumComment c, State.Member viewer) {
        State.Member m = st.members.get(c.memberId);
        State.Topic t = null;
        for (State.Topic o : st.topics) if (o.id == c.topicId) t = o;
        State.Book b = st.books.get(t.bookId);
        int replies = 0;
        for (State.ForumComment o : st.forumComments) if (o.parentId == c.id) replies++;
        JsonObject o = Shapes.obj("id", c.id, "comment_text", c.text, "member_id", c.memberId, "member_name", m.name,
                "member_image", sh.img(m.profileImage), "parent_id", c.parentId == 0 ? null : c.parentId,
                "total_comment", String.valueOf(replies), "total_like", String.valueOf(State.left(st.forumCommentLikes, c.id).size()),
                "is_liked", viewer != null && State.has(st.forumCommentLikes, viewer.id, c.id),
                "is_writer", isWriter(b, c.memberId), "like_by_writer", State.has(st.forumCommentLikes, b.creatorId, c.id),
                "created_date", iso(c.created));
        o.add("comment_image", imageUrl(c.image));
        return o;
    }
}
