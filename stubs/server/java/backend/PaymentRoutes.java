package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Coins (api.md §6.10): balances, the reading bonus, the top-up catalogue and top-up orders. Every order stays
 * PENDING (unpaid) whatever the app reports; only a test's BackendServer.markPaid(invoice) pays it.
 */
class PaymentRoutes {
    private final State st;
    private final Shapes sh;

    PaymentRoutes(State st, Shapes sh) {
        this.st = st;
        this.sh = sh;
    }

    void register(Router r) {
        r.main("GET", "/v2/member/reading-bonus", this::readingBonus);
        r.main("POST", "/smpsm/credits", q -> Reply.ok(Shapes.obj("credit", String.valueOf(q.requireMember().credit))));
        r.main("POST", "/smpsm/royalty-credits", q -> Reply.ok(Shapes.obj("credit", String.valueOf(q.requireMember().royalty))));
        r.main("GET", "/v2.1/smpsm/topup", this::catalogue);
        r.main("POST", "/v2.1/smpsm/topup", this::topup);
        r.main("POST", "/v2/smpsm/get-snap-token", this::snapToken);
        r.main("POST", "/v2/smpsm/topup", this::topupResult);
        r.audio("POST", "/payments/topups", this::virtualAccount);
        r.audio("POST", "/payments/history", this::history);
    }

    /**
     * Every settings.readingBonusPer chapters read earn settings.readingBonusReward coins; a call pays out what
     * is earned and not yet paid (reward 0: no pop-up).
     */
    Reply readingBonus(Request q) {
        State.Member m = q.member();
        int per = st.settings.readingBonusPer, reward = 0, count = 0, total = 0;
        if (m != null) {
            count = m.readCount;
            reward = count / per * st.settings.readingBonusReward - m.bonusClaimed;
            if (reward > 0) {
                m.bonusClaimed += reward;
                m.credit += reward;
            } else {
                reward = 0;
            }
            total = m.bonusClaimed;
        }
        return Reply.ok(Shapes.obj("result", reward > 0, "count", count, "per", per, "reward", reward, "total", total));
    }

    Reply catalogue(Request q) {
        JsonArray methods = new JsonArray();
        for (State.PaymentMethod pm : st.paymentMethods) {
            JsonArray denoms = new JsonArray();
            for (State.Denom d : pm.denoms) {
                denoms.add(Shapes.obj("id", d.id, "topup_denom", d.coins, "topup_price", d.price, "row_status", 1));
            }
            methods.add(Shapes.obj("id", pm.id, "code_name", pm.codeName, "display_name", pm.displayName, "topup_denoms", denoms));
        }
        return Reply.ok(Shapes.obj("payment_methods", methods));
    }

    State.Denom denom(String creditId) {
        for (State.PaymentMethod pm : st.paymentMethods) for (State.Denom d : pm.denoms) if (String.valueOf(d.id).equals(creditId)) return d;
        throw new Reply.Fail(400, "Nominal top up tidak ditemukan");
    }

    State.PaymentMethod method(String id) {
        for (State.PaymentMethod pm : st.paymentMethods) if (String.valueOf(pm.id).equals(id) || pm.codeName.equalsIgnoreCase(id)) return pm;
        return null;
    }

    State.Topup order(State.Member m, State.Denom d, String method) {
        State.Topup t = new State.Topup();
        t.invoice = "INV-" + m.id + "-" + (st.topups.size() + 1);
        t.memberId = m.id;
        t.coins = d.coins;
        t.price = d.price;
        t.method = method;
        t.created = State.now();
        st.topups.add(t);
        return t;
    }

    /** Phone credit / e-wallet order (payment_method_id, phone_number, operator_code, credit_id). */
    Reply topup(Request q) {
        State.Member m = q.requireMember();
        if (q.param("voucher_code") != null) throw new Reply.Fail(400, "Kode voucher tidak berlaku");
        State.PaymentMethod pm = method(q.param("payment_method_id"));
        if (pm == null) throw new Reply.Fail(400, "Metode pembayaran tidak ditemukan");
        if (!AuthRoutes.notEmpty(q.param("phone_number"))) throw new Reply.Fail(400, "Nomor telepon wajib diisi");
        State.Topup t = order(m, denom(q.param("credit_id")), pm.codeName);
        JsonObject profile = Shapes.obj("payment_code", t.invoice, "user_id", m.id, "redirect_url", "", "extInfoByte", "");
        return Reply.ok(Shapes.obj("result_code", 0, "result_desc", "Menunggu pembayaran", "total_price", t.price, "txn_id", st.topups.size(),
                "txn_timeout", 3600, "profile", profile, "pay_instructions",
                "Bayar Rp" + t.price + " lewat " + pm.displayName + " ke nomor " + q.param("phone_number") + " (" + t.invoice + ")"));
    }

    /** Bank transfer / GoPay order: the snap token names the pending order. */
    Reply snapToken(Request q) {
        State.Member m = q.requireMember();
        String method = q.param("payment_method");
        State.Topup t = order(m, denom(q.param("credit_id")), method == null ? "bank_transfer" : method);
        return Reply.ok(Shapes.obj("snap_token", t.invoice, "token", t.invoice, "ipadr", ""));
    }

    /** The payment page reports an invoice's outcome; the order keeps its own status (the app's word pays nothing). */
    Reply topupResult(Request q) {
        State.Member m = q.requireMember();
        for (State.Topup t : st.topups) {
            if (t.invoice.equals(q.param("invoice")) && t.memberId == m.id) {
                return Reply.ok(Shapes.obj("count", 0, "messages", t.status.equals("PAID") ? "Pembayaran berhasil" : "Menunggu pembayaran"));
            }
        }
        throw new Reply.Fail(404, "Transaksi tidak ditemukan");
    }

    /** A virtual-account order (AUDIO). */
    Reply virtualAccount(Request q) {
        State.Member m = q.requireMember();
        State.PaymentMethod pm = method(q.param("payment_method_id"));
        State.Topup t = order(m, denom(q.param("credit_id")), pm == null ? String.valueOf(q.param("operator_code")) : pm.codeName);
        JsonObject trans = Shapes.obj("trans_invoice", t.invoice, "trans_money_amount", t.price, "trans_credit_total", t.coins,
                "trans_status", t.status, "trans_payment_method", t.method, "trans_flow", "topup", "trans_topup_id", st.topups.size(),
                "payment__partner_id", pm == null ? 0 : pm.id);
        return Reply.ok(Shapes.obj("payment_trans", trans, "va_code", String.format("8808%08d%04d", m.id, st.topups.size())));
    }

    /** The member's top-ups, newest first (query page, per_page). */
    Reply history(Request q) {
        State.Member m = q.requireMember();
        List<State.Topup> mine = new ArrayList<>();
        for (State.Topup t : st.topups) if (t.memberId == m.id) mine.add(t);
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (State.Topup t : Shapes.page(mine, q.queryInt("page", 1), q.queryInt("per_page", 10))) {
            list.add(Shapes.obj("created_at", t.created, "credit", t.coins, "info", "Top up " + t.method + " " + t.invoice,
                    "status", t.status.equals("PAID") ? "SUCCESS" : "PENDING", "type", "CREDIT"));
        }
        return Reply.ok(Shapes.obj("history", list));
    }
}
