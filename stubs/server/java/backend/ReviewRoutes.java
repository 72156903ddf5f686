package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Chapter comments and book reviews: lists newest first, detail, post and reply, like / dislike,
 * hide (by the book's authors). Members blocked by the book's creator are left out of the lists
 * (Shapes.shown) and may not comment, review or reply on that creator's books.
 */
class ReviewRoutes {
    static final int PER_PAGE = 10;
    private final State st;
    private final Shapes sh;

    ReviewRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/chapter/{id}/comment", this::comments);
        r.main("POST", "/chapter/{id}/comment", this::postComment);
        r.main("GET", "/comment/{id}/detail", this::commentDetail);
        r.main("POST", "/comment/{id}/vote-up", q -> voteComment(q, true));
        r.main("POST", "/comment/{id}/vote-down", q -> voteComment(q, false));
        r.main("POST", "/comment/{id}/hide", this::hideComment);
        r.main("GET", "/rate/list", this::rates);
        r.main("GET", "/rate/{id}/detail", this::rateDetail);
        r.main("POST", "/book/{id}/rate", this::rate);
        r.main("POST", "/book/{id}/reply-rate", this::replyRate);
        r.main("POST", "/rate/{id}/vote-up", q -> voteRate(q, true));
        r.main("POST", "/rate/{id}/vote-down", q -> voteRate(q, false));
        r.main("POST", "/rate/{id}/hide", this::hideRate);
    }

    // ---- lookups and rules

    State.Chapter chapter(String id) {
        State.Chapter c = id == null || !id.matches("\\d+") ? null : st.chapter(Integer.parseInt(id));
        if (c == null) throw new Reply.Fail(404, "Bab tidak ditemukan");
        return c;
    }

    State.Comment comment(String id) {
        for (State.Comment c : st.comments) if (String.valueOf(c.id).equals(id)) return c;
        throw new Reply.Fail(404, "Komentar tidak ditemukan");
    }

    State.Rate findRate(String id) {
        for (State.Rate r : st.rates) if (String.valueOf(r.id).equals(id)) return r;
        return null;
    }

    State.Book book(String idOrUrl) {
        State.Book b = st.book(idOrUrl);
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        return b;
    }

    static boolean isAuthor(State.Book b, State.Member m) {
        return b.creatorId == m.id || b.authors.contains(m.id);
    }

    void notBlocked(State.Book b, State.Member m) {
        if (State.has(st.blocks, b.creatorId, m.id)) throw new Reply.Fail(403, "Kamu diblokir oleh penulis cerita ini");
    }

    static String text(Request q, String empty) {
        String text = q.param("txt");
        if (text == null || text.trim().isEmpty()) throw new Reply.Fail(400, empty);
        return text;
    }

    /** The member's vote replaces any earlier one; answers the totals as ResultVote reads them. */
    static Reply vote(List<Integer> up, List<Integer> down, State.Member m, boolean isUp) {
        up.remove(Integer.valueOf(m.id));
        down.remove(Integer.valueOf(m.id));
        (isUp ? up : down).add(m.id);
        return Reply.ok(Shapes.obj("total_vote", Shapes.obj("vote_up", String.valueOf(up.size()), "vote_down", String.valueOf(down.size()))));
    }

    // ---- chapter comments

    /** Top-level comments, newest first, paged by cursor: last_id is the last comment sent, "-1" when there are no more. */
    Reply comments(Request q) {
        State.Member me = q.member();
        State.Chapter c = chapter(q.path("id"));
        State.Book b = st.bookOfChapter(c.id);
        List<State.Comment> all = new ArrayList<>();
        for (State.Comment k : st.comments) if (k.chapterId == c.id && k.parentId == 0 && sh.shown(b, k.memberId, k.hidden)) all.add(k);
        all.sort(Comparator.comparing((State.Comment k) -> k.created).thenComparing(k -> k.id).reversed());
        int from = 0;
        String last = q.query("last_id");
        for (int i = 0; i < all.size(); i++) if (String.valueOf(all.get(i).id).equals(last)) from = i + 1;
        List<State.Comment> page = all.subList(Math.min(from, all.size()), Math.min(from + PER_PAGE, all.size()));
        JsonArray list = new JsonArray();
        for (State.Comment k : page) list.add(sh.comment(k, me));
        String lastId = from + PER_PAGE >= all.size() || page.isEmpty() ? "-1" : String.valueOf(page.get(page.size() - 1).id);
        return Reply.ok(Shapes.obj("comment_list", list, "last_id", lastId));
    }

    /** field txt; with paid (a comment id) a reply under that comment's thread. */
    Reply postComment(Request q) {
        State.Member me = q.requireMember();
        State.Chapter c = chapter(q.path("id"));
        State.Book b = st.bookOfChapter(c.id);
        if (!c.activeComment) throw new Reply.Fail(403, "Komentar bab ini tidak aktif");
        notBlocked(b, me);
        State.Comment k = new State.Comment();
        k.text = text(q, "Komentar tidak boleh kosong");
        if (q.param("paid") != null) {
            State.Comment parent = comment(q.param("paid"));
            if (parent.chapterId != c.id) throw new Reply.Fail(404, "Komentar tidak ditemukan");
            k.parentId = parent.parentId == 0 ? parent.id : parent.parentId;
        }
        k.id = State.nextId(st.comments.stream().mapToInt(o -> o.id));
        k.chapterId = c.id;
        k.memberId = me.id;
        k.created = State.now();
        st.comments.add(k);
        return Reply.ok(Shapes.obj("post_id", k.id, "profile_member_id", me.id));
    }

    Reply commentDetail(Request q) {
        State.Comment k = comment(q.path("id"));
        if (!sh.shown(st.bookOfChapter(k.chapterId), k.memberId, k.hidden)) throw new Reply.Fail(404, "Komentar tidak ditemukan");
        return Reply.ok(Shapes.obj("comment_row", sh.comment(k, q.member())));
    }

    Reply voteComment(Request q, boolean up) {
        State.Member me = q.requireMember();
        State.Comment k = comment(q.path("id"));
        return vote(k.up, k.down, me, up);
    }

    Reply hideComment(Request q) {
        State.Member me = q.requireMember();
        State.Comment k = comment(q.path("id"));
        if (!isAuthor(st.bookOfChapter(k.chapterId), me)) throw new Reply.Fail(403, "Hanya penulis cerita yang dapat menyembunyikan komentar");
        k.hidden = true;
        return Reply.ok(new JsonObject());
    }

    // ---- book reviews

    /** query url (book url or id), page (1-based). */
    Reply rates(Request q) {
        State.Member me = q.member();
        State.Book b = book(q.query("url"));
        List<State.Rate> all = new ArrayList<>();
        for (State.Rate r : sh.rates(b)) if (sh.shown(b, r.memberId, false)) all.add(r);
        all.sort(Comparator.comparing((State.Rate r) -> r.created).thenComparing(r -> r.id).reversed());
        int page = q.queryInt("page", 1);
        JsonArray list = new JsonArray();
        for (State.Rate r : Shapes.page(all, page, PER_PAGE)) list.add(sh.rate(r, me));
        return Reply.ok(Shapes.obj("rate", Shapes.obj("rate_list", list, "rate_paging", Shapes.paging(page, PER_PAGE, all.size()))));
    }

    /** A hidden or unknown review answers no rate_row (the app then says the review was deleted). */
    Reply rateDetail(Request q) {
        State.Rate r = findRate(q.path("id"));
        if (r == null || !sh.shown(st.books.get(r.bookId), r.memberId, r.hidden)) return Reply.ok(new JsonObject());
        return Reply.ok(Shapes.obj("rate_row", sh.rate(r, q.member())));
    }

    /** fields rt (1-5) and txt; a member's second review of a book replaces the first. */
    Reply rate(Request q) {
        State.Member me = q.requireMember();
        State.Book b = book(q.path("id"));
        notBlocked(b, me);
        int score = q.param("rt") != null && q.param("rt").matches("\\d") ? Integer.parseInt(q.param("rt")) : 0;
        if (score < 1 || score > 5) throw new Reply.Fail(400, "Beri nilai 1 sampai 5 bintang");
        State.Rate r = null;
        for (State.Rate o : st.rates) if (o.bookId == b.id && o.memberId == me.id && !o.hidden) r = o;
        if (r == null) {
            r = new State.Rate();
            r.id = State.nextId(st.rates.stream().mapToInt(o -> o.id));
            r.bookId = b.id;
            r.memberId = me.id;
            st.rates.add(r);
        }
        r.score = score;
        r.text = q.param("txt") == null ? "" : q.param("txt");
        r.created = State.now();
        return Reply.ok(Shapes.obj("book_id", b.id, "rate_id", r.id));
    }

    /** path = book id, field paid = the review's id, txt = the reply. */
    Reply replyRate(Request q) {
        State.Member me = q.requireMember();
        State.Book b = book(q.path("id"));
        State.Rate r = findRate(q.param("paid"));
        if (r == null || r.bookId != b.id || r.hidden) throw new Reply.Fail(404, "Ulasan tidak ditemukan");
        notBlocked(b, me);
        State.RateReply reply = new State.RateReply();
        reply.text = text(q, "Balasan tidak boleh kosong");
        reply.id = State.nextId(st.rates.stream().flatMap(o -> o.replies.stream()).mapToInt(p -> p.id));
        reply.memberId = me.id;
        reply.created = State.now();
        r.replies.add(reply);
        return Reply.ok(Shapes.obj("book_id", b.id, "reply_id", reply.id));
    }

    /** field ri: a reply of this review to vote on instead of the review. */
    Reply voteRate(Request q, boolean up) {
        State.Member me = q.requireMember();
        State.Rate r = findRate(q.path("id"));
        if (r == null) throw new Reply.Fail(404, "Ulasan tidak ditemukan");
        if (q.param("ri") == null) return vote(r.up, r.down, me, up);
        for (State.RateReply p : r.replies) if (String.valueOf(p.id).equals(q.param("ri"))) return vote(p.up, p.down, me, up);
        throw new Reply.Fail(404, "Balasan tidak ditemukan");
    }

    Reply hideRate(Request q) {
        State.Member me = q.requireMember();
        State.Rate r = findRate(q.path("id"));
        if (r == null) throw new Reply.Fail(404, "Ulasan tidak ditemukan");
        if (!isAuthor(st.books.get(r.bookId), me)) throw new Reply.Fail(403, "Hanya penulis cerita yang dapat menyembunyikan ulasan");
        r.hidden = true;
        return Reply.ok(new JsonObject());
    }
}
