// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen and the merchant home: choosing the merchant, the accounts and their turnover,
 * payment channels, the reports of payments, refunds, clearings and disbursements, the day's and
 * daily summaries, messages, the carousel, the latest app version, suspicious order count and
 * record notes.
 *
 * <p>Seed sections (see "_about_home"): merchant_accounts, payment_channels, transactions,
 * clearings, disbursements, reserve_movements, messages, carousel_pictures, app_version. Dates in
 * the seed are relative (days_ago + time). The account movements shown by the turnover report are
 * computed from the payments, refunds, clearings and disbursements, with running balances.
 */
public final class HomeEndpoints implements Endpoints {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** The server, to (re)publish the app download after a reset has cleared its files. */
    private static volatile Server server;

    @Override
    public void register(Server s) {
        server = s;
        add(s, "GroupUser/ChooseMerchantRequest", HomeEndpoints::chooseMerchant);
        add(s, "merchant/get_account", HomeEndpoints::getAccount);
        add(s, "PaymentChannel/Get_List", HomeEndpoints::paymentChannels);
        add(s, "reportform/today_summary_report", HomeEndpoints::todaySummary);
        add(s, "reportform/daily_summary_report", HomeEndpoints::dailySummary);
        add(s, "reportform/transactionlist_app_report", HomeEndpoints::transactionList);
        add(s, "reportform/account_turnover_report", HomeEndpoints::accountTurnover);
        add(s, "reportform/clearing_report", HomeEndpoints::clearingReport);
        add(s, "reportform/clearing_detail", HomeEndpoints::clearingDetail);
        add(s, "reportform/disbursement_list_report", HomeEndpoints::disbursementList);
        add(s, "system/message_list", HomeEndpoints::messageList);
        add(s, "system/set_message_read", HomeEndpoints::setMessageRead);
        add(s, "system/unread_message_count", HomeEndpoints::unreadMessageCount);
        add(s, "system/Get_Carousel_Picture_List", HomeEndpoints::carousel);
        add(s, "system/Get_Latest_Version_Android_App", HomeEndpoints::latestVersion);
        add(s, "KYC/GetSuspiciousOrderCount", HomeEndpoints::suspiciousOrderCount);
        add(s, "Topup/Merchant_Remark", req -> remark(req, "topup_id", "topups"));
        add(s, "Withdraw/Merchant_Remark", req -> remark(req, "withdraw_id", "withdraws"));
        add(s, "Exchange/Merchant_Remark", req -> remark(req, "exchange_id", "exchanges"));
        add(s, "Send/Merchant_Remark", req -> remark(req, "send_id", "sends"));
    }

    /** Registers a path unless another part's group already answers it (the first one stays). */
    private static void add(Server s, String path, Handler h) {
        try {
            s.handle(path, h);
        } catch (IllegalStateException e) {
            Server.log("HomeEndpoints: " + path + " is answered by another group");
        }
    }

    // ============================================================================ merchant

    /**
     * {token, merchantId} → merchant{...branchs}, employee{...roles}: the caller's employee record
     * at that merchant; the token then works for that merchant.
     */
    static JsonObject chooseMerchant(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchantId");
        JsonObject merchant = req.state.find("merchants", "id", merchantId);
        if (merchant == null || State.bool(merchant, "is_delete")) {
            throw new ApiError("This merchant does not exist");
        }
        JsonObject employee = employeeAt(req.state, session.userId, merchantId);
        if (employee == null) {
            throw new ApiError("You are not an employee of this merchant");
        }
        session.merchantId = merchantId;
        JsonObject out = ok();
        out.add("merchant", LoginEndpoints.merchantJson(req, merchant));
        out.add("employee", LoginEndpoints.employeeJson(employee));
        return out;
    }

    static JsonObject employeeAt(State state, String userId, String merchantId) {
        for (JsonObject e : state.filter("employees", "user_id", userId)) {
            if (merchantId.equals(State.str(e, "merchant_id"))) {
                return e;
            }
        }
        return null;
    }

    /** The merchant named by "merchant_id", which the caller must work for. */
    static String merchantOf(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        if (employeeAt(req.state, session.userId, merchantId) == null) {
            throw new ApiError("You are not an employee of this merchant");
        }
        return merchantId;
    }

