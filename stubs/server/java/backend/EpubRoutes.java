package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The EPUB reader: a book's EPUB file, made from its published chapters, at the book's epub_url (GET /epub/{name}).
 * Its chapters page by page, last read and save read (E158, E164, E166) are ReadingRoutes' (shared with the other readers).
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
