package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Notifications & push token, and the news feed. A guest has none. */
class NotificationRoutes {
    static final int PER_PAGE = 10;
    private final State st;
    private final Shapes sh;

    NotificationRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/notification/total-unread", this::count);
        r.main("GET", "/notification/list", this::list);
        r.main("POST", "/notification/{mgid}/read", this::read);
        r.main("POST", "/notification/{member_id}/mark-all-read", this::readAll);
        r.main("POST", "/v2/notification/confirm", this::pushToken);
        r.main("GET", "/feed/new", this::news);
    }

    /** A new follower: the followed member gets a notification whose tap opens the profile (username: the follower). */
    static void followed(State st, State.Member follower, State.Member m) {
        State.Notification n = new State.Notification();
        n.id = UUID.randomUUID().toString();
        n.memberId = m.id;
        n.actorId = follower.id;
        n.action = "follow";
        n.title = "Pengikut baru";
        n.content = "mulai mengikutimu";
        n.link = "";
        n.created = State.now();
        n.data = Shapes.obj("screen_name", "profile", "username", follower.username, "member_id", follower.id);
        st.notifications.add(n);
    }

    /** The member's notifications, newest first. */
    List<State.Notification> of(State.Member m) {
        List<State.Notification> out = new ArrayList<>();
        if (m != null) for (State.Notification n : st.notifications) if (n.memberId == m.id) out.add(n);
        Collections.reverse(out);
        return out;
    }

    Reply count(Request q) {
        int n = 0;
        for (State.Notification x : of(q.member())) if (!x.read) n++;
        return Reply.ok(Shapes.obj("count", n));
    }

    /** Paged by cursor: last_id is the last mgid sent, "-1" at the end. */
    Reply list(Request q) {
        List<State.Notification> all = of(q.member());
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(q.query("last_id"))) from = i + 1;
        List<State.Notification> page = all.subList(Math.min(from, all.size()), Math.min(from + PER_PAGE, all.size()));
        JsonArray list = new JsonArray();
        for (State.Notification n : page) {
            State.Member actor = st.members.get(n.actorId);
            list.add(Shapes.obj("mgid", n.id, "read", Shapes.flag(n.read), "action", n.action, "title", n.title,
                    "content", n.content, "link", n.link, "inserted_time", n.created, "data_fcm", n.data,
                    "chapter_index", n.data.has("chapter_index") ? n.data.get("chapter_index").getAsString() : "",
                    "member", actor == null ? null : sh.author(actor, q.member())));
        }
        String last = from + PER_PAGE >= all.size() || page.isEmpty() ? "-1" : page.get(page.size() - 1).id;
        return Reply.ok(Shapes.obj("list", list, "last_id", last));
    }

    Reply read(Request q) {
        State.Member m = q.requireMember();
        for (State.Notification n : of(m)) {
            if (n.id.equals(q.path("mgid"))) {
                n.read = true;
                return Reply.ok(Shapes.obj("mgid", n.id, "read", 1));
            }
        }
        throw new Reply.Fail(404, "Notifikasi tidak ditemukan");
    }

    Reply readAll(Request q) {
        State.Member m = q.requireMember();
        int n = 0;
        for (State.Notification x : of(m)) {
            if (!x.read) n++;
            x.read = true;
        }
        return Reply.ok(Shapes.obj("count", n, "messages", n + " notifikasi ditandai sudah dibaca"));
    }

    /** device=android, device_id=<push token>, type=token. */
    Reply pushToken(Request q) {
        String token = q.param("device_id");
        if (!AuthRoutes.notEmpty(token)) throw new Reply.Fail(400, "device_id wajib diisi");
        State.Member m = q.member();
        st.pushTokens.put(token, m == null ? null : m.id);
        return Reply.ok(Shapes.obj("success_messages", "Token tersimpan"));
    }

    /** The comments and reviews of the members the viewer follows, newest first, paged by last_id like the list. */
    Reply news(Request q) {
        State.Member me = q.member();
        List<JsonObject> feed = new ArrayList<>();
        for (State.Comment c : st.comments) {
            State.Member a = st.members.get(c.memberId);
            State.Book b = st.bookOfChapter(c.chapterId);
            if (me == null || a == null || b == null || !st.isFollowing(me, a)) continue;
            feed.add(Shapes.obj("id", "c" + c.id, "content", "mengomentari " + link(b), "inserted_time", c.created,
                    "member", sh.author(a, me), "quote", Shapes.obj("cmid", c.id, "book_id", b.id, "chapter_id", c.chapterId,
                            "text", c.text, "type", "comment", "profile_member_id", a.id, "member", sh.author(a, me))));
        }
        for (State.Rate r : st.rates) {
            State.Member a = st.members.get(r.memberId);
            State.Book b = st.books.get(r.bookId);
            if (me == null || a == null || b == null || !st.isFollowing(me, a)) continue;
            feed.add(Shapes.obj("id", "r" + r.id, "content", "mengulas " + link(b), "inserted_time", r.created,
                    "member", sh.author(a, me), "desc", Shapes.obj("title", b.title, "text", r.text,
                            "img", Shapes.obj("url", sh.img(b.frontImage), "class", ""))));
        }
        feed.sort((x, y) -> y.get("inserted_time").getAsString().compareTo(x.get("inserted_time").getAsString()));
        int from = 0;
        for (int i = 0; i < feed.size(); i++) if (feed.get(i).get("id").getAsString().equals(q.query("last_id"))) from = i + 1;
        List<JsonObject> page = feed.subList(Math.min(from, feed.size()), Math.min(from + PER_PAGE, feed.size()));
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        String last = from + PER_PAGE >= feed.size() || page.isEmpty() ? "-1" : page.get(page.size() - 1).get("id").getAsString();
        return Reply.ok(Shapes.obj("feed", list, "last_id", last));
    }

    private String link(State.Book b) {
        return "<a href=\"/book/" + b.url + "\">" + b.title + "</a>";
    }
}
