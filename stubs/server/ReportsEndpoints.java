// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The reports part (B2): transaction and refund details, refunds (balance, refund account, code,
 * refund), risk orders and their review, the settlement list, the statistics line chart and the
 * suspicious orders with their material.
 *
 * <p>Payments and refunds are the home part's "transactions" rows (type 1 payment, type 2 refund
 * with refund_of); a refund made here adds a type-2 row, so it shows in the home part's lists and
 * account movements. Settlements are the home part's "clearings" with the disbursement that pays
 * them out. Own seed sections: "risk_checks", "suspicious_orders" and "reports" (refund accounts
 * and the refund fee per payment channel, pay currencies and rates); see "_about_reports".
 */
public final class ReportsEndpoints implements Endpoints {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String REFUND_CODE = "refund|";

    @Override
    public void register(Server s) {
        add(s, "balance/Get_Total_Balance", ReportsEndpoints::totalBalance);
        add(s, "transaction/detail", ReportsEndpoints::transactionDetail);
        add(s, "MerchantPaymentConfig/get_merchant_payment_config", ReportsEndpoints::paymentConfig);
        add(s, "api/paygate/paygateaccount/get_refund_account", ReportsEndpoints::refundAccount);
        add(s, "api/paygate/paygateaccount/Get_Refund_Linked_Account", ReportsEndpoints::refundLinkedAccount);
        add(s, "transaction/Send_Refund_Code", ReportsEndpoints::sendRefundCode);
        add(s, "transaction/Merchant_Refund", ReportsEndpoints::merchantRefund);
        add(s, "refund/detail", ReportsEndpoints::refundDetail);
        add(s, "reportform/check_report", ReportsEndpoints::checkReport);
        add(s, "transaction/Accept", req -> review(req, 2));
        add(s, "transaction/reject", req -> review(req, 3));
        add(s, "settlement/Get_Clearing_Page", ReportsEndpoints::clearingPage);
        add(s, "statistics/transaction_summary", ReportsEndpoints::transactionSummary);
        add(s, "kyc/GetPageSuspiciousOrder", ReportsEndpoints::suspiciousPage);
        add(s, "kyc/GetSuspiciousOrderById", ReportsEndpoints::suspiciousById);
        add(s, "kyc/SubmitSuspiciousOrder", ReportsEndpoints::submitSuspicious);
    }

    /** Registers a path unless another part's group already answers it (the first one stays). */
    private static void add(Server s, String path, Handler h) {
        try {
            s.handle(path, h);
        } catch (IllegalStateException e) {
            Server.log("ReportsEndpoints: " + path + " is answered by another group");
        }
    }

    // ============================================================================ helpers

    private static JsonObject config(State st) {
        return st.section("reports");
    }

    /** The merchant of a row, which the caller must work for. */
    private static void mustWorkFor(Request req, String merchantId) throws ApiError {
        State.Session session = req.session();
        if (merchantId == null || HomeEndpoints.employeeAt(req.state, session.userId, merchantId) == null) {
            throw new ApiError("You are not an employee of this merchant");
        }
    }

    /** A payment (type 1) of the "transactions" rows by id, or null. */
    private static JsonObject payment(State st, String id) {
        JsonObject t = id == null ? null : st.find("transactions", "id", id);
        return t != null && t.get("type").getAsInt() == 1 ? t : null;
    }

    private static List<JsonObject> refundsOf(State st, String paymentId) {
        return st.filter("transactions", "refund_of", paymentId);
    }

    private static double refunded(State st, String paymentId) {
        double sum = 0;
        for (JsonObject r : refundsOf(st, paymentId)) {
            sum += HomeEndpoints.num(r, "amount");
        }
        return HomeEndpoints.round(sum);
    }

    /** The fee rate of a payment (fee / amount), or the merchant's offline rate of its channel. */
    private static double feeRate(State st, JsonObject t) {
        double amount = HomeEndpoints.num(t, "amount");
        if (t.has("fee") && amount > 0) {
            return Math.round(HomeEndpoints.num(t, "fee") / amount * 10000) / 10000.0;
        }
        for (JsonObject p : st.filter("merchant_profiles", "merchant_id", State.str(t, "merchant_id"))) {
            JsonElement rates = p.get("rates");
            if (rates != null && rates.isJsonArray()) {
                for (JsonElement e : rates.getAsJsonArray()) {
                    JsonObject r = e.getAsJsonObject();
                    if (String.valueOf(State.str(t, "payment_channel_id")).equals(State.str(r, "payment_channel_id"))) {
                        return HomeEndpoints.num(r, "offline_rate");
                    }
                }
            }
        }
        return 0;
    }

