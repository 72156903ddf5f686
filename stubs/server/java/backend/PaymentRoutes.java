package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Coins and royalty: balances, the reading bonus, the top-up catalogue, top-up orders (a voucher
 * too), royalty history and withdrawals. Every order stays PENDING (unpaid) whatever the app reports; only a
 * test's BackendServer.markPaid(invoice) pays it.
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
        r.audio("GET", "/royalties", this::royalties);
        r.main("GET", "/v2/withdraw", q -> Reply.ok(Shapes.obj("banks", banks(), "withdraw_config",
                Shapes.obj("royalty_price", 1, "withdraw_royalty_minimum", st.settings.withdrawRoyaltyMinimum))));
        r.main("POST", "/v2/withdraw", this::withdraw);
        r.main("POST", "/v2/withdraw/verification", this::verifyWithdraw);
        r.audio("GET", "/withdraws", this::withdrawals);
        r.audio("POST", "/withdraws", this::quickWithdraw);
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

    /** Phone credit / e-wallet order (payment_method_id, phone_number, operator_code, credit_id), or a voucher (voucher_code). */
    Reply topup(Request q) {
        State.Member m = q.requireMember();
        if (q.param("voucher_code") != null) return voucher(m, q.param("voucher_code").trim());
        State.PaymentMethod pm = method(q.param("payment_method_id"));
        if (pm == null) throw new Reply.Fail(400, "Metode pembayaran tidak ditemukan");
        if (!AuthRoutes.notEmpty(q.param("phone_number"))) throw new Reply.Fail(400, "Nomor telepon wajib diisi");
        State.Topup t = order(m, denom(q.param("credit_id")), pm.codeName);
        boolean redirect = pm.codeName.equals("dana") || pm.codeName.equals("linkaja");
        JsonObject profile = Shapes.obj("payment_code", t.invoice, "user_id", m.id,
                "redirect_url", redirect ? "https://pay." + pm.codeName + ".example/checkout/" + t.invoice : "", "extInfoByte", "");
        return Reply.ok(Shapes.obj("result_code", 0, "result_desc", "Menunggu pembayaran " + t.invoice, "total_price", t.price, "txn_id", st.topups.size(),
                "txn_timeout", 3600, "profile", profile, "pay_instructions",
                "Bayar Rp" + t.price + " lewat " + pm.displayName + " ke nomor " + q.param("phone_number") + " (" + t.invoice + ")"));
    }

    /** A voucher is used once; its coins come as a pending order like any other top-up. */
    Reply voucher(State.Member m, String code) {
        State.Voucher v = null;
        for (State.Voucher x : st.vouchers) if (x.code.equalsIgnoreCase(code)) v = x;
        if (v == null) throw new Reply.Fail(400, "Kode voucher tidak berlaku");
        if (v.redeemedBy != null) throw new Reply.Fail(400, "Kode voucher sudah digunakan");
        v.redeemedBy = m.id;
        State.Denom d = new State.Denom();
        d.coins = v.coins;
        State.Topup t = order(m, d, "voucher");
        return Reply.ok(Shapes.obj("result_code", 0, "result_desc", "Voucher " + v.code + " diterima: " + v.coins + " koin menunggu verifikasi",
                "total_price", 0, "txn_id", st.topups.size(), "profile", Shapes.obj("payment_code", t.invoice, "user_id", m.id), "pay_instructions", ""));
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

    /** The member's royalty entries, newest first; an unverified e-mail gets 401 (the app's "verify your e-mail"). */
    Reply royalties(Request q) {
        State.Member m = q.requireMember();
        if (!m.emailVerified) throw new Reply.Fail(401, "Email belum diverifikasi");
        JsonArray list = new JsonArray();
        for (State.Royalty r : st.royalties) {
            if (r.memberId == m.id) list.add(Shapes.obj("type", r.type, "amount", r.amount, "note", r.note, "row_created_timestamp", r.created));
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
        return Reply.ok(newest);
    }

    JsonArray banks() {
        JsonArray list = new JsonArray();
        for (State.Bank b : st.banks) list.add(Shapes.obj("id", b.id, "name", b.name));
        return list;
    }

    /** A withdrawal of the given royalty amount; the rules both withdraw screens meet. */
    State.Withdrawal newWithdrawal(State.Member m, String amount, String status) {
        int n;
        try {
            n = Integer.parseInt(amount.trim());
        } catch (RuntimeException e) {
            throw new Reply.Fail(422, "Jumlah royalti tidak valid");
        }
        if (n < st.settings.withdrawRoyaltyMinimum) throw new Reply.Fail(422, "Minimal penarikan royalti Rp" + st.settings.withdrawRoyaltyMinimum);
        if (n > m.royalty) throw new Reply.Fail(422, "Saldo royalti tidak mencukupi");
        State.Withdrawal w = new State.Withdrawal();
        w.id = st.withdrawals.size() + 1;
        w.memberId = m.id;
        w.amount = n;
        w.status = status;
        w.created = State.now();
        st.withdrawals.add(w);
        return w;
    }

    /** Takes the amount off the royalty balance once the withdrawal is confirmed. */
    void payOut(State.Member m, State.Withdrawal w) {
        m.royalty -= w.amount;
        State.Royalty r = new State.Royalty();
        r.memberId = m.id;
        r.amount = w.amount;
        r.note = "Penarikan royalti";
        r.created = w.created;
        st.royalties.add(r);
    }

    /** Bank-form withdrawal: waits for the code e-mailed to the member (POST /v2/withdraw/verification). */
    Reply withdraw(Request q) {
        State.Member m = q.requireMember();
        State.Bank bank = null;
        for (State.Bank b : st.banks) if (String.valueOf(b.id).equals(q.param("bank_id"))) bank = b;
        if (bank == null) throw new Reply.Fail(400, "Bank tidak ditemukan");
        if (!AuthRoutes.notEmpty(q.param("account_number")) || !AuthRoutes.notEmpty(q.param("name"))) {
            throw new Reply.Fail(400, "Nomor rekening dan nama pemilik wajib diisi");
        }
        State.Withdrawal w = newWithdrawal(m, String.valueOf(q.param("ralvafen_royalty_amount")), "UNVERIFIED");
        w.bankId = bank.id;
        w.accountNumber = q.param("account_number");
        w.branch = q.param("branch");
        w.name = q.param("name");
        w.npwp = q.param("npwp");
        w.handphone = q.param("handphone");
        w.note = "Transfer ke " + bank.name + " " + w.accountNumber;
        w.code = String.valueOf(100000 + new Random().nextInt(900000));
        st.mails.add(m.email + ": kode verifikasi penarikan royalti");
        return Reply.ok(Shapes.obj("withdraw_id", String.valueOf(w.id), "time_left", Shapes.obj("hours", 24)));
    }

    Reply verifyWithdraw(Request q) {
        State.Member m = q.requireMember();
        for (State.Withdrawal w : st.withdrawals) {
            if (String.valueOf(w.id).equals(q.param("withdraw_id")) && w.memberId == m.id && "UNVERIFIED".equals(w.status)) {
                if (!w.code.equals(String.valueOf(q.param("validation_code")).trim())) throw new Reply.Fail(400, "Kode verifikasi salah");
                if (w.amount > m.royalty) throw new Reply.Fail(422, "Saldo royalti tidak mencukupi");
                w.status = "PENDING";
                payOut(m, w);
                return Reply.ok(Shapes.obj("success_messages", "Penarikan royalti Rp" + w.amount + " sedang diproses"));
            }
        }
        throw new Reply.Fail(404, "Penarikan tidak ditemukan");
    }

    /** CreditFragment's amount-only request: reviewed by the admin, no code. */
    Reply quickWithdraw(Request q) {
        State.Member m = q.requireMember();
        State.Withdrawal w = newWithdrawal(m, String.valueOf(q.param("total")), "PENDING");
        w.note = "Menunggu review admin";
        payOut(m, w);
        return Reply.ok(Shapes.obj("withdraw_id", w.id));
    }

    /** The member's confirmed withdrawals, newest first (query page, per_page). */
    Reply withdrawals(Request q) {
        State.Member m = q.requireMember();
        List<State.Withdrawal> mine = new ArrayList<>();
        for (State.Withdrawal w : st.withdrawals) if (w.memberId == m.id && !"UNVERIFIED".equals(w.status)) mine.add(w);
        Collections.reverse(mine);
        int page = q.queryInt("page", 1), per = q.queryInt("per_page", 25), pages = Shapes.totalPages(mine.size(), per);
        JsonArray list = new JsonArray();
        for (State.Withdrawal w : Shapes.page(mine, page, per)) {
            list.add(Shapes.obj("id", w.id, "member_id", w.memberId, "withdraw__bank_id", w.bankId, "account_number", w.accountNumber,
                    "name", w.name, "status", w.status, "note", w.note, "ralvafen_royalty_amount", w.amount, "row_created_timestamp", w.created));
        }
        return Reply.ok(list).with("pagination", Shapes.obj("count", mine.size(), "current", page, "pages", pages, "per_page", per,
                "next", page < pages ? page + 1 : null, "previous", page > 1 ? page - 1 : null));
    }
}
