package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Competitions: lists by state, the detail page and entering a book. The state follows start/end against now. */
class CompetitionRoutes {
    private final State st;
    private final Shapes sh;

    CompetitionRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/v2/competition/{type}", this::list);
        r.main("GET", "/v2/competition/detail/{url}", this::detail);
        r.main("POST", "/writer/book/add", this::enter);
    }

    /** upcoming, ongoing or closed. */
    static String status(State.Competition c) {
        String now = State.now();
        return now.compareTo(c.start) < 0 ? "upcoming" : now.compareTo(c.end) > 0 ? "closed" : "ongoing";
    }

    JsonObject item(State.Competition c) {
        String status = status(c);
        return Shapes.obj("id", c.id, "title", c.title, "url", c.url, "description", c.description, "cover", sh.img(c.cover),
                "start_time", c.start, "end_time", c.end, "tnc", c.tnc, "status", status, "config", null,
                "is_started", !status.equals("upcoming"), "is_ended", status.equals("closed"),
                "is_published", 1, "is_finished", Shapes.flag(status.equals("closed")), "enabled", true, "row_status", 1);
    }

    /** type: list (all), active, upcoming, closed. */
    Reply list(Request q) {
        String type = q.path("type");
        String want = type.equals("active") ? "ongoing" : type;
        JsonArray list = new JsonArray();
        for (State.Competition c : st.competitions) if (type.equals("list") || status(c).equals(want)) list.add(item(c));
        return Reply.ok(list);
    }

    /** The member's newest book of that name. */
    State.Book own(State.Member me, String name) {
        State.Book found = null;
        for (State.Book b : st.booksOf(me)) if (b.title.equals(name)) found = b;
        return found;
    }

    /** addCompetition: the wizard has made the book already, so the member's own book of that name is entered; else one is added. */
    Reply enter(Request q) {
        State.Member me = q.requireMember();
        State.Competition c = null;
        for (State.Competition x : st.competitions) if (String.valueOf(x.id).equals(q.param("competition"))) c = x;
        if (c == null) throw new Reply.Fail(404, "Kompetisi tidak ditemukan");
        String name = String.valueOf(q.param("name")).trim();
        if (own(me, name) == null) new WriterRoutes(st, sh).saveBook(q, null);
        State.Book b = own(me, name);
        if (!c.books.contains(b.id)) c.books.add(b.id);
        return Reply.ok(Shapes.obj("book", sh.book(b, me)));
    }

    /** my_status is "submited" when the viewer has a book in it. */
    Reply detail(Request q) {
        State.Competition c = null;
        for (State.Competition x : st.competitions) if (x.url.equals(q.path("url")) || String.valueOf(x.id).equals(q.path("url"))) c = x;
        if (c == null) throw new Reply.Fail(404, "Kompetisi tidak ditemukan");
        State.Member viewer = q.member();
        JsonArray books = new JsonArray(), members = new JsonArray(), champions = new JsonArray();
        List<Integer> memberIds = new ArrayList<>();
        boolean mine = false;
        for (Integer id : c.books) {
            State.Book b = st.books.get(id);
            if (b == null) continue;
            books.add(sh.book(b, viewer));
            if (!memberIds.contains(b.creatorId)) memberIds.add(b.creatorId);
            mine |= viewer != null && b.creatorId == viewer.id;
        }
        for (State.Member m : st.members(memberIds)) members.add(sh.author(m, viewer));
        for (State.Champion ch : c.champions) {
            State.Book b = st.books.get(ch.bookId);
            champions.add(Shapes.obj("id", ch.number, "competition_id", c.id, "book_id", b.id, "member_id", b.creatorId,
                    "champion_number", ch.number, "champion_title", ch.title, "row_status", 1,
                    "book_detail", sh.book(b, viewer), "member_profile", sh.author(st.members.get(b.creatorId), viewer)));
        }
        JsonObject detail = item(c);
        detail.addProperty("my_status", mine ? "submited" : "not_submited");
        return Reply.ok(Shapes.obj("competition_detail", detail, "competition_book", books,
                "competition_member", members, "competition_champions", champions));
    }
}
