package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writing: a writer's books and chapters, publish states, schedules, prices, co-authors and
 * uploaded images (ReadingRoutes serves a book's detail and chapters to its authors as to its readers, with their
 * drafts and the author rows made here).
 * A co-author row's author_id is bookId * 1000 + memberId.
 */
class WriterRoutes {
    static final int MAX_PRICE = 50, PRICE_STEP = 5;
    private final State st;
    private final Shapes sh;

    WriterRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/writer/book/list", q -> Reply.ok(Shapes.obj("books", sh.books(st.booksOf(q.requireMember()), q.member()))));
        r.audio("POST", "/writers/book/add", q -> saveBook(q, null));
        r.audio("POST", "/writers/book/{id}/edit", q -> saveBook(q, writable(q, q.path("id"))));
        r.main("POST", "/writer/book/{id}/publish", q -> publishBook(q, true));
        r.main("POST", "/writer/book/{id}/unpublish", q -> publishBook(q, false));
        r.main("POST", "/writer/book/{id}/upload-cover-image", q -> upload(q, true));
        r.main("POST", "/writer/book/{id}/upload-front-image", q -> upload(q, false));
        r.audio("POST", "/writers/chapter/{id}/add_chapter", this::addChapter);
        r.audio("POST", "/writers/chapter/{id}/edit", this::editChapter);
        r.audio("POST", "/writers/chapter/{id}/delete", this::deleteChapter);
        r.main("POST", "/writer/chapter/{id}/publish", q -> publishChapter(q, true));
        r.main("POST", "/writer/chapter/{id}/unpublish", q -> publishChapter(q, false));
        r.audio("PUT", "/writers/chapter/{id}/comment_activation", this::commentActivation);
        r.audio("POST", "/books/{book_id}/chapters/{chapter_id}/request_premium", this::requestPremium);
        r.audio("POST", "/books/{book_id}/chapters/{chapter_id}/set_publish", this::schedule);
        r.main("GET", "/v2/chapter/check-set-paid", this::checkPaid);
        r.main("POST", "/v2/chapter/set-paid", this::setPaid);
        r.main("POST", "/writer/book/{book_id}/add_author", this::addAuthor);
        r.main("POST", "/writer/author/{author_id}/remove", q -> author(q, "remove"));
        r.main("POST", "/writer/author/{author_id}/set_admin", q -> author(q, "admin"));
        r.main("POST", "/writer/author/{author_id}/remove_admin", q -> author(q, "writer"));
        r.main("POST", "/writer/book/{book_id}/set_author_status", this::authorStatus);
    }

    // ---- access

    static boolean isAuthor(State.Book b, State.Member m) {
        return m != null && (b.creatorId == m.id || b.authors.contains(m.id));
    }

    static boolean isAdmin(State.Book b, State.Member m) {
        return m != null && (b.creatorId == m.id || b.admins.contains(m.id));
    }

    State.Book writable(Request q, String idOrUrl) {
        State.Member me = q.requireMember();
        State.Book b = st.book(idOrUrl);
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        if (!isAuthor(b, me)) throw new Reply.Fail(403, "Kamu bukan penulis buku ini");
        return b;
    }

    State.Chapter writableChapter(Request q, String id) {
        State.Chapter c = st.chapter(parse(id));
        if (c == null) throw new Reply.Fail(404, "Bab tidak ditemukan");
        writable(q, String.valueOf(st.bookOfChapter(c.id).id));
        return c;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    String access(State.Book b, State.Member m) {
        if (m == null) return "";
        if (b.creatorId == m.id) return "owner";
        if (b.admins.contains(m.id)) return "admin";
        return b.authors.contains(m.id) ? "writer" : "";
    }

    // ---- the writer's view of a book

    JsonObject authorRow(State.Book b, State.Member m, State.Member viewer, String status) {
        JsonObject o = sh.author(m, viewer);
        o.addProperty("author_id", b.id * 1000 + m.id);
        o.addProperty("book_access", b.invited.contains(m.id) ? "writer" : access(b, m));
        o.addProperty("status", status);
        return o;
    }

    // ---- books

    String slug(String title, State.Book self) {
        String base = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        String url = base;
        for (int n = 2; st.book(url) != null && st.book(url) != self; n++) url = base + "-" + n;
        return url;
    }

    /** Add (b == null) or edit: name, category, description, tags[], is_published, adult_content, active_review; an absent field keeps its value. */
    Reply saveBook(Request q, State.Book b) {
        State.Member me = q.requireMember();
        String name = q.param("name"), description = q.param("description"), category = q.param("category");
        if (b == null) {
            if (!AuthRoutes.notEmpty(name)) throw new Reply.Fail(422, "Judul cerita wajib diisi");
            if (!AuthRoutes.notEmpty(description)) throw new Reply.Fail(422, "Deskripsi cerita wajib diisi");
            if (st.category(parse(String.valueOf(category))) == null) throw new Reply.Fail(422, "Kategori tidak ditemukan");
            b = new State.Book();
            b.id = State.nextId(st.books.values().stream().mapToInt(o -> o.id));
            b.creatorId = me.id;
            b.authors.add(me.id);
            b.published = false;
            b.url = slug(name.trim(), b);
            st.books.put(b.id, b);
        }
        if (AuthRoutes.notEmpty(name)) {
            b.title = name.trim();
            b.url = slug(b.title, b);
        }
        if (AuthRoutes.notEmpty(description)) b.description = description.trim();
        if (category != null && st.category(parse(category)) != null) b.categoryId = parse(category);
        if (!q.params("tags[]").isEmpty()) {
            b.labels = new ArrayList<>();
            for (String t : q.params("tags[]")) if (AuthRoutes.notEmpty(t)) b.labels.add(t.trim());
        }
        if (q.param("is_published") != null) b.published = "1".equals(q.param("is_published"));
        if (q.param("adult_content") != null) b.adult = "1".equals(q.param("adult_content"));
        if (q.param("active_review") != null) b.activeReview = "1".equals(q.param("active_review"));
        return Reply.ok(Shapes.obj("book", sh.book(b, me)));
    }

    Reply publishBook(Request q, boolean on) {
        State.Book b = writable(q, q.path("id"));
        b.published = on;
        if (on && b.publishedAt.isEmpty()) b.publishedAt = State.now();
        return Reply.ok(Shapes.obj("book_id", b.id, "is_published", Shapes.flag(on)));
    }

    /** Multipart part "picture". */
    Reply upload(Request q, boolean cover) {
        State.Book b = writable(q, q.path("id"));
        Request.Part p = q.part("picture");
        if (p == null || p.data.length == 0) throw new Reply.Fail(400, "Gambar tidak ada");
        String name = st.saveImage("book-" + b.id + (cover ? "-cover" : "-front"), p);
        if (cover) b.coverImage = name; else b.frontImage = name;
        return Reply.ok(Shapes.obj(cover ? "cover_image" : "front_image", sh.img(name), "image_url", sh.img(name)));
    }

    // ---- chapters

    Reply chapterReply(State.Book b, State.Chapter c) {
        JsonObject row = Shapes.obj("chapter_id", c.id, "chapter_index", c.index, "chapter_name", c.name);
        return Reply.ok(Shapes.obj("chapter_id", c.id, "chapter_row", row));
    }

    void publish(State.Chapter c, boolean on) {
        c.published = on;
        if (on) {
            c.scheduledAt = null;
            c.publishedAt = State.now();
        }
    }

    /** Path id = the book (id or url): name, content, comment, publish ("1" publishes). */
    Reply addChapter(Request q) {
        State.Book b = writable(q, q.path("id"));
        if (!AuthRoutes.notEmpty(q.param("name"))) throw new Reply.Fail(422, "Judul bab wajib diisi");
        State.Chapter c = new State.Chapter();
        c.id = State.nextId(st.books.values().stream().flatMap(o -> o.chapters.stream()).mapToInt(x -> x.id));
        for (State.Chapter x : b.chapters) c.index = Math.max(c.index, x.index);
        c.index++;
        c.name = q.param("name").trim();
        c.content = q.param("content") == null ? "" : q.param("content");
        c.comment = q.param("comment");
        c.modifiedAt = State.now();
        publish(c, "1".equals(q.param("publish")));
        b.chapters.add(c);
        return chapterReply(b, c);
    }

    /** Path id = the chapter: name, content, comment, publish; an absent field keeps its value. */
    Reply editChapter(Request q) {
        State.Chapter c = writableChapter(q, q.path("id"));
        if (q.param("name") != null) {
            if (q.param("name").trim().isEmpty()) throw new Reply.Fail(422, "Judul bab wajib diisi");
            c.name = q.param("name").trim();
        }
        if (q.param("content") != null) c.content = q.param("content");
        if (q.param("comment") != null) c.comment = q.param("comment");
        if (q.param("publish") != null && "1".equals(q.param("publish")) != c.published) publish(c, !c.published);
        c.modifiedAt = State.now();
        return chapterReply(st.bookOfChapter(c.id), c);
    }

    Reply deleteChapter(Request q) {
        State.Chapter c = writableChapter(q, q.path("id"));
        State.Book b = st.bookOfChapter(c.id);
        b.chapters.remove(c);
        return chapterReply(b, c);
    }

    Reply publishChapter(Request q, boolean on) {
        State.Chapter c = writableChapter(q, q.path("id"));
        publish(c, on);
        return chapterReply(st.bookOfChapter(c.id), c);
    }

    /** PUT ?active_comment=1|0. */
    Reply commentActivation(Request q) {
        State.Chapter c = writableChapter(q, q.path("id"));
        c.activeComment = "1".equals(q.param("active_comment"));
        return Reply.ok(Shapes.obj("active_comment", c.activeComment, "chapter_id", String.valueOf(c.id)));
    }

    State.Chapter chapterOf(Request q) {
        State.Book b = writable(q, q.path("book_id"));
        State.Chapter c = st.chapter(parse(q.path("chapter_id")));
        if (c == null || !b.chapters.contains(c)) throw new Reply.Fail(404, "Bab tidak ditemukan");
        return c;
    }

    Reply requestPremium(Request q) {
        State.Chapter c = chapterOf(q);
        if (c.paid || c.premiumRequested) throw new Reply.Fail(422, "Bab ini sudah premium atau sedang direview");
        c.premiumRequested = true;
        return Reply.ok(new JsonObject());
    }

    /** publish_date "yyyy-M-d h:m a" in the future: the chapter waits unpublished until then. */
    Reply schedule(Request q) {
        State.Chapter c = chapterOf(q);
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d h:m a", Locale.US);
        in.setLenient(false);
        long at;
        try {
            at = in.parse(String.valueOf(q.param("publish_date"))).getTime();
        } catch (ParseException e) {
            throw new Reply.Fail(422, "Tanggal terbit tidak valid");
        }
        if (at <= System.currentTimeMillis()) throw new Reply.Fail(422, "Tanggal terbit harus setelah sekarang");
        c.published = false;
        c.scheduledAt = State.time(at);
        c.publishedAt = c.scheduledAt;
        return Reply.ok(Shapes.obj("chapter_id", c.id, "publish_date", c.scheduledAt));
    }

    // ---- prices

    boolean canBePaid(State.Chapter c) {
        State.Book b = st.bookOfChapter(c.id);
        return b.premium && c.published;
    }

    /** ResultCheckPaid: its status.error_messages is a list. */
    Reply checkPaid(Request q) {
        State.Chapter c = writableChapter(q, String.valueOf(q.query("chapter_id")));
        Reply r = Reply.ok(Shapes.obj("chapter_id", String.valueOf(c.id), "can_be_set_to_paid", canBePaid(c), "max_price", MAX_PRICE,
                "step", String.valueOf(PRICE_STEP)));
        r.body.getAsJsonObject("status").add("error_messages", new JsonArray());
        return r;
    }

    /** JSON {chapter_id, price}: a multiple of the step, up to the maximum. */
    Reply setPaid(Request q) {
        State.Chapter c = writableChapter(q, String.valueOf(q.param("chapter_id")));
        int price = parse(String.valueOf(q.param("price")));
        if (!canBePaid(c)) throw new Reply.Fail(422, "Bab ini tidak bisa dijadikan berbayar");
        if (price <= 0 || price > MAX_PRICE || price % PRICE_STEP != 0) throw new Reply.Fail(422, "Harga tidak valid");
        c.paid = true;
        c.price = price;
        return Reply.ok(Shapes.obj("success_messages", "Harga bab diatur menjadi " + price + " koin"));
    }

    // ---- co-authors

    /** Invites member_id; the member answers with set_author_status. Blocked members (either way) can't be invited. */
    Reply addAuthor(Request q) {
        State.Member me = q.requireMember();
        State.Book b = writable(q, q.path("book_id"));
        if (!isAdmin(b, me)) throw new Reply.Fail(403, "Hanya pemilik atau admin yang bisa mengundang penulis");
        State.Member m = st.member(q.param("member_id"));
        if (m == null) throw new Reply.Fail(404, "Member tidak ditemukan");
        if (st.isBlocked(m, me) || st.isBlocked(me, m)) throw new Reply.Fail(422, "Member diblokir");
        if (b.authors.contains(m.id) || b.invited.contains(m.id)) throw new Reply.Fail(422, "Member sudah menjadi penulis");
        b.invited.add(m.id);
        return Reply.ok(authorRow(b, m, me, "0"));
    }

    /** remove, admin or writer, by the owner or an admin. */
    Reply author(Request q, String action) {
        State.Member me = q.requireMember();
        int id = parse(q.path("author_id"));
        State.Book b = st.books.get(id / 1000);
        State.Member m = st.members.get(id % 1000);
        if (b == null || m == null || !(b.authors.contains(m.id) || b.invited.contains(m.id)) || m.id == b.creatorId) {
            throw new Reply.Fail(404, "Penulis tidak ditemukan");
        }
        if (!isAdmin(b, me)) throw new Reply.Fail(403, "Hanya pemilik atau admin yang bisa mengatur penulis");
        JsonObject row = authorRow(b, m, me, b.invited.contains(m.id) ? "0" : "1");
        if (action.equals("remove")) {
            b.authors.remove((Integer) m.id);
            b.invited.remove((Integer) m.id);
            b.admins.remove((Integer) m.id);
            return Reply.ok(row);
        }
        b.admins.remove((Integer) m.id);
        if (action.equals("admin")) b.admins.add(m.id);
        return Reply.ok(authorRow(b, m, me, row.get("status").getAsString()));
    }

    /** The invited member answers: status 1 accepts, 2 declines. */
    Reply authorStatus(Request q) {
        State.Member me = q.requireMember();
        State.Book b = st.book(q.path("book_id"));
        int id = parse(String.valueOf(q.param("author_id")));
        String status = q.param("status");
        if (b == null || id != b.id * 1000 + me.id || !b.invited.contains(me.id)) throw new Reply.Fail(404, "Undangan tidak ditemukan");
        if (!"1".equals(status) && !"2".equals(status)) throw new Reply.Fail(422, "Status tidak valid");
        b.invited.remove((Integer) me.id);
        if ("1".equals(status)) b.authors.add(me.id);
        return Reply.ok(Shapes.obj("author_id", String.valueOf(id), "author_status", status));
    }
}
