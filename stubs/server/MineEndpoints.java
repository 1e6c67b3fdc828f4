// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings ("mine") part: merchant information and fee rates, branches of an employee and
 * their rates, the store's UnionPay QR order, employees (list, add, roles, disable, the older
 * edit_user), push channels and payment voice, the account e-mail, the payment PIN (set, reset
 * by code), the settlement account (type, wallet account, global accounts), merchant
 * applications and industry names, and the message centre.
 *
 * <p>Seed sections: merchant_profiles (per merchant: ABN, disburse days, fee rates per payment
 * channel), branch_fee_rates (per branch: fee type 1 none, 2 floating, 3 fixed, with its rates),
 * settlements (per merchant: the AUD settlement account, the type 1 bank or 2 wallet, the linked
 * wallet account), message_types. It reads the shared users, employees, merchants, branches,
 * currencies, industries, merchant_applications, au_disbursement_banks, monix_accounts (the
 * merchant's wallet accounts) and messages.
 *
 * <p>Codes: the e-mail code is kept under the e-mail and purpose "set_email"; the payment PIN
 * reset code under the user's phone (or e-mail) and purpose "reset_pay_password".
 */
public final class MineEndpoints implements Endpoints {

    private static final String SET_EMAIL = "set_email";
    private static final String RESET_PAY = "reset_pay_password";
    /** How long a checked PIN reset code allows a new PIN. */
    private static final Duration RESET_WINDOW = Duration.ofMinutes(10);

    @Override
    public void register(Server s) {
        add(s, "merchant/get_merchant_info", MineEndpoints::merchantInfo);
        add(s, "branch/get_branch_list_of_employee", MineEndpoints::branchesOfEmployee);
        add(s, "branch/SetRate", MineEndpoints::setBranchRate);
        add(s, "UPI/MakeStaticQROrder", MineEndpoints::staticQrOrder);

        add(s, "merchant/get_employee_list_of_merchant", MineEndpoints::employeeList);
        add(s, "merchant/create_employee", MineEndpoints::createEmployee);
        add(s, "merchant/update_employee_roles", MineEndpoints::updateEmployeeRoles);
        add(s, "merchant/remove_employee", MineEndpoints::removeEmployee);
        add(s, "merchant/get_role_type_list", MineEndpoints::roleTypes);
        add(s, "system/edit_user", MineEndpoints::editUser);

        add(s, "system/Disabled_Ios_Sound", req -> setSound(req, false));
        add(s, "system/Enable_Ios_Sound", req -> setSound(req, true));
        add(s, "employee/set_notify", MineEndpoints::setNotify);

        add(s, "user/Send_Set_Email_Code", MineEndpoints::sendSetEmailCode);
        add(s, "user/Set_Email", MineEndpoints::setEmail);

        add(s, "user/Set_PayPassword", MineEndpoints::setPayPassword);
        add(s, "user/Send_Reset_PayPassword_Code", MineEndpoints::sendResetPayCode);
        add(s, "user/Validate_Reset_PayPassword_Code", MineEndpoints::validateResetPayCode);

        add(s, "api/omipay/omipayaccount/Get_Settlement_Type", MineEndpoints::settlementType);
        add(s, "api/omipay/omipayaccount/get_settlement_account", MineEndpoints::settlementAccount);
        add(s, "api/omipay/omipayaccount/Get_Settlement_Monix_Account", MineEndpoints::settlementWalletAccount);
        add(s, "api/omipay/omipayaccount/Set_Settlement_Monix_Account", MineEndpoints::setSettlementWalletAccount);
        add(s, "api/omipay/omipayaccount/Set_Australia_Disbursement_Bank", MineEndpoints::setSettlementBank);
        add(s, "api/globalaccounts/account/Get_Account_List", MineEndpoints::globalAccounts);

        add(s, "Manage_Merchant/Get_Bill_List", MineEndpoints::billList);
        add(s, "Industry/Get_Industry", MineEndpoints::industry);

        add(s, "system/messagetypecount_list", MineEndpoints::messageTypeCounts);
        add(s, "system/messagetype_list", MineEndpoints::messagesOfType);
    }

    /** Registers a path unless another part's group already answers it (the first one stays). */
    private static void add(Server s, String path, Handler h) {
        try {
            s.handle(path, h);
        } catch (IllegalStateException e) {
            Server.log("MineEndpoints: " + path + " is answered by another group");
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        o.addProperty("return_code", "SUCCESS");
        return o;
    }

    // ============================================================================ merchant

    /**
     * {token, merchant_id} → merchant{name, number, mobile_phone, street, abn, disburse_days,
     * bank{australia_bank{account_name, account_number, bsb} or null}, rates[...]}.
     */
    static JsonObject merchantInfo(Request req) throws ApiError {
        JsonObject merchant = merchantOfRequest(req);
        String merchantId = State.str(merchant, "id");
        JsonObject profile = profile(req.state, merchantId);
        JsonObject m = State.pick(merchant, "name", "number", "mobile_phone", "street");
        m.addProperty("id", merchantId);
        m.addProperty("abn", str(profile, "abn", ""));
        m.addProperty("disburse_days", profile == null || profile.get("disburse_days") == null ? 1 : profile.get("disburse_days").getAsInt());
        JsonObject bank = new JsonObject();
        JsonObject au = settlementBank(req.state, merchantId);
        if (au == null) {
            bank.add("australia_bank", JsonNull.INSTANCE);
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("account_name", State.str(au, "account_name"));
            a.addProperty("account_number", State.str(au, "account_number"));
            a.addProperty("bsb", State.str(au, "bsb_number"));
            bank.add("australia_bank", a);
        }
        m.add("bank", bank);
        m.add("rates", merchantRates(req.state, merchantId).deepCopy());
        JsonObject out = ok();
        out.add("merchant", m);
        return out;
    }

    /**
     * {token, employee_id} → branchs[{id, merchant_id, type, number, name, short_name, qr_logo_url,
     * address, mobile_phone, office_phone, industry_name_1st, industry_name_2st,
     * support_currency_list, support_currency_list_name, fee_type, rates (fixed rates only, else
     * null)}]: a clerk sees the branch they belong to, others every branch of the merchant.
     */
    static JsonObject branchesOfEmployee(Request req) throws ApiError {
        State.Session session = req.session();
        JsonObject employee = req.state.find("employees", "id", req.str("employee_id"));
        if (employee == null) {
            throw new ApiError("Unknown employee " + req.str("employee_id"));
        }
        String merchantId = State.str(employee, "merchant_id");
        if (!session.userId.equals(State.str(employee, "user_id"))) {
            requireRole(req, session, merchantId);
        }
        JsonObject merchant = req.state.find("merchants", "id", merchantId);
        String ownBranch = State.str(employee, "branch_id");
        JsonArray list = new JsonArray();
        for (JsonObject b : req.state.filter("branches", "merchant_id", merchantId)) {
            if (ownBranch != null && !ownBranch.isEmpty() && !ownBranch.equals(State.str(b, "id"))) {
                continue;
            }
            JsonObject o = LoginEndpoints.branchJson(req.state, b);
            String logo = State.str(merchant, "qr_logo");
            o.add("qr_logo_url", logo == null ? JsonNull.INSTANCE : new JsonPrimitive(req.staticUrl(logo)));
            JsonArray names = new JsonArray();
            for (JsonElement code : o.getAsJsonArray("support_currency_list")) {
                JsonObject c = req.state.find("currencies", "number", code.getAsString());
                names.add(c == null ? code.getAsString()
                        : "zh".equals(req.language()) ? State.str(c, "name") : State.str(c, "english_name"));
            }
            o.add("support_currency_list_name", names);
            JsonObject fee = branchFee(req.state, State.str(b, "id"));
            int feeType = fee == null ? 1 : fee.get("fee_type").getAsInt();
            o.addProperty("fee_type", feeType);
            o.add("rates", feeType == 3 && fee.get("rates") != null ? fee.get("rates").deepCopy() : JsonNull.INSTANCE);
            list.add(o);
        }
        JsonObject out = ok();
        out.add("branchs", list);
        return out;
    }

    /**
     * {token, id (branch), fee_type 1 none / 2 floating / 3 fixed, rates[{payment_channel_id,
     * online_rate, offline_rate, b2b_rate, b2b2c_rate}] for 3}: a super admin of the branch's
     * merchant sets its fee; a fixed rate may not be below the merchant's rate of that channel.
     */
    static JsonObject setBranchRate(Request req) throws ApiError {
        State.Session session = req.session();
        JsonObject branch = req.state.find("branches", "id", req.str("id"));
        if (branch == null) {
            throw new ApiError("No branch with id " + req.str("id"));
        }
        String merchantId = State.str(branch, "merchant_id");
        requireRole(req, session, merchantId, 1);
        int feeType = req.integer("fee_type");
        if (feeType < 1 || feeType > 3) {
            throw new ApiError("fee_type must be 1 (none), 2 (floating) or 3 (fixed), got " + feeType);
        }
        JsonObject fee = branchFee(req.state, State.str(branch, "id"));
        if (fee == null) {
            fee = new JsonObject();
            fee.addProperty("branch_id", State.str(branch, "id"));
            req.state.list("branch_fee_rates").add(fee);
        }
        JsonArray saved = null;
        if (feeType == 3) {
            JsonArray merchantRates = merchantRates(req.state, merchantId);
            saved = new JsonArray();
            for (JsonElement e : req.array("rates")) {
                Request r = sub(req, e.getAsJsonObject());
                String channel = r.str("payment_channel_id");
                JsonObject base = null;
                for (JsonElement m : merchantRates) {
                    if (channel.equals(State.str(m.getAsJsonObject(), "payment_channel_id"))) {
                        base = m.getAsJsonObject();
                    }
                }
                if (base == null) {
                    throw new ApiError("The merchant has no payment channel " + channel);
                }
                JsonObject row = new JsonObject();
                row.addProperty("payment_channel_id", channel);
                row.addProperty("payment_channel_name", State.str(base, "payment_channel_name"));
                for (String field : new String[]{"online_rate", "offline_rate", "b2b_rate", "b2b2c_rate"}) {
                    BigDecimal value = rate(r, field);
                    BigDecimal floor = new BigDecimal(State.str(base, field));
                    if (value.signum() != 0 && value.compareTo(floor) < 0) {
                        throw new ApiError("The " + field.replace('_', ' ') + " of " + State.str(base, "payment_channel_name")
                                + " can not be lower than the merchant's " + floor.stripTrailingZeros().toPlainString());
                    }
                    row.addProperty(field, value);
                }
                saved.add(row);
            }
            if (saved.size() == 0) {
                throw new ApiError("A fixed fee needs the rates of the payment channels");
            }
        }
        fee.addProperty("fee_type", feeType);
        fee.add("rates", saved == null ? JsonNull.INSTANCE : saved);
        fee.addProperty("update_date_time", State.now());
        JsonObject out = ok();
        out.addProperty("msg", "The branch fee was saved");
        return out;
    }

    /**
     * GET ?m_number=&o_number= → pay_url of the UnionPay static QR code of that store, or
     * return_code "FAIL" with error_msg when the merchant or store number is unknown.
     */
    static JsonObject staticQrOrder(Request req) {
        String m = req.opt("m_number");
        String o = req.opt("o_number");
        JsonObject merchant = m == null ? null : req.state.find("merchants", "number", m);
        JsonObject branch = o == null ? null : req.state.find("branches", "number", o);
        JsonObject out = new JsonObject();
        if (merchant == null || branch == null
                || !State.str(merchant, "id").equals(State.str(branch, "merchant_id"))) {
            out.addProperty("return_code", "FAIL");
            out.addProperty("error_msg", merchant == null ? "Unknown merchant number " + m
                    : "Unknown store number " + o + " for merchant " + m);
            return out;
        }
        out.addProperty("return_code", "SUCCESS");
        out.addProperty("pay_url", "https://qr.unionpay.example/static/" + m + "/" + o);
        return out;
    }

    // ============================================================================ employees

    /**
     * {token, merchant_id} → datas[{id, user_id, username, phone, email, branch_name, branch_id,
     * roles[{type}]}] for a super admin or merchant admin of the merchant.
     */
    static JsonObject employeeList(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId, 1, 4);
        JsonArray datas = new JsonArray();
        for (JsonObject e : req.state.filter("employees", "merchant_id", merchantId)) {
            JsonObject user = req.state.userById(State.str(e, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(e, "id"));
            o.addProperty("user_id", State.str(e, "user_id"));
            o.add("username", nullable(State.str(user, "name")));
            o.addProperty("phone", str(user, "phone", ""));
            o.add("email", nullable(State.str(user, "email")));
            String branchId = State.str(e, "branch_id");
            JsonObject branch = branchId == null ? null : req.state.find("branches", "id", branchId);
            o.addProperty("branch_name", branch == null ? "" : State.str(branch, "name"));
            o.addProperty("branch_id", branch == null ? "" : branchId);
            JsonArray roles = new JsonArray();
            for (JsonElement r : roles(e)) {
                JsonObject role = new JsonObject();
                role.addProperty("type", r.getAsJsonObject().get("type").getAsInt());
                roles.add(role);
            }
            o.add("roles", roles);
            datas.add(o);
        }
        JsonObject out = ok();
        out.add("datas", datas);
        return out;
    }

    /**
     * {token, merchant_id, name, phone, email, password, roles_types[1..5], branch_id (for a
     * clerk)}: a new user (or an existing one with that phone) becomes an employee.
     */
    static JsonObject createEmployee(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId, 1, 4);
        String name = req.str("name");
        String phone = State.normalizeAccount(req.str("phone"));
        if (!phone.matches("\\+\\d{6,15}")) {
            throw new ApiError("The phone number " + req.str("phone") + " is not valid");
        }
        String email = req.opt("email");
        email = email == null || email.trim().isEmpty() ? null : email.trim().toLowerCase();
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("The e-mail address " + email + " is not valid");
        }
        String password = req.str("password");
        LoginEndpoints.checkPasswordRule(password);
        List<Integer> types = roleTypes(req.array("roles_types"));
        String branchId = branchFor(req, merchantId, types, req.opt("branch_id"));

        JsonObject user = req.state.userByAccount(phone);
        if (user != null) {
            for (JsonObject e : req.state.filter("employees", "user_id", State.str(user, "id"))) {
                if (merchantId.equals(State.str(e, "merchant_id"))) {
                    throw new ApiError("The phone number " + phone + " already belongs to an employee of this merchant");
                }
            }
        } else {
            if (email != null && req.state.userByAccount(email) != null) {
                throw new ApiError("The e-mail address " + email + " is already used by another account");
            }
            user = new JsonObject();
            user.addProperty("id", req.state.nextId("users"));
            user.addProperty("name", name);
            user.addProperty("phone", phone);
            user.add("email", nullable(email));
            user.addProperty("password", password);
            user.add("pay_password", JsonNull.INSTANCE);
            user.addProperty("language", "zh".equals(req.language()) ? "1" : "2");
            user.addProperty("type", 2);
            user.addProperty("verify_status", 0);
            user.addProperty("phone_verify_status", 1);
            user.add("apple_open_id", JsonNull.INSTANCE);
            user.addProperty("create_date_time", State.now());
            req.state.list("users").add(user);
        }
        JsonObject employee = new JsonObject();
        employee.addProperty("id", req.state.nextId("employees"));
        employee.addProperty("user_id", State.str(user, "id"));
        employee.addProperty("merchant_id", merchantId);
        employee.add("branch_id", nullable(branchId));
        employee.addProperty("type", types.contains(1) ? 1 : 2);
        employee.addProperty("enable_ji_guang_sound", true);
        JsonArray notify = new JsonArray();
        notify.add(8);
        employee.add("notification_types", notify);
        employee.add("roles", roleRows(req.state, State.str(employee, "id"), types));
        req.state.list("employees").add(employee);
        JsonObject out = ok();
        out.addProperty("msg", "The employee was added");
        return out;
    }

    /** {token, id (employee), branch_id, roles_types[int]}: new roles (and branch) of an employee. */
    static JsonObject updateEmployeeRoles(Request req) throws ApiError {
        State.Session session = req.session();
        JsonObject employee = req.state.find("employees", "id", req.str("id"));
        if (employee == null) {
            throw new ApiError("No employee with id " + req.str("id"));
        }
        String merchantId = State.str(employee, "merchant_id");
        requireRole(req, session, merchantId, 1, 4);
        List<Integer> types = roleTypes(req.array("roles_types"));
        if (session.userId.equals(State.str(employee, "user_id")) && hasRole(employee, 1) && !types.contains(1)) {
            throw new ApiError("You can not take the super admin role from yourself");
        }
        String branchId = branchFor(req, merchantId, types, req.opt("branch_id"));
        employee.add("branch_id", nullable(branchId));
        employee.addProperty("type", types.contains(1) ? 1 : 2);
        employee.add("roles", roleRows(req.state, State.str(employee, "id"), types));
        JsonObject out = ok();
        out.addProperty("msg", "The roles were saved");
        return out;
    }

    /** {token, merchant_id, user_id}: the user no longer works for the merchant. */
    static JsonObject removeEmployee(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId, 1, 4);
        String userId = req.str("user_id");
        if (userId.equals(session.userId)) {
            throw new ApiError("You can not disable your own account");
        }
        JsonArray employees = req.state.list("employees");
        for (int i = 0; i < employees.size(); i++) {
            JsonObject e = employees.get(i).getAsJsonObject();
            if (merchantId.equals(State.str(e, "merchant_id")) && userId.equals(State.str(e, "user_id"))) {
                employees.remove(i);
                JsonObject out = ok();
                out.addProperty("msg", "The user was disabled");
                return out;
            }
        }
        throw new ApiError("User " + userId + " is not an employee of this merchant");
    }

    /**
     * {token} → the role types, both as types[{value, name}] (AddUser) and records[{id, name}]
     * (the older EditUser).
     */
    static JsonObject roleTypes(Request req) throws ApiError {
        req.session();
        boolean zh = "zh".equals(req.language());
        String[] en = {"Super admin", "Finance", "Clerk", "Merchant admin", "Exchange operator"};
        String[] cn = {"超级管理员", "财务", "店员", "商户管理员", "换汇操作员"};
        JsonArray types = new JsonArray();
        JsonArray records = new JsonArray();
        for (int i = 0; i < en.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("value", i + 1);
            t.addProperty("name", zh ? cn[i] : en[i]);
            types.add(t);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(i + 1));
            r.addProperty("name", zh ? cn[i] : en[i]);
            records.add(r);
        }
        JsonObject out = ok();
        out.add("types", types);
        out.add("records", records);
        return out;
    }

    /**
     * The older edit: {token, merchant_no, user_id, name, phone, email, roles[role ids],
     * organization_id?} changes the user and their roles at the merchant of that number.
     */
    static JsonObject editUser(Request req) throws ApiError {
        State.Session session = req.session();
        JsonObject merchant = req.state.find("merchants", "number", req.str("merchant_no"));
        if (merchant == null) {
            throw new ApiError("No merchant with number " + req.str("merchant_no"));
        }
        String merchantId = State.str(merchant, "id");
        requireRole(req, session, merchantId, 1, 4);
        JsonObject employee = null;
        for (JsonObject e : req.state.filter("employees", "user_id", req.str("user_id"))) {
            if (merchantId.equals(State.str(e, "merchant_id"))) {
                employee = e;
            }
        }
        if (employee == null) {
            throw new ApiError("User " + req.str("user_id") + " is not an employee of this merchant");
        }
        List<Integer> types = roleTypes(req.array("roles"));
        String branchId = branchFor(req, merchantId, types, req.opt("organization_id"));
        JsonObject user = req.state.userById(req.str("user_id"));
        user.addProperty("name", req.str("name"));
        user.addProperty("phone", State.normalizeAccount(req.str("phone")));
        user.addProperty("email", req.str("email"));
        employee.add("branch_id", nullable(branchId));
        employee.add("roles", roleRows(req.state, State.str(employee, "id"), types));
        JsonObject out = ok();
        out.addProperty("msg", "The user was saved");
        return out;
    }

    // ============================================================================ push and voice

    /** {token, employee_id}: voice notification of payments on or off for the token's employee. */
    static JsonObject setSound(Request req, boolean on) throws ApiError {
        JsonObject employee = ownEmployee(req);
        employee.addProperty("enable_ji_guang_sound", on);
        JsonObject out = ok();
        out.addProperty("msg", on ? "Voice notifications are on" : "Voice notifications are off");
        return out;
    }

    /** {token, employee_id, notify_types[2 WeChat, 4 iOS, 8 Android]}. */
    static JsonObject setNotify(Request req) throws ApiError {
        JsonObject employee = ownEmployee(req);
        JsonArray types = new JsonArray();
        for (JsonElement e : req.array("notify_types")) {
            int t = e.getAsInt();
            if (t != 2 && t != 4 && t != 8) {
                throw new ApiError("Unknown notification type " + t);
            }
            if (!types.contains(new JsonPrimitive(t))) {
                types.add(t);
            }
        }
        employee.add("notification_types", types);
        JsonObject out = ok();
        out.addProperty("msg", "Saved");
        return out;
    }

    // ============================================================================ e-mail

    /** {token, email}: a code to that address (purpose "set_email"), unless another account uses it. */
    static JsonObject sendSetEmailCode(Request req) throws ApiError {
        JsonObject user = req.user();
        String email = checkedEmail(req, user);
        req.state.issueCode(email, SET_EMAIL);
        JsonObject out = ok();
        out.addProperty("msg", "The verification code was sent to " + email);
        return out;
    }

    /** {token, email, code}: the account's e-mail becomes that address. */
    static JsonObject setEmail(Request req) throws ApiError {
        JsonObject user = req.user();
        String email = checkedEmail(req, user);
        req.state.checkCode(email, SET_EMAIL, req.str("code"), true);
        user.addProperty("email", email);
        JsonObject out = ok();
        out.addProperty("msg", "The e-mail address was saved");
        return out;
    }

    private static String checkedEmail(Request req, JsonObject user) throws ApiError {
        String email = req.str("email").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("The e-mail address " + email + " is not valid");
        }
        JsonObject other = req.state.userByAccount(email);
        if (other != null && !State.str(other, "id").equals(State.str(user, "id"))) {
            throw new ApiError("The e-mail address " + email + " is already used by another account");
        }
        return email;
    }

    // ============================================================================ payment PIN

    /**
     * {token, pay_password (4 to 6 digits)}: sets the payment PIN when none is set yet, or within
     * 10 minutes of a checked reset code.
     */
    static JsonObject setPayPassword(Request req) throws ApiError {
        JsonObject user = req.user();
        String pin = req.str("pay_password");
        if (!pin.matches("\\d{4,6}")) {
            throw new ApiError("The payment PIN must be 4 to 6 digits");
        }
        String userId = State.str(user, "id");
        String old = State.str(user, "pay_password");
        if (old != null && !old.isEmpty() && !req.state.marked(RESET_PAY + "|" + userId, RESET_WINDOW)) {
            throw new ApiError("A payment PIN is already set; reset it with a verification code first");
        }
        user.addProperty("pay_password", pin);
        req.state.unmark(RESET_PAY + "|" + userId);
        JsonObject out = ok();
        out.addProperty("msg", "The payment PIN was set");
        return out;
    }

    /** {token}: a PIN reset code to the user's phone (or e-mail when there is no phone). */
    static JsonObject sendResetPayCode(Request req) throws ApiError {
        JsonObject user = req.user();
        String account = resetAccount(user);
        req.state.issueCode(account, RESET_PAY);
        JsonObject out = ok();
        out.addProperty("msg", "The verification code was sent to " + account);
        return out;
    }

    /** {token, code}: a good code lets the next Set_PayPassword replace the PIN. */
    static JsonObject validateResetPayCode(Request req) throws ApiError {
        JsonObject user = req.user();
        req.state.checkCode(resetAccount(user), RESET_PAY, req.str("code"), true);
        req.state.mark(RESET_PAY + "|" + State.str(user, "id"));
        JsonObject out = ok();
        out.addProperty("msg", "The code is right");
        return out;
    }

    private static String resetAccount(JsonObject user) throws ApiError {
        String account = State.str(user, "phone");
        if (account == null || account.isEmpty()) {
            account = State.str(user, "email");
        }
        if (account == null || account.isEmpty()) {
            throw new ApiError("This account has no phone or e-mail to send a code to");
        }
        return account;
    }

    // ============================================================================ settlement

    /** {token, merchant_id, currency_id 1} → settlement_type 1 (Australian bank) or 2 (wallet account). */
    static JsonObject settlementType(Request req) throws ApiError {
        JsonObject settlement = settlementOf(req);
        JsonObject out = ok();
        out.addProperty("settlement_type", settlement.get("settlement_type").getAsInt());
        return out;
    }

    /** {token, merchant_id, currency_id 1} → account{id} of the merchant's AUD settlement account. */
    static JsonObject settlementAccount(Request req) throws ApiError {
        JsonObject settlement = settlementOf(req);
        JsonObject account = new JsonObject();
        account.addProperty("id", State.str(settlement, "account_id"));
        JsonObject out = ok();
        out.add("account", account);
        return out;
    }

    /** {token, merchant_id, account_id} → account{id} of the linked wallet account ("" when none). */
    static JsonObject settlementWalletAccount(Request req) throws ApiError {
        JsonObject settlement = settlementOfAccount(req);
        JsonObject account = new JsonObject();
        String linked = State.str(settlement, "linked_monix_account_id");
        account.addProperty("id", linked == null ? "" : linked);
        JsonObject out = ok();
        out.add("account", account);
        return out;
    }

    /**
     * {token, merchant_id, account_id, linked_monix_account_id}: takings settle to that AUD wallet
     * account of the merchant from now on (settlement type 2).
     */
    static JsonObject setSettlementWalletAccount(Request req) throws ApiError {
        JsonObject settlement = settlementOfAccount(req);
        requireRole(req, req.session(), State.str(settlement, "merchant_id"), 1);
        String linked = req.str("linked_monix_account_id");
        JsonObject account = req.state.find("monix_accounts", "id", linked);
        if (account == null || !State.str(settlement, "merchant_id").equals(State.str(account, "merchant_id"))) {
            throw new ApiError("No wallet account " + linked + " of this merchant");
        }
        if (!"1".equals(State.str(account, "currency_id"))) {
            throw new ApiError("Only an AUD wallet account can take the settlement");
        }
        settlement.addProperty("linked_monix_account_id", linked);
        settlement.addProperty("settlement_type", 2);
        settlement.addProperty("type_date_time", State.now());
        JsonObject out = ok();
        out.addProperty("msg", "The settlement account was set");
        return out;
    }

    /**
     * The settlement page's "set" of the Australian bank: the bank is kept as
     * KycEndpoints.setDisbursementBank keeps it (the bank form saves through api/account/...),
     * and takings settle to it from now on (settlement type 1).
     */
    static JsonObject setSettlementBank(Request req) throws ApiError {
        JsonObject settlement = settlementOfAccount(req);
        requireRole(req, req.session(), State.str(settlement, "merchant_id"), 1);
        JsonObject out = KycEndpoints.setDisbursementBank(req);
        settlement.addProperty("settlement_type", 1);
        settlement.addProperty("type_date_time", State.now());
        return out;
    }

    /**
     * {token, merchant_id, currency_id, page_index, page_size} → page_data{data[{id, nickname,
     * currency_id, currency_number, number, total_balance, available_funds}], total}.
     */
    static JsonObject globalAccounts(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId);
        String currency = req.opt("currency_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : req.state.filter("monix_accounts", "merchant_id", merchantId)) {
            if (currency == null || currency.isEmpty() || currency.equals(State.str(a, "currency_id"))) {
                rows.add(a);
            }
        }
        JsonObject out = ok();
        out.add("page_data", page(req, rows, a -> {
            JsonObject o = State.pick(a, "id", "nickname", "currency_id", "number", "total_balance", "available_funds");
            JsonObject c = req.state.find("currencies", "id", State.str(a, "currency_id"));
            o.addProperty("currency_number", str(a, "currency_number", c == null ? "" : State.str(c, "number")));
            return o;
        }));
        return out;
    }

    private static JsonObject settlementOf(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId);
        int currency = req.integer("currency_id", 1);
        for (JsonObject s : req.state.filter("settlements", "merchant_id", merchantId)) {
            if (String.valueOf(currency).equals(State.str(s, "currency_id"))) {
                return s;
            }
        }
        throw new ApiError("The merchant has no settlement account in currency " + currency);
    }

    private static JsonObject settlementOfAccount(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId);
        String accountId = req.str("account_id");
        JsonObject s = req.state.find("settlements", "account_id", accountId);
        if (s == null || !merchantId.equals(State.str(s, "merchant_id"))) {
            throw new ApiError("No settlement account " + accountId + " of this merchant");
        }
        return s;
    }

    private static JsonObject settlementBank(State st, String merchantId) {
        for (JsonObject s : st.filter("settlements", "merchant_id", merchantId)) {
            for (JsonObject b : st.filter("au_disbursement_banks", "merchant_id", merchantId)) {
                if (State.str(s, "account_id").equals(State.str(b, "account_id"))) {
                    return b;
                }
            }
        }
        return null;
    }

    // ============================================================================ applications

    /**
     * {token, class_number "001", other_conditions{owner_user_id}, page_index, page_size} →
     * data[] of the user's merchant applications (merchant_applications, kept by Add_Bill).
     */
    static JsonObject billList(Request req) throws ApiError {
        JsonObject user = req.user();
        if (!"001".equals(req.str("class_number"))) {
            throw new ApiError("class_number must be 001, got " + req.str("class_number"));
        }
        String owner = req.has("other_conditions") ? State.str(req.object("other_conditions"), "owner_user_id") : null;
        if (owner == null || owner.isEmpty()) {
            owner = State.str(user, "id");
        }
        if (!owner.equals(State.str(user, "id"))) {
            throw new ApiError("You can only list your own applications");
        }
        boolean zh = "zh".equals(req.language());
        JsonArray data = new JsonArray();
        for (JsonObject app : req.state.filter("merchant_applications", "owner_user_id", owner)) {
            JsonObject o = app.deepCopy();
            String country = str(app, "country_id", "1");
            o.addProperty("country_id", country);
            o.addProperty("country_name", countryName(req.state, country, zh));
            JsonObject industry = req.state.find("industries", "id", State.str(app, "industry_id"));
            o.addProperty("industry_name", industry == null ? "" : zh ? State.str(industry, "name") : State.str(industry, "en_name"));
            for (String f : new String[]{"merchant_name", "au_company_trading_name", "email", "street_address_one",
                    "province_name", "province_id", "city_name", "city_id", "post_code", "company_type_id",
                    "au_attachment_asic_extract_url", "au_company_abn", "business_certificate_url", "business_license_number"}) {
                if (o.get(f) == null || o.get(f).isJsonNull()) {
                    o.addProperty(f, "");
                }
            }
            if (o.get("post_code").getAsString().isEmpty() && State.str(app, "postcode") != null) {
                o.addProperty("post_code", State.str(app, "postcode"));
            }
            o.addProperty("create_date", str(app, "create_date_time", State.now()));
            int status = app.get("status") == null ? 0 : app.get("status").getAsInt();
            o.addProperty("is_checked", status == 1);
            o.addProperty("is_check_reject", status == 2);
            JsonObject entries = o.get("bill_entries") != null && o.get("bill_entries").isJsonObject()
                    ? o.getAsJsonObject("bill_entries") : new JsonObject();
            if (!entries.has("股东信息")) {
                entries.add("股东信息", new JsonArray());
            }
            for (JsonElement e : entries.getAsJsonArray("股东信息")) {
                JsonObject holder = e.getAsJsonObject();
                if (holder.get("position_type") == null) {
                    holder.addProperty("position_type", "1");
                }
            }
            if (!entries.has("门店信息")) {
                entries.add("门店信息", new JsonArray());
            }
            for (JsonElement e : entries.getAsJsonArray("门店信息")) {
                JsonObject store = e.getAsJsonObject();
                for (String f : new String[]{"top_industry_id", "store_url", "store_url1", "store_photo_url2"}) {
                    if (store.get(f) == null || store.get(f).isJsonNull()) {
                        store.addProperty(f, "");
                    }
                }
            }
            o.add("bill_entries", entries);
            data.add(o);
        }
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** {industry_id} → industry{id, name, en_name} (no token needed). */
    static JsonObject industry(Request req) throws ApiError {
        JsonObject i = req.state.find("industries", "id", req.str("industry_id"));
        if (i == null) {
            throw new ApiError("No industry with id " + req.str("industry_id"));
        }
        JsonObject out = ok();
        out.add("industry", State.pick(i, "id", "name", "en_name"));
        return out;
    }

    private static String countryName(State st, String countryId, boolean zh) {
        for (JsonObject r : st.filter("kyc_regions", "id", countryId)) {
            String name = zh ? State.str(r, "name") : State.str(r, "en_name");
            if (name != null) {
                return name;
            }
        }
        return "1".equals(countryId) ? (zh ? "澳大利亚" : "Australia") : "2".equals(countryId) ? (zh ? "中国" : "China") : countryId;
    }

    // ============================================================================ message centre

    /**
     * {token, user_id?} → messages[{type, type_name, type_name_english, count (unread), title and
     * create_date_time of the latest message}] per message type that has messages.
     */
    static JsonObject messageTypeCounts(Request req) throws ApiError {
        JsonObject user = req.user();
        String userId = State.str(user, "id");
        JsonArray out = new JsonArray();
        for (JsonElement t : req.state.list("message_types")) {
            JsonObject type = t.getAsJsonObject();
            List<JsonObject> messages = messagesOf(req.state, userId, State.str(type, "type"));
            if (messages.isEmpty()) {
                continue;
            }
            int unread = 0;
            JsonObject latest = null;
            for (JsonObject m : messages) {
                if (!isRead(m, userId)) {
                    unread++;
                }
                if (latest == null || timeOf(m).compareTo(timeOf(latest)) > 0) {
                    latest = m;
                }
            }
            JsonObject row = State.pick(type, "type_name", "type_name_english");
            row.addProperty("type", type.get("type").getAsInt());
            row.addProperty("count", unread);
            row.addProperty("title", str(latest, "title", ""));
            row.addProperty("create_date_time", timeOf(latest));
            out.add(row);
        }
        JsonObject o = ok();
        o.add("messages", out);
        return o;
    }

    /**
     * {token, user_id?, type?, page_index, page_size} → page_data{data[{id, title, summary,
     * content, create_date_time, annex_path, is_read}], total}, newest first.
     */
    static JsonObject messagesOfType(Request req) throws ApiError {
        JsonObject user = req.user();
        String userId = State.str(user, "id");
        List<JsonObject> messages = messagesOf(req.state, userId, req.opt("type"));
        messages.sort((a, b) -> timeOf(b).compareTo(timeOf(a)));
        JsonObject out = ok();
        out.add("page_data", page(req, messages, m -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(m, "id"));
            o.addProperty("title", str(m, "title", ""));
            o.addProperty("summary", str(m, "summary", ""));
            o.addProperty("content", str(m, "content", ""));
            o.addProperty("create_date_time", timeOf(m));
            String annex = State.str(m, "annex_path");
            o.addProperty("annex_path", annex == null ? "" : annex.startsWith("http") ? annex : req.staticUrl(annex));
            o.addProperty("is_read", isRead(m, userId));
            return o;
        }));
        return out;
    }

    /**
     * The messages a user gets (the shared "messages" list: rows with a user_id are that user's,
     * rows without one go to everyone), of one type (a row without a type is type 1).
     */
    private static List<JsonObject> messagesOf(State st, String userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = State.str(m, "user_id");
            if (to != null && !to.isEmpty() && !to.equals(userId)) {
                continue;
            }
            String t = str(m, "type", "1");
            if (type == null || type.isEmpty() || type.equals(t)) {
                out.add(m);
            }
        }
        return out;
    }

    /** A message's time: create_date_time, else days_ago (before today) plus time. */
    private static String timeOf(JsonObject m) {
        String t = State.str(m, "create_date_time");
        if (t != null) {
            return t;
        }
        JsonElement days = m.get("days_ago");
        if (days == null || days.isJsonNull()) {
            return "";
        }
        return java.time.LocalDate.now().minusDays(days.getAsLong()) + " " + str(m, "time", "00:00:00");
    }

    /** Read when the row says is_read, or its read_user_ids holds the user. */
    private static boolean isRead(JsonObject m, String userId) {
        if (State.bool(m, "is_read")) {
            return true;
        }
        JsonElement readers = m.get("read_user_ids");
        return readers != null && readers.isJsonArray() && readers.getAsJsonArray().contains(new JsonPrimitive(userId));
    }

    // ============================================================================ helpers

    private interface Row {
        JsonObject of(JsonObject row);
    }

    /** One page of rows: {data[...], total, page_index, page_size}. */
    private static JsonObject page(Request req, List<JsonObject> rows, Row view) throws ApiError {
        int index = Math.max(1, req.integer("page_index", 1));
        int size = Math.max(1, req.integer("page_size", 20));
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            data.add(view.of(rows.get(i)));
        }
        JsonObject p = new JsonObject();
        p.add("data", data);
        p.addProperty("total", rows.size());
        p.addProperty("page_index", index);
        p.addProperty("page_size", size);
        return p;
    }

    /** The merchant of the body's merchant_id, which the token's user must work for. */
    private static JsonObject merchantOfRequest(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = req.str("merchant_id");
        requireRole(req, session, merchantId);
        JsonObject merchant = req.state.find("merchants", "id", merchantId);
        if (merchant == null) {
            throw new ApiError("No merchant with id " + merchantId);
        }
        return merchant;
    }

    /**
     * The token's user must work for the merchant and, when roles are given, hold one of them
     * (1 super admin, 2 finance, 3 clerk, 4 merchant admin, 5 exchange operator).
     */
    private static JsonObject requireRole(Request req, State.Session session, String merchantId, int... roles) throws ApiError {
        for (JsonObject e : req.state.filter("employees", "user_id", session.userId)) {
            if (merchantId.equals(State.str(e, "merchant_id"))) {
                if (roles.length == 0) {
                    return e;
                }
                for (int r : roles) {
                    if (hasRole(e, r)) {
                        return e;
                    }
                }
                throw new ApiError("Your role at this merchant does not allow this");
            }
        }
        throw new ApiError("This account does not work for merchant " + merchantId);
    }

    private static boolean hasRole(JsonObject employee, int type) {
        for (JsonElement r : roles(employee)) {
            if (r.getAsJsonObject().get("type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray roles(JsonObject employee) {
        JsonElement r = employee.get("roles");
        return r != null && r.isJsonArray() ? r.getAsJsonArray() : new JsonArray();
    }

    /** The employee of the body's employee_id, which must be the token's user's. */
    private static JsonObject ownEmployee(Request req) throws ApiError {
        State.Session session = req.session();
        String id = req.str("employee_id");
        JsonObject employee = req.state.find("employees", "id", id);
        if (employee == null || !session.userId.equals(State.str(employee, "user_id"))) {
            throw new ApiError("Employee " + id + " is not this account's");
        }
        return employee;
    }

    /** Role types 1 to 5 from numbers or numeric strings, at least one, no repeats. */
    private static List<Integer> roleTypes(JsonArray array) throws ApiError {
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : array) {
            int t;
            try {
                t = Integer.parseInt(e.getAsString().trim());
            } catch (NumberFormatException | UnsupportedOperationException ex) {
                throw new ApiError("Unknown role " + e);
            }
            if (t < 1 || t > 5) {
                throw new ApiError("Unknown role " + t);
            }
            if (!types.contains(t)) {
                types.add(t);
            }
        }
        if (types.isEmpty()) {
            throw new ApiError("Please select a role");
        }
        return types;
    }

    /** A clerk (role 3) needs a branch of the merchant; other roles keep none. */
    private static String branchFor(Request req, String merchantId, List<Integer> types, String branchId) throws ApiError {
        if (!types.contains(3)) {
            return null;
        }
        if (branchId == null || branchId.trim().isEmpty()) {
            throw new ApiError("A clerk must belong to a branch");
        }
        JsonObject branch = req.state.find("branches", "id", branchId.trim());
        if (branch == null || !merchantId.equals(State.str(branch, "merchant_id"))) {
            throw new ApiError("No branch " + branchId + " of this merchant");
        }
        return branchId.trim();
    }

    private static JsonArray roleRows(State st, String employeeId, List<Integer> types) {
        long max = 0;
        for (JsonElement e : st.list("employees")) {
            for (JsonElement r : roles(e.getAsJsonObject())) {
                try {
                    max = Math.max(max, Long.parseLong(State.str(r.getAsJsonObject(), "id")));
                } catch (NumberFormatException | NullPointerException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        String[] remarks = {"Super admin", "Finance", "Clerk", "Merchant admin", "Exchange operator"};
        JsonArray rows = new JsonArray();
        for (int t : types) {
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(++max));
            r.addProperty("type", t);
            r.addProperty("remark", remarks[t - 1]);
            rows.add(r);
        }
        return rows;
    }

    private static JsonObject profile(State st, String merchantId) {
        return st.find("merchant_profiles", "merchant_id", merchantId);
    }

    private static JsonArray merchantRates(State st, String merchantId) {
        JsonObject p = profile(st, merchantId);
        JsonElement r = p == null ? null : p.get("rates");
        return r != null && r.isJsonArray() ? r.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject branchFee(State st, String branchId) {
        return st.find("branch_fee_rates", "branch_id", branchId);
    }

    /** A rate field (number or numeric text, 0 when absent) between 0 and 1. */
    private static BigDecimal rate(Request r, String field) throws ApiError {
        String s = r.opt(field);
        if (s == null || s.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        BigDecimal v;
        try {
            v = new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("The " + field.replace('_', ' ') + " must be a number, got " + s);
        }
        if (v.signum() < 0 || v.compareTo(BigDecimal.ONE) >= 0) {
            throw new ApiError("The " + field.replace('_', ' ') + " must be between 0 and 1, got " + s);
        }
        return v;
    }

    private static String str(JsonObject o, String field, String fallback) {
        String s = State.str(o, field);
        return s == null ? fallback : s;
    }

    private static JsonElement nullable(String s) {
        return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
    }

    /** The same request seen with a nested object as its body (for the str/integer helpers). */
    private static Request sub(Request req, JsonObject body) {
        return new Request(req.method, req.path, req.host, body, java.util.Collections.emptyMap(), req.headers, req.files, req.state);
    }
}
