package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

/**
 * The backend's in-memory data, loaded from stubs/server/seed.json (snake_case keys map to these fields).
 * Relations are kept as [a, b] id pairs. Handlers run one at a time (Router locks on the state).
 */
public class State {
    static final Gson SEED = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static class Settings {
        public int readingBonusPer = 5;
        public int readingBonusReward = 10;
        public int androidVersion;
        public boolean forceUpdate;
        public int withdrawRoyaltyMinimum = 10000;
    }

    public static class Member {
        public int id;
        public String name, username, email, password, gender, description, birthdate;
        public String profileImage, coverImage, googleId, facebookId, created;
        public boolean emailVerified, publisher;
        public int credit, royalty, readCount, bonusClaimed;
    }

    public static class Category {
        public int id;
        public String name, url;
    }

    public static class Chapter {
        public int id, index, price, hits;
        public String name, content, audio, publishedAt;
        public boolean published = true, paid, activeComment = true;
        public String comment, modifiedAt, scheduledAt;   // writer's note; last edit; publish date set by the writer
        public boolean premiumRequested;
    }

    public static class Book {
        public int id, categoryId, creatorId, hits;
        public String title, url, description, frontImage, coverImage, epubUrl, publishedAt = "";
        public boolean premium, finished, published = true, adult, editorChoice, freeCoin, activeForum;
        public List<Integer> authors = new ArrayList<>();
        public boolean activeReview = true;
        public List<Integer> invited = new ArrayList<>(), admins = new ArrayList<>(); // co-authors not yet answering; authors with admin access
        public List<String> labels = new ArrayList<>();
        public List<Chapter> chapters = new ArrayList<>();
    }

    /** hidden: hidden by the book's author; up / down: ids of the members who liked / disliked it. */
    public static class Comment {
        public int id, chapterId, memberId, parentId;
        public String text, created;
        public boolean hidden;
        public List<Integer> up = new ArrayList<>(), down = new ArrayList<>();
    }

    public static class Rate {
        public int id, bookId, memberId, score;
        public String text, created;
        public boolean hidden;
        public List<Integer> up = new ArrayList<>(), down = new ArrayList<>();
        public List<RateReply> replies = new ArrayList<>();
    }

    public static class RateReply {
        public int id, memberId;
        public String text, created;
        public List<Integer> up = new ArrayList<>(), down = new ArrayList<>();
    }

    public static class Reading {
        public int memberId, bookId;
        public List<Integer> chapterIds = new ArrayList<>();
    }

    public static class Notification {
        public String id, title, content, action, link, created;
        public int memberId, actorId;
        public boolean read;
        public JsonObject data = new JsonObject();
    }

    /** A reading list ("rak"); type "publik" or "pribadi". */
    public static class Readlist {
        public int id, memberId;
        public String name, type = "publik", created;
        public List<Integer> books = new ArrayList<>();
    }

    public static class Banner {
        public int id;
        public String title, image, link, type, start, end;
    }

    public static class Story {
        public String name, image, type, url;
    }

    public static class Champion {
        public int number, bookId;
        public String title;
    }

    public static class Competition {
        public int id;
        public String title, url, description, cover, start, end, tnc;
        public List<Integer> books = new ArrayList<>();
        public List<Champion> champions = new ArrayList<>();
    }

    public static class Denom {
        public int id, coins, price;
    }

    public static class PaymentMethod {
        public int id;
        public String codeName, displayName;
        public List<Denom> denoms = new ArrayList<>();
    }

    /** A top-up order: PENDING until a test marks it PAID (BackendServer.markPaid). */
    public static class Topup {
        public String invoice, method, status = "PENDING", created;
        public int memberId, coins, price;
    }

    /** A coin voucher code; redeemedBy is the member who used it. */
    public static class Voucher {
        public String code;
        public int coins;
        public Integer redeemedBy;
    }

    public static class Bank {
        public int id;
        public String name;
    }

    /** A royalty entry: type 1 earned, 0 paid out. */
    public static class Royalty {
        public int memberId, type, amount;
        public String note, created;
    }

    /** A royalty withdrawal: UNVERIFIED until its code is confirmed, then PENDING for the admin (CAPTURE / REJECT). */
    public static class Withdrawal {
        public int id, memberId, bankId, amount;
        public String accountNumber, branch, name, npwp, handphone, code, status, note, created;
    }

    public static class Message {
        public String name, email, text, category;
        public Integer memberId;
    }

