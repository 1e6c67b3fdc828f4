// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The login part: the login module's GroupUser/ThirdUser endpoints (PersonalCenterLogin,
 * PasswordLogin, VerificationCode, SetLoginPassword, SwitchLoginMethod), its CMS agreement page,
 * and the legacy omipay screens (LoginActivity, Register*, FindPassword, InputNewPwd,
 * SelectCountry).
 *
 * <p>Passwords arrive as typed (no hashing in the app) and are compared as stored in the seed.
 * Verification codes are kept per account and purpose (the app's MsgType: 0 register, 1 code
 * login, 2 forgotten password, 11/12 bind phone/e-mail; "register" for the legacy sign-up).
 */
public final class LoginEndpoints implements Endpoints {

    /** Wrong passwords in a row after which the login answers return_code "7". */
    static final int MAX_WRONG_PASSWORDS = 3;
    private static final String LEGACY_REGISTER = "register";
    private static final String FORGOT = "2";

    @Override
    public void register(Server s) {
        s.handle("GroupUser/CheckAccountIsExist", LoginEndpoints::checkAccountIsExist);
        s.handle("GroupUser/VerificationUserPwdIsExist", LoginEndpoints::pwdIsExist);
        s.handle("GroupUser/UserLogin", LoginEndpoints::userLogin);
        s.handle("GroupUser/UserLoginByAccessCode", LoginEndpoints::userLoginByAccessCode);
        s.handle("GroupUser/SendVerificationCode", LoginEndpoints::sendVerificationCode);
        s.handle("GroupUser/ValVerificationCode", LoginEndpoints::valVerificationCode);
        s.handle("GroupUser/UserRegister", LoginEndpoints::userRegister);
        s.handle("GroupUser/ResetPassword", LoginEndpoints::resetPassword);
        s.handle("GroupUser/ResetPasswordAfterLogin", LoginEndpoints::resetPasswordAfterLogin);
        s.handle("ThirdUser/GetPartUserName", LoginEndpoints::partUserName);
        s.handle("ThirdUser/GetLoginChannelsByPhoneOrEmail", LoginEndpoints::loginChannels);
        s.handle("ThirdUser/VerificationAndLoginByAppleCode", LoginEndpoints::appleLogin);
        s.handle("ThirdUser/BindUserByApple", LoginEndpoints::bindUserByApple);
        s.handle("api/v1/contents", LoginEndpoints::cmsContents);

        s.handle("merchant/login", LoginEndpoints::merchantLogin);
        s.handle("user/Send_Register_Code", LoginEndpoints::sendRegisterCode);
        s.handle("user/Validate_Register_Code", LoginEndpoints::validateRegisterCode);
        s.handle("user/user_register", LoginEndpoints::userRegisterLegacy);
        s.handle("user/reset_password", LoginEndpoints::resetPasswordLegacy);
        s.handle("user/Send_Forget_Password_Code", LoginEndpoints::sendForgetPasswordCode);
        s.handle("user/Validate_Password_Code", LoginEndpoints::validatePasswordCode);
        s.handle("Manage_Merchant/Get_Basedata_List", LoginEndpoints::basedataList);
        s.handle("Verification/GetBankInfoByCard", LoginEndpoints::bankInfoByCard);
        s.handle("Verification/GetBankList", LoginEndpoints::bankList);
        s.handle("API/Verification/GetBankListByCountryCode", LoginEndpoints::bankListByCountryCode);
        s.handle("Verification/GetBankInfoByCity", LoginEndpoints::bankInfoByCity);
    }

    // ============================================================================ login module

    /** {Account} → is_exist. */
    static JsonObject checkAccountIsExist(Request req) throws ApiError {
        String account = req.str("Account");
        JsonObject out = ok();
        out.addProperty("is_exist", req.state.userByAccount(account) != null);
        return out;
    }

