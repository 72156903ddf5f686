package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Home, discovery & search and the version check: banners, stories, book lists by type and
 * sort, home sections 1-3, continue reading, categories, books by category / tag, authors, publishers, search.
 */
class HomeRoutes {
    static final int PER_PAGE = 10;
    private final State st;
    private final Shapes sh;

    HomeRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.audio("GET", "/banners", this::banners);
        r.audio("GET", "/content/stories", this::stories);
        r.audio("GET", "/checkversion", this::version);
        r.audio("GET", "/books/categories", this::categories);
        r.audio("GET", "/members/publishers", this::publishers);
        r.audio("GET", "/content/search", this::search);
        r.main("GET", "/book/list", q -> bookList(q, q.query("sort"), null, PER_PAGE));
        r.main("GET", "/book/premium", q -> bookList(q, "premium", null, PER_PAGE));
        r.main("GET", "/v2/book/list", q -> bookList(q, q.query("sort"), q.query("type"), q.queryInt("limit", PER_PAGE)));
        r.main("GET", "/v2/book/list/", this::booksByCategory);
        r.main("GET", "/book/tags", this::booksByTag);
        r.main("GET", "/v2/book/recommends/{book_id}", this::recommends);
        r.main("GET", "/v2/content/home", this::home);
        r.main("GET", "/v2/content/continue-reading", q -> Reply.ok(Shapes.obj("continue_reading", continueReading(q.member(), 1))));
        r.main("GET", "/author/list", this::authors);
        r.main("GET", "/content/search/member", this::searchMember);
        r.main("GET", "/content/find/member", q -> Reply.ok(members(q, q.query("keyword"))));
    }

    Reply banners(Request q) {
        String now = State.now();
        JsonArray list = new JsonArray();
        for (State.Banner b : st.banners) {
            if ((b.start != null && b.start.compareTo(now) > 0) || (b.end != null && b.end.compareTo(now) < 0)) continue;
            list.add(Shapes.obj("banner_id", b.id, "banner_title", b.title, "banner_image", sh.img(b.image),
                    "banner_link", b.link, "banner_url", b.link, "banner_type", b.type, "banner_start", b.start, "banner_end", b.end));
        }
        return Reply.ok(Shapes.obj("banners", list));
    }

    /** Story type: premium, popular, time or category (url = the category url). */
    Reply stories(Request q) {
        JsonArray list = new JsonArray();
        for (State.Story s : st.stories) {
            list.add(Shapes.obj("name", s.name, "front_images", sh.img(s.image), "type", s.type, "url", s.url));
        }
        return Reply.ok(Shapes.obj("stories", list));
    }

    /** The app's own version code, unless a test announced a newer one (BackendServer.setLatestVersion). */
    Reply version(Request q) {
        int version = st.settings.androidVersion;
        if (version == 0) {
            try {
                version = Class.forName("co.ralvafen.stark.BuildConfig").getField("VERSION_CODE").getInt(null);
            } catch (ReflectiveOperationException e) {
                version = 1;
            }
        }
        JsonObject android = Shapes.obj("version", version, "force_update", st.settings.forceUpdate);
        return Reply.ok(Shapes.obj("version_api", 1, "android", android, "ios", Shapes.obj("version", 0, "force_update", false)));
    }

    Reply categories(Request q) {
        JsonArray list = new JsonArray();
        for (State.Category c : st.categories) list.add(sh.category(c));
        return Reply.ok(Shapes.obj("categories", list));
    }

    // ---- book lists

    List<State.Book> published() {
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : st.books.values()) if (b.published && !st.publishedChapters(b).isEmpty()) out.add(b);
        return out;
    }

    int commentCount(State.Book b) {
        int n = 0;
        for (State.Comment c : st.comments) if (st.bookOfChapter(c.chapterId) == b) n++;
        return n;
    }

    String lastChapterAt(State.Book b) {
        String last = b.publishedAt;
        for (State.Chapter c : st.publishedChapters(b)) if (c.publishedAt != null && c.publishedAt.compareTo(last) > 0) last = c.publishedAt;
        return last;
    }

    /** Orders by a sort key the app sends; false when the key is not one. */
    boolean sort(List<State.Book> books, String key) {
        Comparator<State.Book> c;
        switch (String.valueOf(key)) {
            case "comment":
            case "viral":
                c = Comparator.comparingInt(this::commentCount);
                break;
            case "popular":
            case "hit":
                c = Comparator.comparingInt(b -> b.hits);
                break;
            case "highest_rate":
                c = Comparator.comparing(b -> Double.valueOf(sh.rateScore(b)));
                break;
            case "newest_chapter":
            case "modified":
                c = Comparator.comparing(this::lastChapterAt);
                break;
            case "time":
            case "newest":
                c = Comparator.comparing(b -> b.publishedAt);
                break;
            default:
                return false;
        }
        books.sort(c.reversed());
        return true;
    }

    /** Narrows to a list type the app sends (premium, editor, continue_reading, subscribe). */
    List<State.Book> filter(List<State.Book> books, String type, State.Member viewer) {
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : books) {
            boolean keep;
            switch (String.valueOf(type)) {
                case "premium":
                    keep = b.premium;
                    break;
                case "editor":
                    keep = b.editorChoice;
                    break;
                case "continue_reading":
                    keep = viewer != null && st.reading(viewer.id, b.id) != null;
                    break;
                case "subscribe":
                    keep = st.isSubscribed(viewer, b);
                    break;
                default:
                    keep = true;
            }
            if (keep) out.add(b);
        }
        return out;
    }

    /** BookData for a list named by two keys (BookListActivity swaps sort and type, so both are read as either). */
    Reply bookList(Request q, String a, String b, int perPage) {
        State.Member viewer = q.member();
        List<State.Book> books = filter(filter(published(), a, viewer), b, viewer);
        if ("1".equals(q.query("free"))) books.removeIf(x -> !x.freeCoin);
        if (!sort(books, a) && !sort(books, b)) sort(books, "time");
        return Reply.ok(bookData(books, q.queryInt("page", 1), perPage, viewer));
    }

    JsonObject bookData(List<State.Book> books, int page, int perPage, State.Member viewer) {
        JsonArray list = sh.books(Shapes.page(books, page, perPage), viewer);
        return Shapes.obj("book_list", list, "list", list, "book_paging", Shapes.paging(page, perPage, books.size()));
    }

    /** key = category url or name (or a story's url); sort as in bookList. */
    Reply booksByCategory(Request q) {
        String key = String.valueOf(q.query("key"));
        State.Category cat = null;
        for (State.Category c : st.categories) if (key.equalsIgnoreCase(c.url) || key.equalsIgnoreCase(c.name)) cat = c;
        if (cat == null) throw new Reply.Fail(404, "Kategori tidak ditemukan");
        List<State.Book> books = new ArrayList<>();
        for (State.Book b : published()) if (b.categoryId == cat.id) books.add(b);
        if (!sort(books, q.query("sort"))) sort(books, "time");
        JsonObject data = bookData(books, q.queryInt("page", 1), PER_PAGE, q.member());
        data.add("category_detail", sh.category(cat));
        return Reply.ok(data);
    }

    Reply booksByTag(Request q) {
        String label = String.valueOf(q.query("label"));
        List<State.Book> books = new ArrayList<>();
        for (State.Book b : published()) for (String l : b.labels) if (l.equalsIgnoreCase(label)) books.add(b);
        if (!sort(books, q.query("sort"))) sort(books, "time");
        JsonObject data = bookData(books, q.queryInt("page", 1), PER_PAGE, q.member());
        data.add("label", sh.tag(label));
        return Reply.ok(data);
    }

    /** Other books of the same category, most read first. */
    Reply recommends(Request q) {
        State.Book book = st.book(q.path("book_id"));
        if (book == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        List<State.Book> books = new ArrayList<>();
        for (State.Book b : published()) if (b.categoryId == book.categoryId && b != book) books.add(b);
        sort(books, "popular");
        return Reply.ok(bookData(books, 1, PER_PAGE, q.member()));
    }

    // ---- home sections

    Reply home(Request q) {
        State.Member viewer = q.member();
        int page = q.queryInt("page", 1);
        switch (q.queryInt("section", 0)) {
            case 1:
                return Reply.ok(Shapes.obj("about", "", "banner", new JsonArray(), "continue_reading", continueReading(viewer, page)));
            case 2: {
                List<State.Book> premium = filter(published(), "premium", viewer);
                sort(premium, "popular");
                List<State.Book> newest = published();
                sort(newest, "time");
                JsonArray authors = sh.authors(popularAuthors(), viewer);
                JsonObject popular = Shapes.obj("author-week", authors, "author-month", authors, "author-all", authors);
                return Reply.ok(Shapes.obj("premium_books", sh.books(Shapes.page(premium, page, PER_PAGE), viewer),
                        "newest_books", sh.books(Shapes.page(newest, page, PER_PAGE), viewer),
                        "popular_authors", popular, "most_active_members", new JsonArray()));
            }
            case 3: {
                List<State.Book> popular = published();
                sort(popular, "popular");
                List<State.Book> editor = filter(published(), "editor", viewer);
                JsonObject popularBooks = Shapes.obj("book-week", sh.books(since(popular, 7), viewer),
                        "book-month", sh.books(since(popular, 30), viewer), "book-all", sh.books(Shapes.page(popular, 1, PER_PAGE), viewer));
                JsonArray comments = new JsonArray();
                List<State.Comment> cs = new ArrayList<>(st.comments);
                cs.sort(Comparator.comparing((State.Comment c) -> String.valueOf(c.created)).reversed());
                for (State.Comment c : Shapes.page(cs, 1, PER_PAGE)) if (c.parentId == 0) comments.add(sh.comment(c, viewer));
                JsonArray rates = new JsonArray();
                List<State.Rate> rs = new ArrayList<>(st.rates);
                rs.sort(Comparator.comparing((State.Rate r) -> String.valueOf(r.created)).reversed());
                for (State.Rate r : Shapes.page(rs, 1, PER_PAGE)) rates.add(sh.rate(r, viewer));
                return Reply.ok(Shapes.obj("editor_books", sh.books(editor, viewer), "popular_books", popularBooks,
                        "newest_comment", comments, "newest_rate", rates));
            }
            default:
                throw new Reply.Fail(400, "section 1, 2 atau 3");
        }
    }

    /** Books published in the last n days (the weekly / monthly popular rows). */
    List<State.Book> since(List<State.Book> books, int days) {
        String from = State.time(System.currentTimeMillis() - days * 86400000L);
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : books) if (b.publishedAt.compareTo(from) >= 0) out.add(b);
        return out;
    }

    /** The viewer's books in progress, latest first, with continue_chapter; next_page -1 ends paging. */
    JsonObject continueReading(State.Member viewer, int page) {
        List<State.Reading> rs = new ArrayList<>();
        if (viewer != null) {
            for (State.Reading r : st.reading) {
                if (r.memberId == viewer.id && st.books.get(r.bookId) != null && !r.chapterIds.isEmpty()) rs.add(r);
            }
        }
        Collections.reverse(rs);
        JsonArray list = new JsonArray();
        for (State.Reading r : Shapes.page(rs, page, PER_PAGE)) {
            State.Book b = st.books.get(r.bookId);
            State.Chapter last = st.chapter(r.chapterIds.get(r.chapterIds.size() - 1));
            JsonObject o = sh.book(b, viewer);
            int index = last == null ? 1 : last.index;
            o.add("continue_chapter", Shapes.obj("chapter_id", last == null ? null : last.id, "next_index", index + 1,
                    "total_read", index, "total_chapter", st.publishedChapters(b).size(), "url", b.url));
            list.add(o);
        }
        int pages = Shapes.totalPages(rs.size(), PER_PAGE);
        return Shapes.obj("book_list", list, "book_paging", Shapes.obj("current_page", String.valueOf(page),
                "total_pages", pages, "next_page", page < pages ? page + 1 : -1));
    }

    // ---- members

    /** Members with published books, most followed first. */
    List<State.Member> popularAuthors() {
        List<State.Member> out = new ArrayList<>();
        for (State.Member m : st.members.values()) if (!m.publisher && !sh.publishedBooks(m).isEmpty()) out.add(m);
        out.sort(Comparator.comparingInt((State.Member m) -> st.followers(m).size()).reversed());
        return out;
    }

    /** sort: popular (most followed) or newest (latest joined). */
    Reply authors(Request q) {
        List<State.Member> list = popularAuthors();
        if ("newest".equals(q.query("sort"))) list.sort(Comparator.comparing((State.Member m) -> String.valueOf(m.created)).reversed());
        int page = q.queryInt("page", 1);
        return Reply.ok(Shapes.obj("author_list", sh.authors(Shapes.page(list, page, PER_PAGE), q.member()),
                "author_paging", Shapes.paging(page, PER_PAGE, list.size())));
    }

    Reply publishers(Request q) {
        List<State.Member> list = new ArrayList<>();
        for (State.Member m : st.members.values()) if (m.publisher) list.add(m);
        int page = q.queryInt("page", 1);
        return Reply.ok(Shapes.obj("author_list", sh.authors(Shapes.page(list, page, PER_PAGE), q.member()),
                "author_paging", Shapes.paging(page, PER_PAGE, list.size())));
    }

    List<State.Member> findMembers(String keyword) {
        String k = String.valueOf(keyword).trim().toLowerCase();
        List<State.Member> out = new ArrayList<>();
        for (State.Member m : st.members.values()) {
            if (m.username != null && (m.username.toLowerCase().contains(k) || String.valueOf(m.name).toLowerCase().contains(k))) out.add(m);
        }
        return out;
    }

    /** Members {total, list}. */
    JsonObject members(Request q, String keyword) {
        List<State.Member> list = findMembers(keyword);
        return Shapes.obj("total", list.size(), "list", sh.authors(list, q.member()));
    }

    /** member_paging pages are numbers here (AuthorListActivity compares them with ==). */
    Reply searchMember(Request q) {
        List<State.Member> list = findMembers(q.query("keyword"));
        int page = q.queryInt("page", 1);
        return Reply.ok(Shapes.obj("members", Shapes.obj("total", list.size(), "list", sh.authors(Shapes.page(list, page, PER_PAGE), q.member())),
                "member_paging", Shapes.obj("current_page", page, "total_pages", Shapes.totalPages(list.size(), PER_PAGE))));
    }

    /** Books (title, description, author, label), members and labels matching the keyword. */
    Reply search(Request q) {
        String k = String.valueOf(q.query("keyword")).trim().toLowerCase();
        State.Member viewer = q.member();
        List<State.Book> books = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (State.Book b : published()) {
            State.Member creator = st.members.get(b.creatorId);
            boolean hit = b.title.toLowerCase().contains(k) || String.valueOf(b.description).toLowerCase().contains(k)
                    || (creator != null && String.valueOf(creator.name).toLowerCase().contains(k));
            for (String l : b.labels) {
                if (l.toLowerCase().contains(k)) {
                    hit = true;
                    if (!labels.contains(l)) labels.add(l);
                }
            }
            if (hit) books.add(b);
        }
        JsonArray labelList = new JsonArray();
        for (String l : labels) labelList.add(sh.tag(l));
        return Reply.ok(Shapes.obj("books", Shapes.obj("total", books.size(), "list", sh.books(books, viewer)),
                "members", members(q, k), "labels", Shapes.obj("total", labels.size(), "list", labelList)));
    }
}
