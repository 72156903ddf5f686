package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Follow & block. */
class FollowRoutes {
    static final int PER_PAGE = 10;
    private final State st;
    private final Shapes sh;

    FollowRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/member/{id}/followers", q -> follows(q, true));
        r.main("GET", "/member/{id}/followings", q -> follows(q, false));
        r.main("POST", "/member/{id}/follow", q -> follow(q, true));
        r.main("POST", "/member/{id}/unfollow", q -> follow(q, false));
        r.audio("GET", "/members/{id}/blocks", this::blockList);
        r.audio("GET", "/members/{id}/blocks/{other}", this::blockStatus);
        r.audio("POST", "/members/{id}/blocks", q -> block(q, true));
        r.audio("POST", "/members/{id}/unblocks", q -> block(q, false));
    }

    private State.Member target(Request q) {
        State.Member m = st.member(q.path("id"));
        if (m == null) throw new Reply.Fail(404, "Member tidak ditemukan");
        return m;
    }

    /** Newest first, paged by cursor: last_id is the last member sent, "-1" when there are no more. */
    Reply follows(Request q, boolean followers) {
        State.Member m = target(q);
        List<Integer> ids = new ArrayList<>(followers ? st.followers(m) : st.followings(m));
        Collections.reverse(ids);
        int from = 0;
        String last = q.query("last_id");
        if (last != null && ids.contains(Integer.valueOf(last))) from = ids.indexOf(Integer.valueOf(last)) + 1;
        List<Integer> page = ids.subList(Math.min(from, ids.size()), Math.min(from + PER_PAGE, ids.size()));
        JsonObject data = new JsonObject();
        data.add("members", sh.authors(st.members(page), q.member()));
        data.addProperty("last_id", from + PER_PAGE >= ids.size() || page.isEmpty() ? "-1" : String.valueOf(page.get(page.size() - 1)));
        return Reply.ok(data);
    }

    Reply follow(Request q, boolean on) {
        State.Member me = q.requireMember();
        State.Member m = target(q);
        if (m == me) throw new Reply.Fail(400, "Tidak dapat mengikuti diri sendiri");
        if (on) {
            if (State.add(st.follows, me.id, m.id)) NotificationRoutes.followed(st, me, m);
        } else State.remove(st.follows, me.id, m.id);
        return Reply.ok(Shapes.obj("total_followers", String.valueOf(st.followers(m).size()), "is_following", on));
    }

    /** data is the list of members {id} blocked. */
    Reply blockList(Request q) {
        State.Member m = target(q);
        return Reply.ok(sh.authors(st.members(State.right(st.blocks, m.id)), q.member()));
    }

    /** Whether {id} has blocked {other}: meta.status true = not blocked. */
    Reply blockStatus(Request q) {
        State.Member m = target(q);
        State.Member other = st.member(q.path("other"));
        if (other == null) throw new Reply.Fail(404, "Member tidak ditemukan");
        return Reply.ok(sh.author(other, q.member())).metaStatus(!st.isBlocked(m, other));
    }

    /** The caller blocks / unblocks {id}; 400 when it already is / is not blocked. */
    Reply block(Request q, boolean on) {
        State.Member me = q.requireMember();
        State.Member m = target(q);
        if (m == me) throw new Reply.Fail(400, "Tidak dapat memblokir diri sendiri");
        boolean changed = on ? State.add(st.blocks, me.id, m.id) : State.remove(st.blocks, me.id, m.id);
        if (!changed) throw new Reply.Fail(400, on ? "Member sudah diblokir" : "Member tidak diblokir");
        return Reply.ok(sh.author(m, me));
    }
}
