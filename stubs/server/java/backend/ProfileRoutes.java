package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A member's profile: the profile page, edits, profile/cover uploads, the contact message;
 * and GET /images/{name}, which serves uploaded images and a plain generated picture for seed image names.
 */
class ProfileRoutes {
    private final State st;
    private final Shapes sh;

    ProfileRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.both("GET", "/member/{username}/profile", this::profile);
        r.main("POST", "/member/edit", this::edit);
        r.main("POST", "/member/edit/username", this::editUsername);
        r.main("POST", "/member/upload-profile-image", q -> upload(q, true));
        r.main("POST", "/member/upload-cover-image", q -> upload(q, false));
        r.main("POST", "/content/message", this::message);
        r.audio("GET", "/member/readlists/list", this::readlists);
        r.open("GET", "/images/{name}", this::image);
    }

    /** ResultGetProfile: the member (by username, or id) and the books: all of them for their owner, else the published ones. */
    Reply profile(Request q) {
        State.Member m = st.member(q.path("username"));
        if (m == null) throw new Reply.Fail(404, "Member tidak ditemukan");
        State.Member viewer = q.member();
        List<State.Book> books = viewer == m ? st.booksOf(m) : sh.publishedBooks(m);
        JsonObject bookData = new JsonObject();
        bookData.add("book_list", sh.books(books, viewer));
        bookData.add("book_paging", Shapes.paging(1, Math.max(1, books.size()), books.size()));
        JsonObject data = new JsonObject();
        data.add("member", sh.author(m, viewer));
        data.add("books", bookData);
        return Reply.ok(data);
    }

    /** ModelRakList: the reading lists of member_username (only the public ones unless the viewer owns them), else the viewer's own. */
    Reply readlists(Request q) {
        State.Member viewer = q.member();
        String username = q.query("member_username");
        State.Member m = username == null ? viewer : st.member(username);
        JsonArray list = new JsonArray();
        for (State.Readlist r : st.readlists) {
            if (m != null && r.memberId == m.id && (m == viewer || "publik".equals(r.type))) list.add(sh.readlist(r, viewer));
        }
        return Reply.ok(Shapes.obj("readlist", list));
    }

    /** nm, gndr, dsr (description), bd (birth date); empty fields keep the old value. */
    Reply edit(Request q) {
        State.Member m = q.requireMember();
        if (AuthRoutes.notEmpty(q.param("nm"))) m.name = q.param("nm");
        if (AuthRoutes.notEmpty(q.param("gndr"))) m.gender = q.param("gndr");
        if (q.param("dsr") != null) m.description = q.param("dsr");
        if (AuthRoutes.notEmpty(q.param("bd"))) m.birthdate = q.param("bd");
        return Reply.ok(Shapes.obj("member", sh.userData(m)));
    }

    Reply editUsername(Request q) {
        State.Member m = q.requireMember();
        String username = q.param("usrnm");
        if (!AuthRoutes.notEmpty(username)) throw new Reply.Fail(400, "Username wajib diisi");
        State.Member other = st.member(username);
        if (other != null && other != m) throw new Reply.Fail(400, "Username sudah digunakan");
        m.username = username;
        return Reply.ok(Shapes.obj("member", sh.userData(m)));
    }

    /** Multipart part "picture". */
    Reply upload(Request q, boolean profile) {
        State.Member m = q.requireMember();
        Request.Part p = q.part("picture");
        if (p == null || p.data.length == 0) throw new Reply.Fail(400, "Gambar tidak ada");
        String name = st.saveImage("member-" + m.id + (profile ? "-profile" : "-cover"), p);
        if (profile) m.profileImage = name; else m.coverImage = name;
        return Reply.ok(Shapes.obj(profile ? "profile_image" : "cover_image", sh.img(name), "image_url", sh.img(name)));
    }

    /** Contact support: nm, eml, txt, category. */
    Reply message(Request q) {
        State.Message msg = new State.Message();
        msg.name = q.param("nm");
        msg.email = q.param("eml");
        msg.text = q.param("txt");
        msg.category = q.param("category");
        State.Member m = q.member();
        msg.memberId = m == null ? null : m.id;
        if (!AuthRoutes.notEmpty(msg.text) || !AuthRoutes.notEmpty(msg.email)) throw new Reply.Fail(400, "Email dan pesan wajib diisi");
        st.messages.add(msg);
        return Reply.ok(Shapes.obj("message", "Pesan terkirim"));
    }

    Reply image(Request q) throws IOException {
        String name = q.path("name");
        byte[] data = st.images.get(name);
        if (data != null) return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        BufferedImage img = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