    /** A post on member profileId's wall; a reply has its post's id as parentId. */
    public static class Post {
        public int id, profileId, memberId, parentId;
        public String text, created;
        public boolean hidden;
    }

    /** A thread of a book's forum. */
    public static class Topic {
        public int id, bookId, memberId;
        public String title, description, image, created;
    }

    /** A comment on a forum thread; a reply has its comment's id as parentId. */
    public static class ForumComment {
        public int id, topicId, memberId, parentId;
        public String text, image, created;
    }

    public static class Report {
        public int bookId, memberId;
        public String text;
    }

    public static class Session {
        public String token, grant, deviceId;
        public Integer memberId;
    }

    public Settings settings = new Settings();
    public final Map<Integer, Member> members = new LinkedHashMap<>();
    public final Map<Integer, Book> books = new LinkedHashMap<>();
    public List<Category> categories = new ArrayList<>();
    public List<int[]> follows = new ArrayList<>();        // [follower, followed]
    public List<int[]> subscriptions = new ArrayList<>();  // [member, book]
    public List<int[]> blocks = new ArrayList<>();         // [member, blocked member]
    public List<int[]> purchases = new ArrayList<>();      // [member, chapter]
    public final List<int[]> votes = new ArrayList<>();    // [member, chapter] likes
    public final List<Report> reports = new ArrayList<>();
    public List<Reading> reading = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Rate> rates = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Readlist> readlists = new ArrayList<>();
    public List<int[]> readlistSaves = new ArrayList<>();  // [member, readlist]
    public List<Banner> banners = new ArrayList<>();
    public List<Story> stories = new ArrayList<>();
    public List<Competition> competitions = new ArrayList<>();
    public List<PaymentMethod> paymentMethods = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public final List<int[]> postVotes = new ArrayList<>();  // [member, post, 1 = up / -1 = down]
    public List<Topic> topics = new ArrayList<>();
    public List<ForumComment> forumComments = new ArrayList<>();
    public List<int[]> topicLikes = new ArrayList<>(), forumCommentLikes = new ArrayList<>(); // [member, topic / comment]
    public final List<Topup> topups = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Royalty> royalties = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<String> mails = new ArrayList<>();    // "to: subject" of every e-mail the backend "sent"
    public final Map<String, Integer> pushTokens = new HashMap<>(); // push token -> member id (null: guest)
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();

    private static class Seed {
        Settings settings = new Settings();
        List<Member> members = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Book> books = new ArrayList<>();
        List<int[]> follows = new ArrayList<>(), subscriptions = new ArrayList<>(), blocks = new ArrayList<>(), purchases = new ArrayList<>();
        List<Reading> reading = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Rate> rates = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<Readlist> readlists = new ArrayList<>();
        List<int[]> readlistSaves = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Story> stories = new ArrayList<>();
        List<Competition> competitions = new ArrayList<>();
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        List<Topup> topups = new ArrayList<>();
        List<Voucher> vouchers = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Royalty> royalties = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<ForumComment> forumComments = new ArrayList<>();
        List<int[]> topicLikes = new ArrayList<>(), forumCommentLikes = new ArrayList<>();
    }

    static State load(Path seedFile) throws IOException {
        Seed s = SEED.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        State st = new State();
        st.settings = s.settings;
        for (Member m : s.members) st.members.put(m.id, m);
        for (Book b : s.books) st.books.put(b.id, b);
        st.categories = s.categories;
        st.follows = s.follows;
        st.subscriptions = s.subscriptions;
        st.blocks = s.blocks;
        st.purchases = s.purchases;
        st.reading = s.reading;
        st.comments = s.comments;
        st.rates = s.rates;
        st.notifications = s.notifications;
        st.readlists = s.readlists;
        st.readlistSaves = s.readlistSaves;
        st.banners = s.banners;
        st.stories = s.stories;
        st.competitions = s.competitions;
        st.paymentMethods = s.paymentMethods;
        st.topups.addAll(s.topups);
        st.vouchers = s.vouchers;
        st.banks = s.banks;
        st.royalties = s.royalties;
        st.withdrawals = s.withdrawals;
        st.posts = s.posts;
        st.topics = s.topics;
        st.forumComments = s.forumComments;
        st.topicLikes = s.topicLikes;
        st.forumCommentLikes = s.forumCommentLikes;
        return st;
    }

    // ---- lookups

