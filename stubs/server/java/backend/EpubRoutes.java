package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The EPUB reader (api.md E158, E164, E166): a book's EPUB file, made from its published chapters, at the
 * book's epub_url (GET /epub/{name}); its chapters page by page; the member's last read and save read.
 */
class EpubRoutes {
    private final State st;
    private final Shapes sh;

    EpubRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.open("GET", "/epub/{name}", this::epub);
        r.audio("GET", "/books/{book_id}/chapters", this::chapters);
        r.audio("GET", "/books/{book_id}/last_read", this::lastRead);
        r.audio("GET", "/books/{book_id}/chapters/{chapter_id}/save_read", this::saveRead);
    }

    State.Book book(Request q) {
        State.Book b = st.book(q.path("book_id"));
        if (b == null) throw new Reply.Fail(404, "Buku tidak ditemukan");
        return b;
    }

    boolean owns(State.Member m, State.Book b) {
        return m != null && (b.creatorId == m.id || b.authors.contains(m.id));
    }

    /**
     * ResponseAudioStory: one page of the published chapters; premium_chapter while the viewer has not bought it.
     * The book's authors get its drafts too, and each chapter's text to edit.
     */
    Reply chapters(Request q) {
        State.Book b = book(q);
        State.Member m = q.member();
        int page = q.queryInt("page", 1), perPage = q.queryInt("per_page", 10);
        List<State.Chapter> all = owns(m, b) ? b.chapters : st.publishedChapters(b);
        JsonArray list = new JsonArray();
        for (State.Chapter c : Shapes.page(all, page, perPage)) {
            boolean locked = c.paid && !owns(m, b) && (m == null || !State.has(st.purchases, m.id, c.id));
            JsonObject item = Shapes.obj("chapter_id", c.id, "chapter_index", c.index, "chapter_name", c.name, "book_id", b.id,
                    "audio", c.audio == null ? "" : c.audio, "premium_chapter", locked, "paid_chapter", Shapes.flag(c.paid),
                    "price", c.price, "default_price", c.price, "total_hit", c.hits, "modified_timestamp", c.publishedAt,
                    "is_published", c.published);
            if (owns(m, b)) item.addProperty("chapter_content", c.content);
            list.add(item);
        }
        int pages = Shapes.totalPages(all.size(), perPage);
        JsonObject chapters = Shapes.obj("chapters", list, "chapter_access_level", owns(m, b) ? "owner" : "guest",
                "book_status", b.finished ? "finished" : "ongoing");
        return Reply.ok(Shapes.obj("data", chapters)).with("pagination", Shapes.obj("current_page", page,
                "next_page", page < pages ? page + 1 : -1, "per_page", perPage, "total_chapter", all.size(), "total_pages", pages));
    }

    /** LastReadResponse: the chapter the member read last (0 when none). */
    Reply lastRead(Request q) {
        State.Book b = book(q);
        State.Member m = q.requireMember();
        State.Reading r = st.reading(m.id, b.id);
        int last = r == null || r.chapterIds.isEmpty() ? 0 : r.chapterIds.get(r.chapterIds.size() - 1);
        return Reply.ok(Shapes.obj("book_id", b.id, "member_id", m.id, "chapter_id", last));
    }

    /** Records the chapter as the member's latest read of the book. */
    Reply saveRead(Request q) {
        State.Book b = book(q);
        State.Member m = q.requireMember();
        State.Chapter c = st.chapter(Integer.parseInt(q.path("chapter_id")));
        if (c == null || !b.chapters.contains(c)) throw new Reply.Fail(404, "Bab tidak ditemukan");
        State.Reading r = st.reading(m.id, b.id);
        if (r == null) {
            r = new State.Reading();
            r.memberId = m.id;
            r.bookId = b.id;
            st.reading.add(r);
        }
        r.chapterIds.remove(Integer.valueOf(c.id));
        r.chapterIds.add(c.id);
        return Reply.ok(Shapes.obj("book_id", b.id, "chapter_id", c.id));
    }

    /** An EPUB 2 file of the book whose epub_url is this name: one XHTML page per published chapter, titled in toc.ncx. */
    Reply epub(Request q) throws IOException {
        State.Book b = null;
        for (State.Book x : st.books.values()) if (q.path("name").equals(x.epubUrl)) b = x;
        if (b == null) throw new Reply.Fail(404, "Berkas tidak ditemukan");
        List<State.Chapter> chapters = st.publishedChapters(b);
        StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            zip.putNextEntry(first);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            for (int i = 0; i < chapters.size(); i++) {
                State.Chapter c = chapters.get(i);
                String id = "bab" + c.index;
                manifest.append("<item id=\"").append(id).append("\" href=\"").append(id).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"").append(id).append("\"/>");
                nav.append("<navPoint id=\"n").append(id).append("\" playOrder=\"").append(i + 1).append("\"><navLabel><text>")
                        .append(esc(c.name)).append("</text></navLabel><content src=\"").append(id).append(".xhtml\"/></navPoint>");
                put(zip, "OEBPS/" + id + ".xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + esc(c.name) + "</title></head><body><h1>" + esc(c.name) + "</h1>" + c.content + "</body></html>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + esc(b.title) + "</dc:title><dc:identifier id=\"id\">" + b.url
                    + "</dc:identifier><dc:language>id</dc:language></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<docTitle><text>" + esc(b.title) + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
        return Reply.bytes("application/epub+zip", bytes.toByteArray());
    }

    static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