    /** {phone} or {email} → result.pwdIsExist. */
    static JsonObject pwdIsExist(Request req) throws ApiError {
        JsonObject user = existingUser(req, phoneOrEmail(req, "phone", "email"));
        JsonObject result = new JsonObject();
        result.addProperty("pwdIsExist", hasPassword(user));
        JsonObject out = ok();
        out.add("result", result);
        return out;
    }

    /**
     * {Account, Password | VerificationCode, AccountType 2 phone / 1 e-mail, RegType, AppId} →
     * data{token, access_code, user, merchants}. Wrong passwords count; from the third in a row
     * the refusal has return_code "7" (the app then offers the code login). A good login clears
     * the count.
     */
    static JsonObject userLogin(Request req) throws ApiError {
        String account = req.str("Account");
        checkAccountType(req, account);
        JsonObject user = existingUser(req, account);
        String userId = State.str(user, "id");
        if (req.has("Password")) {
            checkPassword(req, user, req.str("Password"));
        } else if (req.has("VerificationCode")) {
            req.state.checkCode(account, "1", req.str("VerificationCode"), true);
            req.state.clearFailedPasswords(userId);
        } else {
            throw ApiError.missing("Password");
        }
        State.Session s = req.state.issueToken(userId, "user", onlyMerchant(req.state, userId));
        JsonObject out = ok();
        out.add("data", loginData(req, user, s));
        return out;
    }

    /** {access_code} → as UserLogin, with a new access code (the old one is used up). */
    static JsonObject userLoginByAccessCode(Request req) throws ApiError {
        String userId = req.state.accessCodeUser(req.str("access_code"));
        JsonObject user = userId == null ? null : req.state.userById(userId);
        if (user == null) {
            throw new ApiError("The quick login has expired, please log in with your password or a code");
        }
        State.Session s = req.state.issueToken(userId, "user", onlyMerchant(req.state, userId));
        JsonObject out = ok();
        out.add("data", loginData(req, user, s));
        return out;
    }

    /**
     * {Account, AccountType, MsgType} → makes a code (see the log line). Register (0) needs an
     * unknown account; code login (1) and forgotten password (2) a known one.
     */
    static JsonObject sendVerificationCode(Request req) throws ApiError {
        String account = req.str("Account");
        checkAccountType(req, account);
        int msgType = req.integer("MsgType");
        JsonObject user = req.state.userByAccount(account);
        switch (msgType) {
            case 0:
                if (user != null) {
                    throw new ApiError("This account is already registered, please log in");
                }
                break;
            case 1:
            case 2:
                if (user == null) {
                    throw new ApiError("This account is not registered");
                }
                break;
            case 11:
                if (State.isEmail(account)) {
                    throw new ApiError("MsgType 11 binds a phone number, but the account is an e-mail");
                }
                break;
            case 12:
                if (!State.isEmail(account)) {
                    throw new ApiError("MsgType 12 binds an e-mail, but the account is a phone number");
                }
                break;
            default:
                throw new ApiError("Unknown MsgType " + msgType);
        }
        req.state.issueCode(account, String.valueOf(msgType));
        JsonObject out = ok();
        out.addProperty("msg", State.isEmail(account) ? "The code was sent to your e-mail"
                : "The code was sent by SMS");
        return out;
    }

    /** {VerificationCode, Account, MsgType} → success when the code is right (it stays usable). */
    static JsonObject valVerificationCode(Request req) throws ApiError {
        String code = req.str("VerificationCode");
        String account = req.str("Account");
        int msgType = req.integer("MsgType");
        req.state.checkCode(account, String.valueOf(msgType), code, false);
        return ok();
    }

    /**
     * {Account, AccountType, VerificationCode, RegType} → a new user without name or password,
     * logged in: data{token, access_code, user, merchants: null}.
     */
    static JsonObject userRegister(Request req) throws ApiError {
        String account = req.str("Account");
        checkAccountType(req, account);
        String code = req.str("VerificationCode");
        if (req.state.userByAccount(account) != null) {
            throw new ApiError("This account is already registered, please log in");
        }
        req.state.checkCode(account, "0", code, true);
        JsonObject user = newUser(req, account);
        State.Session s = req.state.issueToken(State.str(user, "id"), "user", null);
        JsonObject out = ok();
        out.add("data", loginData(req, user, s));
        return out;
    }

