package backend;

/** Books & chapters (api.md §6.3): subscribe / unsubscribe. */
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
    }

    Reply subscribe(Request q, boolean on) {
        State.Member me = q.requireMember();
        State.Book b = st.book(q.path("id"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        if (on) State.add(st.subscriptions, me.id, b.id); else State.remove(st.subscriptions, me.id, b.id);
        return Reply.ok(Shapes.obj("total_subscribers", String.valueOf(st.subscriberCount(b)), "is_subscribing", on));
    }
}
