// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The accounts part (the app's own remittance, wallet and cashier screens): recipients (field
 * configs, add, edit, list, remove), sending (currencies, rates locked under a rate_id, limits,
 * orders, payment by balance, POLi or bank transfer, details, close, e-mail to the recipient),
 * top-up, withdrawal, exchange between the merchant's accounts, the account statement, the order
 * history, and the cashier (trade info, the v2 scan / QR orders signed with the merchant's secret
 * key, payment details).
 *
 * <p>Data: the seed's "omipay" section is the configuration (currencies, rates, limits, fees,
 * recipient field configs, reasons, bank areas, cashier rates); "omipay_recipients",
 * "sends", "topups", "withdraws", "exchanges",
 * "omipay_account_transactions" and "cashier_orders" are changed by the calls. The balances are
 * the merchant's wallet accounts of "monix_accounts" (what the wallet page lists): a withdrawal,
 * an exchange or a send paid from the balance lowers them, a paid top-up raises them.
 *
 * <p>Amounts follow one rule: the send currency amount A buys A × rate of the payout currency;
 * the service fee (omipay.send_fee) and the payment method's fee are added to what is paid.
 * A rate asked with is_lock is kept under its rate_id for {@code -Domipay.server.rateLockSeconds}
 * (default 600); an order with an unknown or expired rate_id answers return_code RATE_TIMEOUT.
 *
 * <p>A few paths are shared with the Monix screens (transfer/send/..., recipient/Get_Identification):
 * these answer the orders and recipients of this part and hand every other request to
 * {@link MonixEndpoints}.
 */
public final class AccountsEndpoints implements Endpoints {

    /**
     * ApiError gets this return code from lockedRate when a rate_id is unknown or expired. It is
     * package-visible, so other code can test for the same string.
     */
    static final String RATE_TIMEOUT = "RATE_TIMEOUT";
    /**
     * Every create_date_time, complete_time and pay_time written here uses this pattern, and the
     * statement, history and dating code parse it back with it. Stored times must keep exactly
     * this form. Because the fields run from year down to second, the strings also sort in time
     * order, which the newest-first sorts rely on.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * A local ISO time with no zone; accountTransactions appends the offset to it by hand.
     */
    private static final DateTimeFormatter ISO_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Parses start_date and end_date in date().
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Each path goes through add(), so a path that another group has already taken keeps that
     * group's handler and is only logged here. Order within each block does not matter, because
     * every path is a separate key.
     */
    @Override
    public void register(Server s) {
        // recipients
        add(s, "recipient/Get_Basic_Field_Config", AccountsEndpoints::basicFieldConfig);
        add(s, "recipient/Get_Currency_Network_Config", AccountsEndpoints::currencyNetworkConfig);
        add(s, "recipient/Get_Channel_Field_Config", AccountsEndpoints::channelFieldConfig);
        add(s, "recipient/Get_Bank_Country_Field_Config", AccountsEndpoints::bankCountryFieldConfig);
        add(s, "recipient/Get_Identification", AccountsEndpoints::identifications);
        add(s, "Recipient/Add", AccountsEndpoints::addRecipient);
        add(s, "Recipient/Edit", AccountsEndpoints::editRecipient);
        add(s, "Recipient/get_list", AccountsEndpoints::recipientList);
        add(s, "Recipient/Get_Send_Available_List", AccountsEndpoints::sendAvailableList);
        add(s, "Recipient/Remove", AccountsEndpoints::removeRecipient);
        add(s, "Verification/GetArea", AccountsEndpoints::bankAreas);
        // sending
        add(s, "Send/Get_Available_Currency", AccountsEndpoints::availableCurrencies);
        add(s, "send/Get_rate", AccountsEndpoints::sendRate);
        add(s, "send/Get_Currency_Limit", AccountsEndpoints::currencyLimit);
        add(s, "UserSendCardinality/GetUserSendCount", AccountsEndpoints::userSendCount);
        add(s, "Send/Get_Reason_List", AccountsEndpoints::reasons);
        add(s, "transfer/send/Get_Tcna_By_Recipient", AccountsEndpoints::tcnc);
        add(s, "send/add", AccountsEndpoints::addSend);
        add(s, "account/get_list", AccountsEndpoints::accountList);
        add(s, "OfflineCollectionAccount/get_list", AccountsEndpoints::offlineCollectionAccounts);
        add(s, "send/Get_Payment_Method_Fee_Info", AccountsEndpoints::paymentMethodFee);
        add(s, "send/Confirm_Payment_Method", AccountsEndpoints::confirmPaymentMethod);
        add(s, "transfer/send/Confirm_Payment_Method", AccountsEndpoints::confirmPaymentMethodShared);
        add(s, "transfer/send/Upload_Customer_Payment_Certificate", AccountsEndpoints::uploadCertificate);
        add(s, "send/get_detail", AccountsEndpoints::sendDetail);
        add(s, "send/close", AccountsEndpoints::closeSend);
        add(s, "send/Send_Email", AccountsEndpoints::sendEmail);
        add(s, "Withdraw/Send_Email", AccountsEndpoints::withdrawEmail);
        add(s, "Manage_Merchant/Add_Bill", AccountsEndpoints::addBill);
        // top-up, withdrawal, exchange
        add(s, "topup/get_fee_info", AccountsEndpoints::topupFees);
        add(s, "Topup/add", AccountsEndpoints::addTopup);
        add(s, "topup/Confirm_Collection_Platform", AccountsEndpoints::confirmCollectionPlatform);
        add(s, "Topup/get_detail", AccountsEndpoints::topupDetail);
        add(s, "Topup/close", AccountsEndpoints::closeTopup);
        add(s, "poli/pay", AccountsEndpoints::poliPay);
        add(s, "Withdraw/Get_Fee_Info", AccountsEndpoints::withdrawFees);
        add(s, "Withdraw/Confirm_Detail", AccountsEndpoints::withdrawConfirmDetail);
        add(s, "Withdraw/add", AccountsEndpoints::addWithdraw);
        add(s, "Withdraw/get_detail", AccountsEndpoints::withdrawDetail);
        add(s, "Exchange/Get_Rate", AccountsEndpoints::exchangeRate);
        add(s, "Exchange/add", AccountsEndpoints::addExchange);
        add(s, "Exchange/get_detail", AccountsEndpoints::exchangeDetail);
        add(s, "system/Validate_PayPassword", AccountsEndpoints::validatePayPassword);
        add(s, "api/globalaccounts/account/Get_Account_Transaction_Page", AccountsEndpoints::accountTransactions);
        add(s, "ExchangeHistory/get_page", AccountsEndpoints::history);
        // cashier
        add(s, "merchant/get_trade_info", AccountsEndpoints::tradeInfo);
        add(s, "branch/get_branch_list_of_employee", AccountsEndpoints::employeeBranches);
        add(s, "v2/GetExchangeRate", AccountsEndpoints::cashierRate);
        add(s, "v2/MakeScanOrder", AccountsEndpoints::makeScanOrder);
        add(s, "v2/MakeJSAPIOrder", AccountsEndpoints::makeJsapiOrder);
        add(s, "v2/MakeQROrder", AccountsEndpoints::makeQrOrder);
        add(s, "v2/QueryOrder", AccountsEndpoints::queryOrder);
        add(s, "cashier/pay", AccountsEndpoints::payShownOrder);
        add(s, "transaction/detail", AccountsEndpoints::transactionDetail);
    }

    /** Registers a path unless another group already answers it (the first one stays). */
    private static void add(Server s, String path, Handler h) {
        // The log line treats an IllegalStateException from Server.handle as "path already taken".
        // Catching it for each path lets the rest of this group register instead of stopping the
        // whole register call.
        try {
            s.handle(path, h);
        } catch (IllegalStateException e) {
            Server.log("AccountsEndpoints: " + path + " is answered by another group");
        }
    }