    /**
     * {token, merchant_id, currency_id} → turnover_account, clear_account, reserve_account
     * {id, total_amount}: balances after every movement up to now.
     */
    static JsonObject getAccount(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String currencyId = req.opt("currency_id") == null ? "1" : req.opt("currency_id");
        JsonObject out = ok();
        for (String kind : new String[]{"turnover", "clear", "reserve"}) {
            JsonObject account = account(req.state, merchantId, kind, currencyId);
            if (account == null) {
                if (!kind.equals("reserve")) {
                    throw new ApiError("The merchant has no " + kind + " account in this currency");
                }
                out.add("reserve_account", JsonNull.INSTANCE);
                continue;
            }
            List<JsonObject> moves = movements(req.state, account);
            double balance = moves.isEmpty() ? num(account, "opening_balance")
                    : moves.get(moves.size() - 1).get("account_balance").getAsDouble();
            JsonObject a = new JsonObject();
            a.addProperty("id", State.str(account, "id"));
            a.addProperty("total_amount", round(balance));
            out.add(kind + "_account", a);
        }
        return out;
    }

    static JsonObject account(State state, String merchantId, String kind, String currencyId) {
        for (JsonObject a : state.filter("merchant_accounts", "merchant_id", merchantId)) {
            if (kind.equals(State.str(a, "kind")) && currencyId.equals(State.str(a, "currency_id"))) {
                return a;
            }
        }
        return null;
    }