    /** The customer's currency of a channel ("pay_currencies" by channel id), else the row's. */
    private static String payCurrency(State st, JsonObject t) {
        JsonElement c = config(st).has("pay_currencies")
                ? config(st).getAsJsonObject("pay_currencies").get(String.valueOf(State.str(t, "payment_channel_id"))) : null;
        return c == null || c.isJsonNull() ? currency(t) : c.getAsString();
    }

    private static double payRate(State st, JsonObject t, String payCurrency) {
        if (t.has("exchange_rate")) {
            return HomeEndpoints.num(t, "exchange_rate");
        }
        if (payCurrency.equals(currency(t))) {
            return 1;
        }
        JsonObject rates = config(st).getAsJsonObject("exchange_rates");
        JsonElement r = rates == null || !rates.has(currency(t)) ? null : rates.getAsJsonObject(currency(t)).get(payCurrency);
        return r == null ? 1 : r.getAsDouble();
    }

    private static String currency(JsonObject t) {
        String c = State.str(t, "currency");
        return c == null ? "AUD" : c;
    }

    private static String channelNumber(State st, String channelId) {
        JsonObject c = st.find("payment_channels", "id", channelId);
        return c == null ? "" : State.str(c, "number");
    }

    private static String nowTime() {
        return LocalTime.now().withNano(0).toString();
    }

    /** "yyyy-MM-dd HH:mm:ss" of now, days from today (+ later, - earlier). */
    private static String dayTime(long daysFromToday, String time) {
        return LocalDate.now().plusDays(daysFromToday).format(HomeEndpoints.DATE) + " " + (time == null ? "00:00:00" : time);
    }

    private static String userName(Request req) throws ApiError {
        return State.str(req.user(), "name");
    }

    /** The Omipay balance of a merchant: its AUD turnover and clearing accounts together. */
    static double omipayBalance(State st, String merchantId) {
        double balance = 0;
        for (String kind : new String[]{"turnover", "clear"}) {
            JsonObject account = HomeEndpoints.account(st, merchantId, kind, "1");
            if (account != null) {
                List<JsonObject> moves = HomeEndpoints.movements(st, account);
                balance += moves.isEmpty() ? HomeEndpoints.num(account, "opening_balance")
                        : moves.get(moves.size() - 1).get("account_balance").getAsDouble();
            }
        }
        return HomeEndpoints.round(balance);
    }

    // ============================================================================ balance, details

    /** {token, merchant_id} → balance: the merchant's Omipay balance in AUD. */
    static JsonObject totalBalance(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        JsonObject out = HomeEndpoints.ok();
        out.addProperty("balance", omipayBalance(req.state, merchantId));
        return out;
    }

    /**
     * {token, transaction_id} → transaction{...}: a payment with its refunds so far. Ids that are
     * not payments of the "transactions" rows go to the cashier's orders (accounts part).
     */
    static JsonObject transactionDetail(Request req) throws ApiError {
        req.session();
        JsonObject t = payment(req.state, req.opt("transaction_id"));
        if (t == null) {
            return AccountsEndpoints.transactionDetail(req);
        }
        mustWorkFor(req, State.str(t, "merchant_id"));
        State st = req.state;
        String id = State.str(t, "id");
        double gross = HomeEndpoints.num(t, "amount");
        double surcharge = HomeEndpoints.num(t, "surcharge");
        double refunded = refunded(st, id);
        double rate = feeRate(st, t);
        double fee = t.has("fee") ? HomeEndpoints.num(t, "fee") : HomeEndpoints.round(gross * rate);
        String payCurrency = payCurrency(st, t);
        double payRate = payRate(st, t, payCurrency);
        boolean zh = req.language().equals("zh");
        int status = refunded <= 0 ? 1 : refunded < gross ? 2 : 3;
        String[] names = zh ? new String[]{"支付成功", "部分退款", "已全额退款"}
                : new String[]{"Paid", "Partly refunded", "Refunded"};

        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("number", State.str(t, "number"));
        o.addProperty("branch_name", HomeEndpoints.branchName(st, State.str(t, "branch_id")));
        o.addProperty("pay_time", HomeEndpoints.when(t));
        o.addProperty("status", status);
        o.addProperty("status_name", names[status - 1]);
        o.addProperty("merchant_fee_rate", rate);
        o.addProperty("currency_number", currency(t));
        o.addProperty("pay_currency_number", payCurrency);
        o.addProperty("payment_channel_id", State.str(t, "payment_channel_id"));
        o.addProperty("payment_channel_number", channelNumber(st, State.str(t, "payment_channel_id")));
        o.add("cardholder_number", t.has("cardholder_number") ? t.get("cardholder_number") : JsonNull.INSTANCE);
        o.addProperty("gross_amount", gross);
        o.addProperty("refund_amount", refunded);
        o.addProperty("net_amount", HomeEndpoints.round(gross - refunded - fee));
        o.addProperty("pay_amount", HomeEndpoints.round(gross * payRate));
        o.addProperty("type", t.has("pay_type") ? t.get("pay_type").getAsInt() : 1);
        o.addProperty("transaction_amount", HomeEndpoints.round(gross - surcharge));
        o.addProperty("surcharge_amount", surcharge);
        o.addProperty("exchange_rate", payRate);
        o.add("subject", t.has("subject") ? t.get("subject") : JsonNull.INSTANCE);
        o.add("note", t.has("note") ? t.get("note") : JsonNull.INSTANCE);
        o.add("customer_name", t.has("customer_name") ? t.get("customer_name") : JsonNull.INSTANCE);
        JsonObject out = HomeEndpoints.ok();
        out.add("transaction", o);
        return out;
    }

