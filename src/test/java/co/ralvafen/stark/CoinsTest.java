/*
 * Drives the coin, top-up, royalty-withdrawal and referral screens end to end under Robolectric
 * against the BackendServer. Each test signs a seed member in, starts screens with explicit
 * intents, types and taps as a user would, and checks both the views and the server's recorded
 * state. Screens that Android would chain are chained by hand: nextStarted or follow picks up the
 * intent a screen starts, start builds it, and giveBack delivers the finished screen's result to
 * its caller. Server state is read while holding the lock on server.state(), and top-up orders
 * stay PENDING until markPaid settles them.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.State;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.component.dialog.RefillCreditDialog;
import co.ralvafen.stark.component.dialog.RefillResponseProfileDialog;
import co.ralvafen.stark.component.dialog.WithdrawVerificationDialog;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.MetodePembayaranActivity;
import co.ralvafen.stark.ui.activity.PaymentActivity;
import co.ralvafen.stark.ui.activity.TopUpSaldoActivity;
import co.ralvafen.stark.ui.activity.WithdrawActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.activity.paymentmethod.CheckoutVirtualAccountActivity;
import co.ralvafen.stark.ui.activity.paymentmethod.ListBankVirtualAccountActivity;
import co.ralvafen.stark.ui.activity.paymentmethod.PaymentMethodVAActivity;
import co.ralvafen.stark.ui.activity.referal.ReferalNewActivity;

/** G01-G10: coins, top-ups, royalty withdrawals and referral. Payments stay pending until a test pays them. */
public class CoinsTest extends AppTest {
    // rows of the payment method list, in the stand-in's catalogue order
    private static final int PULSE = 1, GOPAY = 2, VOUCHER = 3, OVO = 4, LINKAJA = 6, BCA_VA = 7;