    public Member member(String usernameOrId) {
        if (usernameOrId == null) return null;
        for (Member m : members.values()) {
            if (usernameOrId.equalsIgnoreCase(m.username) || usernameOrId.equals(String.valueOf(m.id))) return m;
        }
        return null;
    }

    public List<Member> members(List<Integer> ids) {
        List<Member> out = new ArrayList<>();
        for (Integer id : ids) if (members.get(id) != null) out.add(members.get(id));
        return out;
    }

    public Member memberByEmail(String email) {
        for (Member m : members.values()) if (m.email != null && m.email.equalsIgnoreCase(email)) return m;
        return null;
    }

    /** A book by id or url slug. */
    public Book book(String idOrUrl) {
        for (Book b : books.values()) {
            if (String.valueOf(b.id).equals(idOrUrl) || b.url.equals(idOrUrl)) return b;
        }
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    public Chapter chapter(int id) {
        for (Book b : books.values()) for (Chapter c : b.chapters) if (c.id == id) return c;
        return null;
    }

    public Book bookOfChapter(int chapterId) {
        for (Book b : books.values()) for (Chapter c : b.chapters) if (c.id == chapterId) return b;
        return null;
    }

    public List<Book> booksOf(Member m) {
        List<Book> out = new ArrayList<>();
        for (Book b : books.values()) if (b.creatorId == m.id || b.authors.contains(m.id)) out.add(b);
        return out;
    }

    public List<Chapter> publishedChapters(Book b) {
        List<Chapter> out = new ArrayList<>();
        for (Chapter c : b.chapters) if (c.published) out.add(c);
        return out;
    }

    public Reading reading(int memberId, int bookId) {
        for (Reading r : reading) if (r.memberId == memberId && r.bookId == bookId) return r;
        return null;
    }

    // ---- pair relations

    static boolean has(List<int[]> pairs, int a, int b) {
        for (int[] p : pairs) if (p[0] == a && p[1] == b) return true;
        return false;
    }

    static boolean add(List<int[]> pairs, int a, int b) {
        if (has(pairs, a, b)) return false;
        pairs.add(new int[]{a, b});
        return true;
    }

    static boolean remove(List<int[]> pairs, int a, int b) {
        return pairs.removeIf(p -> p[0] == a && p[1] == b);
    }

    /** The b's paired with a ([a, b] pairs), oldest first. */
    static List<Integer> right(List<int[]> pairs, int a) {
        List<Integer> out = new ArrayList<>();
        for (int[] p : pairs) if (p[0] == a) out.add(p[1]);
        return out;
    }

    /** The a's paired with b. */
    static List<Integer> left(List<int[]> pairs, int b) {
        List<Integer> out = new ArrayList<>();
        for (int[] p : pairs) if (p[1] == b) out.add(p[0]);
        return out;
    }

    public boolean isFollowing(Member viewer, Member m) {
        return viewer != null && has(follows, viewer.id, m.id);
    }

    public boolean isSubscribed(Member viewer, Book b) {
        return viewer != null && has(subscriptions, viewer.id, b.id);
    }

    public boolean isBlocked(Member m, Member blocked) {
        return has(blocks, m.id, blocked.id);
    }

    public List<Integer> followers(Member m) {
        return left(follows, m.id);
    }

    public List<Integer> followings(Member m) {
        return right(follows, m.id);
    }

    public int subscriberCount(Book b) {
        return left(subscriptions, b.id).size();
    }

    // ---- mutations

    public Session newSession(Integer memberId, String grant, String deviceId) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.memberId = memberId;
        s.grant = grant;
        s.deviceId = deviceId;
        sessions.put(s.token, s);
        return s;
    }

    public Member newMember() {
        Member m = new Member();
        m.id = nextId(members.values().stream().mapToInt(o -> o.id));
        m.created = now();
        members.put(m.id, m);
        return m;
    }

    /** Stores an uploaded image and returns the name it is served under (/images/{name}). */
    public String saveImage(String prefix, Request.Part part) {
        String ext = part.filename != null && part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
        String name = prefix + "-" + (images.size() + 1) + ext;
        images.put(name, part.data);
        return name;
    }

    /** The id of a new row: one more than the highest of the rows' ids, 1 for none. */
    static int nextId(IntStream ids) {
        return ids.max().orElse(0) + 1;
    }

    /** Timestamps as the app parses them ("yyyy-MM-dd HH:mm:ss"); they compare as strings. */
    public static String now() {
        return time(System.currentTimeMillis());
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
