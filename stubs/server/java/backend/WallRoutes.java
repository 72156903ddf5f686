package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Members' walls: a wall's posts paged by last_id (newest first), posting and replying, the
 * post's detail, votes and hiding. Posts by members the viewer blocked are left out.
 */
class WallRoutes {
    static final int PAGE = 10;
    private final State st;
    private final Shapes sh;

    WallRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/member/{id}/post", this::wall);
        r.main("POST", "/member/{id}/post", this::post);
        r.main("GET", "/post/{id}/detail", q -> Reply.ok(Shapes.obj("post_row", post(find(q), q.member()))));
        r.main("POST", "/post/{id}/vote-up", q -> vote(q, 1));
        r.main("POST", "/post/{id}/vote-down", q -> vote(q, -1));
        r.main("POST", "/post/{id}/delete", this::hide);
    }

    State.Member profile(Request q) {
        State.Member m = st.member(q.path("id"));
        if (m == null) throw new Reply.Fail(404, "Member tidak ditemukan");
        return m;
    }

    State.Post find(Request q) {
        for (State.Post p : st.posts) if (String.valueOf(p.id).equals(q.path("id")) && !p.hidden) return p;
        throw new Reply.Fail(404, "Tulisan tidak ditemukan");
    }

    boolean shown(State.Post p, State.Member viewer) {
        return !p.hidden && (viewer == null || !State.has(st.blocks, viewer.id, p.memberId));
    }

    /** ResultGetWall: post_list of the page after last_id; last_id "-1" when no page follows. */
    Reply wall(Request q) {
        State.Member m = profile(q);
        State.Member viewer = q.member();
        int after = q.queryInt("last_id", Integer.MAX_VALUE);
        List<State.Post> list = new ArrayList<>();
        for (State.Post p : st.posts) {
            if (p.profileId == m.id && p.parentId == 0 && p.id < after && shown(p, viewer)) list.add(0, p);
        }
        JsonArray page = new JsonArray();
        for (State.Post p : Shapes.page(list, 1, PAGE)) page.add(post(p, viewer));
        String last = list.size() > PAGE ? String.valueOf(list.get(PAGE - 1).id) : "-1";
        return Reply.ok(Shapes.obj("post_list", page, "last_id", last));
    }

    /** A post (txt) on {id}'s wall, or with paid a reply to that post. */
    Reply post(Request q) {
        State.Member me = q.requireMember();
        State.Member m = profile(q);
        String text = q.param("txt");
        if (text == null || text.trim().isEmpty()) throw new Reply.Fail(422, "Tulisan tidak boleh kosong");
        State.Post p = new State.Post();
        p.id = State.nextId(st.posts.stream().mapToInt(o -> o.id));
        p.profileId = m.id;
        p.memberId = me.id;
        if (q.param("paid") != null) {
            State.Post parent = null;
            for (State.Post o : st.posts) if (String.valueOf(o.id).equals(q.param("paid"))) parent = o;
            if (parent == null || parent.hidden) throw new Reply.Fail(404, "Tulisan tidak ditemukan");
            p.parentId = parent.id;
        }
        p.text = text;
        p.created = State.now();
        st.posts.add(p);
        return Reply.ok(Shapes.obj("post_id", p.id, "profile_member_id", m.id));
    }

    /** Replaces the caller's vote on the post; data.total_vote has the new totals. */
    Reply vote(Request q, int direction) {
        State.Member me = q.requireMember();
        State.Post p = find(q);
        st.postVotes.removeIf(v -> v[0] == me.id && v[1] == p.id);
        st.postVotes.add(new int[]{me.id, p.id, direction});
        return Reply.ok(Shapes.obj("total_vote", Shapes.obj("vote_up", String.valueOf(votes(p, 1)), "vote_down", String.valueOf(votes(p, -1)))));
    }

    /** The poster or the wall's owner hides a post. */
    Reply hide(Request q) {
        State.Member me = q.requireMember();
        State.Post p = find(q);
        if (p.memberId != me.id && p.profileId != me.id) throw new Reply.Fail(403, "Tulisan ini bukan milikmu");
        p.hidden = true;
        return Reply.ok(new JsonObject());
    }

    int votes(State.Post p, int direction) {
        int n = 0;
        for (int[] v : st.postVotes) if (v[1] == p.id && v[2] == direction) n++;
        return n;
    }

    int myVote(State.Post p, State.Member viewer) {
        if (viewer != null) for (int[] v : st.postVotes) if (v[0] == viewer.id && v[1] == p.id) return v[2];
        return 0;
    }

    /** model/Wall, and WallChild for its replies (oldest first). */
    JsonObject post(State.Post p, State.Member viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", String.valueOf(p.id));
        o.addProperty("parent_id", p.parentId == 0 ? null : String.valueOf(p.parentId));
        o.addProperty("profile_member_id", String.valueOf(p.profileId));
        o.addProperty("post_text", p.text);
        o.addProperty("row_created_timestamp", p.created);
        o.addProperty("total_vote_up", votes(p, 1));
        o.addProperty("total_vote_down", votes(p, -1));
        o.add("is_voted", sh.isVoted(myVote(p, viewer) == 1, myVote(p, viewer) == -1));
        o.add("member", sh.author(st.members.get(p.memberId), viewer));
        if (p.parentId == 0) {
            JsonArray childs = new JsonArray();
            for (State.Post c : st.posts) if (c.parentId == p.id && shown(c, viewer)) childs.add(post(c, viewer));
            o.add("childs", childs);
        }
        return o;
    }
}