    /** {token} → payment_channels[{id, name, number, type}]. */
    static JsonObject paymentChannels(Request req) throws ApiError {
        req.session();
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.list("payment_channels")) {
            list.add(State.pick(e.getAsJsonObject(), "id", "name", "number", "type"));
        }
        JsonObject out = ok();
        out.add("payment_channels", list);
        return out;
    }

    // ============================================================================ payments

    /** The time of a seed row: days_ago (before today) plus time, as "yyyy-MM-dd HH:mm:ss". */
    static String when(JsonObject row, String daysKey, String time) {
        JsonElement days = row.get(daysKey);
        if (days == null || days.isJsonNull()) {
            return null;
        }
        LocalDate day = LocalDate.now().minusDays(days.getAsLong());
        return day.format(DATE) + " " + (time == null ? "00:00:00" : time);
    }

    static String when(JsonObject row) {
        return when(row, "days_ago", State.str(row, "time"));
    }

    /** The merchant's payments (type 1) and refunds (type 2), oldest first. */
    static List<JsonObject> transactions(State state, String merchantId) {
        List<JsonObject> out = state.filter("transactions", "merchant_id", merchantId);
        out.sort(Comparator.comparing(HomeEndpoints::when));
        return out;
    }

    /** Keeps the rows of the branches in "branch_id" (a string or an array), when sent. */
    static List<JsonObject> ofBranches(Request req, List<JsonObject> rows) {
        JsonElement b = req.get("branch_id");
        if (b == null) {
            return rows;
        }
        List<String> ids = new ArrayList<>();
        if (b.isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } else if (!b.getAsString().isEmpty()) {
            ids.add(b.getAsString());
        }
        if (ids.isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (ids.contains(State.str(r, "branch_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Keeps the rows whose day lies between the "yyyy-MM-dd" dates begin and end (inclusive). */
    static List<JsonObject> between(List<JsonObject> rows, String begin, String end, String timeField) throws ApiError {
        LocalDate from = day(begin, "begin");
        LocalDate to = day(end, "end");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            String t = timeField == null ? when(r) : State.str(r, timeField);
            if (t == null) {
                continue;
            }
            LocalDate d = LocalDate.parse(t.substring(0, 10), DATE);
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                out.add(r);
            }
        }
        return out;
    }

    static LocalDate day(String text, String name) throws ApiError {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length())), DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError("The " + name + " date must be yyyy-MM-dd, got " + text);
        }
    }

    static String channelName(State state, String channelId) {
        JsonObject c = state.find("payment_channels", "id", channelId);
        return c == null ? "" : State.str(c, "name");
    }

    static String branchName(State state, String branchId) {
        JsonObject b = state.find("branches", "id", branchId);
        return b == null ? "" : State.str(b, "name");
    }

    /**
     * {token, merchant_id, branch_id?} → today's totals: transaction_amount and
     * transaction_count (payments), merchant_fee_amount, refund_amount, net_amount, input_amount,
     * account_balance (turnover plus clearing account).
     */
    static JsonObject todaySummary(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String today = LocalDate.now().format(DATE);
        List<JsonObject> rows = between(ofBranches(req, transactions(req.state, merchantId)), today, today, null);
        double[] t = totals(rows);
        JsonObject out = ok();
        out.addProperty("transaction_amount", round(t[0]));
        out.addProperty("transaction_count", (int) t[1]);
        out.addProperty("merchant_fee_amount", round(t[3]));
        out.addProperty("refund_amount", round(t[2]));
        out.addProperty("net_amount", round(t[0] - t[2] - t[3]));
        out.addProperty("input_amount", round(t[0]));
        double balance = 0;
        for (String kind : new String[]{"turnover", "clear"}) {
            JsonObject account = account(req.state, merchantId, kind, "1");
            if (account != null) {
                List<JsonObject> moves = movements(req.state, account);
                balance += moves.isEmpty() ? num(account, "opening_balance")
                        : moves.get(moves.size() - 1).get("account_balance").getAsDouble();
            }
        }
        out.addProperty("account_balance", round(balance));
        return out;
    }

    /** [payment amount, payment count, refund amount, fees] of the rows. */
    static double[] totals(List<JsonObject> rows) {
        double[] t = new double[4];
        for (JsonObject r : rows) {
            if (r.get("type").getAsInt() == 1) {
                t[0] += num(r, "amount");
                t[1]++;
                t[3] += num(r, "fee");
            } else {
                t[2] += num(r, "amount");
            }
        }
        return t;
    }

    /**
     * {token, merchant_id, begin_time, end_time, branch_id?[], sort_type, page_index, page_size}
     * → page_data.data: one row per day with payments or refunds, newest first:
     * {transaction_datetime, transaction_count, payment_amount, refund_amount, merchant_fee_amount,
     * receivable_amount}.
     */
    static JsonObject dailySummary(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        List<JsonObject> rows = between(ofBranches(req, transactions(req.state, merchantId)),
                req.opt("begin_time"), req.opt("end_time"), null);
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            days.computeIfAbsent(when(r).substring(0, 10), k -> new ArrayList<>()).add(r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            double[] t = totals(e.getValue());
            JsonObject d = new JsonObject();
            d.addProperty("transaction_datetime", e.getKey() + " 00:00:00");
            d.addProperty("transaction_count", (int) t[1]);
            d.addProperty("payment_amount", round(t[0]));
            d.addProperty("refund_amount", round(t[2]));
            d.addProperty("merchant_fee_amount", round(t[3]));
            d.addProperty("receivable_amount", round(t[0] - t[2] - t[3]));
            out.add(d);
        }
        newestFirst(out, "transaction_datetime", req.integer("sort_type", 2) != 1);
        return page(req, out);
    }

    /** The app's view of a payment or refund row. */
    static JsonObject transactionRow(State state, JsonObject r) {
        JsonObject o = new JsonObject();
        boolean refund = r.get("type").getAsInt() == 2;
        o.addProperty("transaction_id", refund ? State.str(r, "refund_of") : State.str(r, "id"));
        o.addProperty("transaction_number", State.str(r, "number"));
        o.addProperty("source_id", State.str(r, "id"));
        o.addProperty("branch", branchName(state, State.str(r, "branch_id")));
        o.addProperty("note", State.str(r, "note") == null ? "" : State.str(r, "note"));
        o.addProperty("currency", State.str(r, "currency"));
        o.addProperty("turnover_type", r.get("type").getAsInt());
        o.addProperty("amount", num(r, "amount"));
        o.addProperty("transaction_datetime", when(r));
        o.addProperty("transaction_time", when(r));
        o.addProperty("payment_channel", channelName(state, State.str(r, "payment_channel_id")));
        o.addProperty("payment_channel_id", State.str(r, "payment_channel_id"));
        return o;
    }

    /**
     * {token, merchant_id, branch_id?[], begin_time, end_time, sort_type, page_index, page_size,
     * turnover_type?, transaction_number?, payment_channel_id?} → data.daily.data[{date,
     * transactions[...]}]: one page of the payments and refunds that match the filters (newest
     * first unless sort_type 1), grouped by day.
     */
    static JsonObject transactionList(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        List<JsonObject> rows = between(ofBranches(req, transactions(req.state, merchantId)),
                req.opt("begin_time"), req.opt("end_time"), null);
        int type = req.integer("turnover_type", 0);
        String number = req.opt("transaction_number");
        String channel = req.opt("payment_channel_id");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject v = transactionRow(req.state, r);
            if ((type != 0 && v.get("turnover_type").getAsInt() != type)
                    || (number != null && !number.isEmpty() && !v.get("transaction_number").getAsString().contains(number))
                    || (channel != null && !channel.isEmpty() && !channel.equals(State.str(v, "payment_channel_id")))) {
                continue;
            }
            views.add(v);
        }
        newestFirst(views, "transaction_datetime", req.integer("sort_type", 2) != 1);
        List<JsonObject> slice = slice(req, views);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject v : slice) {
            days.computeIfAbsent(v.get("transaction_datetime").getAsString().substring(0, 10), k -> new JsonArray()).add(v);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date", e.getKey());
            d.add("transactions", e.getValue());
            data.add(d);
        }
        JsonObject daily = new JsonObject();
        daily.add("data", data);
        daily.addProperty("total_count", views.size());
        JsonObject wrap = new JsonObject();
        wrap.add("daily", daily);
        JsonObject out = ok();
        out.add("data", wrap);
        return out;
    }

    // ============================================================================ accounts

    /**
     * The movements of an account, oldest first, each with the balance after it:
     * {id, number, source_id, type, amount, finance_date, transaction_time, payment_channel,
     * payment_channel_id, note, currency, account_balance, status (1 uncleared, 2 cleared,
     * 3 cleared but not disbursed, 4 disbursed)}.
     */
    static List<JsonObject> movements(State state, JsonObject account) {
        String merchantId = State.str(account, "merchant_id");
        String kind = State.str(account, "kind");
        List<JsonObject> out = new ArrayList<>();
        if (kind.equals("turnover")) {
            for (JsonObject r : transactions(state, merchantId)) {
                boolean pay = r.get("type").getAsInt() == 1;
                int status = status(state, State.str(r, "clearing_id"));
                JsonObject m = movement(state, r, pay ? 1 : 2, pay ? num(r, "amount") : -num(r, "amount"), when(r), status);
                out.add(m);
                if (pay && num(r, "fee") > 0) {
                    out.add(movement(state, r, 8, -num(r, "fee"), when(r), status));
                }
            }
            for (JsonObject c : state.filter("clearings", "merchant_id", merchantId)) {
                out.add(clearingMove(state, c, -1));
            }
        } else if (kind.equals("clear")) {
            for (JsonObject c : state.filter("clearings", "merchant_id", merchantId)) {
                out.add(clearingMove(state, c, 1));
            }
            for (JsonObject d : state.filter("disbursements", "merchant_id", merchantId)) {
                if (d.get("status").getAsInt() == 2 && when(d, "actual_days_ago", State.str(d, "time")) != null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", State.str(d, "id"));
                    m.addProperty("number", State.str(d, "number"));
                    m.addProperty("source_id", State.str(d, "id"));
                    m.addProperty("type", 16);
                    m.addProperty("amount", -disbursementAmount(state, d));
                    String t = when(d, "actual_days_ago", State.str(d, "time"));
                    m.addProperty("finance_date", t);
                    m.addProperty("transaction_time", t);
                    m.addProperty("payment_channel", "");
                    m.addProperty("payment_channel_id", "");
                    m.addProperty("note", State.str(d, "note"));
                    m.addProperty("currency", "AUD");
                    m.addProperty("status", 4);
                    out.add(m);
                }
            }
        } else {
            for (JsonObject r : state.filter("reserve_movements", "account_id", State.str(account, "id"))) {
                JsonObject m = new JsonObject();
                m.addProperty("id", State.str(r, "id"));
                m.addProperty("number", State.str(r, "number"));
                m.addProperty("source_id", State.str(r, "id"));
                m.addProperty("type", r.get("type").getAsInt());
                m.addProperty("amount", num(r, "amount"));
                m.addProperty("finance_date", when(r));
                m.addProperty("transaction_time", when(r));
                m.addProperty("payment_channel", "");
                m.addProperty("payment_channel_id", "");
                m.addProperty("note", State.str(r, "note"));
                m.addProperty("currency", "AUD");
                m.addProperty("status", 2);
                out.add(m);
            }
        }
        out.sort(Comparator.comparing(m -> m.get("finance_date").getAsString()));
        double balance = num(account, "opening_balance");
        for (JsonObject m : out) {
            balance += m.get("amount").getAsDouble();
            m.addProperty("account_balance", round(balance));
        }
        return out;
    }

    static JsonObject movement(State state, JsonObject r, int type, double amount, String time, int status) {
        JsonObject m = new JsonObject();
        m.addProperty("id", r.get("type").getAsInt() == 2 ? State.str(r, "refund_of") : State.str(r, "id"));
        m.addProperty("number", State.str(r, "number"));
        m.addProperty("source_id", State.str(r, "id"));
        m.addProperty("type", type);
        m.addProperty("amount", round(amount));
        m.addProperty("finance_date", time);
        m.addProperty("transaction_time", time);
        m.addProperty("payment_channel", channelName(state, State.str(r, "payment_channel_id")));
        m.addProperty("payment_channel_id", State.str(r, "payment_channel_id"));
        m.addProperty("note", State.str(r, "note") == null ? "" : State.str(r, "note"));
        m.addProperty("currency", State.str(r, "currency"));
        m.addProperty("status", status);
        return m;
    }

    /** A clearing's movement: sign -1 out of the turnover account, +1 into the clearing account. */
    static JsonObject clearingMove(State state, JsonObject c, int sign) {
        double[] t = totals(clearingRows(state, State.str(c, "id")));
        JsonObject m = new JsonObject();
        m.addProperty("id", State.str(c, "id"));
        m.addProperty("number", State.str(c, "number"));
        m.addProperty("source_id", State.str(c, "id"));
        m.addProperty("type", 4);
        m.addProperty("amount", round(sign * (t[0] - t[2] - t[3])));
        m.addProperty("finance_date", when(c));
        m.addProperty("transaction_time", when(c));
        m.addProperty("payment_channel", "");
        m.addProperty("payment_channel_id", "");
        m.addProperty("note", State.str(c, "number"));
        m.addProperty("currency", "AUD");
        m.addProperty("status", status(state, State.str(c, "id")));
        return m;
    }

    /** 1 uncleared (no clearing), 3 cleared and not yet disbursed, 4 disbursed. */
    static int status(State state, String clearingId) {
        if (clearingId == null) {
            return 1;
        }
        for (JsonElement e : state.list("disbursements")) {
            JsonObject d = e.getAsJsonObject();
            if (d.getAsJsonArray("clearing_ids").contains(new JsonPrimitive(clearingId))) {
                return d.get("status").getAsInt() == 2 ? 4 : 3;
            }
        }
        return 3;
    }

    static List<JsonObject> clearingRows(State state, String clearingId) {
        List<JsonObject> rows = state.filter("transactions", "clearing_id", clearingId);
        rows.sort(Comparator.comparing(HomeEndpoints::when));
        return rows;
    }

    /**
     * {token, account_id, turnover_type (0 all, else a type), begin_time, end_time,
     * payment_channel_id?[], filter_type (2: clearing tab), transaction_status? (1 uncleared,
     * 2 cleared, 3 undisbursed, 4 disbursed), transaction_number?, sort_type (1 newest first,
     * 2 oldest first), page_index, page_size} → page_data.data: the account's movements.
     */
    static JsonObject accountTurnover(Request req) throws ApiError {
        State.Session session = req.session();
        String accountId = req.str("account_id");
        JsonObject account = req.state.find("merchant_accounts", "id", accountId);
        if (account == null || employeeAt(req.state, session.userId, State.str(account, "merchant_id")) == null) {
            throw new ApiError("No such account");
        }
        List<JsonObject> moves = between(movements(req.state, account), req.opt("begin_time"), req.opt("end_time"), "finance_date");
        int type = req.integer("turnover_type", 0);
        List<String> channels = new ArrayList<>();
        if (req.get("payment_channel_id") != null && req.get("payment_channel_id").isJsonArray()) {
            for (JsonElement e : req.get("payment_channel_id").getAsJsonArray()) {
                channels.add(e.getAsString());
            }
        }
        int status = req.integer("transaction_status", 0);
        String number = req.opt("transaction_number");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : moves) {
            if (type != 0 && m.get("type").getAsInt() != type) {
                continue;
            }
            if (!channels.isEmpty() && !channels.contains(m.get("payment_channel_id").getAsString())) {
                continue;
            }
            int s = m.get("status").getAsInt();
            if ((status == 1 && s != 1) || (status == 2 && s == 1) || (status == 3 && s != 3) || (status == 4 && s != 4)) {
                continue;
            }
            if (number != null && !number.trim().isEmpty() && !m.get("number").getAsString().contains(number.trim())) {
                continue;
            }
            out.add(m);
        }
        newestFirst(out, "finance_date", req.integer("sort_type", 2) == 1);
        return page(req, out);
    }

    /**
     * {token, merchant_id, clearing_number?, begin_time, end_time, sort_type, page_index,
     * page_size} → page_data.data[{clearing_id, clearing_number, clearing_amount, finance_date,
     * pay_count, payment_gross_amount, refund_amount, refund_count, merchant_fee_amount}].
     */
    static JsonObject clearingReport(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String number = req.opt("clearing_number");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : between(req.state.filter("clearings", "merchant_id", merchantId),
                req.opt("begin_time"), req.opt("end_time"), null)) {
            if (number != null && !number.trim().isEmpty() && !State.str(c, "number").contains(number.trim())) {
                continue;
            }
            out.add(clearingView(req.state, c));
        }
        newestFirst(out, "finance_date", req.integer("sort_type", 2) != 1);
        return page(req, out);
    }

    static JsonObject clearingView(State state, JsonObject c) {
        List<JsonObject> rows = clearingRows(state, State.str(c, "id"));
        double[] t = totals(rows);
        int refunds = 0;
        for (JsonObject r : rows) {
            refunds += r.get("type").getAsInt() == 2 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("clearing_id", State.str(c, "id"));
        o.addProperty("clearing_number", State.str(c, "number"));
        o.addProperty("clearing_amount", round(t[0] - t[2] - t[3]));
        o.addProperty("finance_date", when(c));
        o.addProperty("pay_count", (int) t[1]);
        o.addProperty("payment_gross_amount", round(t[0]));
        o.addProperty("refund_amount", round(t[2]));
        o.addProperty("refund_count", refunds);
        o.addProperty("merchant_fee_amount", round(t[3]));
        return o;
    }

    /**
     * {token, clearing_id, sort_type, page_index, page_size} → page_data.data: the clearing's
     * payments and refunds {transaction_id, source_id, turnover_type, amount, transaction_time,
     * payment_channel, payment_channel_id, currency, note}.
     */
    static JsonObject clearingDetail(Request req) throws ApiError {
        State.Session session = req.session();
        String clearingId = req.str("clearing_id");
        JsonObject clearing = req.state.find("clearings", "id", clearingId);
        if (clearing == null || employeeAt(req.state, session.userId, State.str(clearing, "merchant_id")) == null) {
            throw new ApiError("No such clearing");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : clearingRows(req.state, clearingId)) {
            out.add(transactionRow(req.state, r));
        }
        newestFirst(out, "transaction_time", req.integer("sort_type", 2) != 1);
        return page(req, out);
    }

    static double disbursementAmount(State state, JsonObject d) {
        double sum = 0;
        for (JsonElement id : d.getAsJsonArray("clearing_ids")) {
            JsonObject c = state.find("clearings", "id", id.getAsString());
            if (c != null) {
                sum += clearingView(state, c).get("clearing_amount").getAsDouble();
            }
        }
        return round(sum);
    }

    /**
     * {token, merchant_id, begin_time, end_time (planned date), disbursement_number?, sort_type
     * (1 oldest first, 2 newest first), account_type ("" all, "4" Omipay, "99" external),
     * page_index, page_size} → page_data.data[{plan_disburse_date, actual_disburse_date,
     * disbursement_amount, disbursement_number, status (1 planned, 2 disbursed), type,
     * account_type, details[{source_type 1 (clearing), source_id, disbursement_number,
     * disbursement_amount, note, disbursement_datetime, transaction_created_datetime}]}].
     */
    static JsonObject disbursementList(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String number = req.opt("disbursement_number");
        String accountType = req.opt("account_type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : req.state.filter("disbursements", "merchant_id", merchantId)) {
            String plan = when(d, "plan_days_ago", State.str(d, "time"));
            JsonObject view = new JsonObject();
            view.addProperty("plan_disburse_date", plan);
            String actual = d.get("status").getAsInt() == 2 ? when(d, "actual_days_ago", State.str(d, "time")) : null;
            view.addProperty("actual_disburse_date", actual);
            if (between(List.of(view), req.opt("begin_time"), req.opt("end_time"), "plan_disburse_date").isEmpty()) {
                continue;
            }
            if (number != null && !number.trim().isEmpty() && !State.str(d, "number").contains(number.trim())) {
                continue;
            }
            if (accountType != null && !accountType.isEmpty() && !accountType.equals(State.str(d, "account_type"))) {
                continue;
            }
            view.addProperty("disbursement_amount", disbursementAmount(req.state, d));
            view.addProperty("disbursement_number", State.str(d, "number"));
            view.addProperty("status", d.get("status").getAsInt());
            view.addProperty("type", d.get("type").getAsInt());
            view.addProperty("account_type", State.str(d, "account_type"));
            JsonArray details = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("clearing_ids")) {
                JsonObject c = req.state.find("clearings", "id", id.getAsString());
                if (c == null) {
                    continue;
                }
                JsonObject cv = clearingView(req.state, c);
                JsonObject item = new JsonObject();
                item.addProperty("source_type", 1);
                item.addProperty("source_id", State.str(c, "id"));
                item.addProperty("disbursement_number", State.str(c, "number"));
                item.addProperty("disbursement_amount", cv.get("clearing_amount").getAsDouble());
                item.addProperty("note", State.str(d, "note"));
                item.addProperty("disbursement_datetime", actual == null ? plan : actual);
                item.addProperty("transaction_created_datetime", when(c));
                details.add(item);
            }
            view.add("details", details);
            out.add(view);
        }
        newestFirst(out, "plan_disburse_date", req.integer("sort_type", 2) != 1);
        return page(req, out);
    }

    // ============================================================================ messages

    /**
     * {token, user_id, page_index, page_size} → page_data.data[{id, title, summary, content,
     * create_date_time, is_read}] of the caller, newest first.
     */
    static JsonObject messageList(Request req) throws ApiError {
        String userId = ownUser(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : req.state.filter("messages", "user_id", userId)) {
            JsonObject o = State.pick(m, "id", "title", "summary", "content", "is_read");
            o.addProperty("create_date_time", when(m));
            out.add(o);
        }
        newestFirst(out, "create_date_time", true);
        return page(req, out);
    }

    /** The caller's user id; "user_id", when sent, must be the caller. */
    static String ownUser(Request req) throws ApiError {
        State.Session session = req.session();
        String userId = req.opt("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(session.userId)) {
            throw new ApiError("You can only read your own messages");
        }
        return session.userId;
    }

    /** {token, message_id} → marks the caller's message read. */
    static JsonObject setMessageRead(Request req) throws ApiError {
        State.Session session = req.session();
        JsonObject m = req.state.find("messages", "id", req.str("message_id"));
        if (m == null || !session.userId.equals(State.str(m, "user_id"))) {
            throw new ApiError("No such message");
        }
        m.addProperty("is_read", true);
        return ok();
    }

    /** {token, user_id} → count of the caller's unread messages. */
    static JsonObject unreadMessageCount(Request req) throws ApiError {
        String userId = ownUser(req);
        int count = 0;
        for (JsonObject m : req.state.filter("messages", "user_id", userId)) {
            count += State.bool(m, "is_read") ? 0 : 1;
        }
        JsonObject out = ok();
        out.addProperty("count", count);
        return out;
    }

    // ============================================================================ others

    /**
     * {token, platform} → carousel_pictures[{url, description, redirect}] for the platform, in
     * "sort" order; pictures are served by this server.
     */
    static JsonObject carousel(Request req) throws ApiError {
        req.session();
        int platform = req.integer("platform");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.state.list("carousel_pictures")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("platforms").contains(new JsonPrimitive(platform))) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("url", req.staticUrl(State.str(p, "image")));
            o.addProperty("description", State.str(p, "description"));
            o.addProperty("redirect", State.str(p, "redirect"));
            list.add(o);
        }
        JsonObject out = ok();
        out.add("carousel_pictures", list);
        return out;
    }

    /**
     * {token, type (1 Android)} → data{version, description, download_link, is_force_update},
     * or data null when no version is published for the type.
     */
    static JsonObject latestVersion(Request req) throws ApiError {
        req.session();
        int type = req.integer("type");
        JsonObject v = req.state.section("app_version");
        JsonObject out = ok();
        if (type != 1 || !v.has("version")) {
            out.add("data", JsonNull.INSTANCE);
        } else {
            out.add("data", State.pick(v, "version", "description", "download_link", "is_force_update"));
            String link = State.str(v, "download_link");
            if (server != null && link != null && link.contains("/static/")) {
                server.putStatic(link.substring(link.indexOf("/static/") + 8), apk(v),
                        "application/vnd.android.package-archive");
            }
        }
        return out;
    }

    /** The published version as a file to download: a zip holding its version and description. */
    static byte[] apk(JsonObject v) {
        // The download built here is a zip whose only entry is version.txt, holding the version
        // and the description; it is served with the Android package content type, but Android
        // cannot install it, unlike the app package a real release download holds.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((State.str(v, "version") + "\n" + State.str(v, "description") + "\n")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * {token, merchant_id} → count of the merchant's suspicious orders waiting for the merchant
     * (status -1 not submitted, 2 refused) in the seed's "suspicious_orders".
     */
    static JsonObject suspiciousOrderCount(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        int count = 0;
        for (JsonObject o : req.state.filter("suspicious_orders", "merchant_id", merchantId)) {
            JsonElement s = o.get("status");
            int status = s == null || s.isJsonNull() ? 0 : s.getAsInt();
            count += status == -1 || status == 2 ? 1 : 0;
        }
        JsonObject out = ok();
        out.addProperty("count", count);
        return out;
    }

    /** {token, <idField>, remark} → stores the merchant's note on the record of that list. */
    static JsonObject remark(Request req, String idField, String list) throws ApiError {
        req.session();
        String id = req.str(idField);
        String text = req.str("remark");
        JsonObject record = req.state.find(list, "id", id);
        if (record == null) {
            throw new ApiError("No such record: " + id);
        }
        record.addProperty("remark", text);
        return ok();
    }

    // ============================================================================ helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        return o;
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Sorts by a "yyyy-MM-dd HH:mm:ss" field, newest first when asked, else oldest first. */
    static void newestFirst(List<JsonObject> rows, String field, boolean newestFirst) {
        Comparator<JsonObject> c = Comparator.comparing(o -> o.get(field).getAsString());
        rows.sort(newestFirst ? c.reversed() : c);
    }

    /** The page of the rows that page_index (from 1) and page_size (default 10) ask for. */
    static List<JsonObject> slice(Request req, List<JsonObject> rows) throws ApiError {
        int index = Math.max(1, req.integer("page_index", 1));
        int size = req.integer("page_size", 10);
        if (size <= 0) {
            throw new ApiError("page_size must be positive");
        }
        long from = (long) (index - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    /** {success, page_data{data[one page], total_count, page_index, page_size}}. */
    static JsonObject page(Request req, List<JsonObject> rows) throws ApiError {
        JsonArray data = new JsonArray();
        for (JsonObject o : slice(req, rows)) {
            data.add(o);
        }
        JsonObject pageData = new JsonObject();
        pageData.add("data", data);
        pageData.addProperty("total_count", rows.size());
        pageData.addProperty("page_index", req.integer("page_index", 1));
        pageData.addProperty("page_size", req.integer("page_size", 10));
        JsonObject out = ok();
        out.add("page_data", pageData);
        return out;
    }
}