    /**
     * {token, merchant_no, refund_id} → refund{number, create_date_time, payment_channel_number,
     * transaction_id, currency_number, transaction_gross_amount, amount, status_name,
     * is_refund_from_monix_account, merchant_note, payment_channel_id}.
     */
    static JsonObject refundDetail(Request req) throws ApiError {
        req.session();
        String refundId = req.str("refund_id");
        JsonObject r = req.state.find("transactions", "id", refundId);
        if (r == null || r.get("type").getAsInt() != 2) {
            throw new ApiError("Unknown refund " + refundId);
        }
        mustWorkFor(req, State.str(r, "merchant_id"));
        JsonObject merchant = req.state.find("merchants", "id", State.str(r, "merchant_id"));
        if (req.has("merchant_no") && !req.str("merchant_no").equals(State.str(merchant, "number"))) {
            throw new ApiError("The refund " + refundId + " is not of merchant " + req.str("merchant_no"));
        }
        JsonObject t = payment(req.state, State.str(r, "refund_of"));
        boolean zh = req.language().equals("zh");
        JsonObject o = new JsonObject();
        o.addProperty("number", State.str(r, "number"));
        o.addProperty("create_date_time", HomeEndpoints.when(r));
        o.addProperty("payment_channel_number", channelNumber(req.state, State.str(r, "payment_channel_id")));
        o.addProperty("transaction_id", State.str(r, "refund_of"));
        o.addProperty("currency_number", currency(r));
        o.addProperty("transaction_gross_amount", t == null ? 0 : HomeEndpoints.num(t, "amount"));
        o.addProperty("amount", HomeEndpoints.num(r, "amount"));
        o.addProperty("status_name", zh ? "退款成功" : "Refunded");
        o.addProperty("is_refund_from_monix_account", State.bool(r, "from_monix_account"));
        o.add("merchant_note", r.has("note") ? r.get("note") : JsonNull.INSTANCE);
        o.addProperty("payment_channel_id", State.str(r, "payment_channel_id"));
        JsonObject out = HomeEndpoints.ok();
        out.add("refund", o);
        return out;
    }

    // ============================================================================ refunds

    /** {token, merchant_id, payment_channel_id} → config{refund_operate_fee}: the fixed refund fee. */
    static JsonObject paymentConfig(Request req) throws ApiError {
        HomeEndpoints.merchantOf(req);
        String channel = req.str("payment_channel_id");
        JsonObject fees = config(req.state).getAsJsonObject("refund_operate_fees");
        JsonObject c = new JsonObject();
        c.addProperty("refund_operate_fee", fees != null && fees.has(channel) ? fees.get(channel).getAsDouble() : 0);
        JsonObject out = HomeEndpoints.ok();
        out.add("config", c);
        return out;
    }

