package backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading lists ("rak", AUDIO host) besides the lists themselves (ProfileRoutes): a list's books,
 * create, edit, delete, add and remove a book, save and unsave another member's list. Bodies are JSON.
 */
class LibraryRoutes {
    private final State st;
    private final Shapes sh;

    LibraryRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.audio("GET", "/member/readlists/{id}/list_book", this::books);
        r.audio("POST", "/member/readlists/create", this::create);
        r.audio("POST", "/member/readlists/{id}/edit", this::edit);
        r.audio("POST", "/member/readlists/{id}/delete", this::delete);
        r.audio("POST", "/member/readlists/{id}/add_book", this::addBook);
        r.audio("POST", "/member/readlists/{id}/delete_book/{book_id}", this::removeBook);
        r.audio("POST", "/member/readlists/{id}/follow", q -> save(q, true));
        r.audio("POST", "/member/readlists/{id}/unfollow", q -> save(q, false));
    }

    State.Readlist list(Request q) {
        for (State.Readlist r : st.readlists) if (String.valueOf(r.id).equals(q.path("id"))) return r;
        throw new Reply.Fail(404, "Daftar bacaan tidak ditemukan");
    }

    /** A list the signed-in member owns. */
    State.Readlist own(Request q) {
        State.Member me = q.requireMember();
        State.Readlist r = list(q);
        if (r.memberId != me.id) throw new Reply.Fail(403, "Ini bukan daftar bacaanmu");
        return r;
    }

    State.Book book(String id) {
        State.Book b = st.book(String.valueOf(id));
        if (b == null || !b.published) throw new Reply.Fail(404, "Buku tidak ditemukan");
        return b;
    }

    String name(Request q) {
        String name = String.valueOf(q.param("readlist_name")).trim();
        if (q.param("readlist_name") == null || name.isEmpty()) throw new Reply.Fail(422, "Nama daftar bacaan wajib diisi");
        return name;
    }

    /** ModelRakList with the one list as it is now. */
    Reply one(State.Readlist r, State.Member viewer) {
        JsonArray list = new JsonArray();
        list.add(sh.readlist(r, viewer));
        return Reply.ok(Shapes.obj("readlist", list));
    }

    /** The published books of a list; a list that is not public shows only to its owner. */
    Reply books(Request q) {
        State.Member viewer = q.member();
        State.Readlist r = list(q);
        if (!"publik".equals(r.type) && (viewer == null || viewer.id != r.memberId)) throw new Reply.Fail(403, "Daftar bacaan ini pribadi");
        List<State.Book> books = new ArrayList<>();
        for (Integer id : r.books) if (st.books.get(id) != null && st.books.get(id).published) books.add(st.books.get(id));
        return Reply.ok(Shapes.obj("books", sh.books(books, viewer)));
    }

    /** readlist_name, readlist_type (default publik) and the book_id it starts with, if any. */
    Reply create(Request q) {
        State.Member me = q.requireMember();
        State.Readlist r = new State.Readlist();
        r.name = name(q);
        if (q.param("readlist_type") != null) r.type = q.param("readlist_type");
        if (q.param("book_id") != null) r.books.add(book(q.param("book_id")).id);
        r.id = State.nextId(st.readlists.stream().mapToInt(o -> o.id));
        r.memberId = me.id;
        r.created = State.now();
        st.readlists.add(r);
        return one(r, me);
    }

    Reply edit(Request q) {
        State.Readlist r = own(q);
        String type = q.param("readlist_type");
        if (!"publik".equals(type) && !"pribadi".equals(type)) throw new Reply.Fail(422, "Pilih siapa yang bisa melihat");
        r.name = name(q);
        r.type = type;
        return one(r, q.member());
    }

    Reply delete(Request q) {
        State.Readlist r = own(q);
        st.readlists.remove(r);
        st.readlistSaves.removeIf(p -> p[1] == r.id);
        return Reply.ok(Shapes.obj("readlist", new JsonArray()));
    }

    Reply addBook(Request q) {
        State.Readlist r = own(q);
        State.Book b = book(q.param("book_id"));
        if (r.books.contains(b.id)) throw new Reply.Fail(422, "Cerita sudah ada di " + r.name);
        r.books.add(b.id);
        return one(r, q.member());
    }

    Reply removeBook(Request q) {
        State.Readlist r = own(q);
        if (!r.books.remove(Integer.valueOf(book(q.path("book_id")).id))) throw new Reply.Fail(404, "Cerita tidak ada di " + r.name);
        return one(r, q.member());
    }

    /** Saving a list twice answers 422 ("already saved"); one's own or a private list can't be saved. */
    Reply save(Request q, boolean on) {
        State.Member me = q.requireMember();
        State.Readlist r = list(q);
        if (on) {
            if (r.memberId == me.id || !"publik".equals(r.type)) throw new Reply.Fail(403, "Daftar bacaan ini tidak bisa disimpan");
            if (!State.add(st.readlistSaves, me.id, r.id)) throw new Reply.Fail(422, "Daftar bacaan sudah disimpan");
        } else {
            State.remove(st.readlistSaves, me.id, r.id);
        }
        return one(r, me);
    }
}
