package backend;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;

/**
 * Auth & account: token grants, register, logout, password recovery and change,
 * finalize, e-mail verification.
 */
class AuthRoutes {
    private final State st;
    private final Shapes sh;

    AuthRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.open("POST", "/token", this::token);
        r.audio("DELETE", "/auth/logout", this::logout);
        r.main("POST", "/v2/member/register", this::registerMember);
        r.main("POST", "/member/recover", this::recover);
        r.main("POST", "/member/change-password", this::changePassword);
        r.main("POST", "/member/finalize", this::finalizeMember);
        r.main("GET", "/v3/member/verify/email", this::verifyEmail);
    }

    /**
     * The grant comes from grant_type (Constant.GRANT_TYPE_*: guest, password, google, facebook), else from
     * the credential fields present. Login sends the password as typed (no_encrypt=1). Never 401 here: the
     * app's authenticator would loop.
     */
    Reply token(Request q) {
        String grant = q.param("grant_type");
        String username = q.param("username"), password = q.param("password");
        String google = q.param("google_code"), facebook = q.param("facebook_token");
        if (grant == null || !grant.matches("guest|password|google|facebook")) {
            grant = notEmpty(username) ? "password" : notEmpty(google) ? "google" : notEmpty(facebook) ? "facebook" : "guest";
        }
        State.Member m = null;
        switch (grant) {
            case "password":
                if (!notEmpty(username) || !notEmpty(password)) throw new Reply.Fail(400, "Username dan password wajib diisi");
                m = st.member(username);
                if (m == null) m = st.memberByEmail(username);
                if (m == null || m.password == null || !m.password.equals(password)) {
                    throw new Reply.Fail(400, "Username atau password salah");
                }
                break;
            case "google":
            case "facebook":
                String social = grant.equals("google") ? google : facebook;
                if (!notEmpty(social)) throw new Reply.Fail(400, "Token " + grant + " tidak ada");
                for (State.Member o : st.members.values()) {
                    if (social.equals(grant.equals("google") ? o.googleId : o.facebookId)) m = o;
                }
                if (m == null) {
                    // a new social member has no username yet: the app sends it to FinalizeActivity
                    m = st.newMember();
                    m.name = "Member " + m.id;
                    if (grant.equals("google")) m.googleId = social; else m.facebookId = social;
                }
                break;
            default:
        }
        State.Session s = st.newSession(m == null ? null : m.id, grant, q.param("device_id"));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", s.token);
        data.addProperty("expires_in", 2592000);
        data.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        data.add("scope", null);
        data.addProperty("token_type", "Bearer");
        data.add("user_data", m == null ? null : sh.userData(m));
        data.add("login_record", Shapes.obj("last_login", State.now(), "first_login", m == null ? State.now() : m.created));
        return Reply.ok(data);
    }

    /** Ends the caller's token, or (no header) the tokens issued to that device. */
    Reply logout(Request q) {
        int ended = 0;
        State.Session mine = q.session();
        String device = q.query("device_id");
        for (Iterator<State.Session> it = st.sessions.values().iterator(); it.hasNext(); ) {
            State.Session s = it.next();
            if (s == mine || (mine == null && device != null && device.equals(s.deviceId))) {
                it.remove();
                ended++;
            }
        }
        return Reply.ok(Shapes.obj("ended", ended));
    }

    Reply registerMember(Request q) {
        String name = q.param("nm"), username = q.param("usrnm"), email = q.param("eml"), password = q.param("pswrd");
        if (!notEmpty(name) || !notEmpty(username) || !notEmpty(email) || !notEmpty(password)) {
            throw new Reply.Fail(400, "Nama, username, email dan password wajib diisi");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Reply.Fail(400, "Format email salah");
        if (st.member(username) != null) throw new Reply.Fail(400, "Username sudah digunakan");
        if (st.memberByEmail(email) != null) throw new Reply.Fail(400, "Email sudah terdaftar");
        State.Member m = st.newMember();
        m.name = name;
        m.username = username;
        m.email = email;
        m.password = password;
        m.gender = q.param("gndr");
        st.mails.add(email + ": verifikasi email");
        return Reply.ok(Shapes.obj("member_id", m.id));
    }

    Reply recover(Request q) {
        State.Member m = st.memberByEmail(String.valueOf(q.param("email")).trim());
        if (m == null) throw new Reply.Fail(400, "Email tidak terdaftar");
        st.mails.add(m.email + ": atur ulang password");
        return Reply.ok(Shapes.obj("message", "Petunjuk atur ulang password telah dikirim ke " + m.email));
    }

    /** opwd/npwd/cnpwd come encrypted with the member's username (Utils.encrypt in the app). */
    Reply changePassword(Request q) {
        State.Member m = q.requireMember();
        String old = q.param("opwd"), now = decrypt(q.param("npwd"), m.username), confirm = decrypt(q.param("cnpwd"), m.username);
        if (old == null || m.password == null || !encrypt(m.password, m.username).equals(old.trim())) {
            throw new Reply.Fail(400, "Password lama salah");
        }
        if (!notEmpty(now) || !now.equals(confirm)) throw new Reply.Fail(400, "Konfirmasi password tidak sama");
        m.password = now;
        return Reply.ok(Shapes.obj("message", "Password berhasil diubah"));
    }

    /** A member without a username (new social sign-in) sets name, username and password (encrypted with that username). */
    Reply finalizeMember(Request q) {
        State.Member m = q.requireMember();
        String username = q.param("usrnm");
        if (!notEmpty(username)) throw new Reply.Fail(400, "Username wajib diisi");
        State.Member other = st.member(username);
        if (other != null && other != m) throw new Reply.Fail(400, "Username sudah digunakan");
        String password = decrypt(q.param("pswrd"), username);
        if (!notEmpty(password)) throw new Reply.Fail(400, "Password wajib diisi");
        m.username = username;
        m.password = password;
        if (notEmpty(q.param("nm"))) m.name = q.param("nm");
        m.gender = q.param("gndr");
        m.description = q.param("dsr");
        m.birthdate = q.param("bd");
        return Reply.ok(Shapes.obj("member", sh.userData(m)));
    }

    Reply verifyEmail(Request q) {
        State.Member m = q.requireMember();
        if (m.emailVerified) return Reply.ok(Shapes.obj("code", "has_verified", "message", "Email sudah terverifikasi"));
        st.mails.add(m.email + ": verifikasi email");
        return Reply.ok(Shapes.obj("code", "sent", "message", "Link verifikasi telah dikirim ke " + m.email));
    }

    static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    // ---- the app's password cipher (util/Utils.encrypt): AES/ECB of the padded text, without PKCS5's extra block,
    // keyed by the first 16 hex digits of SHA-1(username), lower-cased

    private static SecretKeySpec key(String username) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(username.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) hex.append(String.format("%02x", b));
        return new SecretKeySpec(hex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES");
    }

    static String encrypt(String text, String username) {
        try {
            int pad = 16 - text.length() % 16;
            StringBuilder padded = new StringBuilder(text);
            for (int i = 0; i < pad; i++) padded.append((char) pad);
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, key(username));
            return Base64.getEncoder().encodeToString(c.doFinal(padded.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    static String decrypt(String b64, String username) {
        if (b64 == null || username == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, key(username));
            byte[] p = c.doFinal(Base64.getMimeDecoder().decode(b64.trim()));
            int len = p.length, pad = p[len - 1];
            if (pad >= 1 && pad <= 16) {
                boolean ok = true;
                for (int i = len - pad; i < len; i++) ok &= p[i] == pad;
                if (ok) len -= pad;
            }
            return new String(p, 0, len, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
