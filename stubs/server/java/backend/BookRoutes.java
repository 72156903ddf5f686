package backend;

import java.util.ArrayList;
import java.util.List;

/** Books & chapters: subscribe / unsubscribe and the subscribed books. */
class BookRoutes {
    private final State st;
    private final Shapes sh;

    BookRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("POST", "/book/{id}/subscribe", q -> subscribe(q, true));
        r.main("POST", "/book/{id}/unsubscribe", q -> subscribe(q, false));
        r.main("GET", "/v2/book/subscribe/list", this::subscribed);
    }

    Reply subscribe(Request q, boolean on) {
        State.Member me = q.requireMember();
        State.Book b = st.book(q.path("id"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        if (on) State.add(st.subscriptions, me.id, b.id); else State.remove(st.subscriptions, me.id, b.id);
        return Reply.ok(Shapes.obj("total_subscribers", String.valueOf(st.subscriberCount(b)), "is_subscribing", on));
    }

    /** ResultGetSubscribedBook: the viewer's subscriptions (latest first) and the books they bought chapters of. */
    Reply subscribed(Request q) {
        State.Member me = q.member();
        List<State.Book> books = new ArrayList<>();
        List<State.Book> purchased = new ArrayList<>();
        if (me != null) {
            for (Integer id : State.right(st.subscriptions, me.id)) if (st.books.get(id) != null) books.add(0, st.books.get(id));
            for (Integer chapter : State.right(st.purchases, me.id)) {
                State.Book b = st.bookOfChapter(chapter);
                if (b != null && !purchased.contains(b)) purchased.add(b);
            }
        }
        return Reply.ok(Shapes.obj("books", sh.books(books, me), "purchased_books", sh.books(purchased, me)));
    }
}