    /** {Account, AccountType, VerificationCode, NewPassword}: the forgotten-password code (MsgType 2). */
    static JsonObject resetPassword(Request req) throws ApiError {
        String account = req.str("Account");
        checkAccountType(req, account);
        String code = req.str("VerificationCode");
        String password = req.str("NewPassword");
        JsonObject user = existingUser(req, account);
        checkPasswordRule(password);
        req.state.checkCode(account, FORGOT, code, true);
        setPassword(req.state, user, password);
        return ok();
    }

    /** {token, NewPassword}: sets the password of the token's user. */
    static JsonObject resetPasswordAfterLogin(Request req) throws ApiError {
        JsonObject user = req.user();
        String password = req.str("NewPassword");
        checkPasswordRule(password);
        setPassword(req.state, user, password);
        return ok();
    }

    /**
     * {phone} or {email} → data: the name as shown before login (first word, then initials:
     * "Alice Nguyen" → "Alice N."). A user without a name answers return_code "0".
     */
    static JsonObject partUserName(Request req) throws ApiError {
        JsonObject user = existingUser(req, phoneOrEmail(req, "phone", "email"));
        String name = State.str(user, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("0", "This account has no name yet");
        }
        String[] words = name.trim().split("\\s+");
        StringBuilder part = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) {
            part.append(' ').append(words[i].charAt(0)).append('.');
        }
        JsonObject out = ok();
        out.addProperty("data", part.toString());
        return out;
    }

    /**
     * {Phone} or {Email} → data{phone, email, login_channels}: 0 password (when set), 1 phone
     * code, 2 e-mail code (when the user has them).
     */
    static JsonObject loginChannels(Request req) throws ApiError {
        JsonObject user = existingUser(req, phoneOrEmail(req, "Phone", "Email"));
        JsonArray channels = new JsonArray();
        if (hasPassword(user)) {
            channels.add(0);
        }
        if (State.str(user, "phone") != null) {
            channels.add(1);
        }
        if (State.str(user, "email") != null) {
            channels.add(2);
        }
        JsonObject data = new JsonObject();
        data.add("phone", nullable(State.str(user, "phone")));
        data.add("email", nullable(State.str(user, "email")));
        data.add("login_channels", channels);
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /**
     * {AuthorizationCode, OpenId} → return_code "success" with the login data when a user is
     * bound to the Apple id, else "unbind" with an empty data.
     */
    static JsonObject appleLogin(Request req) throws ApiError {
        req.str("AuthorizationCode");
        String openId = req.str("OpenId");
        JsonObject user = req.state.find("users", "apple_open_id", openId);
        JsonObject out = ok();
        if (user == null) {
            out.addProperty("return_code", "unbind");
            out.add("data", new JsonObject());
        } else {
            State.Session s = req.state.issueToken(State.str(user, "id"), "user",
                    onlyMerchant(req.state, State.str(user, "id")));
            out.addProperty("return_code", "success");
            out.add("data", loginData(req, user, s));
        }
        return out;
    }

    /**
     * {Phone | Email, VerificationCode, OpenId, PointType}: binds the Apple id (when given) to the
     * account, making the user when the account is new, and logs it in: data as UserLogin. The
     * code is MsgType 11 (phone) or 12.
     */
    static JsonObject bindUserByApple(Request req) throws ApiError {
        boolean phone = req.has("Phone");
        String account = phoneOrEmail(req, "Phone", "Email");
        String code = req.str("VerificationCode");
        req.state.checkCode(account, phone ? "11" : "12", code, true);
        JsonObject user = req.state.userByAccount(account);
        if (user == null) {
            user = newUser(req, account);
        }
        String openId = req.opt("OpenId");
        if (openId != null && !openId.isEmpty()) {
            user.addProperty("apple_open_id", openId);
        }
        String userId = State.str(user, "id");
        State.Session s = req.state.issueToken(userId, "user", onlyMerchant(req.state, userId));
        JsonObject out = ok();
        out.add("data", loginData(req, user, s));
        return out;
    }

    /**
     * CMS list: {siteId, channelId, page, perPage, is_checked} → contents[{id, channelId, title,
     * summary, body}] from the seed's "cms_contents" (no success flag, as the CMS answers).
     */
    static JsonObject cmsContents(Request req) throws ApiError {
        int site = req.integer("siteId");
        int channel = req.integer("channelId");
        int page = Math.max(1, req.integer("page", 1));
        int perPage = Math.max(1, req.integer("perPage", 20));
        boolean checkedOnly = "true".equalsIgnoreCase(req.opt("is_checked"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.state.list("cms_contents")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("siteId").getAsInt() == site && c.get("channelId").getAsInt() == channel
                    && (!checkedOnly || State.bool(c, "checked"))) {
                rows.add(c);
            }
        }
        JsonArray contents = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            contents.add(State.pick(rows.get(i), "id", "channelId", "title", "summary", "body"));
        }
        JsonObject out = new JsonObject();
        out.add("contents", contents);
        out.addProperty("total", rows.size());
        return out;
    }

    // ============================================================================ legacy omipay

    /**
     * {username, password, appid} → token, user{...}, datas[{merchant{... branchs}, employee}]
     * (null when the user works for no merchant). The token works for the merchant when there
     * is exactly one.
     */
    static JsonObject merchantLogin(Request req) throws ApiError {
        String username = req.str("username");
        String password = req.str("password");
        JsonObject user = req.state.userByAccount(username);
        if (user == null) {
            throw new ApiError("The account or password is wrong");
        }
        checkPassword(req, user, password);
        String userId = State.str(user, "id");
        State.Session s = req.state.issueToken(userId, "merchant", onlyMerchant(req.state, userId));

        JsonObject u = State.pick(user, "name", "phone", "email", "id", "type", "verify_status",
                "phone_verify_status");
        u.addProperty("is_set_paypassword", State.str(user, "pay_password") != null);
        JsonArray datas = new JsonArray();
        for (JsonObject employee : req.state.filter("employees", "user_id", userId)) {
            JsonObject merchant = req.state.find("merchants", "id", State.str(employee, "merchant_id"));
            if (merchant != null) {
                JsonObject d = new JsonObject();
                d.add("merchant", merchantJson(req, merchant));
                d.add("employee", employeeJson(employee));
                datas.add(d);
            }
        }
        JsonObject out = ok();
        out.addProperty("msg", "Login successful");
        out.addProperty("token", s.token);
        out.add("user", u);
        out.add("datas", datas.size() == 0 ? JsonNull.INSTANCE : datas);
        return out;
    }

    /** {phone}: a sign-up code for the phone (purpose "register"). */
    static JsonObject sendRegisterCode(Request req) throws ApiError {
        String phone = req.str("phone");
        if (State.isEmail(phone) || !phone.startsWith("+")) {
            throw new ApiError("Please enter the phone number with its area code");
        }
        req.state.issueCode(phone, LEGACY_REGISTER);
        JsonObject out = ok();
        out.addProperty("msg", "The code was sent by SMS");
        return out;
    }

    /**
     * {phone, code}: checks the sign-up code (it stays usable for user_register); the phone then
     * counts as verified for 30 minutes.
     */
    static JsonObject validateRegisterCode(Request req) throws ApiError {
        String phone = req.str("phone");
        String code = req.str("code");
        req.state.checkCode(phone, LEGACY_REGISTER, code, false);
        req.state.mark("verified|" + State.normalizeAccount(phone));
        return ok();
    }

    /**
     * Two forms. With "data": a merchant sign-up application (RegisterThird) {merchant_name,
     * short_name, industry_id, mobile_phone (verified before), address, contact_name, email,
     * note}, kept in "merchant_applications". Without: a user sign-up (InputNewPwd) {phone,
     * code, password}, after which merchant/login works.
     */
    static JsonObject userRegisterLegacy(Request req) throws ApiError {
        if (req.has("data")) {
            JsonObject data = req.object("data");
            Request d = new Request(req.method, req.path, req.host, data, req.query, req.headers, req.files, req.state);
            String phone = d.str("mobile_phone");
            String verified = "verified|" + State.normalizeAccount(phone);
            if (!req.state.marked(verified, Duration.ofMinutes(30))) {
                throw new ApiError("Please verify the phone number " + phone + " with an SMS code first");
            }
            JsonObject app = new JsonObject();
            app.addProperty("id", req.state.nextId("merchant_applications"));
            app.addProperty("merchant_name", d.str("merchant_name"));
            app.addProperty("short_name", d.str("short_name"));
            app.addProperty("industry_id", d.integer("industry_id"));
            app.addProperty("mobile_phone", phone);
            app.addProperty("address", d.str("address"));
            app.addProperty("contact_name", d.str("contact_name"));
            app.addProperty("email", d.str("email"));
            app.addProperty("note", d.opt("note") == null ? "" : d.opt("note"));
            app.addProperty("status", 0);
            app.addProperty("create_date_time", State.now());
            req.state.list("merchant_applications").add(app);
            req.state.unmark(verified);
            JsonObject out = ok();
            out.addProperty("msg", "Your application was received");
            return out;
        }
        String phone = req.str("phone");
        String code = req.str("code");
        String password = req.str("password");
        if (req.state.userByAccount(phone) != null) {
            throw new ApiError("This phone number is already registered, please log in");
        }
        checkPasswordRule(password);
        req.state.checkCode(phone, LEGACY_REGISTER, code, true);
        JsonObject user = newUser(req, phone);
        user.addProperty("password", password);
        return ok();
    }

    /** {user_id, new_password, code}: the forgotten-password code sent to the user's phone or e-mail. */
    static JsonObject resetPasswordLegacy(Request req) throws ApiError {
        String userId = req.str("user_id");
        String password = req.str("new_password");
        String code = req.str("code");
        JsonObject user = req.state.userById(userId);
        if (user == null) {
            throw new ApiError("No such user");
        }
        checkPasswordRule(password);
        String phone = State.str(user, "phone");
        String email = State.str(user, "email");
        ApiError first = null;
        for (String account : new String[]{phone, email}) {
            if (account == null) {
                continue;
            }
            try {
                req.state.checkCode(account, FORGOT, code, true);
                setPassword(req.state, user, password);
                return ok();
            } catch (ApiError e) {
                first = first == null ? e : first;
            }
        }
        throw first != null ? first : new ApiError("This user has no phone or e-mail for a code");
    }

    /** {phone}: a forgotten-password code (purpose "2", which user/reset_password checks). */
    static JsonObject sendForgetPasswordCode(Request req) throws ApiError {
        String phone = req.str("phone");
        existingUser(req, phone);
        req.state.issueCode(phone, FORGOT);
        JsonObject out = ok();
        out.addProperty("msg", "The code was sent by SMS");
        return out;
    }

    /** {phone, code} → user_id: checks the forgotten-password code (still usable for the reset). */
    static JsonObject validatePasswordCode(Request req) throws ApiError {
        String phone = req.str("phone");
        String code = req.str("code");
        JsonObject user = existingUser(req, phone);
        req.state.checkCode(phone, FORGOT, code, false);
        JsonObject out = ok();
        out.addProperty("user_id", State.str(user, "id"));
        return out;
    }

    /**
     * {token, class_number, conditions{field: value}} → data: the rows of the seed's
     * basedata[class_number] whose fields equal every condition.
     */
    static JsonObject basedataList(Request req) throws ApiError {
        req.session();
        String cls = req.str("class_number");
        JsonElement rows = req.state.section("basedata").get(cls);
        if (rows == null || !rows.isJsonArray()) {
            throw new ApiError("Unknown class_number " + cls);
        }
        JsonObject conditions = req.has("conditions") ? req.object("conditions") : new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonElement e : rows.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (String k : conditions.keySet()) {
                JsonElement want = conditions.get(k);
                String w = want.isJsonNull() ? null : want.isJsonPrimitive() ? want.getAsString() : want.toString();
                if (w != null && !w.equals(State.str(row, k))) {
                    match = false;
                }
            }
            if (match) {
                data.add(row.deepCopy());
            }
        }
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** {bankcard} → bank_id, bankname, bank_code_list: the bank whose card prefix starts the number. */
    static JsonObject bankInfoByCard(Request req) throws ApiError {
        String card = req.str("bankcard").replaceAll("\\s", "");
        if (!card.matches("\\d{12,19}")) {
            throw new ApiError("A bank card number has 12 to 19 digits");
        }
        for (JsonElement e : req.state.list("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonArray prefixes = bank.getAsJsonArray("card_prefixes");
            if (prefixes == null) {
                continue;
            }
            for (JsonElement p : prefixes) {
                if (card.startsWith(p.getAsString())) {
                    JsonObject out = ok();
                    out.addProperty("bank_id", State.str(bank, "bank_id"));
                    out.addProperty("bankname", State.str(bank, "name"));
                    out.add("bank_code_list", branches(bank, null));
                    return out;
                }
            }
        }
        throw new ApiError("No bank was found for this card number");
    }

    /** {} → banks[{name, bank_id}] (every bank). */
    static JsonObject bankList(Request req) {
        JsonArray banks = new JsonArray();
        for (JsonElement e : req.state.list("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("name", State.str(bank, "name"));
            b.addProperty("bank_id", bank.get("bank_id").getAsInt());
            banks.add(b);
        }
        JsonObject out = ok();
        out.add("banks", banks);
        return out;
    }

    /** {country_code} → banks[{bank_name, bank_code}] of that country (two-letter code). */
    static JsonObject bankListByCountryCode(Request req) throws ApiError {
        String country = req.str("country_code");
        JsonArray banks = new JsonArray();
        for (JsonElement e : req.state.list("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (country.equalsIgnoreCase(State.str(bank, "country_code"))) {
                JsonObject b = new JsonObject();
                b.addProperty("bank_name", State.str(bank, "name"));
                b.addProperty("bank_code", State.str(bank, "bank_code"));
                banks.add(b);
            }
        }
        JsonObject out = ok();
        out.add("banks", banks);
        return out;
    }

    /** {bank_id, city_id} → bank_code_list: the bank's branches in that city. */
    static JsonObject bankInfoByCity(Request req) throws ApiError {
        String bankId = req.str("bank_id");
        String cityId = req.str("city_id");
        JsonObject bank = req.state.find("banks", "bank_id", bankId);
        if (bank == null) {
            throw new ApiError("No bank with id " + bankId);
        }
        JsonObject out = ok();
        out.add("bank_code_list", branches(bank, cityId));
        return out;
    }

    // ============================================================================ shared views

    /**
     * The "data" of a GroupUser login: {token, access_code, user{id, name, email, phone,
     * language, is_set_paypassword, phone_verify_status, verify_status}, merchants[{id, name,
     * short_name, number, is_delete}] or null}.
     */
    public static JsonObject loginData(Request req, JsonObject user, State.Session session) {
        String userId = State.str(user, "id");
        JsonObject u = State.pick(user, "id", "name", "email", "phone", "language",
                "phone_verify_status", "verify_status");
        u.addProperty("is_set_paypassword", State.str(user, "pay_password") != null);
        JsonArray merchants = new JsonArray();
        for (JsonObject employee : req.state.filter("employees", "user_id", userId)) {
            JsonObject m = req.state.find("merchants", "id", State.str(employee, "merchant_id"));
            if (m != null) {
                merchants.add(State.pick(m, "id", "name", "short_name", "number", "is_delete"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", session.token);
        data.addProperty("access_code", req.state.issueAccessCode(userId));
        data.add("user", u);
        data.add("merchants", merchants.size() == 0 ? JsonNull.INSTANCE : merchants);
        return data;
    }

    /**
     * A merchant as the app stores it (merchant/login, ChooseMerchantRequest): {id, number, name,
     * short_name, industry_id, street, qr_logo_url, mobile_phone, office_phone, email,
     * is_agree_cardpay, is_delete, branchs[...]}.
     */
    public static JsonObject merchantJson(Request req, JsonObject merchant) {
        JsonObject m = State.pick(merchant, "id", "number", "name", "short_name", "industry_id", "street",
                "mobile_phone", "office_phone", "email", "is_agree_cardpay", "is_delete");
        String logo = State.str(merchant, "qr_logo");
        m.addProperty("qr_logo_url", logo == null ? "" : req.staticUrl(logo));
        JsonArray branchs = new JsonArray();
        for (JsonObject b : req.state.filter("branches", "merchant_id", State.str(merchant, "id"))) {
            branchs.add(branchJson(req.state, b));
        }
        m.add("branchs", branchs);
        return m;
    }

    /**
     * A branch (store) as the app stores it: {id, merchant_id, type (1 store, 2 web store, 3
     * WeChat store), number, name, short_name, address, mobile_phone, office_phone,
     * industry_name_1st, industry_name_2st, support_currency_list[currency codes]}.
     */
    public static JsonObject branchJson(State state, JsonObject branch) {
        JsonObject b = State.pick(branch, "id", "merchant_id", "type", "number", "name", "short_name",
                "address", "mobile_phone", "office_phone", "industry_name_1st", "industry_name_2st");
        JsonArray currencies = new JsonArray();
        JsonArray ids = branch.getAsJsonArray("currency_ids");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject c = state.find("currencies", "id", id.getAsString());
                if (c != null) {
                    currencies.add(State.str(c, "number"));
                }
            }
        }
        b.add("support_currency_list", currencies);
        return b;
    }

    /**
     * An employee as the app stores it: {id, user_id, branch_id, type, enable_ji_guang_sound,
     * notification_types, roles[{id, employee_id, remark, type (1 super admin, 2 finance, 3
     * clerk, 4 merchant admin, 5 exchange)}]}.
     */
    public static JsonObject employeeJson(JsonObject employee) {
        JsonObject e = State.pick(employee, "id", "user_id", "branch_id", "type", "enable_ji_guang_sound",
                "notification_types");
        JsonArray roles = new JsonArray();
        JsonArray seeded = employee.getAsJsonArray("roles");
        if (seeded != null) {
            for (JsonElement r : seeded) {
                JsonObject role = State.pick(r.getAsJsonObject(), "id", "remark", "type");
                role.addProperty("employee_id", State.str(employee, "id"));
                roles.add(role);
            }
        }
        e.add("roles", roles);
        return e;
    }

    // ============================================================================ helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        return o;
    }

    private static JsonElement nullable(String s) {
        return s == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(s);
    }

    /** The value of whichever of the two keys the body has (the app sends one). */
    private static String phoneOrEmail(Request req, String phoneKey, String emailKey) throws ApiError {
        if (req.has(phoneKey)) {
            return req.str(phoneKey);
        }
        if (req.has(emailKey)) {
            return req.str(emailKey);
        }
        throw ApiError.missing(phoneKey + " or " + emailKey);
    }

    private static JsonObject existingUser(Request req, String account) throws ApiError {
        JsonObject user = req.state.userByAccount(account);
        if (user == null) {
            throw new ApiError("This account is not registered");
        }
        return user;
    }

    /** AccountType 2 must come with a phone number, 1 with an e-mail (when sent). */
    private static void checkAccountType(Request req, String account) throws ApiError {
        if (!req.has("AccountType")) {
            return;
        }
        int type = req.integer("AccountType");
        if (type == 2 && State.isEmail(account)) {
            throw new ApiError("AccountType 2 is a phone number, but the account is an e-mail");
        }
        if (type == 1 && !State.isEmail(account)) {
            throw new ApiError("AccountType 1 is an e-mail, but the account is a phone number");
        }
        if (type != 1 && type != 2) {
            throw new ApiError("Unknown AccountType " + type);
        }
    }

    private static boolean hasPassword(JsonObject user) {
        String p = State.str(user, "password");
        return p != null && !p.isEmpty();
    }

    private static void checkPassword(Request req, JsonObject user, String password) throws ApiError {
        String userId = State.str(user, "id");
        if (!hasPassword(user)) {
            throw new ApiError("No password is set for this account, please log in with a verification code");
        }
        if (!State.str(user, "password").equals(password)) {
            int n = req.state.addFailedPassword(userId);
            if (n >= MAX_WRONG_PASSWORDS) {
                throw new ApiError("7", "The password was wrong " + n + " times, please log in with a verification code");
            }
            throw new ApiError("The password is wrong, " + (MAX_WRONG_PASSWORDS - n) + " tries left");
        }
        req.state.clearFailedPasswords(userId);
    }

    /** The app's rule (SetLoginPassword, InputNewPwd): 7 to 20 characters, a letter and a digit. */
    static void checkPasswordRule(String password) throws ApiError {
        if (password.length() < 7 || password.length() > 20) {
            throw new ApiError("The password needs 7 to 20 characters");
        }
        if (!password.chars().anyMatch(Character::isLetter) || !password.chars().anyMatch(Character::isDigit)) {
            throw new ApiError("The password needs at least one letter and one digit");
        }
    }

    private static void setPassword(State state, JsonObject user, String password) {
        user.addProperty("password", password);
        state.clearFailedPasswords(State.str(user, "id"));
    }

    /** A new user for a phone or e-mail account (no name, password or merchant yet). */
    private static JsonObject newUser(Request req, String account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", req.state.nextId("users"));
        user.addProperty("name", "");
        boolean email = State.isEmail(account);
        user.add("phone", email ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(State.normalizeAccount(account)));
        user.add("email", email ? new com.google.gson.JsonPrimitive(account.trim().toLowerCase(Locale.ROOT)) : JsonNull.INSTANCE);
        user.add("password", JsonNull.INSTANCE);
        user.add("pay_password", JsonNull.INSTANCE);
        user.addProperty("language", "zh".equals(req.language()) ? "1" : "2");
        user.addProperty("type", 1);
        user.addProperty("verify_status", 0);
        user.addProperty("phone_verify_status", email ? 0 : 1);
        user.addProperty("create_date_time", State.now());
        req.state.list("users").add(user);
        return user;
    }

    /** The merchant a new token works for: the user's only active merchant, else none. */
    static String onlyMerchant(State state, String userId) {
        String only = null;
        for (JsonObject employee : state.filter("employees", "user_id", userId)) {
            JsonObject m = state.find("merchants", "id", State.str(employee, "merchant_id"));
            if (m != null && !State.bool(m, "is_delete")) {
                if (only != null) {
                    return null;
                }
                only = State.str(m, "id");
            }
        }
        return only;
    }

    /** A bank's branches as bank_code_list rows, all or those of one city. */
    private static JsonArray branches(JsonObject bank, String cityId) {
        JsonArray out = new JsonArray();
        JsonArray list = bank.getAsJsonArray("branches");
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject b = e.getAsJsonObject();
                if (cityId == null || cityId.equals(State.str(b, "city_id"))) {
                    out.add(State.pick(b, "name", "bank_code", "address", "province_id", "city_id"));
                }
            }
        }
        return out;
    }
}