    /**
     * Every successful answer here starts from this object. Handlers add their own fields to it,
     * and several replace msg.
     */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        return o;
    }

    // ============================================================================ recipients

    /** {token, recipient_type} → fields: the name and address fields of a person or a business. */
    static JsonObject basicFieldConfig(Request req) throws ApiError {
        // Only the session check matters here; the session object itself is not used.
        req.session();
        // Gives "1" or "2" as a string, which is then the key into basic_fields.
        String type = recipientType(req, "recipient_type");
        JsonArray ids = config(req.state).getAsJsonObject("basic_fields").getAsJsonArray(type);
        JsonObject o = ok();
        o.add("fields", fields(req.state, ids));
        return o;
    }

    /**
     * {token, merchant_id, recipient_type} → currency_network_config [{payout_currency_id,
     * payout_currency_number, networks [{network_id, network_alias}]}]: where a recipient of
     * this type can be paid.
     */
    static JsonObject currencyNetworkConfig(Request req) throws ApiError {
        merchantOf(req);
        String type = recipientType(req, "recipient_type");
        // Only the exact language "zh" picks network_alias; every other language gets
        // network_english_alias.
        boolean zh = req.language().equals("zh");
        JsonArray out = new JsonArray();
        // The outer loop keeps the order of the configured currencies, and networks are matched to
        // each currency by payout_currency_id. A currency is listed only when at least one of its
        // networks serves this recipient type, so currencies with no network for the type are left
        // out.
        for (JsonObject c : objects(config(req.state).getAsJsonArray("currencies"))) {
            JsonArray networks = new JsonArray();
            for (JsonObject n : objects(config(req.state).getAsJsonArray("networks"))) {
                if (State.str(c, "id").equals(State.str(n, "payout_currency_id")) && hasType(n, type)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("network_id", State.str(n, "network_id"));
                    row.addProperty("network_alias", State.str(n, zh ? "network_alias" : "network_english_alias"));
                    networks.add(row);
                }
            }
            if (networks.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("payout_currency_id", State.str(c, "id"));
                row.addProperty("payout_currency_number", State.str(c, "number"));
                row.add("networks", networks);
                out.add(row);
            }
        }
        JsonObject o = ok();
        o.add("currency_network_config", out);
        return o;
    }

    /**
     * {token, merchant_id, recipient_type, payout_currency_id, network_id, input_receive_amount?}
     * → channel_id, fields: the bank fields of that currency and network. A receive amount above
     * the channel's limit is refused.
     */
    static JsonObject channelFieldConfig(Request req) throws ApiError {
        merchantOf(req);
        String type = recipientType(req, "recipient_type");
        // network() throws when the currency and network pair is unknown or does not serve this
        // type, so channel_id and fields always come from a network that can pay this recipient.
        JsonObject n = network(req.state, req.str("payout_currency_id"), req.str("network_id"), type);
        String amount = req.opt("input_receive_amount");
        // The cap applies only when an amount is given and the network has max_amount, and an
        // amount equal to the maximum passes. Example: with max_amount 5000, 5000 is accepted and
        // 5000.01 is refused.
        if (amount != null && !amount.trim().isEmpty() && n.has("max_amount")
                && number(amount, "input_receive_amount") > n.get("max_amount").getAsDouble()) {
            throw new ApiError("This network takes at most " + n.get("max_amount").getAsString() + " a transfer");
        }
        JsonObject o = ok();
        o.addProperty("channel_id", State.str(n, "channel_id"));
        o.add("fields", fields(req.state, n.getAsJsonArray("fields")));
        return o;
    }

    /**
     * {token, recipient_type, payout_currency_id, network_id, bank_country_two_code} → fields
     * the bank's country adds to the network's (none for most countries).
     */
    static JsonObject bankCountryFieldConfig(Request req) throws ApiError {
        req.session();
        String type = recipientType(req, "recipient_type");
        JsonObject n = network(req.state, req.str("payout_currency_id"), req.str("network_id"), type);
        // Upper-cased so that "au" and "AU" reach the same key of bank_country_fields.
        String country = req.str("bank_country_two_code").toUpperCase(Locale.ROOT);
        JsonObject extra = n.getAsJsonObject("bank_country_fields");
        // A network without bank_country_fields, or without this country under it, gives an empty
        // array, so the form gains no fields instead of failing.
        JsonArray ids = extra == null || !extra.has(country) ? new JsonArray() : extra.getAsJsonArray(country);
        JsonObject o = ok();
        o.add("fields", fields(req.state, ids));
        return o;
    }

    /**
     * {token, channel_id, currency_id, recipient_type} → datas [{code, recipient_identification_id,
     * description, english_description}]. The Monix form's request (with "currency") goes to
     * {@link MonixEndpoints}.
     */
    static JsonObject identifications(Request req) throws ApiError {
        // A request carrying "currency", or lacking "currency_id", is the Monix form. It goes to
        // MonixEndpoints before any session check is made here.
        if (req.has("currency") || !req.has("currency_id")) {
            return MonixEndpoints.identifications(req);
        }
        req.session();
        // currency() throws for an unknown id, so the filter below always compares against a
        // configured code.
        String currency = currency(req.state, req.str("currency_id"));
        String type = recipientType(req, "recipient_type");
        JsonArray out = new JsonArray();
        for (JsonObject i : objects(config(req.state).getAsJsonArray("identifications"))) {
            if (currency.equals(State.str(i, "currency")) && type.equals(State.str(i, "recipient_type"))) {
                out.add(State.pick(i, "code", "recipient_identification_id", "description", "english_description"));
            }
        }
        JsonObject o = ok();
        o.add("datas", out);
        return o;
    }

    /**
     * Recipient/Add in its three forms: the dynamic form {merchant_id, currency_id, type,
     * network_id, bank_country_two_code, country_two_code, province, city, details [{field_id,
     * value}]}; the older person form {merchant_id, type, name, phone, email, currency_id,
     * country_id, ..., bank {account_name, account_number, bsb | routing_number | swift...}}; and
     * the older company form {beneficiary_name, beneficiary_phone, beneficiary_email, type 2,
     * bank {australia_bank | america_bank | china_bank}}. Every field the recipient's network
     * asks for must be there and pass its pattern; an Australian BSB must be a known branch; the
     * same account may not be added twice.
     */
    static JsonObject addRecipient(Request req) throws ApiError {
        State.Session s = req.session();
        JsonObject r;
        // The form is chosen by which key is present, with details tested first: a request
        // carrying both details and beneficiary_name is read as the dynamic form.
        if (req.has("details")) {
            r = dynamicRecipient(req);
        } else if (req.has("beneficiary_name")) {
            r = companyRecipient(req, s);
        } else {
            r = personRecipient(req);
        }
        // A duplicate is a recipient of the same merchant with the same currency code and the same
        // value in field 20, where every form stores the account or card number. A stored
        // recipient without field 20 never counts as a duplicate.
        for (JsonObject other : req.state.filter("omipay_recipients", "merchant_id", State.str(r, "merchant_id"))) {
            if (State.str(other, "currency_number").equals(State.str(r, "currency_number"))
                    && detail(other, "20") != null && detail(other, "20").equals(detail(r, "20"))) {
                throw new ApiError("This bank account is already one of your recipients");
            }
        }
        // The id, owner and creation time are assigned only after every check above has passed, so
        // a refused request adds nothing to omipay_recipients.
        r.addProperty("id", req.state.nextId("omipay_recipients"));
        r.addProperty("user_id", s.userId);
        r.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        req.state.list("omipay_recipients").add(r);
        JsonObject o = ok();
        o.addProperty("msg", "The recipient was added");
        o.addProperty("id", State.str(r, "id"));
        return o;
    }

    private static JsonObject dynamicRecipient(Request req) throws ApiError {
        // merchantOf checks the session and that the token's user works for merchant_id before
        // anything is read.
        String merchantId = merchantOf(req);
        String type = recipientType(req, "type");
        String currencyId = req.str("currency_id");
        String networkId = req.str("network_id");
        JsonObject n = network(req.state, currencyId, networkId, type);
        JsonArray details = new JsonArray();
        // Each value is trimmed before it is stored. A value made only of spaces therefore becomes
        // empty, and check() then rejects it if the field is required.
        for (JsonElement e : req.array("details")) {
            JsonObject d = e.getAsJsonObject();
            String id = State.str(d, "field_id");
            String value = State.str(d, "value");
            // A detail lacking either key is refused outright rather than skipped.
            if (id == null || value == null) {
                throw new ApiError("Every detail needs field_id and value");
            }
            details.add(detailRow(id, value.trim()));
        }
        JsonObject r = new JsonObject();
        r.addProperty("merchant_id", merchantId);
        // type is "1" or "2" from recipientType, so the parse cannot fail here.
        r.addProperty("type", Integer.parseInt(type));
        r.addProperty("currency_id", currencyId);
        r.addProperty("currency_number", currency(req.state, currencyId));
        r.addProperty("network_id", networkId);
        r.addProperty("channel_id", State.str(n, "channel_id"));
        r.addProperty("bank_country_two_code", text(req, "bank_country_two_code"));
        r.addProperty("country_two_code", text(req, "country_two_code"));
        r.addProperty("province", text(req, "province"));
        r.addProperty("city", text(req, "city"));
        r.add("details", details);
        // The required ids are the type's basic fields minus "2" and "8", which stay optional,
        // plus every field the network asks for. An id that is in both lists is simply checked
        // twice.
        List<String> required = new ArrayList<>();
        for (JsonElement e : config(req.state).getAsJsonObject("basic_fields").getAsJsonArray(type)) {
            String id = e.getAsString();
            if (!"2".equals(id) && !"8".equals(id)) {
                required.add(id);
            }
        }
        for (JsonElement e : n.getAsJsonArray("fields")) {
            required.add(e.getAsString());
        }
        // check() first tests presence and then runs checkPatterns, which includes the BSB lookup
        // for AUD recipients.
        check(req.state, r, required);
        return r;
    }

    private static JsonObject personRecipient(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String currencyId = req.str("currency_id");
        String number = currency(req.state, currencyId);
        JsonObject bank = req.object("bank");
        Request b = sub(req, bank);
        JsonArray details = new JsonArray();
        String name = req.str("name");
        // The name is split at its last space. "Ann Lee Smith" stores "Smith" as field 1 and "Ann
        // Lee" as field 3. A single word goes to field 1, with field 3 left empty.
        int space = name.lastIndexOf(' ');
        details.add(detailRow("1", space < 0 ? name : name.substring(space + 1)));
        details.add(detailRow("3", space < 0 ? "" : name.substring(0, space)));
        details.add(detailRow("8", text(req, "street")));
        details.add(detailRow("20", b.str("account_number")));
        // The network id follows the currency code: "2" for USD, and "1" for AUD and every other
        // code.
        String network;
        if ("AUD".equals(number)) {
            details.add(detailRow("21", b.str("account_name")));
            details.add(detailRow("22", b.str("bsb")));
            network = "1";
        } else if ("USD".equals(number)) {
            details.add(detailRow("21", b.str("first_name") + " " + b.str("last_name")));
            details.add(detailRow("18", b.str("routing_number")));
            network = "2";
        } else {
            // Any currency other than AUD and USD stores a swift address as field 14 and an
            // optional street address as field 13.
            details.add(detailRow("14", b.str("bank_swift_address")));
            details.add(detailRow("13", text(b, "bank_street_address")));
            network = "1";
        }
        JsonObject r = new JsonObject();
        r.addProperty("merchant_id", merchantId);
        r.addProperty("type", 1);
        r.addProperty("currency_id", currencyId);
        r.addProperty("currency_number", number);
        r.addProperty("network_id", network);
        r.addProperty("phone", text(req, "phone"));
        r.addProperty("email", text(req, "email"));
        r.addProperty("country_id", text(req, "country_id"));
        r.addProperty("province_id", text(req, "province_id"));
        r.addProperty("city_id", text(req, "city_id"));
        r.addProperty("post_code", text(req, "post_code"));
        r.addProperty("birthday", text(req, "birthday"));
        r.add("details", details);
        // This form runs only the pattern and BSB checks; unlike the dynamic form, no list of
        // required fields is tested.
        checkPatterns(req.state, r);
        return r;
    }

    private static JsonObject companyRecipient(Request req, State.Session s) throws ApiError {
        // When merchant_id is sent, the usual merchantOf check applies. Without it, the session's
        // merchant is used, and a session with none is refused on the next line.
        String merchantId = req.has("merchant_id") ? merchantOf(req) : s.merchantId;
        if (merchantId == null) {
            throw new ApiError("Please choose a merchant first");
        }
        JsonObject bank = req.object("bank");
        JsonArray details = new JsonArray();
        details.add(detailRow("4", req.str("beneficiary_name")));
        String number;
        String network = "1";
        // The first key present wins, in the order australia_bank, america_bank, china_bank. The
        // network is "2" only for america_bank and "1" for the other two.
        if (bank.has("australia_bank")) {
            Request b = sub(req, bank.getAsJsonObject("australia_bank"));
            number = "AUD";
            details.add(detailRow("21", b.str("account_name")));
            details.add(detailRow("22", b.str("bsb")));
            details.add(detailRow("20", b.str("account_number")));
        } else if (bank.has("america_bank")) {
            Request b = sub(req, bank.getAsJsonObject("america_bank"));
            number = "USD";
            network = "2";
            details.add(detailRow("21", b.str("first_name") + " " + b.str("last_name")));
            details.add(detailRow("18", b.str("routing_name")));
            details.add(detailRow("20", b.str("account_number")));
        } else if (bank.has("china_bank")) {
            Request b = sub(req, bank.getAsJsonObject("china_bank"));
            number = "CNY";
            details.add(detailRow("21", b.str("user_name")));
            details.add(detailRow("11", b.str("bank_name")));
            details.add(detailRow("20", b.str("card_number")));
            details.add(detailRow("25", text(b, "phone")));
        } else {
            throw ApiError.missing("bank.australia_bank, bank.america_bank or bank.china_bank");
        }
        JsonObject r = new JsonObject();
        r.addProperty("merchant_id", merchantId);
        r.addProperty("type", 2);
        // currencyId gives "" for a code missing from the currencies configuration, and that empty
        // value is what gets stored.
        r.addProperty("currency_id", currencyId(req.state, number));
        r.addProperty("currency_number", number);
        r.addProperty("network_id", network);
        r.addProperty("phone", text(req, "beneficiary_phone"));
        r.addProperty("email", text(req, "beneficiary_email"));
        r.add("details", details);
        checkPatterns(req.state, r);
        return r;
    }

    /**
     * Recipient/Edit: {recipient_id, name, phone, email, ...address} (person form) or {id,
     * beneficiary_name, beneficiary_phone, beneficiary_email, bank {...}} (company form) → the
     * recipient's contact details (and the company's bank) are replaced.
     */
    static JsonObject editRecipient(Request req) throws ApiError {
        State.Session s = req.session();
        // recipient_id is the person form's key and id is the company form's; when both are sent,
        // recipient_id wins.
        String id = req.has("recipient_id") ? req.str("recipient_id") : req.str("id");
        // recipient() refuses an unknown id and one belonging to a merchant the user does not work
        // for, with the same message in both cases.
        JsonObject r = recipient(req, id);
        if (req.has("beneficiary_name")) {
            // The company form is rebuilt through companyRecipient, which also runs checkPatterns.
            // Only details, currency, network and contacts are then copied onto the stored
            // recipient, so its id, merchant, type and creation time stay as they were.
            JsonObject changed = companyRecipient(req, s);
            r.add("details", changed.get("details"));
            for (String k : new String[]{"currency_id", "currency_number", "network_id", "phone", "email"}) {
                r.add(k, changed.get(k));
            }
        } else {
            String name = req.str("name");
            int space = name.lastIndexOf(' ');
            // setDetail overwrites fields 1, 3 and 8 in place, or appends any that the recipient
            // never had. The same last-space split as in personRecipient applies.
            setDetail(r, "1", space < 0 ? name : name.substring(space + 1));
            setDetail(r, "3", space < 0 ? "" : name.substring(0, space));
            setDetail(r, "8", text(req, "street"));
            // text() turns a missing key into "", so an edit clears any contact or address field
            // it does not send.
            for (String k : new String[]{"phone", "email", "country_id", "province_id", "city_id", "post_code", "birthday"}) {
                r.addProperty(k, text(req, k));
            }
        }
        r.addProperty("update_date_time", LocalDateTime.now().format(DATE_TIME));
        JsonObject o = ok();
        o.addProperty("msg", "The recipient was saved");
        return o;
    }

    /**
     * {token, merchant_id, currency_id?} → recipients [{id, type, currency_id, currency_number,
     * province, city, details [{field_id, value, field_title, field_english_title}]}]; the older
     * picker's form (is_show_omipay_account) gets each recipient as name, phone, email, country,
     * province, city and bank {...}.
     */
    static JsonObject recipientList(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        // An absent or empty currency_id lists every recipient of the merchant.
        String currencyId = req.opt("currency_id");
        // The older view is chosen by the key's presence alone, whatever value it holds.
        boolean old = req.has("is_show_omipay_account");
        JsonArray out = new JsonArray();
        for (JsonObject r : req.state.filter("omipay_recipients", "merchant_id", merchantId)) {
            if (currencyId == null || currencyId.isEmpty() || currencyId.equals(State.str(r, "currency_id"))) {
                out.add(old ? oldRecipientJson(req.state, r) : recipientJson(req.state, r));
            }
        }
        JsonObject o = ok();
        o.add("recipients", out);
        return o;
    }

    /**
     * {token, merchant_id, payout_currency_id, input_receive_amount} → the recipients in that
     * currency whose network takes that amount.
     */
    static JsonObject sendAvailableList(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        String currencyId = req.str("payout_currency_id");
        String amountText = req.opt("input_receive_amount");
        // A missing or empty amount counts as 0, which passes every network maximum, so all
        // recipients in the currency are listed.
        double amount = amountText == null || amountText.isEmpty() ? 0 : number(amountText, "input_receive_amount");
        JsonArray out = new JsonArray();
        for (JsonObject r : req.state.filter("omipay_recipients", "merchant_id", merchantId)) {
            if (!currencyId.equals(State.str(r, "currency_id"))) {
                continue;
            }
            // A recipient whose network is no longer configured stays in the list, since only a
            // network that is found and has max_amount can exclude it.
            JsonObject n = findNetwork(req.state, currencyId, State.str(r, "network_id"));
            if (n != null && n.has("max_amount") && amount > n.get("max_amount").getAsDouble()) {
                continue;
            }
            out.add(recipientJson(req.state, r));
        }
        JsonObject o = ok();
        o.add("recipients", out);
        return o;
    }

    /** {token, recipient_id} → the recipient is gone from later lists. */
    static JsonObject removeRecipient(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("recipient_id"));
        // JsonArray.remove drops the first element equal to r. Sends keep its recipient_id, and
        // sendDetail then reports that recipient with is_delete true.
        req.state.list("omipay_recipients").remove(r);
        JsonObject o = ok();
        o.addProperty("msg", "The recipient was deleted");
        return o;
    }

    /** {} → areas [{name, english_name, city_id, parent_id, level}]: China's provinces and cities. */
    static JsonObject bankAreas(Request req) {
        JsonObject o = ok();
        // A deep copy keeps the answer from sharing JSON objects with the configuration, so later
        // changes to the answer cannot alter the seed.
        o.add("areas", config(req.state).getAsJsonArray("bank_areas").deepCopy());
        return o;
    }

    // ============================================================================ sending

    /** {token, country_id?} → collection_currencys (send from) and payout_currencys (send to): codes. */
    static JsonObject availableCurrencies(Request req) throws ApiError {
        req.session();
        JsonObject o = ok();
        o.add("collection_currencys", config(req.state).getAsJsonArray("send_currencies").deepCopy());
        o.add("payout_currencys", config(req.state).getAsJsonArray("payout_currencies").deepCopy());
        return o;
    }

    /**
     * {merchant_id, currency_id (send), collection_currency_id (receive), amount?, is_lock} → rate
     * (receive per send unit), rate_id (locked when asked) and, with an amount,
     * collection_amount = amount × rate. An amount below the send currency's minimum is refused.
     */
    static JsonObject sendRate(Request req) throws ApiError {
        // A quote is the same for everyone: the calculator also asks before login, for a default
        // merchant.
        String send = currency(req.state, req.str("currency_id"));
        // currency() throws on an unknown id for either side.
        String receive = currency(req.state, req.str("collection_currency_id"));
        // rate() gives 1.0 for the same currency, the configured rate when there is one, or else
        // the inverse of the opposite rate.
        double rate = rate(req.state, send, receive);
        JsonObject o = ok();
        // An absent or empty amount skips both the minimum check and collection_amount. Only the
        // lower limit is enforced here; addSend checks both ends.
        if (req.has("amount") && !req.opt("amount").isEmpty()) {
            double amount = number(req.opt("amount"), "amount");
            double[] limit = limit(req.state, send);
            if (amount < limit[0]) {
                throw new ApiError("汇款金额过小");
            }
            // Example: amount 100 at rate 4.8 gives 480.00. At rate 4.83333 it gives 483.333,
            // which HALF_UP rounding turns into 483.33.
            o.addProperty("collection_amount", round(amount * rate, 2));
        }
        o.addProperty("rate", rate);
        // A new lock is stored on every call, whether or not is_lock was sent. addSend later
        // requires this rate_id.
        o.addProperty("rate_id", lockRate(req.state, send, receive, rate));
        return o;
    }

    /** {currency_id} → currency {lower_limit, upper_limit} of a send in that currency. */
    static JsonObject currencyLimit(Request req) throws ApiError {
        // limit() falls back to the "default" row for a currency that has no row of its own.
        double[] limit = limit(req.state, currency(req.state, req.str("currency_id")));
        JsonObject c = new JsonObject();
        c.addProperty("lower_limit", limit[0]);
        c.addProperty("upper_limit", limit[1]);
        JsonObject o = ok();
        o.add("currency", c);
        return o;
    }

    /** → user_count, send_count: how many users have sent and how many sends there are. */
    static JsonObject userSendCount(Request req) {
        JsonArray sends = req.state.list("sends");
        java.util.Set<String> users = new java.util.HashSet<>();
        // Users are counted by distinct user_id across all sends, whatever their status or
        // merchant.
        for (JsonElement e : sends) {
            users.add(State.str(e.getAsJsonObject(), "user_id"));
        }
        JsonObject o = ok();
        o.addProperty("user_count", users.size());
        o.addProperty("send_count", sends.size());
        return o;
    }

    /**
     * {token, recipient_id} → reasons [{send_reason_id, remittance_channel_id, reason_description,
     * reason_english_description, reason_code}] of the recipient's channel.
     */
    static JsonObject reasons(Request req) throws ApiError {
        req.session();
        // The recipient is needed only for its channel_id. Every configured reason is returned,
        // each stamped with that channel.
        JsonObject r = recipient(req, req.str("recipient_id"));
        String channel = State.str(r, "channel_id");
        JsonArray out = new JsonArray();
        for (JsonObject reason : objects(config(req.state).getAsJsonArray("reasons"))) {
            JsonObject row = State.pick(reason, "send_reason_id", "reason_description", "reason_english_description", "reason_code");
            row.addProperty("remittance_channel_id", channel);
            out.add(row);
        }
        JsonObject o = ok();
        o.add("reasons", out);
        return o;
    }

    /**
     * {token, recipient_id} → tcnc {reference_is_enable, reference_rex, reference_input_tips,
     * reference_input_english_tips, reference_error_tips, reference_error_english_tips}: whether
     * and how a reference goes with a send to that recipient's channel. A Monix recipient's goes
     * to {@link MonixEndpoints}.
     */
    static JsonObject tcnc(Request req) throws ApiError {
        // A recipient id unknown to this part is taken as a Monix recipient and handed over before
        // the session check.
        JsonObject r = req.state.find("omipay_recipients", "id", req.str("recipient_id"));
        if (r == null) {
            return MonixEndpoints.tcna(req);
        }
        req.session();
        JsonObject all = config(req.state).getAsJsonObject("tcnc");
        // The key is the currency code, an underscore and the channel id, for example "AUD_5". A
        // pair without its own entry falls back to "default".
        String channel = State.str(r, "currency_number") + "_" + State.str(r, "channel_id");
        JsonObject t = all.has(channel) ? all.getAsJsonObject(channel) : all.getAsJsonObject("default");
        JsonObject o = ok();
        o.add("tcnc", t.deepCopy());
        return o;
    }

    /**
     * send/add: {token, merchant_id, currency_id (send), recipient_id, rate_id, amount (send) |
     * input_receive_amount, message, reason | reason_id + reason_code} → id (and send {id,
     * amount, currency_id, currency_number} for the older confirm screen): an order waiting for
     * payment, priced with the locked rate.
     */
    static JsonObject addSend(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = merchantOf(req);
        JsonObject r = recipient(req, req.str("recipient_id"));
        String sendId = req.str("currency_id");
        String send = currency(req.state, sendId);
        // The payout currency comes from the stored recipient, not from the request.
        String receive = State.str(r, "currency_number");
        // lockedRate throws RATE_TIMEOUT for an unknown or expired rate_id and refuses a lock made
        // for another pair. The order is therefore priced only with a rate quoted for exactly this
        // send and payout currency.
        double rate = lockedRate(req, send, receive);
        double amount;
        double receiveAmount;
        // The order is priced by the receive amount only when input_receive_amount is non-empty
        // and the amount key is absent; otherwise amount is required.
        boolean byReceive = req.has("input_receive_amount") && !req.opt("input_receive_amount").isEmpty()
                && !req.has("amount");
        // Example by receive amount: 480 at rate 4.8 gives an amount of 100.00. By send amount,
        // 100 gives 480.00. Both sides are rounded to cents, so converting back can differ by a
        // cent.
        if (byReceive) {
            receiveAmount = round(number(req.str("input_receive_amount"), "input_receive_amount"), 2);
            amount = round(receiveAmount / rate, 2);
        } else {
            amount = round(number(req.str("amount"), "amount"), 2);
            receiveAmount = round(amount * rate, 2);
        }
        // Both ends are inclusive: an amount equal to the lower or the upper limit passes.
        double[] limit = limit(req.state, send);
        if (amount < limit[0] || amount > limit[1]) {
            throw new ApiError("A send in " + send + " must be between " + limit[0] + " and " + limit[1]);
        }
        JsonObject reason = null;
        // A reason_id that is sent but empty, with no free-text reason, is refused. When reason_id
        // is absent altogether the order goes through, with empty reason fields.
        if (req.has("reason_id") && req.opt("reason_id").isEmpty() && text(req, "reason").isEmpty()) {
            throw new ApiError("Please choose the reason for the remittance");
        }
        // A non-empty reason_id must name a configured reason, whose descriptions then replace the
        // free text in the stored order.
        if (req.has("reason_id") && !req.opt("reason_id").isEmpty()) {
            reason = findIn(config(req.state).getAsJsonArray("reasons"), "send_reason_id", req.str("reason_id"));
            if (reason == null) {
                throw new ApiError("Unknown remittance reason " + req.str("reason_id"));
            }
        }
        // The service fee is a flat amount per send currency and is added to the amount in
        // payment_amount. The payment method's fee is added only later, in confirmPaymentMethod.
        double fee = sendFee(req.state, send);
        JsonObject o = new JsonObject();
        // Every check has already passed at this point, so a refused request leaves no order in
        // sends.
        o.addProperty("id", req.state.nextId("sends"));
        o.addProperty("merchant_id", merchantId);
        o.addProperty("user_id", s.userId);
        o.addProperty("recipient_id", State.str(r, "id"));
        o.addProperty("recipient_name", recipientName(r));
        o.addProperty("payment_currency_id", sendId);
        o.addProperty("payment_currency_number", send);
        o.addProperty("remittance_currency_id", State.str(r, "currency_id"));
        o.addProperty("remittance_currency_number", receive);
        o.addProperty("input_amount", amount);
        o.addProperty("input_receive_amount", receiveAmount);
        o.addProperty("front_exchange_rate", rate);
        o.addProperty("front_fee_amount", fee);
        // Example: amount 100.00 and fee 5 give a payment_amount of 105.00.
        o.addProperty("payment_amount", round(amount + fee, 2));
        o.addProperty("payment_method", 0);
        // Status 3 means waiting for payment. The confirm, close, certificate and POLi calls all
        // require it.
        o.addProperty("status", 3);
        o.addProperty("is_refund", false);
        o.addProperty("user_confirm_payment", false);
        o.addProperty("message", text(req, "message"));
        o.addProperty("reason_id", reason == null ? "" : State.str(reason, "send_reason_id"));
        o.addProperty("reason", reason == null ? text(req, "reason") : text(req, "reason"));
        o.addProperty("reason_description", reason == null ? text(req, "reason") : State.str(reason, "reason_description"));
        o.addProperty("reason_english_description", reason == null ? text(req, "reason") : State.str(reason, "reason_english_description"));
        o.addProperty("reference", "");
        o.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        o.addProperty("complete_time", "");
        req.state.list("sends").add(o);
        JsonObject out = ok();
        out.addProperty("id", State.str(o, "id"));
        JsonObject sendRow = new JsonObject();
        sendRow.addProperty("id", State.str(o, "id"));
        sendRow.addProperty("amount", amount);
        sendRow.addProperty("currency_id", sendId);
        sendRow.addProperty("currency_number", send);
        out.add("send", sendRow);
        return out;
    }

    /**
     * {token, merchant_id} → accounts [{id, name, currency_id, currency_number, currency_symbol,
     * active_amount, total_amount}]: the merchant's wallet accounts and what is available in them.
     */
    static JsonObject accountList(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        JsonArray out = new JsonArray();
        // Every monix_accounts row of the merchant is listed, including any nicknamed AUD_REFUND
        // or AUD_SETTLE, which wallet() skips.
        for (JsonObject a : req.state.filter("monix_accounts", "merchant_id", merchantId)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(a, "id"));
            row.addProperty("name", State.str(a, "nickname"));
            String number = State.str(a, "currency_number");
            row.addProperty("currency_id", currencyId(req.state, number));
            row.addProperty("currency_number", number);
            row.addProperty("currency_symbol", symbol(req.state, number));
            // getAsDouble needs both available_funds and total_balance on every account row.
            row.addProperty("active_amount", a.get("available_funds").getAsDouble());
            row.addProperty("total_amount", a.get("total_balance").getAsDouble());
            out.add(row);
        }
        JsonObject o = ok();
        o.add("accounts", out);
        return o;
    }

    /**
     * {token, merchant_id, currency_id} → datas [{id, currency_id, currency_number,
     * collection_name, collection_english_name}]: the bank accounts a payer can transfer to in
     * that currency (the wallet's bank-transfer collection methods).
     */
    static JsonObject offlineCollectionAccounts(Request req) throws ApiError {
        merchantOf(req);
        String currencyId = req.str("currency_id");
        String number = currency(req.state, currencyId);
        JsonArray out = new JsonArray();
        // Only collection methods in this currency with acceptor_type "1" are offered here.
        // confirmPaymentMethod later accepts any method id whose currency matches.
        for (JsonObject m : req.state.filter("monix_collection_methods", "currency", number)) {
            if (!"1".equals(State.str(m, "acceptor_type"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(m, "id"));
            row.addProperty("currency_id", currencyId);
            row.addProperty("currency_number", number);
            row.addProperty("collection_name", State.str(m, "network_collection_name"));
            row.addProperty("collection_english_name", State.str(m, "network_collection_english_name"));
            out.add(row);
        }
        JsonObject o = ok();
        o.add("datas", out);
        return o;
    }

    /**
     * {token, id, payment_method (1 balance, 2 POLi, 3 bank transfer), collection_channel_id?,
     * offline_account_id?} → amount (what is paid that way) and front_fee_amount (the service
     * fee). POLi adds its percentage.
     */
    static JsonObject paymentMethodFee(Request req) throws ApiError {
        req.session();
        JsonObject send = send(req, req.str("id"));
        int method = paymentMethod(req);
        // The base is the input amount plus the service fee, and the method's fee is charged on
        // that base. Example: 100 + 5 = 105; a 1 % method fee adds 1.05, so the amount is 106.05.
        double base = send.get("input_amount").getAsDouble() + send.get("front_fee_amount").getAsDouble();
        JsonObject o = ok();
        o.addProperty("amount", round(base + methodFee(req.state, method, base), 2));
        o.addProperty("front_fee_amount", send.get("front_fee_amount").getAsDouble());
        return o;
    }

    /**
     * send/Confirm_Payment_Method: {token, id, payment_method, collection_channel_id 3 (POLi) |
     * offline_account_id (bank transfer)} → the order is paid from the AUD balance (method 1:
     * in progress at once, the balance lowered), or waits for POLi (pay_info.pay_url) or for the
     * bank transfer (reference to quote). Answers send {...} and recipient.details.
     */
    static JsonObject confirmPaymentMethod(Request req) throws ApiError {
        req.session();
        JsonObject send = send(req, req.str("id"));
        // Only status 3 may be confirmed. A method-1 payment moves the order to 4, so the same
        // order cannot be paid from the balance twice.
        if (send.get("status").getAsInt() != 3) {
            throw new ApiError("This remittance is not waiting for payment");
        }
        int method = paymentMethod(req);
        double base = send.get("input_amount").getAsDouble() + send.get("front_fee_amount").getAsDouble();
        double total = round(base + methodFee(req.state, method, base), 2);
        // The reference is "OM" plus the id padded to eight digits, so id 42 gives OM00000042.
        // Long.parseLong needs a numeric id.
        String reference = "OM" + String.format(Locale.ROOT, "%08d", Long.parseLong(State.str(send, "id")));
        JsonObject o = ok();
        // wallet() picks the merchant's first account in the send currency that is not nicknamed
        // AUD_REFUND or AUD_SETTLE. debit() refuses when available funds are short, and it does so
        // before the status changes.
        if (method == 1) {
            JsonObject a = wallet(req.state, State.str(send, "merchant_id"), State.str(send, "payment_currency_number"));
            debit(req.state, a, total, "Send " + State.str(send, "recipient_name"), 1005);
            send.addProperty("status", 4);
            send.addProperty("user_confirm_payment", true);
            send.addProperty("pay_time", LocalDateTime.now().format(DATE_TIME));
        } else if (method == 2) {
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_url", config(req.state).get("poli_url").getAsString()
                    + "?type=send&id=" + State.str(send, "id") + "&amount=" + total);
            o.add("pay_info", pay);
        } else {
            // Method 3 stores the chosen collection account. The order stays at status 3, and the
            // payer's proof arrives later through uploadCertificate.
            String account = req.str("offline_account_id");
            JsonObject m = req.state.find("monix_collection_methods", "id", account);
            if (m == null || !State.str(send, "payment_currency_number").equals(State.str(m, "currency"))) {
                throw new ApiError("This bank account cannot be paid in " + State.str(send, "payment_currency_number"));
            }
            send.addProperty("offline_account_id", account);
        }
        // These three fields are written for every method. Repeated confirms while the order is
        // still at status 3 overwrite the earlier method, total and reference.
        send.addProperty("payment_method", method);
        send.addProperty("payment_amount", total);
        send.addProperty("reference", reference);
        o.add("send", sendJson(req.state, send));
        JsonObject recipient = new JsonObject();
        JsonObject r = req.state.find("omipay_recipients", "id", State.str(send, "recipient_id"));
        // A removed recipient gives an empty details array rather than an error.
        recipient.add("details", r == null ? new JsonArray() : detailsJson(req.state, r));
        o.add("recipient", recipient);
        // For methods 1 and 3 this puts JSON null under pay_info, so the key is present in every
        // answer.
        o.add("pay_info", o.has("pay_info") ? o.get("pay_info") : JsonNull.INSTANCE);
        return o;
    }

    /** The Monix path PayHelper uses: this part's orders are confirmed here, the others by Monix. */
    static JsonObject confirmPaymentMethodShared(Request req) throws ApiError {
        // Any id found in sends is treated as this part's order; all other ids go to
        // MonixEndpoints.
        if (req.state.find("sends", "id", req.str("id")) == null) {
            return MonixEndpoints.confirmPaymentMethod(req);
        }
        return confirmPaymentMethod(req);
    }

    /**
     * {token, id, certificate_url} → the payer's proof of the bank transfer is kept with the
     * order, which then counts as paid by the user. Monix orders go to {@link MonixEndpoints}.
     */
    static JsonObject uploadCertificate(Request req) throws ApiError {
        // Routed by the same test as confirmPaymentMethodShared: an id found in sends stays here.
        if (req.state.find("sends", "id", req.str("id")) == null) {
            return MonixEndpoints.uploadCertificate(req);
        }
        req.session();
        JsonObject send = send(req, req.str("id"));
        if (send.get("status").getAsInt() != 3) {
            throw new ApiError("This remittance is not waiting for payment");
        }
        String url = req.str("certificate_url");
        // Only the prefix is checked, so any https address passes.
        if (!url.startsWith("https://")) {
            throw new ApiError("certificate_url must be an uploaded picture's address");
        }
        send.addProperty("certificate_url", url);
        // The status stays 3. user_confirm_payment is what history reports as confirmed for this
        // order.
        send.addProperty("user_confirm_payment", true);
        return ok();
    }

    /** {token, send_id | send_refund_id} → send {...}, recipient {is_delete, id, type, currency, province, city, details}. */
    static JsonObject sendDetail(Request req) throws ApiError {
        req.session();
        // send_id wins when it is present and non-empty; otherwise send_refund_id is required.
        String id = req.has("send_id") && !req.opt("send_id").isEmpty() ? req.str("send_id") : req.str("send_refund_id");
        JsonObject send = send(req, id);
        JsonObject o = ok();
        o.add("send", sendJson(req.state, send));
        JsonObject r = req.state.find("omipay_recipients", "id", State.str(send, "recipient_id"));
        JsonObject recipient = new JsonObject();
        recipient.addProperty("is_delete", r == null);
        recipient.addProperty("id", State.str(send, "recipient_id"));
        // A removed recipient is reported with type 1.
        recipient.addProperty("type", r == null ? 1 : r.get("type").getAsInt());
        recipient.addProperty("currency_id", State.str(send, "remittance_currency_id"));
        recipient.addProperty("currency_number", State.str(send, "remittance_currency_number"));
        recipient.addProperty("province", r == null ? "" : State.str(r, "province"));
        recipient.addProperty("city", r == null ? "" : State.str(r, "city"));
        recipient.add("details", r == null ? new JsonArray() : detailsJson(req.state, r));
        o.add("recipient", recipient);
        return o;
    }

    /** {token, id} → an unpaid order is closed (status 99). */
    static JsonObject closeSend(Request req) throws ApiError {
        req.session();
        JsonObject send = send(req, req.str("id"));
        if (send.get("status").getAsInt() != 3) {
            throw new ApiError("Only an unpaid remittance can be closed");
        }
        // Status 99 closes the order. complete_time is set so that history's source_time shows
        // when the order was closed.
        send.addProperty("status", 99);
        send.addProperty("complete_time", LocalDateTime.now().format(DATE_TIME));
        return ok();
    }

    /** {token, id, email} → the send's details are mailed to the recipient (kept in omipay_emails). */
    static JsonObject sendEmail(Request req) throws ApiError {
        req.session();
        JsonObject send = send(req, req.str("id"));
        // send() only proves the order exists and belongs to a merchant of the user; mail() checks
        // the address and records it.
        return mail(req, "send", State.str(send, "id"));
    }

    /** {token, id, email} → the withdrawal's details are mailed to the recipient. */
    static JsonObject withdrawEmail(Request req) throws ApiError {
        req.session();
        JsonObject w = own(req, "withdraws", req.str("id"), "withdrawal");
        return mail(req, "withdraw", State.str(w, "id"));
    }

    private static JsonObject mail(Request req, String kind, String id) throws ApiError {
        String email = req.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("The e-mail address " + email + " is not valid");
        }
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("order_id", id);
        m.addProperty("email", email);
        m.addProperty("time", LocalDateTime.now().format(DATE_TIME));
        // The stored row and the log line are everything this code does with the mail.
        req.state.list("omipay_emails").add(m);
        Server.log("e-mail about " + kind + " " + id + " sent to " + email);
        JsonObject o = ok();
        o.addProperty("msg", "The e-mail was sent to " + email);
        return o;
    }

    /**
     * Manage_Merchant/Add_Bill with class_number "030": {token, data {merchant_id, merchant_name,
     * short_name, industry_id, contact_name, mobile_phone, requirements}} → the merchant's request
     * to send from CNY is kept (omipay_requirements) for a manager to call back. Other classes are
     * the KYC part's merchant applications ({@link KycEndpoints}).
     */
    static JsonObject addBill(Request req) throws ApiError {
        // Any other class_number, including none, goes to KycEndpoints before the session is
        // checked.
        if (!"030".equals(req.opt("class_number"))) {
            return KycEndpoints.addBill(req);
        }
        State.Session s = req.session();
        JsonObject data = req.object("data");
        Request d = sub(req, data);
        String merchantId = d.str("merchant_id");
        // The merchant checked here is the merchant_id inside data, not one at the top level of
        // the request.
        if (!mayUse(req, merchantId)) {
            throw new ApiError("This account does not work for merchant " + merchantId);
        }
        d.str("contact_name");
        // Spaces and dashes are removed before the check, so "+12 345-678" becomes "+12345678".
        // That value passes the pattern of an optional plus sign followed by 6 to 15 digits.
        String phone = d.str("mobile_phone").replaceAll("[\\s-]", "");
        if (!phone.matches("\\+?\\d{6,15}")) {
            throw new ApiError("The phone number " + phone + " is not valid");
        }
        d.str("requirements");
        // The stored row is a deep copy of data. It keeps every key the app sent, plus id, user_id
        // and creation time.
        JsonObject r = data.deepCopy();
        r.addProperty("id", req.state.nextId("omipay_requirements"));
        r.addProperty("user_id", s.userId);
        r.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        req.state.list("omipay_requirements").add(r);
        JsonObject o = ok();
        o.addProperty("msg", "Your request was received; we will call " + phone);
        o.addProperty("id", State.str(r, "id"));
        return o;
    }

    // ============================================================================ top-up

    /**
     * {token, merchant_id, currency_id} → topup_fees [{collection_channel_id, payment_method,
     * percent_rate, fixed_amount, min_fee_amount}] of that currency.
     */
    static JsonObject topupFees(Request req) throws ApiError {
        merchantOf(req);
        // currency_id may hold either a currency id or an account id.
        String number = currencyOfAccountOrId(req.state, req.str("currency_id"));
        JsonArray out = new JsonArray();
        for (JsonObject f : objects(config(req.state).getAsJsonArray("topup_fees"))) {
            // Only rows in the resolved currency are kept; a currency with no rows gives an empty
            // list.
            if (number.equals(State.str(f, "currency_number"))) {
                out.add(State.pick(f, "collection_channel_id", "payment_method", "percent_rate", "fixed_amount", "min_fee_amount"));
            }
        }
        JsonObject o = ok();
        o.add("topup_fees", out);
        return o;
    }

    /**
     * {token, merchant_id, account_id, amount, collection_channel_id, payment_method} → id of a
     * top-up waiting for payment; the fee comes from the channel's topup_fees row.
     */
    static JsonObject addTopup(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = merchantOf(req);
        // account() requires the account to belong to exactly this merchant.
        JsonObject a = account(req, merchantId, req.str("account_id"));
        double amount = round(number(req.str("amount"), "amount"), 2);
        // number() accepts a leading minus sign, so zero and negative amounts are refused here.
        if (amount <= 0) {
            throw new ApiError("The amount must be more than 0");
        }
        String number = State.str(a, "currency_number");
        JsonObject fee = null;
        // The loop does not stop at a match, so when several rows match, the last one supplies the
        // fee.
        for (JsonObject f : objects(config(req.state).getAsJsonArray("topup_fees"))) {
            if (number.equals(State.str(f, "currency_number"))
                    && req.str("collection_channel_id").equals(State.str(f, "collection_channel_id"))
                    && req.str("payment_method").equals(State.str(f, "payment_method"))) {
                fee = f;
            }
        }
        if (fee == null) {
            throw new ApiError("This way to pay cannot top up a " + number + " account");
        }
        // Example: 200 at percent_rate 0.01 plus fixed_amount 0.30 gives 2.30. With min_fee_amount
        // 3 this becomes 3.00, and payment_amount is 203.00.
        double feeAmount = fee(fee, amount);
        JsonObject t = new JsonObject();
        t.addProperty("id", req.state.nextId("topups"));
        t.addProperty("merchant_id", merchantId);
        t.addProperty("user_id", s.userId);
        t.addProperty("account_id", State.str(a, "id"));
        t.addProperty("payment_currency_number", number);
        t.addProperty("input_amount", amount);
        t.addProperty("topup_fee_amount", feeAmount);
        t.addProperty("collection_channel_fee_amount", 0.0);
        t.addProperty("payment_amount", round(amount + feeAmount, 2));
        t.addProperty("payment_method", req.integer("payment_method"));
        t.addProperty("collection_channel_id", req.str("collection_channel_id"));
        t.addProperty("status", 3);
        t.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        t.addProperty("complete_time", "");
        req.state.list("topups").add(t);
        JsonObject o = ok();
        o.addProperty("id", State.str(t, "id"));
        return o;
    }

    /** {token, merchant_id, id, collection_channel_id "3"} → pay_info.pay_url of the POLi payment. */
    static JsonObject confirmCollectionPlatform(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        // own() checks that the user may use the top-up's merchant. The next check also ties the
        // top-up to the merchant_id that was sent.
        JsonObject t = own(req, "topups", req.str("id"), "top-up");
        if (!merchantId.equals(State.str(t, "merchant_id"))) {
            throw new ApiError("The top-up does not exist");
        }
        if (t.get("status").getAsInt() != 3) {
            throw new ApiError("This top-up is not waiting for payment");
        }
        // Only channel "3" gets a pay URL.
        if (!"3".equals(req.str("collection_channel_id"))) {
            throw new ApiError("Only POLi (collection_channel_id 3) can pay a top-up");
        }
        JsonObject pay = new JsonObject();
        // The URL carries payment_amount, fee included. poliPay only echoes that amount in its
        // message and does not use it for anything else.
        pay.addProperty("pay_url", config(req.state).get("poli_url").getAsString() + "?type=topup&id="
                + State.str(t, "id") + "&amount=" + t.get("payment_amount").getAsDouble());
        JsonObject o = ok();
        o.add("pay_info", pay);
        return o;
    }

    /**
     * The POLi page (GET, opened in the app's WebView): pays the top-up or send of the query and
     * answers a small page saying so. A top-up's amount reaches the account at once.
     */
    static JsonObject poliPay(Request req) throws ApiError {
        // No session is checked here; the type, the id and the order's status decide everything.
        String type = req.str("type");
        String id = req.str("id");
        JsonObject o = ok();
        // Any type other than "topup" is handled as a send.
        if (type.equals("topup")) {
            JsonObject t = req.state.find("topups", "id", id);
            if (t == null || t.get("status").getAsInt() != 3) {
                throw new ApiError("This top-up is not waiting for payment");
            }
            // The account credited is the one stored on the top-up. credit() adds input_amount
            // only, so the fee stays out of the balance. Example: a top-up of 200 with a fee of 3
            // charges 203 and credits 200.
            JsonObject a = req.state.find("monix_accounts", "id", State.str(t, "account_id"));
            credit(req.state, a, t.get("input_amount").getAsDouble(), "Top up by POLi", 1002);
            t.addProperty("status", 4);
            t.addProperty("complete_time", LocalDateTime.now().format(DATE_TIME));
        } else {
            // A send paid here moves to status 4 with no change to any wallet balance.
            JsonObject s = req.state.find("sends", "id", id);
            if (s == null || s.get("status").getAsInt() != 3) {
                throw new ApiError("This remittance is not waiting for payment");
            }
            s.addProperty("status", 4);
            s.addProperty("user_confirm_payment", true);
        }
        o.addProperty("msg", "Paid " + req.opt("amount") + " by POLi");
        return o;
    }

    /** {token, topup_id} → topup {...}. */
    static JsonObject topupDetail(Request req) throws ApiError {
        req.session();
        JsonObject t = own(req, "topups", req.str("topup_id"), "top-up");
        JsonObject o = ok();
        o.add("topup", State.pick(t, "create_date_time", "id", "payment_currency_number", "input_amount", "status",
                "complete_time", "topup_fee_amount", "collection_channel_fee_amount", "payment_amount", "payment_method"));
        return o;
    }

    /** {token, id} → an unpaid top-up is closed (status 99). */
    static JsonObject closeTopup(Request req) throws ApiError {
        req.session();
        JsonObject t = own(req, "topups", req.str("id"), "top-up");
        if (t.get("status").getAsInt() != 3) {
            throw new ApiError("Only an unpaid top-up can be closed");
        }
        t.addProperty("status", 99);
        t.addProperty("complete_time", LocalDateTime.now().format(DATE_TIME));
        return ok();
    }

    // ============================================================================ withdrawal

    /** {token, merchant_id, currency_id} → withdraw_fees [{percent_rate, fixed_amount, min_fee_amount}]. */
    static JsonObject withdrawFees(Request req) throws ApiError {
        merchantOf(req);
        String number = currencyOfAccountOrId(req.state, req.str("currency_id"));
        JsonObject fees = config(req.state).getAsJsonObject("withdraw_fees");
        JsonArray out = new JsonArray();
        // The answer always holds exactly one row: the currency's own fee row, or the default one,
        // wrapped in an array.
        out.add((fees.has(number) ? fees.getAsJsonObject(number) : fees.getAsJsonObject("default")).deepCopy());
        JsonObject o = ok();
        o.add("withdraw_fees", out);
        return o;
    }

    /**
     * {token, merchant_id, account_id, amount, recipient_id} → withdraw_amount, fee_amount,
     * recipient_amount (what arrives, in the recipient's currency), withdraw_currency,
     * recipient_currency.
     */
    static JsonObject withdrawConfirmDetail(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        JsonObject a = account(req, merchantId, req.str("account_id"));
        JsonObject r = recipient(req, req.str("recipient_id"));
        // withdrawal() makes all the checks and returns amount, fee and what arrives. Nothing is
        // stored, so the confirm screen can show the figures before Withdraw/add.
        double[] w = withdrawal(req, a, r, number(req.str("amount"), "amount"));
        JsonObject o = ok();
        o.addProperty("withdraw_amount", w[0]);
        o.addProperty("fee_amount", w[1]);
        o.addProperty("recipient_amount", w[2]);
        o.addProperty("withdraw_currency", State.str(a, "currency_number"));
        o.addProperty("recipient_currency", State.str(r, "currency_number"));
        return o;
    }

    /**
     * Withdraw/add: {token, merchant_id, account_id, amount, recipient_id, postscript | message,
     * user_id, pay_password?} → the amount leaves the account; withdraw {...} (status 1, in
     * progress) and recipient {type, details}.
     */
    static JsonObject addWithdraw(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = merchantOf(req);
        // The payment password is checked only when the request sends one.
        if (req.has("pay_password")) {
            checkPayPassword(req, s);
        }
        JsonObject a = account(req, merchantId, req.str("account_id"));
        JsonObject r = recipient(req, req.str("recipient_id"));
        double[] w = withdrawal(req, a, r, number(req.str("amount"), "amount"));
        // postscript wins whenever its key is present, even if empty. The same note is stored
        // under both keys for the two screens that read them.
        String note = req.has("postscript") ? text(req, "postscript") : text(req, "message");
        JsonObject t = new JsonObject();
        t.addProperty("id", req.state.nextId("withdraws"));
        t.addProperty("merchant_id", merchantId);
        t.addProperty("user_id", s.userId);
        t.addProperty("account_id", State.str(a, "id"));
        t.addProperty("recipient_id", State.str(r, "id"));
        t.addProperty("recipient_name", recipientName(r));
        t.addProperty("currency_number", State.str(a, "currency_number"));
        t.addProperty("amount", w[0]);
        t.addProperty("fee_amount", w[1]);
        t.addProperty("recipient_amount", w[2]);
        t.addProperty("postscript", note);
        t.addProperty("message", note);
        t.addProperty("status", 1);
        t.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        t.addProperty("complete_time", "");
        // debit() takes the full amount, fee included, and can still refuse. The row is added to
        // withdraws only after it, so a refused debit leaves no withdrawal behind.
        debit(req.state, a, w[0], "Withdraw to " + recipientName(r), 1001);
        req.state.list("withdraws").add(t);
        JsonObject o = ok();
        o.add("withdraw", withdrawJson(t));
        JsonObject recipient = new JsonObject();
        recipient.addProperty("type", r.get("type").getAsInt());
        recipient.add("details", detailsJson(req.state, r));
        o.add("recipient", recipient);
        return o;
    }

    /** {token, withdraw_id} → withdraw {...}, recipient.details. */
    static JsonObject withdrawDetail(Request req) throws ApiError {
        req.session();
        JsonObject t = own(req, "withdraws", req.str("withdraw_id"), "withdrawal");
        JsonObject o = ok();
        o.add("withdraw", withdrawJson(t));
        JsonObject r = req.state.find("omipay_recipients", "id", State.str(t, "recipient_id"));
        JsonObject recipient = new JsonObject();
        recipient.add("details", r == null ? new JsonArray() : detailsJson(req.state, r));
        o.add("recipient", recipient);
        return o;
    }

    /** amount, fee, what the recipient gets: the fee comes off the amount, the rest is converted. */
    private static double[] withdrawal(Request req, JsonObject account, JsonObject recipient, double amount) throws ApiError {
        // The amount is rounded to cents before every check, so 100.004 is treated as 100.00.
        amount = round(amount, 2);
        String number = State.str(account, "currency_number");
        JsonObject fees = config(req.state).getAsJsonObject("withdraw_fees");
        // Example: amount 100 with percent_rate 0.01 and fixed_amount 1 gives a fee of 2.00. At
        // rate 4.8 the recipient gets (100 − 2) × 4.8 = 470.40.
        double fee = fee(fees.has(number) ? fees.getAsJsonObject(number) : fees.getAsJsonObject("default"), amount);
        // An amount equal to the fee is refused as well, since nothing would arrive.
        if (amount <= fee) {
            throw new ApiError("The amount must be more than the fee of " + fee + " " + number);
        }
        // Only available_funds limits a withdrawal; debit() tests it again when the money actually
        // leaves.
        if (amount > account.get("available_funds").getAsDouble()) {
            throw new ApiError("The available balance is " + account.get("available_funds").getAsDouble() + " " + number);
        }
        // No lock is used for withdrawals: each call reads the configured rate, or 1.0 when both
        // sides share a currency.
        double rate = rate(req.state, number, State.str(recipient, "currency_number"));
        return new double[]{amount, fee, round((amount - fee) * rate, 2)};
    }

    private static JsonObject withdrawJson(JsonObject t) {
        return State.pick(t, "id", "recipient_id", "recipient_name", "create_date_time", "complete_time", "status",
                "currency_number", "recipient_amount", "fee_amount", "amount", "postscript", "message");
    }

    // ============================================================================ exchange

    /** {token, out_account_id, in_account_id, is_lock} → rate (in per out unit), rate_id. */
    static JsonObject exchangeRate(Request req) throws ApiError {
        req.session();
        JsonObject out = req.state.find("monix_accounts", "id", req.str("out_account_id"));
        JsonObject in = req.state.find("monix_accounts", "id", req.str("in_account_id"));
        // Each account only needs a merchant the user works for, so the two accounts may belong to
        // different merchants here. addExchange, by contrast, requires both to belong to the
        // merchant_id it is sent.
        if (out == null || in == null || !mayUse(req, State.str(out, "merchant_id")) || !mayUse(req, State.str(in, "merchant_id"))) {
            throw new ApiError("The account does not exist");
        }
        String from = State.str(out, "currency_number");
        String to = State.str(in, "currency_number");
        // Same-currency pairs are refused, so this path never issues a lock at rate 1.
        if (from.equals(to)) {
            throw new ApiError("Both accounts hold " + from);
        }
        double rate = rate(req.state, from, to);
        JsonObject o = ok();
        o.addProperty("rate", rate);
        // As in sendRate, every call stores a new lock.
        o.addProperty("rate_id", lockRate(req.state, from, to, rate));
        return o;
    }

    /**
     * {token, merchant_id, out_account_id, in_account_id, amount, rate_id, user_id, pay_password}
     * → amount leaves the out account and amount × rate reaches the in account; exchange {...}.
     */
    static JsonObject addExchange(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = merchantOf(req);
        // Unlike a withdrawal, an exchange always requires the payment password.
        checkPayPassword(req, s);
        JsonObject out = account(req, merchantId, req.str("out_account_id"));
        JsonObject in = account(req, merchantId, req.str("in_account_id"));
        String from = State.str(out, "currency_number");
        String to = State.str(in, "currency_number");
        // The lock must have been made for exactly out to in; a lock made for in to out is
        // refused.
        double rate = lockedRate(req, from, to);
        double amount = round(number(req.str("amount"), "amount"), 2);
        if (amount <= 0) {
            throw new ApiError("The amount must be more than 0");
        }
        // Example: 100.00 out at rate 0.65 gives 65.00 in.
        double inAmount = round(amount * rate, 2);
        // The debit runs first. When funds are short it throws before the credit, so neither
        // account changes and no exchange is stored.
        debit(req.state, out, amount, "Exchange to " + to, 1004);
        credit(req.state, in, inAmount, "Exchange from " + from, 1004);
        JsonObject e = new JsonObject();
        e.addProperty("id", req.state.nextId("exchanges"));
        e.addProperty("merchant_id", merchantId);
        e.addProperty("user_id", s.userId);
        e.addProperty("out_account_id", State.str(out, "id"));
        e.addProperty("in_account_id", State.str(in, "id"));
        e.addProperty("out_currency_id", currencyId(req.state, from));
        e.addProperty("in_currency_id", currencyId(req.state, to));
        e.addProperty("out_currency_number", from);
        e.addProperty("in_currency_number", to);
        e.addProperty("out_amount", amount);
        e.addProperty("in_amount", inAmount);
        e.addProperty("rate", rate);
        // Exchanges are stored already finished, with status 2.
        e.addProperty("status", 2);
        e.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        req.state.list("exchanges").add(e);
        JsonObject o = ok();
        o.add("exchange", State.pick(e, "id", "out_currency_number", "in_currency_number", "create_date_time",
                "out_amount", "in_amount", "rate"));
        return o;
    }

    /** {token, exchange_id} → exchange {...}. */
    static JsonObject exchangeDetail(Request req) throws ApiError {
        req.session();
        JsonObject e = own(req, "exchanges", req.str("exchange_id"), "exchange");
        JsonObject o = ok();
        o.add("exchange", State.pick(e, "id", "in_amount", "out_amount", "create_date_time", "rate", "out_currency_id",
                "in_currency_id", "out_currency_number", "in_currency_number", "status"));
        // A missing remark is sent as JSON null rather than being left out.
        o.getAsJsonObject("exchange").add("merchant_remark", e.has("remark") ? e.get("remark") : com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    /** {token, pay_password} → is_pass. */
    static JsonObject validatePayPassword(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject o = ok();
        // A user with no stored pay_password always gets false here, because equals(null) is
        // false.
        o.addProperty("is_pass", req.str("pay_password").equals(State.str(user, "pay_password")));
        return o;
    }

    private static void checkPayPassword(Request req, State.Session s) throws ApiError {
        // The session's user is used, so any user_id sent in the request plays no part in the
        // check.
        JsonObject user = req.state.userById(s.userId);
        String want = State.str(user, "pay_password");
        // A missing password gets its own message, separate from a wrong one.
        if (want == null) {
            throw new ApiError("Please set a payment password first");
        }
        if (!want.equals(req.str("pay_password"))) {
            throw new ApiError("The payment password is wrong");
        }
    }

    // ============================================================================ statements

    /**
     * {token, merchant_id, account_id, start_date, end_date, transaction_types [code]?,
     * page_index, page_size} → page_data.data [{id, create_date_time {timezone, value},
     * transaction_type, transaction_type_name, amount}], newest first.
     */
    static JsonObject accountTransactions(Request req) throws ApiError {
        req.session();
        String accountId = req.str("account_id");
        JsonObject a = req.state.find("monix_accounts", "id", accountId);
        // The account only needs to belong to a merchant the user works for.
        if (a == null || !mayUse(req, State.str(a, "merchant_id"))) {
            throw new ApiError("The account does not exist");
        }
        LocalDate start = date(req, "start_date");
        LocalDate end = date(req, "end_date");
        String typeFilter = null;
        // Only the first code in transaction_types filters the rows; later codes are ignored, and
        // an empty array means no filter.
        if (req.has("transaction_types")) {
            JsonArray types = req.array("transaction_types");
            if (types.size() > 0) {
                typeFilter = types.get(0).getAsString();
            }
        }
        boolean zh = req.language().equals("zh");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : req.state.filter("omipay_account_transactions", "account_id", accountId)) {
            // create_date_time is parsed with DATE_TIME, so every stored row must carry it in that
            // form, as record() and dateSeeded() write it.
            LocalDate d = LocalDateTime.parse(State.str(t, "create_date_time"), DATE_TIME).toLocalDate();
            // Both ends are inclusive, and a missing start or end leaves that side open.
            if ((start != null && d.isBefore(start)) || (end != null && d.isAfter(end))) {
                continue;
            }
            if (typeFilter != null && !typeFilter.equals(State.str(t, "transaction_type"))) {
                continue;
            }
            rows.add(t);
        }
        // The time strings sort in time order, and the reversed comparator puts the newest first.
        // List.sort is stable, so rows from the same second keep their list order.
        rows.sort(Comparator.comparing((JsonObject t) -> State.str(t, "create_date_time")).reversed());
        // time_zone must be a zone id that ZoneId.of accepts.
        ZoneId zone = ZoneId.of(config(req.state).get("time_zone").getAsString());
        JsonArray data = new JsonArray();
        for (JsonObject t : page(req, rows)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(t, "id"));
            ZonedDateTime at = LocalDateTime.parse(State.str(t, "create_date_time"), DATE_TIME).atZone(zone);
            // The offset is the zone's offset at that row's own time, so rows on either side of a
            // daylight-saving change show different offsets. A zero offset is written as "Z".
            String offset = at.getOffset().getId();
            JsonObject time = new JsonObject();
            time.addProperty("timezone", offset);
            // The value is the local ISO time followed by the offset, for example
            // "…T14:05:00+10:00".
            time.addProperty("value", at.toLocalDateTime().format(ISO_LOCAL) + offset);
            row.add("create_date_time", time);
            row.addProperty("transaction_type", t.get("transaction_type").getAsInt());
            row.addProperty("transaction_type_name", typeName(req.state, State.str(t, "transaction_type"), zh));
            row.addProperty("amount", t.get("amount").getAsDouble());
            data.add(row);
        }
        JsonObject pageData = new JsonObject();
        pageData.add("data", data);
        // total counts all filtered rows, not only the rows on this page.
        pageData.addProperty("total", rows.size());
        JsonObject o = ok();
        o.add("page_data", pageData);
        return o;
    }

    /**
     * {token, merchant_id, start_date, end_date, type? (1 top-up, 2 withdrawal, 3 exchange, 4
     * send), page_index, page_size} → page_data.data [{merchant_id, source_id, type, source_status,
     * payment_method, trading_object (traget), amount, create_date_time, source_time,
     * currency_number, currency_id, user_confirm_payment}], newest first.
     */
    static JsonObject history(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        LocalDate start = date(req, "start_date");
        LocalDate end = date(req, "end_date");
        String type = req.opt("type");
        List<JsonObject> rows = new ArrayList<>();
        // Rows of all four kinds are built first and are then filtered and sorted together. A
        // top-up's counterpart is the fixed text "POLi", and top-ups, withdrawals and exchanges
        // are always marked confirmed.
        for (JsonObject t : req.state.filter("topups", "merchant_id", merchantId)) {
            rows.add(historyRow(req.state, 1, t, State.str(t, "payment_currency_number"), t.get("input_amount").getAsDouble(),
                    "POLi", t.get("payment_method").getAsInt(), true));
        }
        for (JsonObject t : req.state.filter("withdraws", "merchant_id", merchantId)) {
            rows.add(historyRow(req.state, 2, t, State.str(t, "currency_number"), t.get("amount").getAsDouble(),
                    State.str(t, "recipient_name"), 0, true));
        }
        for (JsonObject t : req.state.filter("exchanges", "merchant_id", merchantId)) {
            // An exchange's counterpart is the currency the money went into.
            rows.add(historyRow(req.state, 3, t, State.str(t, "out_currency_number"), t.get("out_amount").getAsDouble(),
                    State.str(t, "in_currency_number"), 0, true));
        }
        for (JsonObject t : req.state.filter("sends", "merchant_id", merchantId)) {
            rows.add(historyRow(req.state, 4, t, State.str(t, "payment_currency_number"), t.get("input_amount").getAsDouble(),
                    State.str(t, "recipient_name"), t.get("payment_method").getAsInt(), State.bool(t, "user_confirm_payment")));
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            LocalDate d = LocalDateTime.parse(State.str(row, "create_date_time"), DATE_TIME).toLocalDate();
            if ((start != null && d.isBefore(start)) || (end != null && d.isAfter(end))) {
                continue;
            }
            // An empty type, or "0", keeps every kind; any other value is compared with the row's
            // numeric type as a string.
            if (type != null && !type.isEmpty() && !type.equals("0") && !type.equals(State.str(row, "type"))) {
                continue;
            }
            kept.add(row);
        }
        kept.sort(Comparator.comparing((JsonObject t) -> State.str(t, "create_date_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : page(req, kept)) {
            data.add(row);
        }
        JsonObject pageData = new JsonObject();
        pageData.add("data", data);
        pageData.addProperty("total", kept.size());
        JsonObject o = ok();
        o.add("page_data", pageData);
        return o;
    }

    private static JsonObject historyRow(State st, int type, JsonObject t, String number, double amount,
                                         String object, int method, boolean confirmed) {
        JsonObject row = new JsonObject();
        row.addProperty("source_id", State.str(t, "id"));
        row.addProperty("type", type);
        row.addProperty("source_status", t.get("status").getAsInt());
        row.addProperty("payment_method", method);
        row.addProperty("merchant_id", State.str(t, "merchant_id"));
        row.addProperty("trading_object", object == null ? "" : object);
        // the home part's history screen reads the counterpart under this spelling
        row.addProperty("traget", object == null ? "" : object);
        row.addProperty("amount", amount);
        row.addProperty("create_date_time", State.str(t, "create_date_time"));
        String done = State.str(t, "complete_time");
        // source_time is the completion time when there is one, and otherwise the creation time.
        row.addProperty("source_time", done == null || done.isEmpty() ? State.str(t, "create_date_time") : done);
        row.addProperty("currency_number", number);
        // currencyId gives "" for a code that is not configured.
        row.addProperty("currency_id", currencyId(st, number));
        row.addProperty("user_confirm_payment", confirmed);
        return row;
    }

    // ============================================================================ cashier

    /**
     * {token, merchant_id, type 3, branch_id} → pos_no (the store's till) and secret_key (the
     * merchant's key that signs the v2 calls).
     */
    static JsonObject tradeInfo(Request req) throws ApiError {
        String merchantId = merchantOf(req);
        JsonObject merchant = req.state.find("merchants", "id", merchantId);
        // type is checked only after merchantOf has accepted the merchant.
        if (req.integer("type") != 3) {
            throw new ApiError("type must be 3 (the app's cashier)");
        }
        JsonObject branch = req.state.find("branches", "id", req.str("branch_id"));
        // The branch must belong to the merchant_id that was sent.
        if (branch == null || !merchantId.equals(State.str(branch, "merchant_id"))) {
            throw new ApiError("The store does not belong to this merchant");
        }
        JsonObject o = ok();
        // pos_no is the branch number plus "-APP", the same form that branchOf compares against.
        o.addProperty("pos_no", posNo(branch));
        o.addProperty("secret_key", State.str(merchant, "secret_key"));
        return o;
    }

    /**
     * {token, employee_id} → branchs [{id, merchant_id, type, number, name, short_name, address,
     * mobile_phone, office_phone, industry_name_1st, industry_name_2st, support_currency_list}]:
     * the stores the employee works at (all of the merchant's when bound to none).
     */
    static JsonObject employeeBranches(Request req) throws ApiError {
        State.Session s = req.session();
        JsonObject e = req.state.find("employees", "id", req.str("employee_id"));
        // The employee is accepted when it belongs to the session's user, or when it works for a
        // merchant that user may use.
        if (e == null || !s.userId.equals(State.str(e, "user_id")) && !mayUse(req, State.str(e, "merchant_id"))) {
            throw new ApiError("Unknown employee " + req.str("employee_id"));
        }
        String only = State.str(e, "branch_id");
        JsonArray out = new JsonArray();
        for (JsonObject b : req.state.filter("branches", "merchant_id", State.str(e, "merchant_id"))) {
            // An employee with no branch_id, or an empty one, sees every branch of its merchant.
            if (only == null || only.isEmpty() || only.equals(State.str(b, "id"))) {
                out.add(LoginEndpoints.branchJson(req.state, b));
            }
        }
        JsonObject o = ok();
        o.add("branchs", out);
        return o;
    }

    /** v2 GET {signed, currency, base_currency, platform} → rate (base per currency unit), platform. */
    static JsonObject cashierRate(Request req) throws ApiError {
        // The signature is verified, and the merchant found is not used beyond that check.
        signedMerchant(req);
        JsonObject rates = config(req.state).getAsJsonObject("cashier_rates");
        // The platform is upper-cased and must be a key of cashier_rates.
        String platform = req.str("platform").toUpperCase(Locale.ROOT);
        if (!rates.has(platform)) {
            throw new ApiError("Unknown platform " + platform);
        }
        if (!"AUD".equals(req.str("currency")) || !"CNY".equals(req.str("base_currency"))) {
            throw new ApiError("Only AUD against CNY is quoted");
        }
        JsonObject o = ok();
        o.addProperty("rate", rates.get(platform).getAsDouble());
        o.addProperty("platform", platform);
        return o;
    }

    /**
     * v2 GET MakeScanOrder {signed, order_name, currency, amount (cents), qrcode, pos_no,
     * out_order_no, o_number} → return_code SUCCESS + order_no when the customer's code is paid
     * at once; error_code USERPAYING + order_no when the wallet asks the payer to confirm (above
     * the no-password limit); else FAIL with error_code and error_msg. The customer's wallet is
     * told by the code's prefix: WeChat 10–15, Alipay 25–30, UnionPay 62.
     */
    static JsonObject makeScanOrder(Request req) throws ApiError {
        JsonObject merchant;
        try {
            // A bad signature comes back as a FAIL answer with SIGN_ERROR instead of an ApiError.
            // Every check below also answers FAIL with its own error_code.
            merchant = signedMerchant(req);
        } catch (ApiError e) {
            return fail("SIGN_ERROR", e.getMessage());
        }
        // branchOf with neither o_number nor pos_no takes the merchant's first branch.
        JsonObject branch = branchOf(req, merchant);
        if (branch == null) {
            return fail("PARAM_ERROR", "Unknown store or till");
        }
        // The code is trimmed. A missing qrcode becomes "", which none of the prefix patterns
        // match.
        String code = req.opt("qrcode") == null ? "" : req.opt("qrcode").trim();
        String platform = platformOf(code);
        if (platform == null) {
            return fail("AUTH_CODE_INVALID", "This is not a payment code of WeChat Pay, Alipay or UnionPay");
        }
        long cents;
        try {
            // amount must be a whole number of cents, so "1050" means 10.50 and "10.50" is
            // refused.
            cents = Long.parseLong(req.str("amount"));
        } catch (NumberFormatException e) {
            return fail("PARAM_ERROR", "amount must be a whole number of cents");
        }
        if (cents <= 0) {
            return fail("PARAM_ERROR", "amount must be more than 0");
        }
        String currency = req.str("currency");
        if (!currency.equals("AUD") && !currency.equals("CNY")) {
            return fail("PARAM_ERROR", "currency must be AUD or CNY");
        }
        // The order is stored only after every check has passed. It starts as READY and then
        // either waits as PAYING or is paid at once.
        JsonObject order = newOrder(req, merchant, branch, platform, currency, cents);
        order.addProperty("payer_code", code);
        long limit = config(req.state).get("no_password_limit_cents").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("order_no", State.str(order, "order_no"));
        // Only an amount strictly above no_password_limit_cents waits; an amount equal to the
        // limit is paid at once.
        if (cents > limit) {
            order.addProperty("status", "PAYING");
            o.addProperty("return_code", "FAIL");
            o.addProperty("error_code", "USERPAYING");
            o.addProperty("error_msg", "Waiting for the payer to confirm in the wallet");
        } else {
            // markPaid fills in the amounts and the fee and adds the payment to the merchant's
            // transactions.
            markPaid(req.state, order);
            o.addProperty("return_code", "SUCCESS");
        }
        return o;
    }

    /**
     * v2 GET MakeJSAPIOrder {signed, order_name, pos_no, currency, amount, redirect_url,
     * notify_url, out_order_no, o_number} → order_no and pay_url (shown as a QR code the customer
     * scans with WeChat or Alipay); the order waits (READY) until the payer pays.
     */
    static JsonObject makeJsapiOrder(Request req) throws ApiError {
        // Every JSAPI order is created with WECHATPAY; payShownOrder may switch it to another
        // known platform when the order is paid.
        return qrOrder(req, "WECHATPAY");
    }

    /** v2 GET MakeQROrder {..., platform UPI} → order_no and qrcode (UnionPay dynamic code). */
    static JsonObject makeQrOrder(Request req) throws ApiError {
        String platform = req.opt("platform");
        // Defaults to UPI and upper-cases any platform that is sent.
        return qrOrder(req, platform == null ? "UPI" : platform.toUpperCase(Locale.ROOT));
    }

    private static JsonObject qrOrder(Request req, String platform) throws ApiError {
        JsonObject merchant;
        try {
            merchant = signedMerchant(req);
        } catch (ApiError e) {
            // Every failure on this path uses SYSTEM_ERROR, unlike the distinct codes of
            // makeScanOrder.
            return fail("SYSTEM_ERROR", e.getMessage());
        }
        JsonObject branch = branchOf(req, merchant);
        if (branch == null) {
            return fail("SYSTEM_ERROR", "Unknown store or till");
        }
        long cents;
        try {
            cents = Long.parseLong(req.str("amount"));
        } catch (NumberFormatException e) {
            return fail("SYSTEM_ERROR", "amount must be a whole number of cents");
        }
        if (cents <= 0) {
            return fail("SYSTEM_ERROR", "amount must be more than 0");
        }
        // The currency is stored as sent, without the AUD or CNY check that makeScanOrder applies.
        JsonObject order = newOrder(req, merchant, branch, platform, req.str("currency"), cents);
        order.addProperty("status", "READY");
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "SUCCESS");
        o.addProperty("order_no", State.str(order, "order_no"));
        // The pay address carries order_no in its query, which payShownOrder reads; qrcode adds
        // the platform so that page can pay with that platform.
        String url = "https://www.payapp.example/cashier/pay?order_no=" + State.str(order, "order_no");
        o.addProperty("pay_url", url);
        o.addProperty("qrcode", url + "&platform=" + platform);
        return o;
    }

    /**
     * The page a customer's wallet opens from the shown QR code ({order_no, platform?}): the
     * customer pays the waiting order (with WeChat Pay unless the code names another wallet).
     */
    static JsonObject payShownOrder(Request req) throws ApiError {
        JsonObject order = req.state.find("cashier_orders", "order_no", req.str("order_no"));
        // Only READY orders can be paid here; a scan order waiting as PAYING cannot.
        if (order == null || !"READY".equals(State.str(order, "status"))) {
            throw new ApiError("This order is not waiting for payment");
        }
        String platform = req.opt("platform");
        // A platform with no row in cashier_channels is ignored, so an unknown value never
        // replaces the order's platform.
        if (platform != null && config(req.state).getAsJsonObject("cashier_channels").has(platform)) {
            order.addProperty("platform", platform);
        }
        markPaid(req.state, order);
        JsonObject o = ok();
        o.addProperty("msg", "Paid " + order.get("transaction_amount").getAsDouble() + " " + State.str(order, "currency_number"));
        return o;
    }

    /**
     * v2 GET QueryOrder {signed, order_no} → result_code READY | PAYING | PAID | CLOSED |
     * CANCELLED | FAILED. A payment waiting for the payer's confirmation is confirmed by the
     * second query after it was made.
     */
    static JsonObject queryOrder(Request req) throws ApiError {
        // Unlike the scan and QR calls, a bad signature here throws ApiError instead of returning
        // a FAIL answer.
        JsonObject merchant = signedMerchant(req);
        JsonObject order = req.state.find("cashier_orders", "order_no", req.str("order_no"));
        // An order belonging to another merchant is reported as unknown.
        if (order == null || !State.str(merchant, "id").equals(State.str(order, "merchant_id"))) {
            throw new ApiError("Unknown order " + req.str("order_no"));
        }
        if ("PAYING".equals(State.str(order, "status"))) {
            // Queries are counted only while the order is PAYING. Example: the first query stores
            // 1 and answers PAYING; the second stores 2, pays the order and answers PAID.
            int queries = order.has("queries") ? order.get("queries").getAsInt() + 1 : 1;
            order.addProperty("queries", queries);
            if (queries >= 2) {
                markPaid(req.state, order);
            }
        }
        JsonObject o = ok();
        o.addProperty("result_code", State.str(order, "status"));
        return o;
    }

    /**
     * {token, transaction_number} → transaction {transaction_amount, pay_time,
     * payment_channel_number, payment_channel_id, exchange_rate, currency_number,
     * pay_currency_number, net_amount, subject, note, customer_name} of a paid cashier order.
     */
    static JsonObject transactionDetail(Request req) throws ApiError {
        req.session();
        // transaction_number wins when present; otherwise transaction_id is required.
        String number = req.has("transaction_number") ? req.str("transaction_number") : req.str("transaction_id");
        JsonObject order = req.state.find("cashier_orders", "order_no", number);
        if (order == null || !mayUse(req, State.str(order, "merchant_id"))) {
            throw new ApiError("Unknown transaction " + number);
        }
        // Only a PAID order carries the fields that markPaid writes, so other statuses are
        // refused.
        if (!"PAID".equals(State.str(order, "status"))) {
            throw new ApiError("The order " + number + " is not paid");
        }
        JsonObject o = ok();
        o.add("transaction", State.pick(order, "transaction_amount", "pay_time", "payment_channel_number",
                "payment_channel_id", "exchange_rate", "currency_number", "pay_currency_number", "net_amount",
                "subject", "note", "customer_name"));
        return o;
    }

    private static JsonObject newOrder(Request req, JsonObject merchant, JsonObject branch, String platform,
                                       String currency, long cents) throws ApiError {
        JsonObject order = new JsonObject();
        order.addProperty("id", req.state.nextId("cashier_orders"));
        // order_no is "C", the current time as fourteen digits (yyyyMMddHHmmss), then the id
        // padded to five digits, so id 7 gives "00007". Ids above 99999 simply make the number
        // longer.
        order.addProperty("order_no", "C" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format(Locale.ROOT, "%05d", Long.parseLong(State.str(order, "id"))));
        order.addProperty("merchant_id", State.str(merchant, "id"));
        order.addProperty("branch_id", State.str(branch, "id"));
        // Missing values are stored as "".
        order.addProperty("out_order_no", text(req, "out_order_no"));
        order.addProperty("platform", platform);
        order.addProperty("currency_number", currency);
        order.addProperty("cents", cents);
        // order_name supplies both subject and note.
        order.addProperty("subject", text(req, "order_name"));
        order.addProperty("note", text(req, "order_name"));
        order.addProperty("status", "READY");
        order.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        req.state.list("cashier_orders").add(order);
        return order;
    }

    /** Pays an order: amounts, the wallet's channel, the fee taken, the time. */
    static void markPaid(State st, JsonObject order) {
        // Precondition: the platform must have a row in both cashier_channels and cashier_rates.
        String platform = State.str(order, "platform");
        JsonObject channel = config(st).getAsJsonObject("cashier_channels").getAsJsonObject(platform);
        // Example: 1050 cents is 10.5. With fee_percent 0.6 the fee is 10.5 × 0.6 / 100 = 0.063,
        // rounded to 0.06, so net_amount is 10.44. fee_percent is a percentage here, unlike
        // percent_rate in fee(), which is a fraction.
        double amount = order.get("cents").getAsLong() / 100.0;
        // exchange_rate is the platform's cashier rate at the moment of payment, not at order
        // creation.
        double rate = config(st).getAsJsonObject("cashier_rates").get(platform).getAsDouble();
        double fee = round(amount * channel.get("fee_percent").getAsDouble() / 100.0, 2);
        order.addProperty("status", "PAID");
        order.addProperty("transaction_amount", amount);
        order.addProperty("pay_time", LocalDateTime.now().format(DATE_TIME));
        order.addProperty("payment_channel_id", channel.get("id").getAsInt());
        order.addProperty("payment_channel_number", State.str(channel, "number"));
        order.addProperty("exchange_rate", rate);
        // The pay currency is always CNY, whatever the order's currency.
        order.addProperty("pay_currency_number", "CNY");
        order.addProperty("net_amount", round(amount - fee, 2));
        order.addProperty("customer_name", State.str(channel, "customer_name"));
        // The payment joins the merchant's transactions (HomeEndpoints' rows: today, this time).
        JsonObject t = new JsonObject();
        // The transaction rows have their own id sequence, separate from cashier_orders.
        t.addProperty("id", st.nextId("transactions"));
        t.addProperty("number", State.str(order, "order_no"));
        t.addProperty("merchant_id", State.str(order, "merchant_id"));
        t.addProperty("branch_id", State.str(order, "branch_id"));
        t.addProperty("type", 1);
        t.addProperty("amount", amount);
        t.addProperty("fee", fee);
        // The channel id is stored here as a string, while the order keeps it as a number.
        t.addProperty("payment_channel_id", String.valueOf(channel.get("id").getAsInt()));
        t.addProperty("currency", State.str(order, "currency_number"));
        t.addProperty("note", State.str(order, "note"));
        t.addProperty("subject", State.str(order, "subject"));
        t.addProperty("customer_name", State.str(channel, "customer_name"));
        // days_ago 0 with the current time marks the row as made today.
        t.addProperty("days_ago", 0);
        t.addProperty("time", java.time.LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        st.list("transactions").add(t);
    }

    private static String platformOf(String code) {
        // The three prefixes do not overlap, so the order of the tests does not matter. The
        // patterns are 18 digits starting 10–15, 16 to 24 digits starting 25–30, and 19 digits
        // starting 62.
        if (code.matches("1[0-5]\\d{16}")) {
            return "WECHATPAY";
        }
        if (code.matches("(2[5-9]|30)\\d{14,22}")) {
            return "ALIPAY";
        }
        if (code.matches("62\\d{17}")) {
            return "UPI";
        }
        return null;
    }

    /** The merchant of m_number whose secret key made sign = MD5(m_number&timestamp&nonce_str&key). */
    private static JsonObject signedMerchant(Request req) throws ApiError {
        String number = req.str("m_number");
        JsonObject merchant = req.state.find("merchants", "number", number);
        if (merchant == null) {
            throw new ApiError("Unknown merchant " + number);
        }
        String nonce = req.str("nonce_str");
        // Only the length of nonce_str is checked, not which characters it holds.
        if (nonce.length() != 32) {
            throw new ApiError("nonce_str must have 32 characters");
        }
        // The four parts are joined with "&" in the order merchant number, timestamp, nonce, key.
        // md5 returns upper-case hex and equals is case-sensitive, so a lower-case sign is
        // refused.
        String want = md5(number + "&" + req.str("timestamp") + "&" + nonce + "&" + State.str(merchant, "secret_key"));
        if (!want.equals(req.str("sign"))) {
            throw new ApiError("The signature is wrong");
        }
        return merchant;
    }

    private static JsonObject branchOf(Request req, JsonObject merchant) {
        String oNumber = req.opt("o_number");
        String pos = req.opt("pos_no");
        for (JsonObject b : req.state.filter("branches", "merchant_id", State.str(merchant, "id"))) {
            // A missing o_number or pos_no matches any branch, and the first of the merchant's
            // branches that matches both is returned.
            if ((oNumber == null || oNumber.equals(State.str(b, "number"))) && (pos == null || pos.equals(posNo(b)))) {
                return b;
            }
        }
        return null;
    }

    private static String posNo(JsonObject branch) {
        return State.str(branch, "number") + "-APP";
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "FAIL");
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // "%02X" writes each byte as two upper-case hex digits, with a negative byte
                // formatted as its unsigned value, so the result always has 32 characters.
                sb.append(String.format(Locale.ROOT, "%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    // ============================================================================ balances

    /** The merchant's wallet account in a currency (not the settlement or refund ones). */
    private static JsonObject wallet(State st, String merchantId, String number) throws ApiError {
        for (JsonObject a : st.filter("monix_accounts", "merchant_id", merchantId)) {
            String name = State.str(a, "nickname");
            // The first account in the currency wins, once the two nicknames AUD_REFUND and
            // AUD_SETTLE are skipped.
            if (number.equals(State.str(a, "currency_number")) && !"AUD_REFUND".equals(name) && !"AUD_SETTLE".equals(name)) {
                return a;
            }
        }
        throw new ApiError("There is no " + number + " account to pay from");
    }

    private static void debit(State st, JsonObject a, double amount, String what, int type) throws ApiError {
        double funds = a.get("available_funds").getAsDouble();
        // Only funds strictly below the amount are refused; exact funds pass and leave 0.
        if (funds < amount) {
            throw new ApiError("The available balance is " + funds + " " + State.str(a, "currency_number"));
        }
        // Both balances drop by the same amount and are rounded to cents.
        a.addProperty("available_funds", round(funds - amount, 2));
        a.addProperty("total_balance", round(a.get("total_balance").getAsDouble() - amount, 2));
        // The statement row carries the amount as a negative number.
        record(st, a, -amount, what, type);
    }

    private static void credit(State st, JsonObject a, double amount, String what, int type) {
        // credit makes no check, so any amount is added to both balances.
        a.addProperty("available_funds", round(a.get("available_funds").getAsDouble() + amount, 2));
        a.addProperty("total_balance", round(a.get("total_balance").getAsDouble() + amount, 2));
        record(st, a, amount, what, type);
    }

    private static void record(State st, JsonObject a, double amount, String what, int type) {
        JsonObject t = new JsonObject();
        // This row goes into the omipay_account_transactions list that accountTransactions reads.
        t.addProperty("id", st.nextId("omipay_account_transactions"));
        t.addProperty("account_id", State.str(a, "id"));
        t.addProperty("transaction_type", type);
        t.addProperty("amount", round(amount, 2));
        t.addProperty("note", what);
        t.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        st.list("omipay_account_transactions").add(t);
    }

    private static String typeName(State st, String type, boolean zh) {
        JsonObject names = config(st).getAsJsonObject("transaction_types");
        JsonObject n = names.has(type) ? names.getAsJsonObject(type) : null;
        // A type code with no configured name is shown as the code itself.
        return n == null ? type : State.str(n, zh ? "name" : "english_name");
    }

    // ============================================================================ views

    private static JsonObject recipientJson(State st, JsonObject r) {
        JsonObject o = State.pick(r, "id", "type", "currency_id", "currency_number", "province", "city");
        o.add("details", detailsJson(st, r));
        return o;
    }

    /** The older picker's view: name, contacts, place and a bank {...} made from the details. */
    private static JsonObject oldRecipientJson(State st, JsonObject r) {
        JsonObject o = State.pick(r, "id", "type", "currency_id", "currency_number");
        o.addProperty("name", recipientName(r));
        for (String k : new String[]{"phone", "email", "country_id", "province_id", "city_id", "post_code", "birthday"}) {
            o.addProperty(k, State.str(r, k) == null ? "" : State.str(r, k));
        }
        o.addProperty("street", or(detail(r, "8")));
        JsonObject bank = new JsonObject();
        bank.addProperty("account_name", or(detail(r, "21")));
        bank.addProperty("account_number", or(detail(r, "20")));
        // The holder is split at its last space, so "Ann Lee Smith" gives first_name "Ann Lee" and
        // last_name "Smith".
        String holder = or(detail(r, "21"));
        int space = holder.lastIndexOf(' ');
        bank.addProperty("first_name", space < 0 ? holder : holder.substring(0, space));
        bank.addProperty("last_name", space < 0 ? "" : holder.substring(space + 1));
        bank.addProperty("bsb", or(detail(r, "22")));
        bank.addProperty("routing_number", or(detail(r, "18")));
        bank.addProperty("bank_swift_address", or(detail(r, "14")));
        bank.addProperty("bank_street_address", or(detail(r, "13")));
        // personRecipient does not set country_two_code, province or city, so for those recipients
        // these come out as "".
        bank.addProperty("country_name", or(State.str(r, "country_two_code")));
        bank.addProperty("province_name", or(State.str(r, "province")));
        bank.addProperty("city_name", or(State.str(r, "city")));
        o.add("bank", bank);
        return o;
    }

    private static JsonArray detailsJson(State st, JsonObject r) {
        JsonObject catalogue = config(st).getAsJsonObject("fields");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject row = State.pick(d, "field_id", "value");
            // A field id missing from the catalogue gets empty titles rather than an error.
            JsonObject f = catalogue.getAsJsonObject(State.str(d, "field_id"));
            row.addProperty("field_title", f == null ? "" : State.str(f, "title"));
            row.addProperty("field_english_title", f == null ? "" : State.str(f, "english_title"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject sendJson(State st, JsonObject s) {
        JsonObject o = State.pick(s, "id", "recipient_name", "recipient_id", "create_date_time", "complete_time",
                "payment_currency_id", "payment_currency_number", "remittance_currency_id", "remittance_currency_number",
                "input_amount", "payment_amount", "input_receive_amount", "front_fee_amount", "front_exchange_rate",
                "status", "payment_method", "is_refund", "reason", "reason_id", "reason_description",
                "reason_english_description", "message", "reference", "user_confirm_payment");
        // The refund fields are fixed blanks and zeros; sends carry no refund data of their own.
        o.addProperty("expected_refund_accounting_date", "");
        o.addProperty("send_refund_reason_id", "");
        o.addProperty("send_refund_description", "");
        o.addProperty("send_refund_english_description", "");
        o.addProperty("refund_fee_amount", 0.0);
        o.addProperty("expected_refund_amount", 0.0);
        o.addProperty("refund_description", "");
        return o;
    }

    private static String recipientName(JsonObject r) {
        // Field 4, where companyRecipient puts the beneficiary name, wins when it is non-empty.
        String company = detail(r, "4");
        if (company != null && !company.isEmpty()) {
            return company;
        }
        // Example: field 3 "Ann Lee" and field 1 "Smith" give "Ann Lee Smith". When both are
        // missing the result is "", and field 21 is used instead.
        String name = (or(detail(r, "3")) + " " + or(detail(r, "1"))).trim();
        return name.isEmpty() ? or(detail(r, "21")) : name;
    }

    // ============================================================================ checks

    private static void check(State st, JsonObject r, List<String> required) throws ApiError {
        for (String id : required) {
            String v = detail(r, id);
            // An empty value counts as missing, and the first missing field stops the check.
            if (v == null || v.isEmpty()) {
                JsonObject f = config(st).getAsJsonObject("fields").getAsJsonObject(id);
                throw new ApiError("Please fill in " + (f == null ? "field " + id : State.str(f, "english_title")));
            }
        }
        checkPatterns(st, r);
    }

    /** Each value must match its field's pattern; an Australian BSB must be a known branch. */
    private static void checkPatterns(State st, JsonObject r) throws ApiError {
        JsonObject catalogue = config(st).getAsJsonObject("fields");
        for (JsonElement e : r.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject f = catalogue.getAsJsonObject(State.str(d, "field_id"));
            String value = State.str(d, "value");
            // Fields not in the catalogue, and null or empty values, skip the pattern test;
            // whether a field is required is left to check().
            if (f == null || value == null || value.isEmpty()) {
                continue;
            }
            String regex = State.str(f, "validate_regex");
            // String.matches needs the whole value to match, as if the pattern were anchored at
            // both ends.
            if (regex != null && !regex.isEmpty() && !value.matches(regex)) {
                throw new ApiError(State.str(f, "english_title") + " \"" + value + "\" is not valid");
            }
        }
        String bsb = detail(r, "22");
        if ("AUD".equals(State.str(r, "currency_number")) && bsb != null) {
            // Spaces and dashes are removed, so "062-000" is looked up in bsb_register as
            // "062000".
            String digits = bsb.replaceAll("[\\s-]", "");
            if (st.find("bsb_register", "bsb", digits) == null) {
                throw new ApiError("BSB " + bsb + " is not a known Australian branch");
            }
        }
    }

    // ============================================================================ helpers

    static JsonObject config(State st) {
        JsonObject c = st.section("omipay");
        // The _dated marker lives in the omipay section itself, so dateSeeded runs once per state,
        // on the first config call.
        if (!c.has("_dated")) {
            c.addProperty("_dated", true);
            dateSeeded(st);
        }
        return c;
    }

    /**
     * Seeded orders and statement rows say how long ago they happened ("days_ago", "time"):
     * they get their dates from today, once per state.
     */
    private static void dateSeeded(State st) {
        for (String list : new String[]{"sends", "topups", "withdraws", "exchanges",
                "omipay_account_transactions", "omipay_recipients"}) {
            for (JsonElement e : st.list(list)) {
                JsonObject o = e.getAsJsonObject();
                // Rows without days_ago, such as orders made through the calls and rows already
                // dated, are left alone.
                if (!o.has("days_ago")) {
                    continue;
                }
                // Example: days_ago 3 with time "15:30:00" gives three days before today at
                // 15:30:00. Without a time, 10:00:00 is used.
                LocalDateTime at = LocalDate.now().minusDays(o.get("days_ago").getAsLong())
                        .atTime(java.time.LocalTime.parse(o.has("time") ? State.str(o, "time") : "10:00:00"));
                o.addProperty("create_date_time", at.format(DATE_TIME));
                if (o.has("done_after_minutes")) {
                    // done_after_minutes 45 sets complete_time 45 minutes after the creation time.
                    // Without it, an existing complete_time stays and a missing one becomes "".
                    o.addProperty("complete_time", at.plusMinutes(o.get("done_after_minutes").getAsLong()).format(DATE_TIME));
                } else if (!o.has("complete_time")) {
                    o.addProperty("complete_time", "");
                }
                // Removing the helper keys also stops the row from being dated a second time.
                o.remove("days_ago");
                o.remove("time");
                o.remove("done_after_minutes");
            }
        }
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        // A missing array gives an empty list; every element must be a JSON object.
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject findIn(JsonArray a, String field, String value) {
        for (JsonObject o : objects(a)) {
            if (value.equals(State.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray fields(State st, JsonArray ids) {
        JsonObject catalogue = config(st).getAsJsonObject("fields");
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            // The deep copy keeps the added "id" out of the catalogue. Every id passed in must
            // exist in the catalogue.
            JsonObject f = catalogue.getAsJsonObject(e.getAsString()).deepCopy();
            f.addProperty("id", e.getAsString());
            out.add(f);
        }
        return out;
    }

    private static boolean hasType(JsonObject network, String type) {
        for (JsonElement e : network.getAsJsonArray("types")) {
            // The network's types are compared as strings with "1" or "2".
            if (type.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject findNetwork(State st, String currencyId, String networkId) {
        for (JsonObject n : objects(config(st).getAsJsonArray("networks"))) {
            // The first network that matches both the currency and the network id wins.
            if (currencyId.equals(State.str(n, "payout_currency_id")) && networkId.equals(State.str(n, "network_id"))) {
                return n;
            }
        }
        return null;
    }

    private static JsonObject network(State st, String currencyId, String networkId, String type) throws ApiError {
        JsonObject n = findNetwork(st, currencyId, networkId);
        if (n == null || !hasType(n, type)) {
            // currencyNumberOr shows the currency code when it is known and the raw id otherwise.
            throw new ApiError("Network " + networkId + " does not pay " + currencyNumberOr(st, currencyId)
                    + " to this kind of recipient");
        }
        return n;
    }

    private static String recipientType(Request req, String field) throws ApiError {
        int type = req.integer(field);
        if (type != 1 && type != 2) {
            throw new ApiError(field + " must be 1 (person) or 2 (business)");
        }
        return String.valueOf(type);
    }

    /** The currency code of a currency id. */
    static String currency(State st, String id) throws ApiError {
        JsonObject c = findIn(config(st).getAsJsonArray("currencies"), "id", id);
        if (c == null) {
            throw new ApiError("Unknown currency " + id);
        }
        return State.str(c, "number");
    }

    private static String currencyNumberOr(State st, String id) {
        JsonObject c = findIn(config(st).getAsJsonArray("currencies"), "id", id);
        return c == null ? id : State.str(c, "number");
    }

    /** A currency id, or the id of an account (the wallet screens pass the account's currency). */
    private static String currencyOfAccountOrId(State st, String id) throws ApiError {
        // Currency ids are tried first, so an account id equal to some currency id is read as that
        // currency.
        JsonObject c = findIn(config(st).getAsJsonArray("currencies"), "id", id);
        if (c != null) {
            return State.str(c, "number");
        }
        JsonObject a = st.find("monix_accounts", "id", id);
        if (a != null) {
            return State.str(a, "currency_number");
        }
        throw new ApiError("Unknown currency " + id);
    }

    static String currencyId(State st, String number) {
        JsonObject c = findIn(config(st).getAsJsonArray("currencies"), "number", number);
        return c == null ? "" : State.str(c, "id");
    }

    private static String symbol(State st, String number) {
        JsonObject c = findIn(config(st).getAsJsonArray("currencies"), "number", number);
        // The symbol falls back to the code itself.
        return c == null ? number : State.str(c, "symbol");
    }

    /** Units of {@code to} for one {@code from}. */
    static double rate(State st, String from, String to) throws ApiError {
        // The same currency gives 1.0 even when no rate is configured for it.
        if (from.equals(to)) {
            return 1.0;
        }
        JsonObject rates = config(st).getAsJsonObject("rates");
        if (rates.has(from) && rates.getAsJsonObject(from).has(to)) {
            return rates.getAsJsonObject(from).get(to).getAsDouble();
        }
        // The inverse is used only when there is no direct entry. Example: with only AUD to CNY
        // 4.8 configured, CNY to AUD is 1 / 4.8 rounded to six places, 0.208333.
        if (rates.has(to) && rates.getAsJsonObject(to).has(from)) {
            return round(1.0 / rates.getAsJsonObject(to).get(from).getAsDouble(), 6);
        }
        throw new ApiError("No rate from " + from + " to " + to);
    }

    private static String lockRate(State st, String from, String to, double rate) {
        JsonObject lock = new JsonObject();
        // The lock's own id comes from nextId, and the rate_id handed out is that id with "R" in
        // front, for example "R12".
        String id = st.nextId("omipay_rate_locks");
        lock.addProperty("id", id);
        lock.addProperty("rate_id", "R" + id);
        lock.addProperty("from", from);
        lock.addProperty("to", to);
        lock.addProperty("rate", rate);
        // Long.getLong reads the system property and falls back to 600 when it is unset or not a
        // number. The expiry is stored as an ISO instant so that lockedRate can parse it back.
        lock.addProperty("expires", Instant.now().plusSeconds(Long.getLong("omipay.server.rateLockSeconds", 600)).toString());
        st.list("omipay_rate_locks").add(lock);
        return "R" + id;
    }

    /** The rate locked under the request's rate_id for this pair; RATE_TIMEOUT when gone. */
    private static double lockedRate(Request req, String from, String to) throws ApiError {
        JsonObject lock = req.state.find("omipay_rate_locks", "rate_id", req.str("rate_id"));
        // An unknown lock and an expired one give the same RATE_TIMEOUT. A lock is not removed
        // when it is used, so it can price several orders until it expires.
        if (lock == null || Instant.now().isAfter(Instant.parse(State.str(lock, "expires")))) {
            throw new ApiError(RATE_TIMEOUT, "The exchange rate has expired, please confirm the new rate");
        }
        // A lock made for another pair gives a plain error, not RATE_TIMEOUT.
        if (!from.equals(State.str(lock, "from")) || !to.equals(State.str(lock, "to"))) {
            throw new ApiError("The rate " + req.str("rate_id") + " is not for " + from + " to " + to);
        }
        return lock.get("rate").getAsDouble();
    }

    private static double[] limit(State st, String number) {
        JsonObject limits = config(st).getAsJsonObject("limits");
        JsonArray l = limits.has(number) ? limits.getAsJsonArray(number) : limits.getAsJsonArray("default");
        // Each row is a two-element array: lower limit first, upper limit second.
        return new double[]{l.get(0).getAsDouble(), l.get(1).getAsDouble()};
    }

    private static double sendFee(State st, String number) {
        JsonObject fees = config(st).getAsJsonObject("send_fees");
        // A flat fee per send currency, with the "default" entry for a currency that has none.
        return (fees.has(number) ? fees.get(number) : fees.get("default")).getAsDouble();
    }

    private static double methodFee(State st, int method, double base) {
        // Rows are keyed by the method number as a string, "1" to "3".
        JsonObject f = config(st).getAsJsonObject("payment_method_fees").getAsJsonObject(String.valueOf(method));
        return fee(f, base);
    }

    /** amount × percent_rate (a fraction, 0.01 = 1 %) plus fixed_amount, at least min_fee_amount. */
    private static double fee(JsonObject f, double amount) {
        // Example: 105 at percent_rate 0.01 with fixed_amount 0 gives 1.05. A min_fee_amount of 2
        // raises it to 2.00, and without min_fee_amount there is no floor.
        double fee = amount * f.get("percent_rate").getAsDouble() + f.get("fixed_amount").getAsDouble();
        if (f.has("min_fee_amount")) {
            fee = Math.max(fee, f.get("min_fee_amount").getAsDouble());
        }
        return round(fee, 2);
    }

    private static int paymentMethod(Request req) throws ApiError {
        int method = req.integer("payment_method");
        if (method < 1 || method > 3) {
            throw new ApiError("payment_method must be 1 (balance), 2 (POLi) or 3 (bank transfer)");
        }
        // Method 2 requires collection_channel_id to be exactly "3".
        if (method == 2 && !"3".equals(req.opt("collection_channel_id"))) {
            throw new ApiError("POLi is collection_channel_id 3");
        }
        if (method == 3) {
            req.str("offline_account_id");
        }
        return method;
    }

    /** A plain number: digits with an optional decimal point (no grouping commas). */
    private static double number(String s, String field) throws ApiError {
        String t = s.trim();
        // Accepts "-5" and "12.50" but refuses "1,000", ".5", "5." and "1e3". Negative numbers
        // pass here, so each caller checks its own range.
        if (!t.matches("-?\\d+(\\.\\d+)?")) {
            throw new ApiError(field + " must be a number, got \"" + s + "\"");
        }
        return Double.parseDouble(t);
    }

    static double round(double v, int places) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 rounds
        // HALF_UP to 2.68 rather than 2.67.
        return BigDecimal.valueOf(v).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    private static LocalDate date(Request req, String field) throws ApiError {
        String s = req.opt(field);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            // Only the first ten characters are parsed, so a "yyyy-MM-dd HH:mm:ss" value is
            // accepted too.
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(field + " must be yyyy-MM-dd, got " + s);
        }
    }

    private static List<JsonObject> page(Request req, List<JsonObject> rows) throws ApiError {
        // 1 and 10 are passed as the defaults for page_index and page_size.
        int index = req.integer("page_index", 1);
        int size = req.integer("page_size", 10);
        if (index < 1 || size < 1) {
            throw new ApiError("page_index and page_size start at 1");
        }
        // Example: page 2 of size 10 over 15 rows gives rows 10 to 14, and page 3 gives an empty
        // list. subList returns a view backed by rows, not a copy.
        int from = (index - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The merchant_id of the request, which must be one the token's user works for. */
    private static String merchantOf(Request req) throws ApiError {
        req.session();
        String merchantId = req.str("merchant_id");
        if (!mayUse(req, merchantId)) {
            throw new ApiError("This account does not work for merchant " + merchantId);
        }
        return merchantId;
    }

    private static boolean mayUse(Request req, String merchantId) throws ApiError {
        // Calling config here makes the one-time dating of seeded rows happen on the first
        // merchant check, even in handlers that read no configuration before it.
        config(req.state);
        State.Session s = req.session();
        // A user may use a merchant when any employees row links the two; a null merchant id never
        // matches.
        for (JsonObject e : req.state.filter("employees", "user_id", s.userId)) {
            if (merchantId != null && merchantId.equals(State.str(e, "merchant_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject recipient(Request req, String id) throws ApiError {
        JsonObject r = req.state.find("omipay_recipients", "id", id);
        // An unknown recipient and one of a foreign merchant get the same message.
        if (r == null || !mayUse(req, State.str(r, "merchant_id"))) {
            throw new ApiError("The recipient does not exist");
        }
        return r;
    }

    private static JsonObject send(Request req, String id) throws ApiError {
        return own(req, "sends", id, "remittance");
    }

    private static JsonObject own(Request req, String list, String id, String what) throws ApiError {
        JsonObject o = req.state.find(list, "id", id);
        // As in recipient(), an unknown id and one belonging to a merchant the user does not work
        // for are reported the same way.
        if (o == null || !mayUse(req, State.str(o, "merchant_id"))) {
            throw new ApiError("The " + what + " does not exist");
        }
        return o;
    }

    private static JsonObject account(Request req, String merchantId, String id) throws ApiError {
        JsonObject a = req.state.find("monix_accounts", "id", id);
        // account() requires exactly the given merchant, which is stricter than the mayUse test.
        if (a == null || !merchantId.equals(State.str(a, "merchant_id"))) {
            throw new ApiError("The account does not exist");
        }
        return a;
    }

    static String detail(JsonObject r, String fieldId) {
        // The first row with the field id wins, and null means the recipient has no such field.
        for (JsonElement e : r.getAsJsonArray("details")) {
            if (fieldId.equals(State.str(e.getAsJsonObject(), "field_id"))) {
                return State.str(e.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    private static void setDetail(JsonObject r, String fieldId, String value) {
        for (JsonElement e : r.getAsJsonArray("details")) {
            if (fieldId.equals(State.str(e.getAsJsonObject(), "field_id"))) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        // A field the recipient does not yet have is appended as a new row.
        r.getAsJsonArray("details").add(detailRow(fieldId, value));
    }

    private static JsonObject detailRow(String id, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("field_id", id);
        d.addProperty("value", value);
        return d;
    }

    private static String or(String s) {
        return s == null ? "" : s;
    }

    private static String text(Request r, String field) {
        String s = r.opt(field);
        return s == null ? "" : s;
    }

    private static Request sub(Request req, JsonObject body) {
        // The nested object becomes the body of a new Request with no query parameters. It shares
        // the method, path, headers, files and state, so field reads on it look only at the nested
        // object's keys.
        return new Request(req.method, req.path, req.host, body, java.util.Collections.emptyMap(), req.headers, req.files, req.state);
    }
}
