package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading: book detail, report, chapter lists and detail (for every reader),
 * save-read / last-read, votes, chapter audio, buying a chapter with coins. Chapter actions are WriterRoutes'.
 * A paid chapter is locked for a reader who has not bought it: its text is not served.
 */
class ReadingRoutes {
    private final State st;
    private final Shapes sh;
    private final WriterRoutes writer;

    ReadingRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
        this.writer = new WriterRoutes(st, sh);
    }

    void register(Router r) {
        r.main("GET", "/v2/book/detail_by_url", this::bookDetail);
        r.main("POST", "/books/{id}/report", this::report);
        r.main("POST", "/smpsm/buy", this::buy);
        r.audio("GET", "/books/{book_id}/chapters", this::chapters);
        r.audio("GET", "/books/{book_id}/chapters/{chapter_id}", this::chapterDetail);
        r.audio("GET", "/books/{book_id}/chapters/{chapter_id}/save_read", this::saveRead);
        r.audio("GET", "/books/{book_id}/last_read", this::lastRead);
        r.audio("POST", "/books/{book_id}/chapters/{chapter_id}/votes/{updown}", this::vote);
        r.audio("GET", "/books/{book_id}/chapters/{chapter_id}/audios", this::audios);
        r.open("GET", "/audio/{name}", this::audioFile);
    }

    // ---- rules

    /** owner (the book's creator), admin, creator (a co-author) or guest (every reader). */
    String access(State.Book b, State.Member m) {
        if (m == null) return "guest";
        if (b.creatorId == m.id) return "owner";
        if (b.admins.contains(m.id)) return "admin";
        return b.authors.contains(m.id) ? "creator" : "guest";
    }

    boolean locked(State.Book b, State.Chapter c, State.Member m) {
        if (!c.paid || c.price <= 0) return false;
        return m == null || (access(b, m).equals("guest") && !State.has(st.purchases, m.id, c.id));
    }

    /** Published chapters; the book's authors also see their unpublished ones. */
    List<State.Chapter> visible(State.Book b, State.Member m) {
        return access(b, m).equals("guest") ? st.publishedChapters(b) : new ArrayList<>(b.chapters);
    }

    State.Book book(Request q) {
        State.Book b = st.book(q.path("book_id"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        return b;
    }

    State.Chapter chapter(State.Book b, String id) {
        for (State.Chapter c : b.chapters) if (String.valueOf(c.id).equals(id)) return c;
        throw new Reply.Fail(404, "Bab tidak ditemukan");
    }

    String audioUrl(State.Chapter c) {
        if (c.audio == null || c.audio.isEmpty()) return "";
        String image = sh.img("a");
        return image.substring(0, image.length() - "/images/a".length()) + "/audio/" + c.audio;
    }

    // ---- shapes

    /** ChaptersItemNew / ChapterDetailNew (booleans as JSON booleans). */
    JsonObject chapterItem(State.Book b, State.Chapter c, State.Member m) {
        boolean locked = locked(b, c, m);
        boolean voted = m != null && State.has(st.votes, m.id, c.id);
        String content = c.content == null || locked ? "" : c.content;
        int comments = 0;
        for (State.Comment k : st.comments) if (k.chapterId == c.id) comments++;
        JsonObject o = new JsonObject();
        o.addProperty("chapter_id", c.id);
        o.addProperty("chapter_index", c.index);
        o.addProperty("chapter_name", c.name);
        o.addProperty("book_id", b.id);
        o.addProperty("chapter_content", content);
        o.addProperty("audio", audioUrl(c));
        o.addProperty("is_audio", !audioUrl(c).isEmpty());
        o.addProperty("price", c.paid ? c.price : 0);
        o.addProperty("default_price", c.price);
        o.addProperty("paid_chapter", c.paid ? 1 : 0);
        o.addProperty("premium_chapter", locked);
        o.addProperty("is_published", c.published);
        o.addProperty("active_comment", c.activeComment);
        o.addProperty("row_status", true);
        o.addProperty("total_hit", c.hits);
        o.addProperty("total_hit_converted", String.valueOf(c.hits));
        o.addProperty("total_vote_up", State.left(st.votes, c.id).size());
        o.addProperty("total_vote_down", 0);
        o.addProperty("total_comments", comments);
        o.addProperty("total_minutes", Shapes.minutes(c));
        o.addProperty("is_like", voted);
        o.add("is_voted", sh.isVoted(voted, false));
        o.addProperty("creator_member_id", b.creatorId);
        o.addProperty("published_timestamp", c.publishedAt);
        o.addProperty("modified_timestamp", c.publishedAt);
        return o;
    }

    /** model/Chapter row of the book page: chapter_status free / purchased / premium; paid_chapter only on paid ones. */
    JsonObject chapterRow(State.Book b, State.Chapter c, State.Member m) {
        JsonObject o = sh.chapter(b, c);
        o.addProperty("chapter_status", !c.paid ? "free" : locked(b, c, m) ? "premium" : "purchased");
        o.remove("paid_chapter");
        if (c.paid) o.addProperty("paid_chapter", String.valueOf(c.price));
        o.addProperty("total_minutes", Shapes.minutes(c));
        return o;
    }

    // ---- handlers

    /** query url (a book url or id); a draft only for its authors and invited co-authors, who answer through author_status. */
    Reply bookDetail(Request q) {
        State.Member m = q.member();
        State.Book b = st.book(q.query("url"));
        boolean invited = m != null && b != null && b.invited.contains(m.id);
        if (b == null || (!b.published && access(b, m).equals("guest") && !invited)) throw new Reply.Fail(404, "Buku tidak ditemukan");
        JsonObject book = sh.book(b, m);
        State.Reading r = m == null ? null : st.reading(m.id, b.id);
        if (r != null && !r.chapterIds.isEmpty()) {
            State.Chapter last = st.chapter(r.chapterIds.get(r.chapterIds.size() - 1));
            if (last != null) {
                book.add("continue_chapter", Shapes.obj("chapter_id", last.id, "next_index", last.index + 1,
                        "total_read", last.index, "url", b.url));
            }
        }
        JsonArray chapters = new JsonArray();
        for (State.Chapter c : visible(b, m)) chapters.add(chapterRow(b, c, m));
        JsonArray tags = new JsonArray();
        for (String label : b.labels) tags.add(sh.tag(label));
        JsonArray rates = new JsonArray();
        JsonObject myRate = null;
        for (State.Rate rate : sh.rates(b)) {
            rates.add(sh.rate(rate, m));
            if (m != null && rate.memberId == m.id) {
                myRate = Shapes.obj("rate_id", rate.id, "rate_score", rate.score, "rate_text", rate.text,
                        "row_created_timestamp", rate.created, "member_id", m.id);
            }
        }
        JsonArray authors = new JsonArray();
        for (State.Member a : st.members(b.authors)) authors.add(writer.authorRow(b, a, m, "1"));
        for (State.Member a : st.members(b.invited)) authors.add(writer.authorRow(b, a, m, "0"));
        State.Category cat = st.category(b.categoryId);
        JsonObject data = Shapes.obj("book_detail", book, "chapter_list", chapters, "author_list", authors,
                "rate_list", rates, "tag_list", tags, "category", cat == null ? JsonNull.INSTANCE : sh.category(cat),
                "my_rate", myRate == null ? JsonNull.INSTANCE : myRate, "book_access_level", access(b, m),
                "is_private", Shapes.flag(!b.published));
        if (invited) data.add("author_status", Shapes.obj("author_id", b.id * 1000 + m.id, "status", "0", "is_admin", "0"));
        return Reply.ok(Shapes.obj("data", data));
    }

    /** field text. */
    Reply report(Request q) {
        State.Member m = q.requireMember();
        State.Book b = st.book(q.path("id"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        String text = q.param("text");
        if (text == null || text.trim().isEmpty()) throw new Reply.Fail(400, "Alasan laporan wajib diisi");
        State.Report report = new State.Report();
        report.bookId = b.id;
        report.memberId = m.id;
        report.text = text.trim();
        st.reports.add(report);
        return Reply.ok(Shapes.obj("report_id", st.reports.size(), "book", sh.book(b, m)));
    }

    /** query chapter_index (the whole list) or page + per_page. */
    Reply chapters(Request q) {
        State.Member m = q.member();
        State.Book b = book(q);
        List<State.Chapter> all = visible(b, m);
        int perPage = q.query("page") == null ? Math.max(1, all.size()) : Math.max(1, q.queryInt("per_page", 10));
        int page = q.queryInt("page", 1);
        JsonArray list = new JsonArray();
        for (State.Chapter c : Shapes.page(all, page, perPage)) list.add(chapterItem(b, c, m));
        int pages = Shapes.totalPages(all.size(), perPage);
        JsonObject first = all.isEmpty() ? null : chapterItem(b, all.get(0), m);
        JsonObject data = Shapes.obj("chapter_access_level", access(b, m), "book_status", b.published ? "published" : "draft",
                "chapters", list, "chapter_detail", first == null ? JsonNull.INSTANCE : first);
        return Reply.ok(Shapes.obj("data", data, "error_code", "0"))
                .with("pagination", Shapes.obj("current_page", page, "next_page", page < pages ? page + 1 : -1,
                        "per_page", perPage, "total_chapter", all.size(), "total_pages", pages));
    }

    /** error_code 412: the chapter must be bought first; chapter_status draft: no longer published. */
    Reply chapterDetail(Request q) {
        State.Member m = q.member();
        State.Book b = book(q);
        State.Chapter c = chapter(b, q.path("chapter_id"));
        String status = c.published || !access(b, m).equals("guest") ? "published" : "draft";
        JsonObject data = Shapes.obj("chapter_access_level", access(b, m), "chapter_detail", chapterItem(b, c, m), "chapter_status", status);
        return Reply.ok(Shapes.obj("data", data, "error_code", locked(b, c, m) ? 412 : 0));
    }

    /** Keeps the chapter as the member's latest read of the book (continue reading). */
    Reply saveRead(Request q) {
        State.Member m = q.requireMember();
        State.Book b = book(q);
        State.Chapter c = chapter(b, q.path("chapter_id"));
        State.Reading r = st.reading(m.id, b.id);
        if (r == null) {
            r = new State.Reading();
            r.memberId = m.id;
            r.bookId = b.id;
            st.reading.add(r);
        }
        r.chapterIds.remove(Integer.valueOf(c.id));
        r.chapterIds.add(c.id);
        return Reply.ok(Shapes.obj("book_id", b.id, "chapter_id", c.id, "member_id", m.id));
    }

    Reply lastRead(Request q) {
        State.Member m = q.requireMember();
        State.Book b = book(q);
        State.Reading r = st.reading(m.id, b.id);
        Integer last = r == null || r.chapterIds.isEmpty() ? null : r.chapterIds.get(r.chapterIds.size() - 1);
        return Reply.ok(Shapes.obj("book_id", b.id, "chapter_id", last == null ? 0 : last, "last_read", "", "member_id", m.id));
    }

    /** up likes the chapter, down takes the like back. */
    Reply vote(Request q) {
        State.Member m = q.requireMember();
        State.Book b = book(q);
        State.Chapter c = chapter(b, q.path("chapter_id"));
        String way = q.path("updown");
        if (way.equals("up")) State.add(st.votes, m.id, c.id);
        else if (way.equals("down")) State.remove(st.votes, m.id, c.id);
        else throw new Reply.Fail(400, "Pilihan suara tidak dikenal");
        boolean up = State.has(st.votes, m.id, c.id);
        return Reply.ok(Shapes.obj("vote_id", c.id, "member_id", m.id, "chapter_id", c.id, "vote_up", up, "vote_down", false,
                "row_status", true, "row_updated_timestamp", State.now()));
    }

    Reply audios(Request q) {
        State.Member m = q.member();
        State.Book b = book(q);
        State.Chapter c = chapter(b, q.path("chapter_id"));
        if (audioUrl(c).isEmpty()) throw new Reply.Fail(404, "Tidak ada audio");
        if (locked(b, c, m)) throw new Reply.Fail(412, "Bab belum dibeli");
        JsonArray audio = new JsonArray();
        audio.add(Shapes.obj("id", c.id, "chapter_id", c.id, "audio", audioUrl(c), "total_hit", c.hits, "audio_last_played", 0));
        return Reply.ok(Shapes.obj("audio", audio));
    }

    /** A chapter's audio file: a few frames of MPEG-1 Layer III silence (128 kbit/s, 44.1 kHz). */
    Reply audioFile(Request q) {
        for (State.Book b : st.books.values()) {
            for (State.Chapter c : b.chapters) {
                if (q.path("name").equals(c.audio)) {
                    byte[] out = new byte[417 * 10];
                    for (int i = 0; i < out.length; i += 417) {
                        out[i] = (byte) 0xFF;
                        out[i + 1] = (byte) 0xFB;
                        out[i + 2] = (byte) 0x90;
                        out[i + 3] = (byte) 0x64;
                    }
                    return Reply.bytes("audio/mpeg", out);
                }
            }
        }
        throw new Reply.Fail(404, "Tidak ada audio");
    }

    /** JSON {"chapter_id"}: pays the price from the reader's coins; too few coins is refused (service_status failed). */
    Reply buy(Request q) {
        State.Member m = q.member();
        if (m == null) throw new Reply.Fail(404, "Silakan masuk terlebih dahulu");
        String id = q.param("chapter_id");
        State.Book b = id == null ? null : st.bookOfChapter(Integer.parseInt(id.trim()));
        if (b == null) throw new Reply.Fail(400, "Bab tidak ditemukan");
        State.Chapter c = chapter(b, id.trim());
        String refused = null;
        if (!locked(b, c, m)) refused = c.paid ? "You have bought this chapter" : "Bab ini gratis";
        else if (m.credit < c.price) refused = "Koin kamu tidak cukup";
        if (refused != null) {
            Reply reply = Reply.ok(Shapes.obj("service_status", "failed", "error_messages", refused));
            JsonObject status = reply.body.getAsJsonObject("status");
            status.addProperty("code", 402);
            status.addProperty("description", refused);
            status.addProperty("error_messages", refused);
            return reply;
        }
        m.credit -= c.price;
        State.add(st.purchases, m.id, c.id);
        return Reply.ok(Shapes.obj("service_status", "success", "error_messages", ""));
    }
}