    /** The coin screen as the profile tab's wallet opens it. */
    private static ActivityController<FrameLayoutAcitivity> coins() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameLayoutAcitivity.class);
        // The pos extra picks what FrameLayoutAcitivity hosts; g07 checks that the virtual-account
        // done button reopens it with the same value 6.
        intent.putExtra("pos", 6);
        // Returns the controller rather than the activity so g02 can pause and resume the screen
        // later, which makes it reload the balance.
        return Robolectric.buildActivity(FrameLayoutAcitivity.class, intent).setup();
    }

    /** The payment method screen as TopUpSaldoActivity opens it for a coin package. */
    private static MetodePembayaranActivity metode(String topupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MetodePembayaranActivity.class);
        // The package id travels as a string extra; g02 checks that TopUpSaldoActivity sends its
        // second package as "7".
        intent.putExtra("topup_id", topupId);
        return start(MetodePembayaranActivity.class, intent);
    }

    private static void click(RecyclerView list, int position) {
        // Laying out first makes the adapter bind rows, since findViewHolderForAdapterPosition
        // finds no holder for a row that was never bound.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The second layout rebinds rows the click changed, so pay can then find the input field
        // inside the chosen method's row.
        rows(list);
    }

    /** Picks a method, types into its field (0: none), agrees to the terms and buys. */
    private static void pay(MetodePembayaranActivity metode, int method, int field, String text) {
        RecyclerView methods = metode.findViewById(R.id.rvPaymentMethod);
        // The catalogue has eight methods at positions 0 to 7, so BCA_VA is the last row and
        // position 0, used unnamed by g04, is bank transfer.
        waitFor("the payment methods", () -> rows(methods) == 8);
        click(methods, method);
        // A field of 0 means the method takes no input; otherwise the EditText is looked up inside
        // the chosen row, not the whole screen.
        if (field != 0) ((EditText) methods.findViewHolderForAdapterPosition(method).itemView.findViewById(field)).setText(text);
        ((CheckBox) metode.findViewById(R.id.checkbox)).setChecked(true);
        metode.findViewById(R.id.btn_buy).performClick();
    }

    /**
     * Hands a finished screen's result to the screen that started it, as Android does: the result it held when it
     * first finished.
     */
    private static void giveBack(Activity caller, Intent request, Activity done) {
        // Screens that finish only after an asynchronous server reply are polled until they do;
        // one already finishing is not waited on.
        if (!done.isFinishing()) waitFor(done.getClass().getSimpleName() + " to finish", done::isFinishing);
        // receiveResult routes the result to the caller's onActivityResult through the request
        // intent it was started with, using the code and intent held by the finished screen.
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /**
     * Runs the Snap page's callbackData for an event: each Android.x(...) the page's script names, in its order,
     * on the app's "Android" bridge, with the event or the JSON data.
     */
    private static void page(PaymentActivity pay, String event, String data) throws Exception {
        WebView web = pay.findViewById(R.id.webView);
        // The bridge is whatever object the app registered on the WebView under the name Android.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // For a script call such as Android.onSuccess(JSON.stringify(res['data'])), group 1 is
        // onSuccess and group 2 is data, so that method receives the data argument; a call on
        // res['event'] receives the event name instead.
        Matcher call = Pattern.compile("Android\\.(\\w+)\\((?:JSON\\.stringify\\()?res\\['(event|data)'\\]")
                .matcher(shadowOf(web).getLastLoadData().data);
        int calls = 0;
        while (call.find()) {
            // getMethod only finds a public method taking a single String, and throws if the
            // script names anything else.
            Method m = bridge.getClass().getMethod(call.group(1), String.class);
            // A WebView only exposes annotated methods to page script, so a method without
            // JavascriptInterface would never be reachable from the real page.
            assertNotNull(call.group(1), m.getAnnotation(JavascriptInterface.class));
            m.setAccessible(true);
            // Calls run in the order the script lists them, as the page would run them.
            m.invoke(bridge, call.group(2).equals("event") ? event : data);
            calls++;
        }
        // The page script must name exactly two bridge calls, so a change to its callbackData
        // fails here instead of silently skipping a call.
        assertEquals(2, calls);
    }

    private static State.Topup lastOrder() {
        // Holds the same lock g08 takes to keep the server from answering while the list is read;
        // the newest order is the last one added.
        synchronized (server.state()) {
            List<State.Topup> all = server.state().topups;
            // Throws if the server has recorded no top-up yet, so call this only after an order
            // request has reached the server.
            return all.get(all.size() - 1);
        }
    }

    private static State.Member member(int id) {
        synchronized (server.state()) {
            // Ids 1, 2 and 4 are the seed members the tests sign in, read under the same lock as
            // lastOrder.
            return server.state().members.get(id);
        }
    }

    private static String toast() {
        // Gives only the most recent toast; g06 uses showedToast to check one shown before it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        rows(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void g01_coinScreenShowsBalancesAndHistories() {
        signIn("rina", "rahasia123");
        FrameLayoutAcitivity coins = coins().get();
        // Both balances arrive asynchronously after setup, so the test polls until each field
        // shows the seed value: 25000 royalty and 150 coins.
        waitFor("the balances", () -> text(coins, R.id.tv_creditRoyalty).equals("25000") && text(coins, R.id.tv_credit).equals("150"));
        assertEquals("Koin Saya", coins.getSupportActionBar().getTitle().toString());

        RecyclerView saldo = coins.findViewById(R.id.recyclerViewSaldo);
        // This member has exactly one coin history row, and the test checks its type, amount and
        // status.
        waitFor("the coin history", () -> rows(saldo) == 1);
        assertEquals("Kredit", rowText(saldo, 0, R.id.tv_transaction));
        assertEquals("110 Coin", rowText(saldo, 0, R.id.tv_credit));
        assertEquals("Berhasil", rowText(saldo, 0, R.id.tv_status));

        RecyclerView royalty = coins.findViewById(R.id.recyclerViewRoyalti);
        // Three royalty rows: the first is a premium chapter royalty, and the second is an
        // outgoing entry.
        waitFor("the royalty history", () -> rows(royalty) == 3);
        assertEquals("Royalti bab premium Februari", rowText(royalty, 0, R.id.txtDesc));
        assertEquals("Keluar", rowText(royalty, 1, R.id.tv_transaction));

        ((ViewPager) coins.findViewById(R.id.view_pagers)).setCurrentItem(2, false);
        // The withdrawal list belongs to the third pager page, which is created lazily, so the
        // view can be null until that page is built; the null check keeps the wait from throwing.
        waitFor("the withdrawal history", () -> coins.findViewById(R.id.rvListWithdraw) != null
                && rows(coins.findViewById(R.id.rvListWithdraw)) == 1);
        RecyclerView withdrawals = coins.findViewById(R.id.rvListWithdraw);
        assertEquals("5000 Coin", rowText(withdrawals, 0, R.id.tv_credit));
        assertEquals("Berhasil", rowText(withdrawals, 0, R.id.tv_status));
    }

    @Test
    public void g01_royaltyHistoryWaitsForAVerifiedEmail() {
        signIn("sari", "sari1234");
        FrameLayoutAcitivity coins = coins().get();
        // The royalty note is inside a fragment that may not be attached yet when polling starts,
        // hence the null check.
        waitFor("the royalty note", () -> coins.findViewById(R.id.txtNotRoyalty) != null
                && coins.findViewById(R.id.txtNotRoyalty).getVisibility() == View.VISIBLE);
        // An unverified email makes the screen show this note where the royalty history would be.
        assertEquals(coins.getString(R.string.email_belum_verifikasi), text(coins, R.id.txtNotRoyalty));
        // This member also has no coin history, so the empty-state view becomes visible.
        waitFor("the empty coin history", () -> coins.findViewById(R.id.tvNotCoin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void g02_topUpWithLinkAjaFromTheCoinScreen() {
        signIn("budi", "budi1234");
        // The controller is kept so the coin screen can be paused and resumed after payment.
        ActivityController<FrameLayoutAcitivity> controller = coins();
        FrameLayoutAcitivity coins = controller.get();
        waitFor("the balance", () -> text(coins, R.id.tv_credit).equals("40"));
        coins.findViewById(R.id.btn_refilled).performClick();
        // The refill button only starts TopUpSaldoActivity; the test builds it from that same
        // intent so giveBack can match the request later.
        Intent toTopUp = nextStarted(coins);
        TopUpSaldoActivity topUp = start(TopUpSaldoActivity.class, toTopUp);
        RecyclerView prices = topUp.findViewById(R.id.rv_prices);
        waitFor("the coin packages", () -> rows(prices) == 3);
        // Position 1 is the second of three packages, id "7", worth 110 coins.
        click(prices, 1);
        topUp.findViewById(R.id.btn_buy).performClick();
        Intent toMetode = nextStarted(topUp);
        assertEquals("7", toMetode.getStringExtra("topup_id"));

        MetodePembayaranActivity metode = start(MetodePembayaranActivity.class, toMetode);
        // LinkAja needs a phone number; eight digits passes the app's length check, which rejects
        // the six-digit number used in the next test.
        pay(metode, LINKAJA, R.id.etPhoneNumber, "81234567");
        // The payment screen finishes once the order exists; its result goes to the top-up screen
        // first, as on a device.
        giveBack(topUp, toMetode, metode);
        State.Topup order = lastOrder();
        assertEquals("linkaja", order.method);
        assertEquals(110, order.coins);
        assertEquals("PENDING", order.status);

        // The top-up screen's result then reaches the coin screen, which reacts by opening the
        // response dialog.
        giveBack(coins, toTopUp, topUp);
        Intent toResponse = nextStarted(coins);
        assertEquals(RefillResponseProfileDialog.class.getName(), toResponse.getComponent().getClassName());
        RefillResponseProfileDialog response = start(RefillResponseProfileDialog.class, toResponse);
        // The dialog's content quotes the invoice the server issued for this order.
        assertTrue(text(response, R.id.tv_content).contains(order.invoice));
        response.findViewById(R.id.btn_konfirm).performClick();
        Intent web = nextStarted(response);
        assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
        // Confirming opens the in-app web view with a checkout link that carries the same invoice.
        assertEquals("https://pay.linkaja.example/checkout/" + order.invoice, web.getStringExtra("urlLinkaja"));

        // markPaid returns true when it finds and settles the invoice.
        assertTrue(server.markPaid(order.invoice));
        // Pausing and resuming makes the screen fetch the balance again: 40 + 110 = 150.
        controller.pause().resume();
        waitFor("the paid coins", () -> text(coins, R.id.tv_credit).equals("150"));
    }

    @Test
    public void g02_paymentMethodScreenChecksItsInput() {
        signIn("budi", "budi1234");
        MetodePembayaranActivity metode = metode("4");
        RecyclerView methods = metode.findViewById(R.id.rvPaymentMethod);
        waitFor("the payment methods", () -> rows(methods) == 8);
        // Buying before the terms are accepted opens the terms dialog, whose positive button ticks
        // the checkbox.
        metode.findViewById(R.id.btn_buy).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handling before the checkbox is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) metode.findViewById(R.id.checkbox)).isChecked());
        metode.findViewById(R.id.btn_buy).performClick();
        // With the terms accepted but no method picked, buying shows this toast instead.
        assertEquals("Pilih metode pembayaran", toast());

        // A six-digit number fails the phone length check before any request is made.
        pay(metode, OVO, R.id.etPhoneNumber, "812345");
        assertEquals(metode.getString(R.string.error_phone_number_length), toast());
        // server.requests() records each request as method and path, so this shows no top-up
        // request reached the server.
        assertFalse(server.requests().contains("POST /v2.1/smpsm/topup"));
    }

    @Test
    public void g02_anotherMethodDoesNotTakeTheLastPhoneNumber() {
        signIn("budi", "budi1234");
        MetodePembayaranActivity metode = metode("4");
        RecyclerView methods = metode.findViewById(R.id.rvPaymentMethod);
        waitFor("the payment methods", () -> rows(methods) == 8);
        click(methods, OVO);
        ((EditText) methods.findViewHolderForAdapterPosition(OVO).itemView.findViewById(R.id.etPhoneNumber)).setText("81234567890");
        // LinkAja is then picked with its own field left empty; the error shows the OVO number was
        // not reused.
        pay(metode, LINKAJA, 0, null);
        assertEquals(metode.getString(R.string.error_phone_number_length), toast());
        assertFalse(server.requests().contains("POST /v2.1/smpsm/topup"));
    }

    @Test
    public void g03_goPayOpensThePaymentPageAndSurvivesACancel() throws Exception {
        signIn("budi", "budi1234");
        // Package "8" is worth 300 coins.
        MetodePembayaranActivity metode = metode("8");
        pay(metode, GOPAY, 0, null);
        // GoPay does not finish the screen; it opens the payment page with the order's invoice as
        // ARG_CREDITID.
        Intent toPay = nextStarted(metode);
        State.Topup order = lastOrder();
        assertEquals("gopay", order.method);
        assertEquals(300, order.coins);
        assertEquals(order.invoice, toPay.getStringExtra(PaymentActivity.ARG_CREDITID));

        PaymentActivity pay = start(PaymentActivity.class, toPay);
        // Closing the page sends the onClose event with null data.
        page(pay, "onClose", "null");
        giveBack(metode, toPay, pay);
        // A cancelled page leaves the payment method screen open for another try.
        assertFalse(metode.isFinishing());

        // Buying again creates a new order, so lastOrder is read again for the second page's data.
        metode.findViewById(R.id.btn_buy).performClick();
        Intent again = nextStarted(metode);
        PaymentActivity second = start(PaymentActivity.class, again);
        // The page reports settlement, yet the app only relays it; the server still holds the
        // order.
        page(second, "onSuccess", "{\"order_id\":\"" + lastOrder().invoice + "\",\"transaction_status\":\"settlement\",\"fraud_status\":\"accept\"}");
        giveBack(metode, again, second);
        assertTrue(metode.isFinishing());
        // The result carries STATUS spelled exactly as the app writes it.
        assertEquals("Succes", shadowOf(metode).getResultIntent().getStringExtra("STATUS"));
        // The page's success does not settle the order on the server; only markPaid does.
        assertEquals("PENDING", lastOrder().status);
    }

    @Test
    public void g04_bankTransferReportsThePageOutcomeToTheServer() throws Exception {
        signIn("budi", "budi1234");
        MetodePembayaranActivity metode = metode("4");
        // Position 0 is bank transfer, which needs no input field.
        pay(metode, 0, 0, null);
        Intent toPay = nextStarted(metode);
        State.Topup order = lastOrder();
        assertEquals("bank_transfer", order.method);
        assertEquals(order.invoice, toPay.getStringExtra(PaymentActivity.ARG_CREDITID));

        PaymentActivity pay = start(PaymentActivity.class, toPay);
        // A pending page outcome is reported to the server with the order id, status and fraud
        // status as JSON.
        page(pay, "onPending", "{\"order_id\":\"" + order.invoice + "\",\"transaction_status\":\"pending\",\"fraud_status\":\"accept\"}");
        // The report goes to a different API version path than the order request checked in g02.
        waitFor("the reported outcome", () -> server.requests().contains("POST /v2/smpsm/topup"));
        assertEquals("PENDING", lastOrder().status);
        // Reporting the page outcome adds no coins: the member keeps 40 until the order is paid.
        assertEquals(40, member(2).credit);
        assertTrue(server.markPaid(order.invoice));
        // Package "4" is worth 50 coins, so paying takes the member from 40 to 90.
        assertEquals(90, member(2).credit);
    }

    @Test
    public void g04_transferWithoutAPackageIsRefused() {
        signIn("budi", "budi1234");
        // No package has id "99", so the screen refuses before asking the server for a payment
        // token.
        MetodePembayaranActivity metode = metode("99");
        pay(metode, 0, 0, null);
        assertEquals("Masukkan pilihanmu", toast());
        assertFalse(server.requests().contains("POST /v2/smpsm/get-snap-token"));
    }

    @Test
    public void g05_redeemAVoucherOnce() {
        signIn("sari", "sari1234");
        // This member opens the top-up screen directly rather than from the coin screen.
        TopUpSaldoActivity topUp = start(TopUpSaldoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopUpSaldoActivity.class));
        waitFor("the coin packages", () -> rows(topUp.findViewById(R.id.rv_prices)) == 3);
        // Buying without tapping a package still opens the method screen, with whatever package is
        // preselected.
        topUp.findViewById(R.id.btn_buy).performClick();
        Intent toMetode = nextStarted(topUp);
        MetodePembayaranActivity metode = start(MetodePembayaranActivity.class, toMetode);
        // The server judges the voucher, so the refusal toast is awaited rather than checked at
        // once.
        pay(metode, VOUCHER, R.id.etVoucher, "KODESALAH");
        waitFor("the refusal", () -> "Kode voucher tidak berlaku".equals(toast()));

        // The same screen is reused after the refusal, and this time the valid code places an
        // order.
        pay(metode, VOUCHER, R.id.etVoucher, "KOINBARU50");
        giveBack(topUp, toMetode, metode);
        State.Topup order = lastOrder();
        assertEquals("voucher", order.method);
        // This voucher is worth 50 coins, whatever package the screen held.
        assertEquals(50, order.coins);
        assertEquals("PENDING", order.status);
        Intent result = shadowOf(topUp).getResultIntent();
        // The top-up screen's own result carries the invoice as code and a content text naming the
        // voucher.
        assertEquals(order.invoice, result.getStringExtra("code"));
        assertTrue(result.getStringExtra("content").contains("KOINBARU50"));
        // Idling lets the committed dialog fragment attach so its view can be read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("RefillResponseDialog");
        assertEquals(order.invoice, ((TextView) shown.getView().findViewById(R.id.tv_code)).getText().toString());

        // A fresh method screen for package "4" tries the same code again.
        MetodePembayaranActivity again = metode("4");
        pay(again, VOUCHER, R.id.etVoucher, "KOINBARU50");
        waitFor("the second refusal", () -> "Kode voucher sudah digunakan".equals(toast()));
        assertTrue(server.markPaid(order.invoice));
        // Paying the 50-coin order leaves member 4 with 70 coins, so the member started with 20.
        assertEquals(70, member(4).credit);
    }

    @Test
    public void g06_topUpWithPhoneCreditOnlyForItsPackage() {
        signIn("budi", "budi1234");
        MetodePembayaranActivity metode = metode("8");
        // Phone credit is accepted for package "8" and finishes the screen without opening a
        // payment page.
        pay(metode, PULSE, R.id.etPhoneNumber, "81234567");
        waitFor("the order", metode::isFinishing);
        State.Topup order = lastOrder();
        assertEquals("pulse", order.method);
        assertEquals(300, order.coins);
        // The result content names the invoice, as the voucher flow's did.
        assertTrue(shadowOf(metode).getResultIntent().getStringExtra("content").contains(order.invoice));

        MetodePembayaranActivity other = metode("4");
        // Package "4" is not offered for phone credit, so no number is needed to reach the
        // refusal.
        pay(other, PULSE, 0, null);
        assertTrue(ShadowToast.showedToast("nominal tidak didukung dengan pembayaran via pulsa"));
        // Two toasts appear in order: the phone-credit refusal, then the one shown when no method
        // is picked, and the screen stays open.
        assertEquals("Pilih metode pembayaran", toast());
        assertFalse(other.isFinishing());
    }

    @Test
    public void g07_payByBcaVirtualAccount() {
        signIn("budi", "budi1234");
        // Package "7" is worth 110 coins and 20000 in rupiah.
        MetodePembayaranActivity metode = metode("7");
        pay(metode, BCA_VA, 0, null);
        // follow also checks that the method screen opened the bank list and not some other
        // screen.
        ListBankVirtualAccountActivity banks = follow(metode, ListBankVirtualAccountActivity.class);
        click(banks.findViewById(R.id.rvVirtualAccount), 0);
        CheckoutVirtualAccountActivity checkout = follow(banks, CheckoutVirtualAccountActivity.class);
        // The checkout total uses the prefix without a space, while the virtual-account screen
        // below uses one with a space.
        assertEquals(TopUpPriceAdapter.toRupiah("Rp", "20000", false), text(checkout, R.id.tv_total));
        // The first tap only asks for confirmation; after its positive button, the second tap
        // opens the virtual-account screen.
        checkout.findViewById(R.id.btnCheckoutVa).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.btnCheckoutVa).performClick();
        PaymentMethodVAActivity va = follow(checkout, PaymentMethodVAActivity.class);

        // The invoice number arrives from the server after the screen opens, so the test polls for
        // it.
        waitFor("the virtual account", () -> text(va, R.id.txtIdTransaction).startsWith("INV-"));
        State.Topup order = lastOrder();
        assertEquals(order.invoice, text(va, R.id.txtIdTransaction));
        assertEquals("bca_va", order.method);
        assertEquals(110, order.coins);
        assertEquals(TopUpPriceAdapter.toRupiah("Rp ", "20000", false), text(va, R.id.txtTotalBayarVA));
        va.findViewById(R.id.txtSalin).performClick();
        ClipboardManager clipboard = (ClipboardManager) va.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the displayed account number on the clipboard as the first clip item.
        assertEquals(text(va, R.id.txtNomorVa), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The payment tutorial has three pages.
        assertEquals(3, ((ViewPager) va.findViewById(R.id.viewPagerTutorial)).getAdapter().getCount());

        va.findViewById(R.id.btnDoneVa).performClick();
        Intent done = nextStarted(va);
        // Done reopens the coin screen with pos 6 and FLAG_ACTIVITY_CLEAR_TASK, clearing the
        // payment screens beneath it.
        assertEquals(6, done.getIntExtra("pos", 0));
        assertTrue((done.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        FrameLayoutAcitivity coins = start(FrameLayoutAcitivity.class, done);
        // The order is still unpaid, so the balance stays at 40.
        waitFor("the balance", () -> text(coins, R.id.tv_credit).equals("40"));
        coins.onBackPressed();
        // Back from a coin screen that starts a fresh task opens MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(coins).getComponent().getClassName());
    }

    @Test
    public void g08_topUpWhileBuyingAChapter() throws Exception {
        signIn("budi", "budi1234");
        // RefillCreditDialog is an activity, so it is started and read like any other screen.
        RefillCreditDialog refill = start(RefillCreditDialog.class, new Intent(RuntimeEnvironment.getApplication(), RefillCreditDialog.class));
        Spinner methods = refill.findViewById(R.id.spinner);
        // The method spinner and the price list load from separate replies, so both are awaited.
        waitFor("the payment methods", () -> methods.getAdapter() != null && rows(refill.findViewById(R.id.rv_price)) == 3);
        ((CheckBox) refill.findViewById(R.id.checkbox)).setChecked(true);

        methods.setSelection(GOPAY);
        // Changing the method reloads the packages, so the test waits for the list and the
        // selection to settle.
        waitFor("GoPay's packages", () -> rows(refill.findViewById(R.id.rv_price)) == 3 && methods.getSelectedItemPosition() == GOPAY);
        refill.findViewById(R.id.btn_buy).performClick();
        Intent toPay = nextStarted(refill);
        PaymentActivity pay = start(PaymentActivity.class, toPay);
        // Cancelling the GoPay page must leave the refill screen open, as on the method screen in
        // g03.
        page(pay, "onClose", "null");
        giveBack(refill, toPay, pay);
        assertFalse(refill.isFinishing());

        methods.setSelection(OVO);
        // Picking OVO reveals the phone field, which is hidden for GoPay.
        waitFor("the phone field", () -> refill.findViewById(R.id.ll_phone).getVisibility() == View.VISIBLE);
        ((EditText) refill.findViewById(R.id.et_phone)).setText("81234567");
        refill.findViewById(R.id.btn_buy).performClick();
        // OVO finishes the screen once the order exists, with no payment page.
        waitFor("the order", refill::isFinishing);
        State.Topup order = lastOrder();
        assertEquals("ovo", order.method);
        // No package was tapped, so the order uses the screen's preselected package, worth 50
        // coins.
        assertEquals(50, order.coins);
        assertEquals("PENDING", order.status);
        assertTrue(shadowOf(refill).getResultIntent().getStringExtra("content").contains(order.invoice));
    }

    @Test
    public void g08_buyTappedBeforeThePaymentMethodsArrive() {
        signIn("budi", "budi1234");
        RefillCreditDialog refill;
        // While this lock is held the server cannot answer, so the tap lands before any payment
        // method or package is loaded.
        synchronized (server.state()) {   // the server holds its answers, so the methods have not arrived yet
            refill = start(RefillCreditDialog.class, new Intent(RuntimeEnvironment.getApplication(), RefillCreditDialog.class));
            ((CheckBox) refill.findViewById(R.id.checkbox)).setChecked(true);
            refill.findViewById(R.id.btn_buy).performClick();
        }
        // A buy with nothing loaded must not finish the screen.
        assertFalse(refill.isFinishing());
        // Once the lock is released the delayed answers arrive and the list fills.
        waitFor("the payment methods", () -> rows(refill.findViewById(R.id.rv_price)) == 3);
    }

    @Test
    public void g09_withdrawRoyaltyWithAVerificationCode() {
        signIn("rina", "rahasia123");
        WithdrawActivity withdraw = start(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        Spinner banks = withdraw.findViewById(R.id.spin_bank);
        // The bank spinner is filled from a server reply; it lists four entries.
        waitFor("the banks", () -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        ((EditText) withdraw.findViewById(R.id.et_accountOwner)).setText("Rina Lestari");
        ((EditText) withdraw.findViewById(R.id.et_accountNumber)).setText("9876543210");
        ((EditText) withdraw.findViewById(R.id.et_accountBranch)).setText("Bandung");
        ((EditText) withdraw.findViewById(R.id.et_phone)).setText("081234567890");
        ((EditText) withdraw.findViewById(R.id.et_royalty)).setText("5000");
        // Selecting a bank re-runs the form check, which is why the assertions below follow the
        // selection.
        banks.setSelection(1);
        waitFor("the bank", () -> banks.getSelectedItemPosition() == 1);
        // An amount of 5000 shows the royalty alert and keeps withdraw disabled; an empty amount
        // also keeps it disabled.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_royaltyAlert).getVisibility());
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        ((EditText) withdraw.findViewById(R.id.et_royalty)).setText("");
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());

        ((EditText) withdraw.findViewById(R.id.et_royalty)).setText("20000");
        // 20000 is within the 25000 royalty balance and enables the button.
        waitFor("the withdraw button", () -> withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Intent toVerify = nextStarted(withdraw);
        assertEquals("24", toVerify.getStringExtra(WithdrawVerificationDialog.ARG_TIMES));
        State.Withdrawal w;
        synchronized (server.state()) {
            w = server.state().withdrawals.get(server.state().withdrawals.size() - 1);
            // The withdrawal and its verification mail are read together under one lock so both
            // come from the same moment.
            assertTrue(server.state().mails.contains("rina@example.com: kode verifikasi penarikan royalti"));
        }
        assertEquals(String.valueOf(w.id), toVerify.getStringExtra(WithdrawVerificationDialog.WITHDRAW_ID));
        // The withdrawal waits as UNVERIFIED until its code is entered, with no royalty taken yet.
        assertEquals("UNVERIFIED", w.status);

        WithdrawVerificationDialog verify = start(WithdrawVerificationDialog.class, toVerify);
        verify.findViewById(R.id.btn_withdraw).performClick();
        // An empty code is caught on the screen and shows the alert without a request.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_verificationAlert).getVisibility());
        ((EditText) verify.findViewById(R.id.et_verification)).setText("000000");
        verify.findViewById(R.id.btn_withdraw).performClick();
        waitFor("the refusal", () -> "Kode verifikasi salah".equals(toast()));
        // A wrong code is refused by the server and leaves the royalty at 25000.
        assertEquals(25000, member(1).royalty);

        ((EditText) verify.findViewById(R.id.et_verification)).setText(w.code);
        verify.findViewById(R.id.btn_withdraw).performClick();
        giveBack(withdraw, toVerify, verify);
        assertEquals("Penarikan royalti Rp20000 sedang diproses", toast());
        assertTrue(withdraw.isFinishing());
        assertEquals("PENDING", w.status);
        // The royalty is taken only after verification: 25000 − 20000 = 5000.
        assertEquals(5000, member(1).royalty);
    }

    @Test
    public void g09_withdrawFromTheCoinScreen() {
        signIn("rina", "rahasia123");
        FrameLayoutAcitivity coins = coins().get();
        waitFor("the royalty", () -> text(coins, R.id.tv_creditRoyalty).equals("25000"));
        coins.findViewById(R.id.btn_withdraw).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        // Withdrawing with no amount entered gives the minimum-royalty toast.
        amount.findViewById(R.id.btnRoyaltiTarik).performClick();
        assertEquals(coins.getString(R.string.text_min_royalty), toast());

        ((EditText) amount.findViewById(R.id.edTotalRoyalty)).setText("30000");
        amount.findViewById(R.id.btnRoyaltiTarik).performClick();
        // 30000 is more than the 25000 royalty balance, so the server refuses it.
        waitFor("the refusal", () -> "Saldo royalti tidak mencukupi".equals(toast()));

        // The refusal closes the first dialog, so a new one is opened and read.
        coins.findViewById(R.id.btn_withdraw).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.edTotalRoyalty)).setText("20000");
        second.findViewById(R.id.btnRoyaltiTarik).performClick();
        // Success appears in a new custom dialog, found by its title view.
        waitFor("the success popup", () -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitleDialogCustom);
            return title != null && "Sukses".equals(title.getText().toString());
        });
        // This path skips the code step and takes the royalty at once: 25000 − 20000 = 5000.
        assertEquals(5000, member(1).royalty);
        synchronized (server.state()) {
            List<State.Withdrawal> all = server.state().withdrawals;
            assertEquals(20000, all.get(all.size() - 1).amount);
            assertEquals("PENDING", all.get(all.size() - 1).status);
        }
    }

    @Test
    public void g10_referralLinkCopyShareAndInvite() {
        signIn("rina", "rahasia123");
        ReferalNewActivity referral = start(ReferalNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReferalNewActivity.class));
        String link = "https://www.reader.example/ref/rina?utm_source=referral";
        // The link view shows only characters 12 to 49 of the link, while copying, sharing and
        // inviting use the full link.
        waitFor("the referral link", () -> text(referral, R.id.txtRefLink).equals(link.substring(12, 50)));

        referral.findViewById(R.id.btnSalinKode).performClick();
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Berhasil disalin", toast());

        referral.findViewById(R.id.rlShareReferal).performClick();
        // Sharing starts a chooser; the real send intent is nested in its EXTRA_INTENT.
        Intent share = nextStarted(referral).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        referral.findViewById(R.id.btnUndangRef).performClick();
        // Inviting with an empty address gives this toast and starts nothing.
        assertEquals("Please input a email", toast());
        ((EditText) referral.findViewById(R.id.etRefUndang)).setText("teman@example.com");
        referral.findViewById(R.id.btnUndangRef).performClick();
        Intent chooser = nextStarted(referral);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent uses a bare mailto: URI and passes the recipient through EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("teman@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT));
        // A successful return from the chooser clears the invite field.
        shadowOf(referral).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("", text(referral, R.id.etRefUndang));

        // The two tabs are fragments created after the screen loads, so the test waits until both
        // exist.
        waitFor("both tabs", () -> referral.getSupportFragmentManager().getFragments().size() == 2);
        View howItWorks = referral.getSupportFragmentManager().getFragments().get(0).getView();
        View terms = referral.getSupportFragmentManager().getFragments().get(1).getView();
        // Both tabs share one layout: the first fills the FAQ list and hides the terms, and the
        // second does the reverse.
        assertEquals(3, rows(howItWorks.findViewById(R.id.rvFaqReferal)));
        assertEquals(View.GONE, howItWorks.findViewById(R.id.llReferalKetentuan).getVisibility());
        assertEquals(0, rows(terms.findViewById(R.id.rvFaqReferal)));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.llReferalKetentuan).getVisibility());
    }

    @Test
    public void g10_referralPageTappedAndLeftBeforeItsProfileArrives() throws Exception {
        signIn("rina", "rahasia123");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The referral page is a fragment in MainActivity's container, and its taps come before
        // the profile reply arrives.
        main.gotoReferal();
        View page = main.findViewById(R.id.container);
        page.findViewById(R.id.copy_link).performClick();
        page.findViewById(R.id.ref_link).performClick();
        ((EditText) page.findViewById(R.id.mail_1)).setText("teman@example.com");
        page.findViewById(R.id.btn_invite).performClick();
        // Popping the back stack removes the page while its calls are still running.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Draining the calls here, rather than only after the test, lets the idle below run their
        // callbacks against the removed page; the test passes if none of them throws.
        letCallsEnd();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