    /** The merchant's refund account record of "reports.refund_accounts" in a currency, or null. */
    private static JsonObject refundAccountOf(State st, String merchantId, String currencyId) {
        JsonArray list = config(st).getAsJsonArray("refund_accounts");
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (merchantId.equals(State.str(a, "merchant_id")) && currencyId.equals(State.str(a, "currency_id"))) {
                    return a;
                }
            }
        }
        return null;
    }

    /** {token, merchant_id, currency_id} → account{id}: the merchant's refund account. */
    static JsonObject refundAccount(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        JsonObject a = refundAccountOf(req.state, merchantId, req.str("currency_id"));
        if (a == null) {
            throw new ApiError("The merchant has no refund account in this currency");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", State.str(a, "account_id"));
        JsonObject out = HomeEndpoints.ok();
        out.add("account", account);
        return out;
    }

    /** The Monix account linked to a refund account (pays refunds the Omipay balance cannot). */
    private static JsonObject linkedAccount(State st, String merchantId, String accountId) {
        JsonArray list = config(st).getAsJsonArray("refund_accounts");
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (merchantId.equals(State.str(a, "merchant_id")) && accountId.equals(State.str(a, "account_id"))) {
                    return st.find("monix_accounts", "id", State.str(a, "linked_account_id"));
                }
            }
        }
        return null;
    }

    /**
     * {token, merchant_id, account_id} → account{currency_number, nickname, number,
     * available_funds}: the Monix account linked to the refund account.
     */
    static JsonObject refundLinkedAccount(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        JsonObject m = linkedAccount(req.state, merchantId, req.str("account_id"));
        if (m == null) {
            throw new ApiError("No account is linked to this refund account");
        }
        JsonObject out = HomeEndpoints.ok();
        out.add("account", State.pick(m, "currency_number", "nickname", "number", "available_funds"));
        return out;
    }

    /**
     * {token, transaction_id} → sends a refund code to the caller's phone (or e-mail); the server
     * log shows it.
     */
    static JsonObject sendRefundCode(Request req) throws ApiError {
        JsonObject user = req.user();
        String id = req.str("transaction_id");
        JsonObject t = payment(req.state, id);
        if (t == null) {
            throw new ApiError("Unknown transaction " + id);
        }
        mustWorkFor(req, State.str(t, "merchant_id"));
        if (refunded(req.state, id) >= HomeEndpoints.num(t, "amount")) {
            throw new ApiError("This transaction has been refunded in full");
        }
        String account = State.str(user, "phone") != null ? State.str(user, "phone") : State.str(user, "email");
        req.state.issueCode(account, REFUND_CODE + id);
        return HomeEndpoints.ok();
    }

    /**
     * {token, transaction_id, amount, merchant_number, code, reason} → refunds the amount (at
     * most what is left of the payment). It is paid from the Omipay balance when the amount less
     * the fee share fits in it, else from the linked Monix account, which is charged.
     */
    static JsonObject merchantRefund(Request req) throws ApiError {
        JsonObject user = req.user();
        String id = req.str("transaction_id");
        JsonObject t = payment(req.state, id);
        if (t == null) {
            throw new ApiError("Unknown transaction " + id);
        }
        String merchantId = State.str(t, "merchant_id");
        mustWorkFor(req, merchantId);
        JsonObject merchant = req.state.find("merchants", "id", merchantId);
        if (!req.str("merchant_number").equals(State.str(merchant, "number"))) {
            throw new ApiError("The transaction is not of merchant " + req.str("merchant_number"));
        }
        double amount;
        try {
            amount = Double.parseDouble(req.str("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError("The refund amount must be a number, got " + req.str("amount"));
        }
        if (!(amount > 0)) {
            throw new ApiError("The refund amount must be more than 0");
        }
        String account = State.str(user, "phone") != null ? State.str(user, "phone") : State.str(user, "email");
        req.state.checkCode(account, REFUND_CODE + id, req.str("code"), false);
        double left = HomeEndpoints.round(HomeEndpoints.num(t, "amount") - refunded(req.state, id));
        if (amount > left + 0.0001) {
            throw new ApiError("The refund amount is more than the " + String.format(Locale.ROOT, "%.2f", left)
                    + " left to refund");
        }
        double cost = amount / (1 + feeRate(req.state, t));
        JsonObject monix = null;
        if (cost > omipayBalance(req.state, merchantId) + 0.0001) {
            JsonObject refundAccount = refundAccountOf(req.state, merchantId, "1");
            monix = refundAccount == null ? null : linkedAccount(req.state, merchantId, State.str(refundAccount, "account_id"));
            if (monix == null || cost > HomeEndpoints.num(monix, "available_funds") + 0.0001) {
                throw new ApiError("The balance is not enough for this refund");
            }
        }
        req.state.checkCode(account, REFUND_CODE + id, req.str("code"), true);
        if (monix != null) {
            monix.addProperty("available_funds", HomeEndpoints.round(HomeEndpoints.num(monix, "available_funds") - cost));
            monix.addProperty("total_balance", HomeEndpoints.round(HomeEndpoints.num(monix, "total_balance") - cost));
        }
        JsonObject r = new JsonObject();
        String refundId = req.state.nextId("transactions");
        r.addProperty("id", refundId);
        r.addProperty("merchant_id", merchantId);
        r.addProperty("branch_id", State.str(t, "branch_id"));
        r.addProperty("type", 2);
        r.addProperty("refund_of", id);
        r.addProperty("number", "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + refundId);
        r.addProperty("amount", HomeEndpoints.round(amount));
        r.addProperty("currency", currency(t));
        r.addProperty("payment_channel_id", State.str(t, "payment_channel_id"));
        r.addProperty("days_ago", 0);
        r.addProperty("time", nowTime());
        r.addProperty("note", req.opt("reason") == null ? "" : req.opt("reason"));
        r.addProperty("from_monix_account", monix != null);
        r.addProperty("operator_user_id", State.str(user, "id"));
        req.state.list("transactions").add(r);
        JsonObject out = HomeEndpoints.ok();
        out.addProperty("refund_id", refundId);
        return out;
    }

    // ============================================================================ risk orders

    private static JsonObject checkView(State st, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("check_id", State.str(c, "id"));
        o.addProperty("transaction_id", State.str(c, "transaction_number"));
        o.addProperty("branch", HomeEndpoints.branchName(st, State.str(c, "branch_id")));
        o.addProperty("currency", currency(c));
        o.addProperty("check_time", State.str(c, "check_time") != null ? State.str(c, "check_time")
                : HomeEndpoints.when(c, "check_days_ago", State.str(c, "check_at")));
        o.add("operator_name", c.has("operator_name") ? c.get("operator_name") : JsonNull.INSTANCE);
        o.add("reason", c.has("reason") ? c.get("reason") : JsonNull.INSTANCE);
        o.addProperty("gross_amount", HomeEndpoints.num(c, "gross_amount"));
        o.addProperty("transaction_amount", HomeEndpoints.num(c, "transaction_amount"));
        o.addProperty("create_date_time", HomeEndpoints.when(c));
        o.addProperty("status", c.get("status").getAsInt());
        o.addProperty("transaction_type", c.get("transaction_type").getAsInt());
        return o;
    }

    /**
     * {token, merchant_id, branch_id, status? (1 pending), begin_time, end_time,
     * transaction_number, sort_type (1 newest first, 2 oldest first), page_index, page_size} →
     * page_data.data: the transactions held for review.
     */
    static JsonObject checkReport(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        int status = req.integer("status", 0);
        String number = req.opt("transaction_number");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : HomeEndpoints.between(HomeEndpoints.ofBranches(req, req.state.filter("risk_checks", "merchant_id", merchantId)),
                req.opt("begin_time"), req.opt("end_time"), null)) {
            if (status != 0 && c.get("status").getAsInt() != status) {
                continue;
            }
            if (number != null && !number.trim().isEmpty() && !State.str(c, "transaction_number").contains(number.trim())) {
                continue;
            }
            out.add(checkView(req.state, c));
        }
        HomeEndpoints.newestFirst(out, "create_date_time", req.integer("sort_type", 2) == 1);
        return HomeEndpoints.page(req, out);
    }

    /** {token, check_id, operator_name, reason} → passes (2) or refuses (3) a pending check. */
    static JsonObject review(Request req, int status) throws ApiError {
        req.session();
        String checkId = req.str("check_id");
        JsonObject c = req.state.find("risk_checks", "id", checkId);
        if (c == null) {
            throw new ApiError("Unknown order under review " + checkId);
        }
        mustWorkFor(req, State.str(c, "merchant_id"));
        if (c.get("status").getAsInt() != 1) {
            throw new ApiError("This order has already been reviewed");
        }
        String reason = req.str("reason");
        String operator = req.opt("operator_name");
        c.addProperty("status", status);
        c.addProperty("reason", reason);
        c.addProperty("operator_name", operator == null || operator.trim().isEmpty() ? userName(req) : operator.trim());
        c.addProperty("check_time", LocalDateTime.now().format(DATE_TIME));
        return HomeEndpoints.ok();
    }

    // ============================================================================ settlements

    /** The disbursement that pays a clearing out, or null. */
    private static JsonObject disbursementOf(State st, String clearingId) {
        for (JsonElement e : st.list("disbursements")) {
            JsonObject d = e.getAsJsonObject();
            if (d.getAsJsonArray("clearing_ids").contains(new JsonPrimitive(clearingId))) {
                return d;
            }
        }
        return null;
    }

    /** Where the merchant's settlements go (settlement settings of the settings part), or null. */
    private static JsonObject settlementInfo(State st, String merchantId, double amount) {
        JsonObject setting = null;
        for (JsonObject s : st.filter("settlements", "merchant_id", merchantId)) {
            setting = s;
        }
        if (setting == null) {
            return null;
        }
        int type = setting.get("settlement_type").getAsInt();
        JsonObject fees = config(st).getAsJsonObject("disbursement_fees");
        double fee = fees != null && fees.has(String.valueOf(type)) ? fees.get(String.valueOf(type)).getAsDouble() : 0;
        JsonObject o = new JsonObject();
        o.addProperty("settlement_type", type);
        o.addProperty("settlement_amount", HomeEndpoints.round(amount - fee));
        o.addProperty("disbursement_fee_amount", fee);
        JsonObject monix = st.find("monix_accounts", "id", State.str(setting, "linked_monix_account_id"));
        JsonObject bank = null;
        for (JsonObject b : st.filter("au_disbursement_banks", "merchant_id", merchantId)) {
            bank = b;
        }
        if (type == 2 && monix != null) {
            o.addProperty("account_nickname", State.str(monix, "nickname"));
            o.add("bank_bsb_number", JsonNull.INSTANCE);
            o.addProperty("account_number", State.str(monix, "number"));
        } else if (bank != null) {
            o.add("account_nickname", firstOf(bank, "account_name", "nickname"));
            o.add("bank_bsb_number", firstOf(bank, "bsb", "bsb_number"));
            o.add("account_number", firstOf(bank, "account_number", "number"));
        } else {
            o.add("account_nickname", JsonNull.INSTANCE);
            o.add("bank_bsb_number", JsonNull.INSTANCE);
            o.add("account_number", JsonNull.INSTANCE);
        }
        return o;
    }

    private static JsonElement firstOf(JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.has(f) && !o.get(f).isJsonNull()) {
                return o.get(f);
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * {token, merchant_id, finance_date_start, finance_date_end, amount_is_plus (true: leave out
     * zero amounts), status? (1 unsettled, 2 settled), page_index, page_size} → page_data.data:
     * the merchant's clearings, newest first, with where and when they are settled.
     */
    static JsonObject clearingPage(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        State st = req.state;
        int status = req.integer("status", 0);
        boolean plusOnly = req.has("amount_is_plus") && req.get("amount_is_plus").getAsBoolean();
        JsonObject merchant = st.find("merchants", "id", merchantId);
        int disburseDays = 1;
        for (JsonObject p : st.filter("merchant_profiles", "merchant_id", merchantId)) {
            disburseDays = p.has("disburse_days") ? p.get("disburse_days").getAsInt() : disburseDays;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : HomeEndpoints.between(st.filter("clearings", "merchant_id", merchantId),
                req.opt("finance_date_start"), req.opt("finance_date_end"), null)) {
            JsonObject view = HomeEndpoints.clearingView(st, c);
            double amount = view.get("clearing_amount").getAsDouble();
            if (plusOnly && amount == 0) {
                continue;
            }
            JsonObject d = disbursementOf(st, State.str(c, "id"));
            boolean settled = d != null && d.get("status").getAsInt() == 2;
            if (status != 0 && status != (settled ? 2 : 1)) {
                continue;
            }
            String finance = HomeEndpoints.when(c);
            String plan = d != null ? HomeEndpoints.when(d, "plan_days_ago", "12:00:00")
                    : LocalDate.parse(finance.substring(0, 10)).plusDays(disburseDays).format(HomeEndpoints.DATE) + " 12:00:00";
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(c, "id"));
            o.addProperty("total_clear_amount", amount);
            o.addProperty("finance_date", finance);
            o.addProperty("payment_count", view.get("pay_count").getAsInt());
            o.addProperty("payment_amount", view.get("payment_gross_amount").getAsDouble());
            o.addProperty("refund_amount", view.get("refund_amount").getAsDouble());
            o.addProperty("fee_amount", view.get("merchant_fee_amount").getAsDouble());
            o.addProperty("currency_number", "AUD");
            o.addProperty("merchant_name", State.str(merchant, "name"));
            o.addProperty("create_date_time", finance);
            o.addProperty("additional_fee_amount", 0.0);
            o.addProperty("status", settled ? 2 : 1);
            o.addProperty("plan_settle_date", plan);
            o.addProperty("actual_settle_date", settled ? HomeEndpoints.when(d, "actual_days_ago", "12:00:00") : null);
            JsonObject info = settlementInfo(st, merchantId, amount);
            o.add("settlement_info", info == null ? JsonNull.INSTANCE : info);
            out.add(o);
        }
        HomeEndpoints.newestFirst(out, "finance_date", true);
        return HomeEndpoints.page(req, out);
    }

    // ============================================================================ statistics

    /**
     * {token, merchant_no, type DAILY|WEEKLY|MONTHLY, begin_date, end_date} → details[{x_value
     * (first day of the period), y_value (payments), z_value (their count)}], one per period.
     */
    static JsonObject transactionSummary(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantNo = req.str("merchant_no");
        JsonObject merchant = req.state.find("merchants", "number", merchantNo);
        if (merchant == null || HomeEndpoints.employeeAt(req.state, session.userId, State.str(merchant, "id")) == null) {
            throw new ApiError("Unknown merchant " + merchantNo);
        }
        String type = req.str("type").toUpperCase(Locale.ROOT);
        LocalDate begin = HomeEndpoints.day(req.str("begin_date"), "begin");
        LocalDate end = HomeEndpoints.day(req.str("end_date"), "end");
        if (end.isBefore(begin)) {
            throw new ApiError("The end date is before the begin date");
        }
        if (ChronoUnit.DAYS.between(begin, end) > 366) {
            throw new ApiError("The date range can be one year at most");
        }
        if (!type.equals("DAILY") && !type.equals("WEEKLY") && !type.equals("MONTHLY")) {
            throw new ApiError("type must be DAILY, WEEKLY or MONTHLY, got " + type);
        }
        Map<LocalDate, double[]> periods = new LinkedHashMap<>();
        for (LocalDate d = periodStart(begin, type); !d.isAfter(end); d = next(d, type)) {
            periods.put(d, new double[2]);
        }
        for (JsonObject t : HomeEndpoints.between(HomeEndpoints.transactions(req.state, State.str(merchant, "id")),
                begin.format(HomeEndpoints.DATE), end.format(HomeEndpoints.DATE), null)) {
            if (t.get("type").getAsInt() != 1) {
                continue;
            }
            double[] p = periods.get(periodStart(LocalDate.parse(HomeEndpoints.when(t).substring(0, 10)), type));
            p[0] += HomeEndpoints.num(t, "amount");
            p[1]++;
        }
        JsonArray details = new JsonArray();
        for (Map.Entry<LocalDate, double[]> e : periods.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("x_value", e.getKey().format(HomeEndpoints.DATE));
            o.addProperty("y_value", HomeEndpoints.round(e.getValue()[0]));
            o.addProperty("z_value", (int) e.getValue()[1]);
            details.add(o);
        }
        JsonObject out = HomeEndpoints.ok();
        out.add("details", details);
        return out;
    }

    private static LocalDate periodStart(LocalDate d, String type) {
        switch (type) {
            case "WEEKLY":
                return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "MONTHLY":
                return d.withDayOfMonth(1);
            default:
                return d;
        }
    }

    private static LocalDate next(LocalDate d, String type) {
        switch (type) {
            case "WEEKLY":
                return d.plusWeeks(1);
            case "MONTHLY":
                return d.plusMonths(1);
            default:
                return d.plusDays(1);
        }
    }

    // ============================================================================ suspicious orders

    private static String created(JsonObject o) {
        return HomeEndpoints.when(o, "days_ago", State.str(o, "time"));
    }

    /**
     * {token, merchant_id, begin_time?, end_time? (created between), status? (-1 unsubmitted,
     * 0 pending, 2 refused, 3 closed), page_index, page_size} → page_model.data[{id,
     * transaction_id, need_logistics, expiration_date_time, status, gross_amount, remark}],
     * newest first.
     */
    static JsonObject suspiciousPage(Request req) throws ApiError {
        String merchantId = HomeEndpoints.merchantOf(req);
        String status = req.opt("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : req.state.filter("suspicious_orders", "merchant_id", merchantId)) {
            JsonObject view = new JsonObject();
            view.addProperty("created", created(o));
            view.add("row", o);
            rows.add(view);
        }
        rows = HomeEndpoints.between(rows, req.opt("begin_time"), req.opt("end_time"), "created");
        HomeEndpoints.newestFirst(rows, "created", true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows) {
            JsonObject o = v.getAsJsonObject("row");
            if (status != null && !status.trim().isEmpty() && !status.trim().equals(State.str(o, "status"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(o, "id"));
            row.addProperty("transaction_id", State.str(o, "transaction_number"));
            row.addProperty("need_logistics", State.bool(o, "need_logistics"));
            row.addProperty("expiration_date_time", dayTime(o.get("expires_in_days").getAsLong(), "23:59:59"));
            row.addProperty("status", o.get("status").getAsInt());
            row.addProperty("gross_amount", HomeEndpoints.num(o, "gross_amount"));
            row.addProperty("remark", State.str(o, "remark") == null ? "" : State.str(o, "remark"));
            out.add(row);
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : HomeEndpoints.slice(req, out)) {
            data.add(o);
        }
        JsonObject model = new JsonObject();
        model.add("data", data);
        model.addProperty("total_count", out.size());
        JsonObject result = HomeEndpoints.ok();
        result.add("page_model", model);
        return result;
    }

    private static JsonObject suspicious(Request req) throws ApiError {
        req.session();
        String id = req.str("id");
        JsonObject o = req.state.find("suspicious_orders", "id", id);
        if (o == null) {
            throw new ApiError("Unknown suspicious order " + id);
        }
        mustWorkFor(req, State.str(o, "merchant_id"));
        return o;
    }

    /**
     * {token, id} → suspicious_order{transaction_photo, logistics_number, logistics_photo_path,
     * additional_info, Annexs[{name, path}]}: the material submitted so far.
     */
    static JsonObject suspiciousById(Request req) throws ApiError {
        JsonObject o = suspicious(req);
        JsonObject s = new JsonObject();
        s.addProperty("transaction_photo", State.str(o, "transaction_photo") == null ? "" : State.str(o, "transaction_photo"));
        s.add("logistics_number", firstOf(o, "logistics_number"));
        s.add("logistics_photo_path", firstOf(o, "logistics_photo_path"));
        s.addProperty("additional_info", State.str(o, "additional_info") == null ? "" : State.str(o, "additional_info"));
        s.add("Annexs", o.has("annexs") ? o.get("annexs").deepCopy() : new JsonArray());
        JsonObject out = HomeEndpoints.ok();
        out.add("suspicious_order", s);
        return out;
    }

    /**
     * {token, id, transaction_photo, logistics_number, logistics_photo_path, additional_info,
     * annexs[{name, path}]} → the material of an unsubmitted (-1) or refused (2) order; it is then
     * pending review (0).
     */
    static JsonObject submitSuspicious(Request req) throws ApiError {
        JsonObject o = suspicious(req);
        int status = o.get("status").getAsInt();
        if (status != -1 && status != 2) {
            throw new ApiError(status == 0 ? "This order is already under review" : "This order is closed");
        }
        String photo = req.str("transaction_photo");
        String info = req.opt("additional_info") == null ? "" : req.opt("additional_info").trim();
        if (info.length() > 500) {
            throw new ApiError("The additional information can be 500 characters at most");
        }
        String logisticsNumber = req.opt("logistics_number") == null ? "" : req.opt("logistics_number").trim();
        String logisticsPhoto = req.opt("logistics_photo_path");
        if (State.bool(o, "need_logistics")) {
            if (logisticsPhoto == null || logisticsPhoto.trim().isEmpty()) {
                throw ApiError.missing("logistics_photo_path");
            }
            if (logisticsNumber.isEmpty()) {
                throw ApiError.missing("logistics_number");
            }
        }
        JsonArray annexs = new JsonArray();
        if (req.get("annexs") != null) {
            for (JsonElement e : req.array("annexs")) {
                JsonObject a = e.getAsJsonObject();
                if (State.str(a, "path") != null && !State.str(a, "path").trim().isEmpty()) {
                    annexs.add(State.pick(a, "name", "path"));
                }
            }
        }
        if (annexs.size() > 5) {
            throw new ApiError("At most 5 additional pictures can be submitted");
        }
        o.addProperty("transaction_photo", photo);
        o.addProperty("logistics_number", logisticsNumber.isEmpty() ? null : logisticsNumber);
        o.addProperty("logistics_photo_path", logisticsPhoto);
        o.addProperty("additional_info", info);
        o.add("annexs", annexs);
        o.addProperty("status", 0);
        o.addProperty("submitted_at", LocalDateTime.now().format(DATE_TIME));
        return HomeEndpoints.ok();
    }
}
