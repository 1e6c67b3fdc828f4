// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The Monix remittance part: quotes (rates, fees, limits, bank comparison, arrival times), the
 * recipients (field configs, checks of bank codes, add/list/get/remove/nickname), transfers (create,
 * pay by balance/POLi/bank transfer, proof of payment, close, history, detail, receipt) and the
 * Monix token keep-alive.
 *
 * <p>Data: the seed's "monix" section holds the configuration (rates, networks, limits, fees,
 * field configs, code tables, reasons); "monix_collection_methods" the ways to pay in;
 * "monix_accounts",
 * "monix_recipients" and "monix_transfers" are the merchant's balances, recipients and transfers,
 * changed by the calls. The identity check is the KYC part's "kyc_persons" and the BSB register
 * its "bsb_register". A transfer's amounts follow one rule everywhere: the customer pays A,
 * the fee F (in the send currency) is taken from it and the recipient gets (A − F) × rate.
 *
 * <p>A rate asked with Get_Rate is locked under a rate_id for
 * {@code -Domipay.server.rateLockSeconds} (default 600); a later quote or transfer with an unknown
 * or expired rate_id answers return_code RATE_TIMEOUT. Paths another group registered first are
 * left to that group (see {@link #handle}).
 */
public final class MonixEndpoints implements Endpoints {

    /**
     * Each handler reads its fields from the Request, checks the caller through the session and
     * the employees rows that tie a user to a merchant, reads prices and code tables from the
     * monix configuration section, and answers a JsonObject that mostly starts from ok(); refusals
     * are thrown as ApiError. A transfer moves through its status number: Pre_Add stores it at 1
     * with amounts from quote(), Confirm_Payment_Method either takes the money from a balance and
     * sets 3 or records a way to pay, the proof-of-payment upload sets 2, and close sets 99 and
     * puts any money taken from a balance back. Quotes and Pre_Add need a rate_id from Get_Rate
     * first, because quote() uses the locked rate rather than the current one.
     */
    static final String RATE_TIMEOUT = "RATE_TIMEOUT";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter ISO_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** The server, for files served under /static/ (uploads, receipts). */
    private static Server server;

    @Override
    public void register(Server s) {
        server = s;
        // quote
        handle(s, "send/get_remittance_methods", MonixEndpoints::remittanceMethods);
        handle(s, "transfer/send/Get_Remittance_Is_Cny_Network_List", MonixEndpoints::cnyNetworkList);
        handle(s, "transfer/send/Get_Rate", MonixEndpoints::getRate);
        handle(s, "transfer/send/get_currency_limit", MonixEndpoints::currencyLimit);
        handle(s, "transfer/send/Get_UnInclude_Fee_Charge", MonixEndpoints::unIncludeFeeCharge);
        handle(s, "transfer/send/get_pre_charge", MonixEndpoints::preCharge);
        handle(s, "Exchange/get_au_bank_exchange_rate", MonixEndpoints::auBankRates);
        handle(s, "verification/VerifyArriveTime", MonixEndpoints::arriveTime);
        // recipients
        handle(s, "acceptor/recipient/get_basic_field_config", MonixEndpoints::basicFieldConfig);
        handle(s, "acceptor/recipient/get_currency_network_config", MonixEndpoints::currencyNetworkConfig);
        handle(s, "acceptor/recipient/get_acceptor_field_config", MonixEndpoints::acceptorFieldConfig);
        handle(s, "recipient/Get_Identification", MonixEndpoints::identifications);
        handle(s, "acceptor/recipient/add", MonixEndpoints::addRecipient);
        handle(s, "acceptor/recipient/get_list", MonixEndpoints::recipientList);
        handle(s, "acceptor/recipient/get", MonixEndpoints::getRecipient);
        handle(s, "acceptor/recipient/remove", MonixEndpoints::removeRecipient);
        handle(s, "acceptor/recipient/set_nick_name", MonixEndpoints::setNickName);
        // checks of bank codes (no token)
        handle(s, "API/Verification/VaildSwiftCode", MonixEndpoints::swiftCode);
        handle(s, "API/Verification/VaildBSBNumber", MonixEndpoints::bsbNumber);
        handle(s, "api/Verification/ValidIBAN", MonixEndpoints::iban);
        handle(s, "API/Verification/VaildNCC", MonixEndpoints::ncc);
        handle(s, "Verification/ValidUSRoutingNumber", MonixEndpoints::usRouting);
        handle(s, "Verification/ValidCanadaRoutingNumber", MonixEndpoints::canadaRouting);
        handle(s, "Verification/ValidIFSC", MonixEndpoints::ifsc);
        handle(s, "API/Verification/GetBankInfoByCode", MonixEndpoints::hongKongBank);
        handle(s, "API/Verification/ValidSortCode", MonixEndpoints::sortCode);
        handle(s, "Verification/ValidBankCardNumber", MonixEndpoints::bankCard);
        handle(s, "Verification/VerifyAlipayBeneficiaryBankAccount", MonixEndpoints::alipayAccount);
        handle(s, "acceptor/Verification/VerifyMePayee", MonixEndpoints::verifyMePayee);
        // transfers
        handle(s, "transfer/send/Get_Tcna_By_Recipient", MonixEndpoints::tcna);
        handle(s, "transfer/send/Get_Reason_List", MonixEndpoints::reasons);
        handle(s, "kyc/get_person_info", MonixEndpoints::personInfo);
        handle(s, "transfer/send/Pre_Add", MonixEndpoints::preAdd);
        handle(s, "transfer/send/Get_Payment_Method_Amount_Info", MonixEndpoints::paymentMethods);
        handle(s, "transfer/send/Confirm_Payment_Method", MonixEndpoints::confirmPaymentMethod);
        handle(s, "acceptor/CollectionPaymentMethod/get_detail", MonixEndpoints::collectionDetail);
        handle(s, "file/upload", MonixEndpoints::upload);
        handle(s, "transfer/send/Upload_Customer_Payment_Certificate", MonixEndpoints::uploadCertificate);
        handle(s, "transfer/send/close", MonixEndpoints::close);
        handle(s, "transfer/send/get_page", MonixEndpoints::page);
        handle(s, "transfer/send/get", MonixEndpoints::getTransfer);
        handle(s, "transfer/send/Export_Certificate", MonixEndpoints::exportCertificate);
        handle(s, "payapp/api/GroupUser/ProLongToken", MonixEndpoints::prolongToken);
    }

    /**
     * Registers a path unless another group already did (some paths are called by other parts'
     * screens too; the group listed first in {@link Server#GROUPS} answers them).
     */
    private static void handle(Server s, String path, Handler h) {
        try {
            s.handle(path, h);
        } catch (IllegalStateException alreadyThere) {
            System.out.println("[server] MonixEndpoints: " + path + " is answered by another group");
        }
    }

    // ============================================================================ quote

    /**
     * {merchant_id (may be empty: the rate check before login), remittance_currency,
     * customer_payment_currency, customer_payment_amount | remittance_amount} →
     * remittance_networks[{network{...}, fee, rate}] for the payout currency.
     */
    static JsonObject remittanceMethods(Request req) throws ApiError {
        if (req.opt("merchant_id") != null && !req.opt("merchant_id").isEmpty()) {
            merchant(req, req.str("merchant_id"));
        }
        String send = req.str("customer_payment_currency");
        String receive = req.str("remittance_currency");
        baseRate(req.state, send, receive);
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(config(req.state).getAsJsonArray("networks"))) {
            if (!receive.equals(State.str(n, "currency"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("network", State.pick(n, "id", "alias", "alias_english", "collection_name",
                    "collection_english_name", "feature", "english_feature"));
            row.addProperty("fee", fee(req.state, send, receive, State.str(n, "id")));
            row.addProperty("rate", rate(req.state, send, receive, State.str(n, "id")));
            out.add(row);
        }
        if (out.size() == 0) {
            throw new ApiError("There is no transfer network for " + receive);
        }
        JsonObject o = ok();
        o.add("remittance_networks", out);
        return o;
    }

    /** {} → networks[{id, name, alias_english, collection_name, collection_english_name}] (CNY). */
    static JsonObject cnyNetworkList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(config(req.state).getAsJsonArray("networks"))) {
            if ("CNY".equals(State.str(n, "currency")) && !"102".equals(State.str(n, "id"))) {
                JsonObject row = State.pick(n, "id", "alias_english", "collection_name", "collection_english_name");
                row.addProperty("name", State.str(n, "alias"));
                out.add(row);
            }
        }
        JsonObject o = ok();
        o.add("networks", out);
        return o;
    }

    /**
     * {remittance_currency, customer_payment_currency, network_id (CNY), is_lock} → rate_id,
     * rate. The rate is the pair's rate times the network's factor; with is_lock it is kept under
     * rate_id for the lock time.
     */
    static JsonObject getRate(Request req) throws ApiError {
        String send = req.str("customer_payment_currency");
        String receive = req.str("remittance_currency");
        String network = req.opt("network_id");
        double rate = rate(req.state, send, receive, network);
        String id = "R" + State.random(12, "0123456789ABCDEF");
        JsonObject lock = new JsonObject();
        lock.addProperty("send", send);
        lock.addProperty("receive", receive);
        lock.addProperty("rate", rate);
        lock.addProperty("locked_at", Instant.now().toString());
        req.state.section("monix_rate_locks").add(id, lock);
        JsonObject o = ok();
        o.addProperty("rate_id", id);
        o.addProperty("rate", rate);
        return o;
    }

    /** {currency} → currency_limit{limit_upper, limit_lower}. */
    static JsonObject currencyLimit(Request req) throws ApiError {
        String currency = req.str("currency");
        JsonArray limits = config(req.state).getAsJsonObject("limits").getAsJsonArray(currency);
        if (limits == null) {
            throw new ApiError("Currency " + currency + " is not supported");
        }
        JsonObject l = new JsonObject();
        l.addProperty("limit_lower", limits.get(0).getAsDouble());
        l.addProperty("limit_upper", limits.get(1).getAsDouble());
        JsonObject o = ok();
        o.add("currency_limit", l);
        return o;
    }

    /**
     * {uninclude_fee_customer_payment_amount | remittance_amount, remittance_currency,
     * remittance_network_id (CNY), uninclude_fee_customer_payment_currency, rate_id} → fee,
     * uninclude_fee_customer_payment_amount (what the customer pays), remittance_amount.
     */
    static JsonObject unIncludeFeeCharge(Request req) throws ApiError {
        String send = req.str("uninclude_fee_customer_payment_currency");
        Quote q = quote(req, send, req.str("remittance_currency"), req.opt("remittance_network_id"),
                "uninclude_fee_customer_payment_amount");
        JsonObject o = ok();
        o.addProperty("fee", q.fee);
        o.addProperty("uninclude_fee_customer_payment_amount", q.pay);
        o.addProperty("remittance_amount", q.receive);
        return o;
    }

    /**
     * {remittance_amount | customer_payment_amount, remittance_currency, remittance_network_id
     * (CNY), customer_payment_currency, rate_id, recipient_id} → fee, customer_payment_amount,
     * remittance_amount.
     */
    static JsonObject preCharge(Request req) throws ApiError {
        String send = req.str("customer_payment_currency");
        String receive = req.str("remittance_currency");
        String network = req.opt("remittance_network_id");
        if (network == null && req.has("recipient_id")) {
            JsonObject r = req.state.find("monix_recipients", "id", req.opt("recipient_id"));
            network = r == null ? null : State.str(r, "network_id");
        }
        Quote q = quote(req, send, receive, network, "customer_payment_amount");
        JsonObject o = ok();
        o.addProperty("fee", q.fee);
        o.addProperty("customer_payment_amount", q.pay);
        o.addProperty("remittance_amount", q.receive);
        return o;
    }

    /**
     * {collection_currency "AUD", payout_currency} → is_success, RateData[{bank_code,
     * exchange_rate}]: the four banks' rates (the pair's rate less each bank's margin). A payout
     * currency the banks do not quote answers error_code PAYOUT_CURRENCY_ERROR.
     */
    static JsonObject auBankRates(Request req) throws ApiError {
        String from = req.str("collection_currency");
        String to = req.str("payout_currency");
        JsonObject o = new JsonObject();
        JsonObject bankRates = config(req.state).getAsJsonObject("bank_rates");
        if (!bankRates.getAsJsonArray("currencies").contains(new com.google.gson.JsonPrimitive(to))) {
            o.addProperty("is_success", false);
            o.addProperty("error_code", "PAYOUT_CURRENCY_ERROR");
            o.addProperty("error_message", "The banks do not quote " + to);
            return o;
        }
        double base = baseRate(req.state, from, to);
        JsonArray data = new JsonArray();
        for (JsonObject b : objects(bankRates.getAsJsonArray("banks"))) {
            JsonObject row = new JsonObject();
            row.addProperty("bank_code", State.str(b, "bank_code"));
            row.addProperty("exchange_rate", round(base * (1 - b.get("margin").getAsDouble()), 4));
            data.add(row);
        }
        o.addProperty("is_success", true);
        o.add("RateData", data);
        return o;
    }

    /**
     * {timezone, pay_time "yyyy-MM-dd HH:mm:ss"} → data[{arrive_time, currency_number}]: the pay
     * time plus each payout currency's usual hours.
     */
    static JsonObject arriveTime(Request req) throws ApiError {
        LocalDateTime pay;
        try {
            pay = LocalDateTime.parse(req.str("pay_time"), DATE_TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError("pay_time must be yyyy-MM-dd HH:mm:ss");
        }
        req.str("timezone");
        JsonArray data = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : config(req.state).getAsJsonObject("arrive_hours").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("currency_number", e.getKey());
            row.addProperty("arrive_time", pay.plusHours(e.getValue().getAsLong()).format(DATE_TIME));
            data.add(row);
        }
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    // ============================================================================ recipients

    /** {token, recipient_type} → fields[...]: the name and address fields for a person (1) or business (2). */
    static JsonObject basicFieldConfig(Request req) throws ApiError {
        req.session();
        String type = recipientType(req);
        JsonObject o = ok();
        o.add("fields", fields(req.state, config(req.state).getAsJsonObject("basic_fields").getAsJsonArray(type)));
        return o;
    }

    /** {token, recipient_type, country_id} → currency_network_config[{payout_currency, networks[...]}]. */
    static JsonObject currencyNetworkConfig(Request req) throws ApiError {
        req.session();
        String type = recipientType(req);
        req.str("country_id");
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(config(req.state).getAsJsonArray("currency_networks"))) {
            JsonArray networks = new JsonArray();
            for (JsonObject n : objects(c.getAsJsonArray("networks"))) {
                if (n.get("types").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(Integer.parseInt(type)))) {
                    networks.add(State.pick(n, "network_id", "network_alias", "network_english_alias",
                            "network_description", "network_english_description"));
                }
            }
            if (networks.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("payout_currency", State.str(c, "payout_currency"));
                row.add("networks", networks);
                out.add(row);
            }
        }
        JsonObject o = ok();
        o.add("currency_network_config", out);
        return o;
    }

    /**
     * {token, country_id, recipient_type, payout_currency, network_id, input_receive_amount} →
     * acceptor_id, fields[...]: the account fields of that network. An amount over the network's
     * single-transfer cap is refused.
     */
    static JsonObject acceptorFieldConfig(Request req) throws ApiError {
        req.session();
        JsonObject acceptor = acceptor(req.state, req.str("payout_currency"), req.str("network_id"), recipientType(req));
        if (req.has("input_receive_amount") && acceptor.has("max_amount")
                && amount(req, "input_receive_amount") > acceptor.get("max_amount").getAsDouble()) {
            throw new ApiError("The amount is over the limit of " + acceptor.get("max_amount").getAsLong()
                    + " " + req.str("payout_currency") + " for one transfer on this network");
        }
        JsonObject o = ok();
        o.addProperty("acceptor_id", State.str(acceptor, "acceptor_id"));
        o.add("fields", fields(req.state, acceptor.getAsJsonArray("fields")));
        return o;
    }

    /** {token, acceptor_id, currency, recipient_type} → datas[{code, recipient_identification_id, description, english_description}]. */
    static JsonObject identifications(Request req) throws ApiError {
        req.session();
        String currency = req.str("currency");
        String type = recipientType(req);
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
     * {token, merchant_id, currency, type, bank_country_two_code, network_id, country_two_code,
     * province, city, details[{field_id, value}]} → adds the recipient. The network must take
     * that currency and type; every field of its config and the name fields must be filled; the
     * same account may not be added twice.
     */
    static JsonObject addRecipient(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = req.str("merchant_id");
        merchant(req, merchantId);
        String currency = req.str("currency");
        String type = String.valueOf(req.integer("type"));
        String network = req.str("network_id");
        JsonObject acceptor = acceptor(req.state, currency, network, type);
        JsonArray details = new JsonArray();
        for (JsonElement e : req.array("details")) {
            JsonObject d = e.getAsJsonObject();
            String value = State.str(d, "value");
            if (value != null && !value.trim().isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("field_id", State.str(d, "field_id"));
                row.addProperty("value", value.trim());
                details.add(row);
            }
        }
        if ("1".equals(type)) {
            require(req.state, details, "1");
            require(req.state, details, "3");
        } else {
            require(req.state, details, "4");
        }
        for (JsonElement f : acceptor.getAsJsonArray("fields")) {
            require(req.state, details, f.getAsString());
        }
        String account = accountKey(details);
        for (JsonObject r : req.state.filter("monix_recipients", "merchant_id", merchantId)) {
            if (currency.equals(State.str(r, "currency")) && network.equals(State.str(r, "network_id"))
                    && account.equals(accountKey(r.getAsJsonArray("details")))) {
                throw new ApiError("This recipient is already saved");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", req.state.nextId("monix_recipients"));
        r.addProperty("merchant_id", merchantId);
        r.addProperty("user_id", s.userId);
        r.addProperty("type", Integer.parseInt(type));
        r.addProperty("currency", currency);
        r.addProperty("network_id", network);
        r.addProperty("acceptor_id", State.str(acceptor, "acceptor_id"));
        r.addProperty("bank_country_two_code", req.opt("bank_country_two_code"));
        r.addProperty("country_two_code", req.opt("country_two_code"));
        r.addProperty("province", req.opt("province") == null ? "" : req.opt("province"));
        r.addProperty("city", req.opt("city") == null ? "" : req.opt("city"));
        r.add("nick_name", JsonNull.INSTANCE);
        r.add("details", details);
        r.addProperty("name", displayName(r));
        req.state.list("monix_recipients").add(r);
        return ok();
    }

    /** {token, merchant_id, currency (optional)} → recipients[...] of the merchant. */
    static JsonObject recipientList(Request req) throws ApiError {
        req.session();
        String merchantId = req.str("merchant_id");
        merchant(req, merchantId);
        String currency = req.opt("currency");
        JsonArray out = new JsonArray();
        for (JsonObject r : req.state.filter("monix_recipients", "merchant_id", merchantId)) {
            if (currency == null || currency.equals(State.str(r, "currency"))) {
                out.add(recipientJson(req.state, r));
            }
        }
        JsonObject o = ok();
        o.add("recipients", out);
        return o;
    }

    /** {token, id} → recipient{...}. */
    static JsonObject getRecipient(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("id"));
        JsonObject o = ok();
        o.add("recipient", recipientJson(req.state, r));
        return o;
    }

    /** {token, recipient_id} → removes the recipient (its past transfers keep their copy of the name). */
    static JsonObject removeRecipient(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("recipient_id"));
        req.state.list("monix_recipients").remove(r);
        return ok();
    }

    /** {token, recipient_id, nick_name} → sets the recipient's nickname. */
    static JsonObject setNickName(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("recipient_id"));
        String nick = req.str("nick_name");
        if (nick.length() > 30) {
            throw new ApiError("The nickname may have at most 30 characters");
        }
        r.addProperty("nick_name", nick);
        return ok();
    }

    // ============================================================================ code checks

    /** {swift_code} → is_valid, countrycode, bank, city, address (8 or 11 characters, a known bank). */
    static JsonObject swiftCode(Request req) throws ApiError {
        String code = req.str("swift_code").toUpperCase(Locale.ROOT);
        JsonObject o = ok();
        JsonObject bank = null;
        if (code.matches("[A-Z]{4}[A-Z]{2}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
            bank = row(req.state, "swift_codes", "swift", code.substring(0, 8));
        }
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            o.addProperty("countrycode", code.substring(4, 6));
            copy(bank, o, "bank", "city", "address");
        }
        return o;
    }

    /** {bsb_number} → is_valid: six digits ("062-000" or "062000") of a known branch. */
    static JsonObject bsbNumber(Request req) throws ApiError {
        String bsb = req.str("bsb_number").replace("-", "").replace(" ", "");
        JsonObject o = ok();
        o.addProperty("is_valid", bsb.matches("\\d{6}") && req.state.find("bsb_register", "bsb", bsb) != null);
        return o;
    }

    /** {iban} → is_valid: the ISO 13616 mod-97 check. */
    static JsonObject iban(Request req) throws ApiError {
        String iban = req.str("iban").replace(" ", "").toUpperCase(Locale.ROOT);
        boolean valid = iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}");
        if (valid) {
            String moved = iban.substring(4) + iban.substring(0, 4);
            StringBuilder digits = new StringBuilder();
            for (char c : moved.toCharArray()) {
                digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
            }
            valid = new java.math.BigInteger(digits.toString()).mod(java.math.BigInteger.valueOf(97)).intValue() == 1;
        }
        JsonObject o = ok();
        o.addProperty("is_valid", valid);
        return o;
    }

    /** {ncc} → is_valid, countrycode, bank, city, address: a New Zealand bank and branch (6 digits). */
    static JsonObject ncc(Request req) throws ApiError {
        String ncc = req.str("ncc").replace("-", "");
        JsonObject bank = ncc.matches("\\d{6}") ? row(req.state, "ncc", "ncc", ncc) : null;
        JsonObject o = ok();
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            o.addProperty("countrycode", "NZ");
            copy(bank, o, "bank", "city", "address");
        }
        return o;
    }

    /** {routing_number} → is_valid, bank_name, city, address: ABA check digit and a known bank. */
    static JsonObject usRouting(Request req) throws ApiError {
        String n = req.str("routing_number");
        boolean digits = n.matches("\\d{9}");
        if (digits) {
            int sum = 0;
            int[] w = {3, 7, 1};
            for (int i = 0; i < 9; i++) {
                sum += (n.charAt(i) - '0') * w[i % 3];
            }
            digits = sum % 10 == 0;
        }
        JsonObject bank = digits ? row(req.state, "us_routing", "routing_number", n) : null;
        JsonObject o = ok();
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            copy(bank, o, "bank_name", "city", "address");
        }
        return o;
    }

    /** {routing_number} (transit + institution) → is_valid, countrycode, bank_name, city, address. */
    static JsonObject canadaRouting(Request req) throws ApiError {
        String n = req.str("routing_number").replace("-", "");
        JsonObject bank = n.matches("\\d{8,9}") ? row(req.state, "ca_routing", "routing_number", n) : null;
        JsonObject o = ok();
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            o.addProperty("countrycode", "CA");
            copy(bank, o, "bank_name", "city", "address");
        }
        return o;
    }

    /** {ifsc} → is_valid, bank, city, address (4 letters, "0", 6 characters, a known branch). */
    static JsonObject ifsc(Request req) throws ApiError {
        String code = req.str("ifsc").toUpperCase(Locale.ROOT);
        JsonObject bank = code.matches("[A-Z]{4}0[A-Z0-9]{6}") ? row(req.state, "ifsc", "ifsc", code) : null;
        JsonObject o = ok();
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            copy(bank, o, "bank", "city", "address");
        }
        return o;
    }

    /** {country_code "hk", bank_code, branch_code} → branch_address of that Hong Kong branch. */
    static JsonObject hongKongBank(Request req) throws ApiError {
        String bank = req.str("bank_code");
        String branch = req.str("branch_code");
        for (JsonObject b : objects(config(req.state).getAsJsonArray("hk_branches"))) {
            if (bank.equals(State.str(b, "bank_code")) && branch.equals(State.str(b, "branch_code"))) {
                JsonObject o = ok();
                o.addProperty("branch_address", State.str(b, "branch_address"));
                return o;
            }
        }
        throw new ApiError("No Hong Kong branch has bank code " + bank + " and branch code " + branch);
    }

    /** {sort_code} → is_valid, bank_name, branch_city, branch_address (6 digits, a known branch). */
    static JsonObject sortCode(Request req) throws ApiError {
        String code = req.str("sort_code").replace("-", "");
        JsonObject bank = code.matches("\\d{6}") ? row(req.state, "sort_codes", "sort_code", code) : null;
        JsonObject o = ok();
        o.addProperty("is_valid", bank != null);
        if (bank != null) {
            copy(bank, o, "bank_name", "branch_city", "branch_address");
        }
        return o;
    }

    /**
     * {name, card_no} → return_code "200000" and result "01" when the card passes the Luhn check
     * and belongs to a known Chinese bank and a name is given, else result "02".
     */
    static JsonObject bankCard(Request req) throws ApiError {
        String card = req.str("card_no").replace(" ", "");
        String name = req.opt("name");
        boolean pass = name != null && !name.trim().isEmpty() && luhn(card) && cnBank(req.state, card) != null;
        JsonObject o = ok();
        o.addProperty("return_code", "200000");
        o.addProperty("result", pass ? "01" : "02");
        return o;
    }

    /**
     * {account_number, id_card_number, phone_number, first_name, last_name} → success when the
     * mainland ID card number is valid, the phone is a mainland mobile and the card is a known
     * Chinese bank's.
     */
    static JsonObject alipayAccount(Request req) throws ApiError {
        String card = req.str("account_number").replace(" ", "");
        if (!chineseId(req.str("id_card_number"))) {
            throw new ApiError("The ID card number is not valid");
        }
        String phone = req.opt("phone_number");
        if (phone != null && !phone.isEmpty() && !phone.replaceAll("^\\+?86", "").matches("1\\d{10}")) {
            throw new ApiError("The phone number is not a mainland China mobile number");
        }
        req.str("first_name");
        req.str("last_name");
        if (!luhn(card) || cnBank(req.state, card) == null) {
            throw new ApiError("The bank card number is not valid");
        }
        return ok();
    }

    /**
     * {trxAmt, trxCurrency, payeePan, payeeName, payerName, payerInfo} → success when the payee's
     * card can take a fast transfer: a valid card of a known Chinese bank, a name, CNY and an
     * amount within the fast network's cap.
     */
    static JsonObject verifyMePayee(Request req) throws ApiError {
        String pan = req.str("payeePan").replace(" ", "");
        req.str("payeeName");
        if (!"CNY".equals(req.opt("trxCurrency"))) {
            throw new ApiError("Only CNY can be paid to a UnionPay card");
        }
        if (!luhn(pan) || cnBank(req.state, pan) == null) {
            throw new ApiError("The card cannot receive a fast transfer");
        }
        JsonObject fast = acceptor(req.state, "CNY", "97", "1");
        if (amount(req, "trxAmt") > fast.get("max_amount").getAsDouble()) {
            throw new ApiError("The amount is over the fast transfer limit");
        }
        return ok();
    }

    // ============================================================================ transfers

    /** {token, recipient_id} → tcna{reference_is_enable} of the recipient's network ("tcnc" too). */
    static JsonObject tcna(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("recipient_id"));
        JsonObject t = config(req.state).getAsJsonObject("tcna").getAsJsonObject(State.str(r, "acceptor_id"));
        JsonObject o = ok();
        o.add("tcna", t == null ? JsonNull.INSTANCE : t.deepCopy());
        o.add("tcnc", t == null ? JsonNull.INSTANCE : t.deepCopy());
        return o;
    }

    /** {token, remitter_type, recipient_id} → reasons[...] the recipient's network accepts. */
    static JsonObject reasons(Request req) throws ApiError {
        req.session();
        JsonObject r = recipient(req, req.str("recipient_id"));
        JsonArray out = new JsonArray();
        for (JsonObject reason : objects(config(req.state).getAsJsonArray("reasons"))) {
            JsonObject row = State.pick(reason, "reason_id", "reason_description", "reason_english_description", "reason_code");
            row.addProperty("acceptor_id", State.str(r, "acceptor_id"));
            out.add(row);
        }
        JsonObject o = ok();
        o.add("reasons", out);
        return o;
    }

    /** {token} → person{...} of the caller's identity check, or return_code "0" when there is none. */
    static JsonObject personInfo(Request req) throws ApiError {
        State.Session s = req.session();
        JsonObject p = person(req.state, s.userId);
        if (p == null) {
            throw new ApiError("0", "No identity details have been submitted");
        }
        JsonObject o = ok();
        o.add("person", p.deepCopy());
        return o;
    }

    /**
     * {token, merchant_id, customer_payment_amount | remittance_amount, customer_payment_currency,
     * remittance_currency, rate_id, recipient_id, payout_acceptor_id, reason_id, message} → id of
     * the new unpaid transfer. Needs a passed identity check, a live rate lock, the merchant's
     * recipient in the payout currency and one of its reasons; the amount must be within the
     * send currency's limits.
     */
    static JsonObject preAdd(Request req) throws ApiError {
        State.Session s = req.session();
        String merchantId = req.str("merchant_id");
        merchant(req, merchantId);
        JsonObject p = person(req.state, s.userId);
        if (p == null || p.get("verify_status").getAsInt() != 1) {
            throw new ApiError("Please pass the identity check before sending money");
        }
        String send = req.str("customer_payment_currency");
        String receive = req.str("remittance_currency");
        JsonObject r = recipient(req, req.str("recipient_id"));
        if (!merchantId.equals(State.str(r, "merchant_id")) || !receive.equals(State.str(r, "currency"))) {
            throw new ApiError("This recipient cannot receive " + receive);
        }
        String reasonId = req.str("reason_id");
        JsonObject reason = null;
        for (JsonObject x : objects(config(req.state).getAsJsonArray("reasons"))) {
            if (reasonId.equals(State.str(x, "reason_id"))) {
                reason = x;
            }
        }
        if (reason == null) {
            throw new ApiError("Please choose a reason for the transfer");
        }
        String network = State.str(r, "network_id");
        Quote q = quote(req, send, receive, "CNY".equals(receive) ? network : null, "customer_payment_amount");
        JsonArray limits = config(req.state).getAsJsonObject("limits").getAsJsonArray(send);
        if (limits != null && (q.pay < limits.get(0).getAsDouble() || q.pay > limits.get(1).getAsDouble())) {
            throw new ApiError("The amount must be between " + limits.get(0).getAsDouble() + " and "
                    + limits.get(1).getAsDouble() + " " + send);
        }
        JsonObject acceptor = acceptor(req.state, receive, network, String.valueOf(r.get("type").getAsInt()));
        if (acceptor.has("max_amount") && q.receive > acceptor.get("max_amount").getAsDouble()) {
            throw new ApiError("The amount is over the limit of this transfer network");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", req.state.nextId("monix_transfers"));
        t.addProperty("merchant_id", merchantId);
        t.addProperty("user_id", s.userId);
        t.addProperty("create_date_time", LocalDateTime.now().format(DATE_TIME));
        t.addProperty("status", 1);
        t.addProperty("customer_payment_currency", send);
        t.addProperty("customer_payment_amount", q.pay);
        t.addProperty("remittance_currency", receive);
        t.addProperty("remittance_amount", q.receive);
        t.addProperty("rate", q.rate);
        t.addProperty("fee", q.fee);
        t.addProperty("calculation_target", req.has("customer_payment_amount") ? 1 : 2);
        t.addProperty("recipient_id", State.str(r, "id"));
        t.addProperty("recipient_name", displayName(r));
        t.addProperty("reason_id", reasonId);
        t.addProperty("reason_description", State.str(reason, "reason_description"));
        t.addProperty("reason_english_description", State.str(reason, "reason_english_description"));
        t.addProperty("message", req.opt("message") == null ? "" : req.opt("message"));
        t.add("reference", JsonNull.INSTANCE);
        t.add("certificate", JsonNull.INSTANCE);
        t.add("collection_payment_method_id", JsonNull.INSTANCE);
        t.add("method", JsonNull.INSTANCE);
        t.add("payment_time", JsonNull.INSTANCE);
        t.add("complete_time", JsonNull.INSTANCE);
        req.state.list("monix_transfers").add(t);
        JsonObject o = ok();
        o.addProperty("id", State.str(t, "id"));
        return o;
    }

    /**
     * {token, id} → datas[...]: one row per balance account of the merchant in the send currency
     * (payment_method null) and one per way to pay in that currency, each with the transfer's fee
     * and amounts.
     */
    static JsonObject paymentMethods(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        String currency = State.str(t, "customer_payment_currency");
        JsonArray out = new JsonArray();
        for (JsonObject a : req.state.filter("monix_accounts", "merchant_id", State.str(t, "merchant_id"))) {
            if (currency.equals(State.str(a, "currency_number"))) {
                JsonObject row = amounts(t);
                row.add("payment_method", JsonNull.INSTANCE);
                row.addProperty("monix_account_id", State.str(a, "id"));
                row.addProperty("is_monix_account", true);
                row.addProperty("monix_account_nickname", State.str(a, "nickname"));
                row.addProperty("monix_account_available_funds", a.get("available_funds").getAsDouble());
                out.add(row);
            }
        }
        for (JsonObject m : req.state.filter("monix_collection_methods", "currency", currency)) {
            JsonObject row = amounts(t);
            row.add("payment_method", State.pick(m, "id", "network_collection_name", "network_collection_english_name",
                    "currency", "acceptor_id", "network_id", "acceptor_type"));
            row.add("monix_account_id", JsonNull.INSTANCE);
            row.addProperty("is_monix_account", false);
            row.addProperty("monix_account_nickname", "");
            row.addProperty("monix_account_available_funds", 0);
            out.add(row);
        }
        JsonObject o = ok();
        o.add("datas", out);
        return o;
    }

    /**
     * {token, id, payment_method 1|2|3, monix_account_id | payment_network_id,
     * collection_payment_method_id, collection_acceptor_id} → send{customer_payment_info{reference,
     * amount}} (+ pay_info{pay_url} for POLi). 1 pays from the balance at once (the transfer goes
     * to processing, status 3); 2 and 3 set the way the customer will pay (still unpaid).
     */
    static JsonObject confirmPaymentMethod(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        if (t.get("status").getAsInt() != 1) {
            throw new ApiError("This transfer is not waiting for payment");
        }
        double amount = t.get("customer_payment_amount").getAsDouble();
        String currency = State.str(t, "customer_payment_currency");
        int method = req.integer("payment_method");
        String reference = "MX" + String.format(Locale.ROOT, "%08d", Long.parseLong(State.str(t, "id")));
        JsonObject o = ok();
        if (method == 1) {
            JsonObject a = req.state.find("monix_accounts", "id", req.str("monix_account_id"));
            if (a == null || !State.str(t, "merchant_id").equals(State.str(a, "merchant_id"))
                    || !currency.equals(State.str(a, "currency_number"))) {
                throw new ApiError("This balance account cannot pay the transfer");
            }
            double funds = a.get("available_funds").getAsDouble();
            if (funds < amount) {
                throw new ApiError("The balance is not enough to pay " + amount + " " + currency);
            }
            a.addProperty("available_funds", round(funds - amount, 2));
            a.addProperty("total_balance", round(a.get("total_balance").getAsDouble() - amount, 2));
            t.addProperty("status", 3);
            t.addProperty("payment_time", LocalDateTime.now().format(DATE_TIME));
            t.addProperty("paid_from_account_id", State.str(a, "id"));
        } else if (method == 2 || method == 3) {
            JsonObject m = req.state.find("monix_collection_methods", "id", req.str("collection_payment_method_id"));
            if (m == null || !currency.equals(State.str(m, "currency"))
                    || !req.str("payment_network_id").equals(State.str(m, "network_id"))) {
                throw new ApiError("This way to pay cannot be used for the transfer");
            }
            t.addProperty("collection_payment_method_id", State.str(m, "id"));
            if (method == 2) {
                JsonObject pay = new JsonObject();
                pay.addProperty("pay_url", State.str(m, "pay_url") + "?reference=" + reference + "&amount=" + amount);
                o.add("pay_info", pay);
            }
        } else {
            throw new ApiError("payment_method must be 1, 2 or 3");
        }
        t.addProperty("method", method);
        t.addProperty("reference", reference);
        JsonObject info = new JsonObject();
        info.addProperty("reference", reference);
        info.addProperty("amount", amount);
        JsonObject send = new JsonObject();
        send.add("customer_payment_info", info);
        o.add("send", send);
        return o;
    }

    /** {token, id} → details[{property_name, property_english_name, property_value}] of a way to pay. */
    static JsonObject collectionDetail(Request req) throws ApiError {
        req.session();
        JsonObject m = req.state.find("monix_collection_methods", "id", req.str("id"));
        if (m == null) {
            throw new ApiError("Unknown payment method " + req.str("id"));
        }
        JsonObject o = ok();
        o.add("details", m.getAsJsonArray("details").deepCopy());
        return o;
    }

    /** multipart imageFile → url of the stored picture (served under /static/). */
    static JsonObject upload(Request req) throws ApiError {
        Request.Upload f = req.files.get("imageFile");
        if (f == null) {
            throw ApiError.missing("imageFile");
        }
        if (f.data.length == 0) {
            throw new ApiError("The picture is empty");
        }
        String type = f.contentType != null && f.contentType.startsWith("image/") ? f.contentType : "image/jpeg";
        String name = "upload_" + State.random(10, "abcdefghijklmnopqrstuvwxyz0123456789")
                + (f.fileName != null && f.fileName.contains(".") ? f.fileName.substring(f.fileName.lastIndexOf('.')) : ".jpg");
        server.putStatic(name, f.data, type);
        JsonObject o = ok();
        o.addProperty("url", req.staticUrl(name));
        return o;
    }

    /** {token, id, certificate} → the customer says they paid: the transfer waits for confirmation (status 2). */
    static JsonObject uploadCertificate(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        String certificate = req.str("certificate");
        int status = t.get("status").getAsInt();
        if (status != 1 && status != 2) {
            throw new ApiError("This transfer is not waiting for payment");
        }
        t.addProperty("certificate", certificate);
        t.addProperty("status", 2);
        t.addProperty("payment_time", LocalDateTime.now().format(DATE_TIME));
        return ok();
    }

    /**
     * {token, id} → closes a transfer not yet paid out (status 1, 2, 3 or 7); money taken from a
     * balance goes back to it.
     */
    static JsonObject close(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        int status = t.get("status").getAsInt();
        if (status != 1 && status != 2 && status != 3 && status != 7) {
            throw new ApiError("This transfer can no longer be cancelled");
        }
        String accountId = State.str(t, "paid_from_account_id");
        if (accountId != null) {
            JsonObject a = req.state.find("monix_accounts", "id", accountId);
            double amount = t.get("customer_payment_amount").getAsDouble();
            a.addProperty("available_funds", round(a.get("available_funds").getAsDouble() + amount, 2));
            a.addProperty("total_balance", round(a.get("total_balance").getAsDouble() + amount, 2));
            t.remove("paid_from_account_id");
        }
        t.addProperty("status", 99);
        return ok();
    }

    /**
     * {token, merchant_id, create_date_start, create_date_end, status, page_size, page_index} →
     * page_data{data[...], total}: the merchant's transfers created in the range (days inclusive),
     * newest first.
     */
    static JsonObject page(Request req) throws ApiError {
        req.session();
        String merchantId = req.str("merchant_id");
        merchant(req, merchantId);
        LocalDate from = date(req, "create_date_start");
        LocalDate to = date(req, "create_date_end");
        int status = req.integer("status", 0);
        int size = Math.max(1, req.integer("page_size", 10));
        int index = Math.max(1, req.integer("page_index", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : req.state.filter("monix_transfers", "merchant_id", merchantId)) {
            LocalDate day = created(t).toLocalDate();
            if (!day.isBefore(from) && !day.isAfter(to) && (status == 0 || t.get("status").getAsInt() == status)) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparing(MonixEndpoints::created).reversed());
        String offset = OffsetDateTime.now().getOffset().getId().replace("Z", "+00:00");
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            JsonObject t = rows.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(t, "id"));
            JsonObject time = new JsonObject();
            time.addProperty("timezone", offset);
            time.addProperty("value", created(t).format(ISO_LOCAL) + offset);
            row.add("create_date_time", time);
            row.addProperty("status", t.get("status").getAsInt());
            JsonObject pay = State.pick(t, "reference", "certificate", "collection_payment_method_id", "method");
            pay.addProperty("currency", State.str(t, "customer_payment_currency"));
            pay.addProperty("amount", t.get("customer_payment_amount").getAsDouble());
            if (pay.get("collection_payment_method_id").isJsonNull()) {
                pay.addProperty("collection_payment_method_id", "");
            }
            row.add("customer_payment_info", pay);
            JsonObject remit = new JsonObject();
            remit.addProperty("currency", State.str(t, "remittance_currency"));
            remit.addProperty("recipient_name", State.str(t, "recipient_name"));
            remit.addProperty("amount", t.get("remittance_amount").getAsDouble());
            row.add("remittance_info", remit);
            JsonObject detail = new JsonObject();
            detail.addProperty("calculation_target", t.get("calculation_target").getAsInt());
            row.add("amount_detail", detail);
            data.add(row);
        }
        JsonObject pageData = new JsonObject();
        pageData.add("data", data);
        pageData.addProperty("total", rows.size());
        JsonObject o = ok();
        o.add("page_data", pageData);
        return o;
    }

    /** {token, id} → send{...} with the payment, payout, amounts and (refunded) refund details. */
    static JsonObject getTransfer(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        JsonObject send = new JsonObject();
        send.addProperty("id", State.str(t, "id"));
        send.addProperty("create_date_time", created(t).format(DATE_TIME));
        send.addProperty("status", t.get("status").getAsInt());
        JsonObject pay = State.pick(t, "reference");
        pay.add("payment_time", time(t, "payment_time", "paid_after_minutes"));
        pay.addProperty("currency", State.str(t, "customer_payment_currency"));
        pay.addProperty("amount", t.get("customer_payment_amount").getAsDouble());
        send.add("customer_payment_info", pay);
        JsonObject remit = State.pick(t, "recipient_name", "recipient_id", "reason_description",
                "reason_english_description");
        remit.add("complete_time", time(t, "complete_time", "completed_after_minutes"));
        remit.addProperty("currency", State.str(t, "remittance_currency"));
        remit.addProperty("amount", t.get("remittance_amount").getAsDouble());
        send.add("remittance_info", remit);
        JsonObject detail = new JsonObject();
        detail.addProperty("front_exchange_rate", t.get("rate").getAsDouble());
        detail.addProperty("front_fee_amount", t.get("fee").getAsDouble());
        send.add("amount_detail", detail);
        if (t.get("status").getAsInt() == 6) {
            send.addProperty("refund_description", State.str(t, "refund_description"));
            send.addProperty("refund_fee_amount", t.get("refund_fee_amount").getAsDouble());
            send.addProperty("expected_refund_amount", t.get("expected_refund_amount").getAsDouble());
        }
        JsonObject o = ok();
        o.add("send", send);
        return o;
    }

    /** {token, id} → url of the receipt PDF of a completed transfer. */
    static JsonObject exportCertificate(Request req) throws ApiError {
        req.session();
        JsonObject t = transfer(req, req.str("id"));
        if (t.get("status").getAsInt() != 4) {
            throw new ApiError("A receipt is only available once the transfer is completed");
        }
        String name = "receipt_" + State.str(t, "id") + ".pdf";
        server.putStatic(name, receiptPdf(t), "application/pdf");
        JsonObject o = ok();
        o.addProperty("url", req.staticUrl(name));
        return o;
    }

    /** {token} → the Monix session lives a full token life again. */
    static JsonObject prolongToken(Request req) throws ApiError {
        req.state.prolong(req.session());
        return ok();
    }

    // ============================================================================ helpers

    private static final class Quote {
        double rate;
        double fee;
        double pay;
        double receive;
    }

    /**
     * Quotes from the locked rate: with the customer's amount A (field payField), the recipient
     * gets (A − fee) × rate; with remittance_amount R, the customer pays R / rate + fee.
     */
    private static Quote quote(Request req, String send, String receive, String network, String payField) throws ApiError {
        JsonObject lock = rateLock(req, send, receive);
        Quote q = new Quote();
        q.rate = lock.get("rate").getAsDouble();
        q.fee = fee(req.state, send, receive, network);
        if (req.has(payField)) {
            q.pay = round(amount(req, payField), 2);
            q.receive = Math.max(0, round((q.pay - q.fee) * q.rate, 2));
        } else if (req.has("remittance_amount")) {
            q.receive = round(amount(req, "remittance_amount"), 2);
            q.pay = round(q.receive / q.rate + q.fee, 2);
        } else {
            throw ApiError.missing(payField);
        }
        return q;
    }

    private static JsonObject rateLock(Request req, String send, String receive) throws ApiError {
        String id = req.str("rate_id");
        JsonElement e = req.state.section("monix_rate_locks").get(id);
        long seconds = Long.getLong("omipay.server.rateLockSeconds", 600);
        if (e == null || Instant.parse(State.str(e.getAsJsonObject(), "locked_at")).plusSeconds(seconds).isBefore(Instant.now())) {
            throw new ApiError(RATE_TIMEOUT, "The exchange rate has expired, please refresh it");
        }
        JsonObject lock = e.getAsJsonObject();
        if (!send.equals(State.str(lock, "send")) || !receive.equals(State.str(lock, "receive"))) {
            throw new ApiError(RATE_TIMEOUT, "The exchange rate was for other currencies, please refresh it");
        }
        return lock;
    }

    /** An amount field as a number; grouping commas ("1,000.5") are allowed. */
    private static double amount(Request req, String field) throws ApiError {
        String s = req.str(field).replace(",", "");
        try {
            double d = Double.parseDouble(s);
            if (d < 0 || Double.isNaN(d) || Double.isInfinite(d)) {
                throw new NumberFormatException();
            }
            return d;
        } catch (NumberFormatException e) {
            throw new ApiError("Field " + field + " must be an amount, got " + req.str(field));
        }
    }

    private static double baseRate(State st, String send, String receive) throws ApiError {
        if (send.equals(receive)) {
            return 1;
        }
        JsonObject rates = config(st).getAsJsonObject("rates");
        JsonObject from = rates.getAsJsonObject(send);
        if (from != null && from.has(receive)) {
            return from.get(receive).getAsDouble();
        }
        JsonObject back = rates.getAsJsonObject(receive);
        if (back != null && back.has(send)) {
            return 1 / back.get(send).getAsDouble();
        }
        throw new ApiError("Sending " + send + " to " + receive + " is not supported");
    }

    private static double rate(State st, String send, String receive, String network) throws ApiError {
        double r = baseRate(st, send, receive);
        JsonObject n = network(st, receive, network);
        if (n != null) {
            r *= n.get("rate_factor").getAsDouble();
        }
        return round(r, 4);
    }

    /** The fee in the send currency: the network's (CNY) or the payout currency's, set in AUD. */
    private static double fee(State st, String send, String receive, String network) throws ApiError {
        JsonObject n = network(st, receive, network);
        JsonObject fees = config(st).getAsJsonObject("fees");
        double aud = n != null ? n.get("fee").getAsDouble()
                : fees.has(receive) ? fees.get(receive).getAsDouble() : fees.get("default").getAsDouble();
        return round(aud * baseRate(st, "AUD", send), 2);
    }

    private static JsonObject network(State st, String receive, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject n : objects(config(st).getAsJsonArray("networks"))) {
            if (id.equals(State.str(n, "id")) && receive.equals(State.str(n, "currency"))) {
                return n;
            }
        }
        return null;
    }

    private static JsonObject amounts(JsonObject t) {
        JsonObject row = new JsonObject();
        row.addProperty("front_fee_amount", t.get("fee").getAsDouble());
        row.addProperty("customer_payment_amount", t.get("customer_payment_amount").getAsDouble());
        row.addProperty("remittance_amount", t.get("remittance_amount").getAsDouble());
        return row;
    }

    private static JsonObject config(State st) {
        return st.section("monix");
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject row(State st, String table, String key, String value) {
        for (JsonObject r : objects(config(st).getAsJsonArray(table))) {
            if (value.equals(State.str(r, key))) {
                return r;
            }
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            to.addProperty(f, State.str(from, f));
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        return o;
    }

    private static double round(double v, int places) {
        return BigDecimal.valueOf(v).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** The caller must work for the merchant (an employee row). */
    private static JsonObject merchant(Request req, String merchantId) throws ApiError {
        JsonObject m = req.state.find("merchants", "id", merchantId);
        if (m == null) {
            throw new ApiError("Unknown merchant " + merchantId);
        }
        if (req.has("token")) {
            State.Session s = req.session();
            boolean staff = false;
            for (JsonObject e : req.state.filter("employees", "user_id", s.userId)) {
                staff |= merchantId.equals(State.str(e, "merchant_id"));
            }
            if (!staff) {
                throw new ApiError("You do not work for merchant " + merchantId);
            }
        }
        return m;
    }

    /** The caller's merchants' recipient with this id. */
    private static JsonObject recipient(Request req, String id) throws ApiError {
        JsonObject r = req.state.find("monix_recipients", "id", id);
        if (r == null || !mayUse(req, State.str(r, "merchant_id"))) {
            throw new ApiError("The recipient does not exist");
        }
        return r;
    }

    /** The caller's merchants' transfer with this id. */
    private static JsonObject transfer(Request req, String id) throws ApiError {
        JsonObject t = req.state.find("monix_transfers", "id", id);
        if (t == null || !mayUse(req, State.str(t, "merchant_id"))) {
            throw new ApiError("The transfer does not exist");
        }
        return t;
    }

    private static boolean mayUse(Request req, String merchantId) throws ApiError {
        State.Session s = req.session();
        for (JsonObject e : req.state.filter("employees", "user_id", s.userId)) {
            if (merchantId != null && merchantId.equals(State.str(e, "merchant_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's identity check (the KYC part's "kyc_persons" row), or null. */
    private static JsonObject person(State st, String userId) {
        return st.find("kyc_persons", "user_id", userId);
    }

    private static String recipientType(Request req) throws ApiError {
        int type = req.integer("recipient_type");
        if (type != 1 && type != 2) {
            throw new ApiError("recipient_type must be 1 (person) or 2 (business)");
        }
        return String.valueOf(type);
    }

    /**
     * The channel (acceptor) of a payout currency, network and recipient type; a channel's
     * "also_networks" are the networks the app may end on after the bank's country is known
     * (a SWIFT channel's EUR bank in a SEPA country is added on network 4).
     */
    private static JsonObject acceptor(State st, String currency, String network, String type) throws ApiError {
        com.google.gson.JsonPrimitive t = new com.google.gson.JsonPrimitive(Integer.parseInt(type));
        com.google.gson.JsonPrimitive n = new com.google.gson.JsonPrimitive(network);
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject a : objects(config(st).getAsJsonArray("acceptors"))) {
                boolean match = pass == 0 ? network.equals(State.str(a, "network_id"))
                        : a.has("also_networks") && a.getAsJsonArray("also_networks").contains(n);
                if (currency.equals(State.str(a, "currency")) && match && a.getAsJsonArray("types").contains(t)) {
                    return a;
                }
            }
        }
        throw new ApiError(currency + " cannot be sent on network " + network + " to this kind of recipient");
    }

    /** The field rows of these ids, from the field catalogue. */
    private static JsonArray fields(State st, JsonArray ids) {
        JsonObject catalogue = config(st).getAsJsonObject("field_catalogue");
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject f = catalogue.getAsJsonObject(id.getAsString()).deepCopy();
            f.addProperty("id", id.getAsString());
            out.add(f);
        }
        return out;
    }

    private static void require(State st, JsonArray details, String fieldId) throws ApiError {
        for (JsonElement e : details) {
            if (fieldId.equals(State.str(e.getAsJsonObject(), "field_id"))) {
                return;
            }
        }
        JsonObject f = config(st).getAsJsonObject("field_catalogue").getAsJsonObject(fieldId);
        throw new ApiError("Please fill in " + (f == null ? "field " + fieldId : State.str(f, "english_title")));
    }

    private static String detail(JsonArray details, String fieldId) {
        for (JsonElement e : details) {
            if (fieldId.equals(State.str(e.getAsJsonObject(), "field_id"))) {
                return State.str(e.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    /** What identifies the account: the account number, IBAN, CLABE, CBU, CCI, Alipay or PayID. */
    private static String accountKey(JsonArray details) {
        StringBuilder sb = new StringBuilder();
        for (String id : new String[]{"20", "23", "35", "38", "39", "40", "43", "44", "22", "26"}) {
            String v = detail(details, id);
            if (v != null) {
                sb.append(id).append('=').append(v.replace(" ", "").replace("-", "")).append(';');
            }
        }
        return sb.toString();
    }

    private static String displayName(JsonObject r) {
        JsonArray d = r.getAsJsonArray("details");
        if (r.get("type").getAsInt() == 2) {
            return detail(d, "4");
        }
        String first = detail(d, "3");
        String middle = detail(d, "2");
        String last = detail(d, "1");
        return (first == null ? "" : first) + (middle == null ? "" : " " + middle) + (last == null ? "" : " " + last);
    }

    private static JsonObject recipientJson(State st, JsonObject r) {
        JsonObject o = State.pick(r, "id", "name", "acceptor_id", "network_id", "type", "currency", "province", "city", "nick_name");
        JsonObject n = network(st, State.str(r, "currency"), State.str(r, "network_id"));
        String alias = null;
        String aliasEnglish = null;
        for (JsonObject c : objects(config(st).getAsJsonArray("currency_networks"))) {
            if (State.str(r, "currency").equals(State.str(c, "payout_currency"))) {
                for (JsonObject cn : objects(c.getAsJsonArray("networks"))) {
                    if (State.str(r, "network_id").equals(State.str(cn, "network_id"))) {
                        alias = State.str(cn, "network_alias");
                        aliasEnglish = State.str(cn, "network_english_alias");
                    }
                }
            }
        }
        if (n != null) {
            alias = State.str(n, "alias");
            aliasEnglish = State.str(n, "alias_english");
        }
        o.addProperty("network_alias", alias);
        o.addProperty("network_english_alias", aliasEnglish);
        o.addProperty("network_alias_english", aliasEnglish);
        JsonObject catalogue = config(st).getAsJsonObject("field_catalogue");
        JsonArray details = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject f = catalogue.getAsJsonObject(State.str(d, "field_id"));
            JsonObject row = State.pick(d, "field_id", "value");
            row.addProperty("field_title", f == null ? "" : State.str(f, "title"));
            row.addProperty("field_english_title", f == null ? "" : State.str(f, "english_title"));
            details.add(row);
        }
        o.add("details", details);
        return o;
    }

    /** When the transfer was made: "create_date_time", or "days_ago" + "time" for seed rows. */
    private static LocalDateTime created(JsonObject t) {
        String at = State.str(t, "create_date_time");
        if (at != null) {
            return LocalDateTime.parse(at, DATE_TIME);
        }
        LocalDate day = LocalDate.now(ZoneId.systemDefault()).minusDays(t.get("days_ago").getAsLong());
        return LocalDateTime.parse(day.format(DATE) + " " + State.str(t, "time"), DATE_TIME);
    }

    /** A time of the transfer: the field, or for seed rows the creation time plus the minutes given. */
    private static JsonElement time(JsonObject t, String field, String minutesField) {
        JsonElement e = t.get(field);
        if ((e == null || e.isJsonNull()) && t.has(minutesField)) {
            return new com.google.gson.JsonPrimitive(created(t).plusMinutes(t.get(minutesField).getAsLong()).format(DATE_TIME));
        }
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    private static LocalDate date(Request req, String field) throws ApiError {
        try {
            return LocalDate.parse(req.str(field), DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError("Field " + field + " must be yyyy-MM-dd");
        }
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean dbl = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    /** The seed bank (top-level "banks", country CN) whose card prefix starts the number. */
    private static JsonObject cnBank(State st, String card) {
        for (JsonElement e : st.list("banks")) {
            JsonObject b = e.getAsJsonObject();
            if ("CN".equals(State.str(b, "country_code")) && b.has("card_prefixes")) {
                for (JsonElement p : b.getAsJsonArray("card_prefixes")) {
                    if (card.startsWith(p.getAsString())) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    /** A mainland resident ID card number (18 characters, ISO 7064 check character). */
    private static boolean chineseId(String id) {
        String s = id.toUpperCase(Locale.ROOT);
        if (!s.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == s.charAt(17);
    }

    /** A one-page PDF naming the transfer (a receipt). */
    private static byte[] receiptPdf(JsonObject t) {
        String line = String.format(Locale.ROOT, "Receipt for transfer %s: %.2f %s to %s, %.2f %s",
                State.str(t, "id"), t.get("customer_payment_amount").getAsDouble(), State.str(t, "customer_payment_currency"),
                State.str(t, "recipient_name"), t.get("remittance_amount").getAsDouble(), State.str(t, "remittance_currency"))
                .replace("(", "").replace(")", "");
        String stream = "BT /F1 12 Tf 40 780 Td (" + line + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
