// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Locale;

/**
 * The identity-verification part: the personal KYC form (regions, picture upload, person info
 * get/set), the phone check and change of phone (merchantkyc codes), the company KYC
 * (ABN register, company types, industries, company base data, merchant application bills),
 * the Australian settlement bank, and the FaceID service the face check calls.
 *
 * <p>Seed sections: kyc_regions (regions per country, each with its cities), kyc_identification_types,
 * kyc_persons (one per user), kyc_companies, industries, company_types, abn_register,
 * bsb_register, au_disbursement_banks; the nationalities are basedata class "035".
 *
 * <p>Verification codes of this part are kept per phone under the purpose "kyc" and printed as
 * {@code [server] verification code for <phone>: <code>}.
 *
 * <p>The FaceID service (api.megvii.com, api.faceid.com) knows no API key of this app, so every
 * call is refused the way that service refuses a caller it cannot authenticate:
 * {"error":"AUTHENTICATION_ERROR", ...}.
 */
public final class KycEndpoints implements Endpoints {

    private static final String CODE_PURPOSE = "kyc";

    private Server server;

    @Override
    public void register(Server s) {
        this.server = s;
        add(s, "file/upload", this::upload);
        add(s, "region/Get_Region_List_By_Parent", KycEndpoints::regionsByParent);
        add(s, "region/Get_Region_List_By_Country_Id", KycEndpoints::regionsByCountry);

        add(s, "kyc/set_person_info", KycEndpoints::setPersonInfo);
        add(s, "merchantkyc/set_person_info", KycEndpoints::setPersonInfo);
        add(s, "kyc/get_person_info", KycEndpoints::getPersonInfo);
        add(s, "merchantkyc/get_person_info", KycEndpoints::getPersonInfo);
        add(s, "KYC/Verify_Person_KYC_Info", KycEndpoints::verifyPersonKycInfo);
        add(s, "Verification/GetIdCardInfoByImage", KycEndpoints::idCardByImage);
        add(s, "Verification/ValidIdCardByImage", KycEndpoints::idCardByImage);

        add(s, "merchantkyc/Send_Verify_Code", KycEndpoints::sendVerifyCode);
        add(s, "merchantkyc/verify_code", KycEndpoints::verifyCode);

        add(s, "MerchantKYC/Verify_ABN", KycEndpoints::verifyAbn);
        add(s, "MerchantKYC/Verify_System_ABN", KycEndpoints::verifySystemAbn);
        add(s, "Risk/ArrayCompanyType", KycEndpoints::companyTypes);
        add(s, "industry/Get_Industry_List_By_Level", KycEndpoints::industriesByLevel);
        add(s, "industry/Get_Industry_List_By_Parent", KycEndpoints::industriesByParent);
        add(s, "Manage_Merchant/Add_Basedata", KycEndpoints::addBasedata);
        add(s, "Manage_Merchant/Edit_Basedata", KycEndpoints::editBasedata);
        add(s, "Manage_Merchant/Add_Bill", KycEndpoints::addBill);
        add(s, "Manage_Merchant/Edit_Bill", KycEndpoints::editBill);

        add(s, "API/Verification/VaildBSBNumber", KycEndpoints::validBsb);
        add(s, "api/account/Set_Australia_Disbursement_Bank", KycEndpoints::setDisbursementBank);
        add(s, "api/omipay/omipayaccount/Set_Australia_Disbursement_Bank", KycEndpoints::setDisbursementBank);
        add(s, "api/omipay/omipayaccount/Get_Australia_Disbursement_Bank", KycEndpoints::getDisbursementBank);

        add(s, "faceid/v3/sdk/get_biz_token", KycEndpoints::faceIdRefusal);
        add(s, "faceid/v3/sdk/verify", KycEndpoints::faceIdRefusal);
        add(s, "faceid/v3/ocridcard", KycEndpoints::faceIdRefusal);
        add(s, "faceid/v1/detect", KycEndpoints::faceIdRefusal);
    }

    /** Registers a path unless another part's group already answers it (the first one stays). */
    private static void add(Server s, String path, Handler h) {
        try {
            s.handle(path, h);
        } catch (IllegalStateException e) {
            Server.log("KycEndpoints: " + path + " is answered by another group");
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "OK");
        return o;
    }

    // ============================================================================ pictures

    /**
     * Multipart "imageFile" → url where the picture is served from now on. Only pictures are
     * taken.
     */
    private JsonObject upload(Request req) throws ApiError {
        Request.Upload file = req.files.get("imageFile");
        if (file == null) {
            throw ApiError.missing("imageFile");
        }
        if (file.data.length == 0) {
            throw new ApiError("The uploaded file is empty");
        }
        String ext = extension(file);
        if (ext == null) {
            throw new ApiError("Only JPEG, PNG or WEBP pictures can be uploaded");
        }
        String name = "upload_" + req.state.nextId("kyc_uploads") + "." + ext;
        JsonObject record = new JsonObject();
        record.addProperty("id", name.substring("upload_".length(), name.lastIndexOf('.')));
        record.addProperty("name", name);
        record.addProperty("size", file.data.length);
        req.state.list("kyc_uploads").add(record);
        server.putStatic(name, file.data, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
        JsonObject out = ok();
        out.addProperty("url", req.staticUrl(name));
        return out;
    }

    /** The picture type from its first bytes (the name may say anything), or null. */
    private static String extension(Request.Upload file) {
        byte[] d = file.data;
        if (d.length >= 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8 && (d[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (d.length >= 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        }
        if (d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F'
                && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "webp";
        }
        return null;
    }

    // ============================================================================ regions

    /** {parent_id} → regions [{id, name, parent_id, code}]: a country's states or a state's cities. */
    static JsonObject regionsByParent(Request req) throws ApiError {
        String parent = req.str("parent_id");
        boolean zh = req.language().equals("zh");
        JsonArray regions = new JsonArray();
        for (JsonElement e : req.state.list("kyc_regions")) {
            JsonObject r = e.getAsJsonObject();
            if (parent.equals(State.str(r, "parent_id"))) {
                regions.add(regionRow(r, zh));
            }
            for (JsonElement c : r.getAsJsonArray("citys")) {
                JsonObject city = c.getAsJsonObject();
                if (parent.equals(State.str(city, "parent_id"))) {
                    regions.add(regionRow(city, zh));
                }
            }
        }
        JsonObject out = ok();
        out.add("regions", regions);
        return out;
    }

    private static JsonObject regionRow(JsonObject r, boolean zh) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(r, "id"));
        o.addProperty("name", zh || !r.has("en_name") ? State.str(r, "name") : State.str(r, "en_name"));
        o.addProperty("parent_id", State.str(r, "parent_id"));
        o.addProperty("code", State.str(r, "code"));
        return o;
    }

    /** {country_id} → regions [{id, parent_id, code, name, en_name, citys [{id, parent_id, name, code}]}]. */
    static JsonObject regionsByCountry(Request req) throws ApiError {
        String country = req.str("country_id");
        JsonArray regions = new JsonArray();
        for (JsonElement e : req.state.list("kyc_regions")) {
            JsonObject r = e.getAsJsonObject();
            if (country.equals(State.str(r, "parent_id"))) {
                regions.add(r.deepCopy());
            }
        }
        if (regions.size() == 0) {
            throw new ApiError("No regions are known for country " + country);
        }
        JsonObject out = ok();
        out.add("regions", regions);
        return out;
    }

    // ============================================================================ person

    /**
     * {token, person {...}} → the person of the token's user is (re)submitted for review:
     * verify_status 0 until the review. Both forms are taken: kyc/ (photobox, first/middle/last
     * name, identifications with number and expiry) and merchantkyc/ (photo_path, names). The
     * answer carries person_id.
     */
    static JsonObject setPersonInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = req.object("person");
        Request pr = sub(req, p);
        String nationalityId = pr.str("nationality_id");
        JsonObject nationality = basedataRow(req.state, "035", nationalityId);
        if (nationality == null) {
            throw new ApiError("Unknown nationality " + nationalityId);
        }
        String photo = pr.opt("photobox") != null ? pr.opt("photobox") : pr.opt("photo_path");
        if (photo == null || photo.trim().isEmpty() || photo.equals("null")) {
            throw new ApiError("Please upload a selfie holding your identity document");
        }
        String first = pr.opt("first_name");
        String last = pr.opt("last_name");
        if (first == null && pr.has("names")) {
            first = pr.opt("names");
            last = "";
        }
        if (first == null || first.trim().isEmpty()) {
            throw new ApiError("Please enter the first name");
        }
        if (!pr.has("names") && (last == null || last.trim().isEmpty())) {
            throw new ApiError("Please enter the last name");
        }
        String birthday = pr.str("birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw new ApiError("The date of birth must be yyyy-MM-dd, got " + birthday);
        }
        int gender = pr.integer("gender");
        if (gender != 1 && gender != 2) {
            throw new ApiError("Gender must be 1 (male) or 2 (female)");
        }
        int countryId = pr.integer("country_id");

        JsonArray identifications = pr.array("identifications");
        if (identifications.size() == 0) {
            throw new ApiError("Please add an identity document");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : identifications) {
            Request ir = sub(req, e.getAsJsonObject());
            String typeId = ir.opt("identification_type_id") != null ? ir.str("identification_type_id") : ir.str("type");
            JsonObject type = req.state.find("kyc_identification_types", "id", typeId);
            if (type == null) {
                throw new ApiError("Unknown identity document type " + typeId);
            }
            String number = ir.str("value");
            String front = ir.str("attach_path");
            if (front.equals("null")) {
                throw new ApiError("Please upload the front of the identity document");
            }
            String back = ir.opt("attach_path_1");
            if (State.bool(type, "two_sided") && (back == null || back.trim().isEmpty() || back.equals("null"))) {
                throw new ApiError("Please upload the back of the identity document");
            }
            JsonObject id = new JsonObject();
            id.addProperty("identification_type_id", typeId);
            id.addProperty("attach_path", front);
            id.addProperty("attach_path_1", back == null ? "" : back);
            id.addProperty("value", number);
            id.addProperty("effective_date", text(ir, "effective_date"));
            id.addProperty("additional_data", text(ir, "additional_data"));
            id.addProperty("additional_data1", text(ir, "additional_data1"));
            id.addProperty("issuing_country", text(ir, "issuing_country"));
            id.addProperty("issuing_country_code", text(ir, "issuing_country_code"));
            JsonObject t = new JsonObject();
            t.addProperty("name", State.str(type, "name"));
            t.addProperty("english_name", State.str(type, "english_name"));
            id.add("identification_type", t);
            ids.add(id);
        }

        JsonArray addressesIn = pr.array("address_infos");
        if (addressesIn.size() == 0) {
            throw new ApiError("Please enter the address");
        }
        JsonArray addresses = new JsonArray();
        for (JsonElement e : addressesIn) {
            Request ar = sub(req, e.getAsJsonObject());
            String street = ar.str("street_address_one");
            JsonObject a = new JsonObject();
            a.addProperty("country_id", ar.integer("country_id"));
            a.addProperty("country_name", text(ar, "country_name").trim());
            a.addProperty("province_id", ar.integer("province_id", 0));
            a.addProperty("province_name", text(ar, "province_name"));
            a.addProperty("city_id", ar.integer("city_id", 0));
            a.addProperty("city_name", text(ar, "city_name"));
            a.addProperty("district_id", ar.integer("district_id", 0));
            a.addProperty("district_name", text(ar, "district_name"));
            a.addProperty("postcode", ar.str("postcode"));
            a.addProperty("street_address_one", street);
            a.addProperty("street_address_two", text(ar, "street_address_two"));
            a.addProperty("street_number", text(ar, "street_number"));
            a.addProperty("street_name", text(ar, "street_name"));
            addresses.add(a);
        }

        JsonArray contacts = new JsonArray();
        if (pr.has("contact_infos")) {
            for (JsonElement e : pr.array("contact_infos")) {
                Request cr = sub(req, e.getAsJsonObject());
                JsonObject c = new JsonObject();
                c.addProperty("type", cr.integer("type"));
                c.addProperty("value", cr.str("value"));
                contacts.add(c);
            }
        }

        String userId = State.str(user, "id");
        JsonObject person = req.state.find("kyc_persons", "user_id", userId);
        if (person == null) {
            person = new JsonObject();
            person.addProperty("id", req.state.nextId("kyc_persons"));
            person.addProperty("user_id", userId);
            req.state.list("kyc_persons").add(person);
        }
        person.addProperty("is_delete", false);
        person.addProperty("remark", "");
        person.addProperty("nationality_id", nationalityId);
        person.addProperty("nationality_name", State.str(nationality, "name"));
        person.addProperty("first_name", first.trim());
        String middle = pr.opt("middle_name");
        if (middle == null || middle.equals("null") || middle.trim().isEmpty()) {
            person.add("middle_name", JsonNull.INSTANCE);
        } else {
            person.addProperty("middle_name", middle.trim());
        }
        person.addProperty("last_name", last == null ? "" : last.trim());
        person.addProperty("birthday", birthday.length() == 10 ? birthday + " 00:00:00" : birthday);
        person.addProperty("gender", gender);
        person.addProperty("country_id", countryId);
        person.addProperty("photobox", photo);
        person.add("contact_infos", contacts);
        person.add("identifications", ids);
        person.add("address_infos", addresses);
        person.addProperty("verify_status", 0);
        person.addProperty("update_date_time", State.now());

        JsonObject out = ok();
        out.addProperty("msg", "Submitted, please wait for the review");
        out.addProperty("person_id", State.str(person, "id"));
        return out;
    }

    /**
     * {token} → person of the token's user (with verify_status: 0 in review, 1 passed, 2
     * refused, and the reviewer's remark); none yet → success false, return_code "0".
     */
    static JsonObject getPersonInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject person = req.state.find("kyc_persons", "user_id", State.str(user, "id"));
        if (person == null) {
            throw new ApiError("0", "No identity information has been submitted yet");
        }
        JsonObject p = person.deepCopy();
        p.remove("user_id");
        // The older screens read the selfie as photo_path.
        p.addProperty("photo_path", State.str(person, "photobox"));
        JsonObject out = ok();
        out.add("person", p);
        return out;
    }

    /**
     * {token, first_name, last_name, date_of_birth, gender, address_detail, passport_detail |
     * driver_detail} → pass: whether these match the person on file and name a document of it.
     */
    static JsonObject verifyPersonKycInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        String first = req.str("first_name");
        String last = req.str("last_name");
        String birth = req.str("date_of_birth");
        String number = null;
        for (String detail : new String[]{"passport_detail", "driver_detail"}) {
            if (number == null && req.has(detail)) {
                number = sub(req, req.object(detail)).opt("number");
            }
        }
        if (number == null || number.trim().isEmpty()) {
            throw new ApiError("Please give a passport or a driver licence");
        }
        JsonObject person = req.state.find("kyc_persons", "user_id", State.str(user, "id"));
        boolean pass = false;
        if (person != null && first.equalsIgnoreCase(State.str(person, "first_name"))
                && last.equalsIgnoreCase(State.str(person, "last_name"))
                && String.valueOf(State.str(person, "birthday")).startsWith(birth.length() >= 10 ? birth.substring(0, 10) : birth)) {
            for (JsonElement e : person.getAsJsonArray("identifications")) {
                if (number.equalsIgnoreCase(State.str(e.getAsJsonObject(), "value"))) {
                    pass = true;
                }
            }
        }
        JsonObject out = ok();
        out.addProperty("pass", pass);
        if (!pass) {
            out.addProperty("msg", "The details do not match an identity document on file");
        }
        return out;
    }

    /** {image_path} → refused: reading an ID card from a picture is not offered. */
    static JsonObject idCardByImage(Request req) throws ApiError {
        req.str("image_path");
        throw new ApiError("The ID card could not be read from the picture, please enter the details by hand");
    }

    // ============================================================================ phone codes

    /**
     * {token, is_self_verify, phone} → a 6-digit code for that phone. is_self_verify true: the
     * phone must be the user's own; false: a new phone no other user has.
     */
    static JsonObject sendVerifyCode(Request req) throws ApiError {
        JsonObject user = req.user();
        String phone = req.str("phone");
        if (!phone.replaceAll("[\\s+\\-]", "").matches("\\d{6,16}")) {
            throw new ApiError("The phone number " + phone + " is not valid");
        }
        boolean self = State.bool(req.body, "is_self_verify");
        String own = State.normalizeAccount(State.str(user, "phone"));
        String asked = State.normalizeAccount(phone.startsWith("+") ? phone : "+" + phone);
        if (self) {
            if (!asked.equals(own)) {
                throw new ApiError("The phone number " + phone + " is not the phone of this account");
            }
        } else {
            JsonObject other = req.state.userByAccount(asked);
            if (other != null && !State.str(other, "id").equals(State.str(user, "id"))) {
                throw new ApiError("The phone number " + phone + " is already used by another account");
            }
        }
        req.state.issueCode(asked, CODE_PURPOSE);
        JsonObject out = ok();
        out.addProperty("msg", "The verification code was sent");
        return out;
    }

    /**
     * {token, phone, is_self_verify, code} → checks the code sent to that phone. The user's own
     * phone then counts as verified; a new phone becomes the user's phone, if the own phone was
     * confirmed in the last 30 minutes.
     */
    static JsonObject verifyCode(Request req) throws ApiError {
        JsonObject user = req.user();
        String phone = req.str("phone");
        String asked = State.normalizeAccount(phone.startsWith("+") ? phone : "+" + phone);
        req.state.checkCode(asked, CODE_PURPOSE, req.str("code"), true);
        String ownVerified = "kyc_own_phone|" + State.str(user, "id");
        if (asked.equals(State.normalizeAccount(State.str(user, "phone")))) {
            user.addProperty("phone_verify_status", 1);
            req.state.mark(ownVerified);
        } else {
            if (!req.state.marked(ownVerified, Duration.ofMinutes(30))) {
                throw new ApiError("Please confirm your current phone number with a code first");
            }
            req.state.unmark(ownVerified);
            JsonObject other = req.state.userByAccount(asked);
            if (other != null && !State.str(other, "id").equals(State.str(user, "id"))) {
                throw new ApiError("The phone number " + phone + " is already used by another account");
            }
            user.addProperty("phone", asked);
            user.addProperty("phone_verify_status", 1);
        }
        return ok();
    }

    // ============================================================================ company

    /**
     * {abn_number} → what the ABN register says: valid, entity_name [{name}], entity_description,
     * entity_address [{postcode, state_code}]. An ABN must pass the register's check digits.
     */
    static JsonObject verifyAbn(Request req) throws ApiError {
        String abn = req.str("abn_number").replaceAll("\\s", "");
        JsonObject out = ok();
        JsonObject row = req.state.find("abn_register", "abn", abn);
        boolean valid = abnChecksum(abn) && row != null && !"Cancelled".equals(State.str(row, "status"));
        out.addProperty("valid", valid);
        if (!valid) {
            out.addProperty("msg", row == null ? "ABN " + abn + " is not in the ABN register" : "ABN " + abn + " is cancelled");
            out.addProperty("entity_description", "");
            out.add("entity_name", new JsonArray());
            out.add("entity_address", new JsonArray());
            return out;
        }
        out.addProperty("entity_description", State.str(row, "entity_description"));
        JsonArray names = new JsonArray();
        JsonObject name = new JsonObject();
        name.addProperty("name", State.str(row, "entity_name"));
        names.add(name);
        out.add("entity_name", names);
        JsonArray address = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("postcode", State.str(row, "postcode"));
        a.addProperty("state_code", State.str(row, "state_code"));
        address.add(a);
        out.add("entity_address", address);
        return out;
    }

    /** The ABN check: weights 10,1,3,...,19 over the digits with 1 taken from the first, mod 89. */
    static boolean abnChecksum(String abn) {
        if (!abn.matches("\\d{11}")) {
            return false;
        }
        int[] weights = {10, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19};
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            int d = abn.charAt(i) - '0';
            if (i == 0) {
                d -= 1;
            }
            sum += d * weights[i];
        }
        return sum % 89 == 0;
    }

    /** {token, abn_number} → available: no merchant or application uses the ABN yet. */
    static JsonObject verifySystemAbn(Request req) throws ApiError {
        req.session();
        String abn = req.str("abn_number").replaceAll("\\s", "");
        boolean used = req.state.find("merchants", "abn", abn) != null
                || req.state.find("merchant_profiles", "abn", abn) != null
                || req.state.find("merchant_applications", "au_company_abn", abn) != null;
        JsonObject out = ok();
        out.addProperty("available", !used);
        if (used) {
            out.addProperty("msg", "ABN " + abn + " is already registered with us");
        }
        return out;
    }

    /** {token} → datas [{id, value}] in the language asked for. */
    static JsonObject companyTypes(Request req) throws ApiError {
        req.session();
        boolean zh = req.language().equals("zh");
        JsonArray datas = new JsonArray();
        for (JsonElement e : req.state.list("company_types")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(t, "id"));
            o.addProperty("value", zh ? State.str(t, "name") : State.str(t, "en_name"));
            datas.add(o);
        }
        JsonObject out = ok();
        out.add("datas", datas);
        return out;
    }

    /** {level} → industrys of that level [{id, name, en_name, alipay_mcc_code, parent_id}]. */
    static JsonObject industriesByLevel(Request req) throws ApiError {
        int level = req.integer("level");
        if (level < 1 || level > 3) {
            throw new ApiError("level must be 1, 2 or 3");
        }
        return industries(req, "level", String.valueOf(level));
    }

    /** {parent_id} → the industries under that one. */
    static JsonObject industriesByParent(Request req) throws ApiError {
        String parent = req.str("parent_id");
        if (req.state.find("industries", "id", parent) == null) {
            throw new ApiError("Unknown industry " + parent);
        }
        return industries(req, "parent_id", parent);
    }

    private static JsonObject industries(Request req, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject i : req.state.filter("industries", field, value)) {
            JsonObject o = State.pick(i, "id", "name", "en_name", "parent_id");
            o.addProperty("alipay_mcc_code", State.str(i, "alipay_mcc_code") == null ? "" : State.str(i, "alipay_mcc_code"));
            list.add(o);
        }
        JsonObject out = ok();
        out.add("industrys", list);
        return out;
    }

    /**
     * {token, class_number "026", data {name, business_license_number, business_license_path,
     * address..., company_merchants, company_persons}} → data: the company kept.
     */
    static JsonObject addBasedata(Request req) throws ApiError {
        req.session();
        checkClass(req, "026");
        JsonObject company = companyFrom(req, req.object("data"));
        company.addProperty("id", req.state.nextId("kyc_companies"));
        company.addProperty("create_date_time", State.now());
        req.state.list("kyc_companies").add(company);
        JsonObject out = ok();
        out.add("data", company.deepCopy());
        return out;
    }

    /** As Add_Basedata with data.id of a company kept before. */
    static JsonObject editBasedata(Request req) throws ApiError {
        req.session();
        checkClass(req, "026");
        JsonObject data = req.object("data");
        String id = sub(req, data).str("id");
        JsonObject company = req.state.find("kyc_companies", "id", id);
        if (company == null) {
            throw new ApiError("No company with id " + id);
        }
        JsonObject changed = companyFrom(req, data);
        for (String k : changed.keySet()) {
            company.add(k, changed.get(k));
        }
        JsonObject out = ok();
        out.add("data", company.deepCopy());
        return out;
    }

    private static JsonObject companyFrom(Request req, JsonObject data) throws ApiError {
        Request d = sub(req, data);
        JsonObject c = new JsonObject();
        c.addProperty("name", d.str("name"));
        c.addProperty("business_license_number", d.str("business_license_number"));
        c.addProperty("business_license_path", d.str("business_license_path"));
        c.addProperty("street_address_one", d.str("street_address_one"));
        c.addProperty("street_address_two", text(d, "street_address_two"));
        c.addProperty("country_id", d.str("country_id"));
        c.addProperty("country_name", text(d, "country_name"));
        c.addProperty("province_id", text(d, "province_id"));
        c.addProperty("province_name", text(d, "province_name"));
        c.addProperty("city_id", text(d, "city_id"));
        c.addProperty("city_name", text(d, "city_name"));
        c.addProperty("postcode", d.str("postcode"));
        c.add("company_merchants", d.has("company_merchants") ? d.array("company_merchants").deepCopy() : new JsonArray());
        JsonArray persons = d.has("company_persons") ? d.array("company_persons") : new JsonArray();
        for (JsonElement e : persons) {
            String personId = State.str(e.getAsJsonObject(), "person_id");
            if (personId == null || personId.isEmpty() || req.state.find("kyc_persons", "id", personId) == null) {
                throw new ApiError("Unknown person " + personId + " in company_persons");
            }
        }
        c.add("company_persons", persons.deepCopy());
        return c;
    }

    private static void checkClass(Request req, String want) throws ApiError {
        String cls = req.str("class_number");
        if (!want.equals(cls)) {
            throw new ApiError("class_number must be " + want + ", got " + cls);
        }
    }

    /**
     * {token, class_number "001", data {merchant_name, country_id, industry_id, email, ...,
     * au_company_abn | business_license_number, bill_entries}} → a merchant application in
     * review, kept in merchant_applications.
     */
    static JsonObject addBill(Request req) throws ApiError {
        JsonObject user = req.user();
        checkClass(req, "001");
        JsonObject app = billFrom(req, req.object("data"));
        app.addProperty("id", req.state.nextId("merchant_applications"));
        app.addProperty("owner_user_id", State.str(user, "id"));
        app.addProperty("status", 0);
        app.addProperty("create_date_time", State.now());
        req.state.list("merchant_applications").add(app);
        JsonObject out = ok();
        out.addProperty("msg", "Your application was received");
        out.addProperty("id", State.str(app, "id"));
        return out;
    }

    /** As Add_Bill with data.id of an application of this user; it goes back into review. */
    static JsonObject editBill(Request req) throws ApiError {
        JsonObject user = req.user();
        checkClass(req, "001");
        JsonObject data = req.object("data");
        String id = sub(req, data).str("id");
        JsonObject app = req.state.find("merchant_applications", "id", id);
        if (app == null) {
            throw new ApiError("No merchant application with id " + id);
        }
        String owner = State.str(app, "owner_user_id");
        if (owner != null && !owner.equals(State.str(user, "id"))) {
            throw new ApiError("The merchant application " + id + " belongs to another user");
        }
        JsonObject changed = billFrom(req, data);
        for (String k : changed.keySet()) {
            app.add(k, changed.get(k));
        }
        app.addProperty("status", 0);
        app.addProperty("update_date_time", State.now());
        JsonObject out = ok();
        out.addProperty("msg", "Your application was updated");
        out.addProperty("id", id);
        return out;
    }

    private static JsonObject billFrom(Request req, JsonObject data) throws ApiError {
        Request d = sub(req, data);
        d.str("merchant_name");
        String email = d.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("The e-mail address " + email + " is not valid");
        }
        String country = d.str("country_id");
        String industry = d.str("industry_id");
        if (req.state.find("industries", "id", industry) == null) {
            throw new ApiError("Unknown industry " + industry);
        }
        if ("1".equals(country)) {
            String abn = d.str("au_company_abn").replaceAll("\\s", "");
            if (!abnChecksum(abn)) {
                throw new ApiError("ABN " + abn + " is not valid");
            }
            d.str("au_attachment_asic_extract_url");
        } else {
            d.str("business_license_number");
            d.str("business_certificate_url");
        }
        JsonObject entries = d.object("bill_entries");
        JsonElement stores = entries.get("门店信息");
        if (stores == null || !stores.isJsonArray() || stores.getAsJsonArray().size() == 0) {
            throw new ApiError("Please add the store");
        }
        for (JsonElement e : stores.getAsJsonArray()) {
            Request s = sub(req, e.getAsJsonObject());
            s.str("name");
            s.str("address");
            s.str("store_url");
            s.str("store_url1");
        }
        JsonElement holders = entries.get("股东信息");
        if (holders != null && holders.isJsonArray()) {
            for (JsonElement e : holders.getAsJsonArray()) {
                String personId = State.str(e.getAsJsonObject(), "person_id");
                if (personId != null && !personId.isEmpty() && req.state.find("kyc_persons", "id", personId) == null) {
                    throw new ApiError("Unknown person " + personId);
                }
            }
        }
        JsonObject app = data.deepCopy();
        app.remove("id");
        app.remove("is_check_reject");
        return app;
    }

    // ============================================================================ AU bank

    /** {bsb_number} → is_valid: six digits of a branch in the BSB register. */
    static JsonObject validBsb(Request req) throws ApiError {
        String bsb = req.str("bsb_number").replaceAll("[\\s-]", "");
        JsonObject out = ok();
        boolean valid = bsb.matches("\\d{6}") && req.state.find("bsb_register", "bsb", bsb) != null;
        out.addProperty("is_valid", valid);
        if (!valid) {
            out.addProperty("msg", "BSB " + bsb + " is not a known Australian branch");
        }
        return out;
    }

    /**
     * {token, merchant_id, currency_id 1, account_id, bank_detail {account_name, bsb_number,
     * account_number}} → the AUD settlement account of that merchant account pays out to it.
     */
    static JsonObject setDisbursementBank(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = merchantOf(req, session);
        String accountId = req.str("account_id");
        if (req.integer("currency_id") != 1) {
            throw new ApiError("Only AUD accounts pay out to an Australian bank");
        }
        Request b = sub(req, req.object("bank_detail"));
        String name = b.str("account_name");
        String bsb = b.str("bsb_number").replaceAll("[\\s-]", "");
        String number = b.str("account_number").replaceAll("\\s", "");
        if (!bsb.matches("\\d{6}") || req.state.find("bsb_register", "bsb", bsb) == null) {
            throw new ApiError("BSB " + bsb + " is not a known Australian branch");
        }
        if (!number.matches("\\d{5,10}")) {
            throw new ApiError("The account number must have 5 to 10 digits");
        }
        JsonObject bank = disbursementBank(req.state, merchantId, accountId);
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("merchant_id", merchantId);
            bank.addProperty("account_id", accountId);
            req.state.list("au_disbursement_banks").add(bank);
        }
        bank.addProperty("account_name", name);
        bank.addProperty("bsb_number", bsb);
        bank.addProperty("account_number", number);
        bank.addProperty("update_date_time", State.now());
        JsonObject out = ok();
        out.addProperty("msg", "The settlement bank account was saved");
        return out;
    }

    /** {token, merchant_id, account_id} → data {account_name, account_number, bsb_number} or null. */
    static JsonObject getDisbursementBank(Request req) throws ApiError {
        State.Session session = req.session();
        String merchantId = merchantOf(req, session);
        JsonObject bank = disbursementBank(req.state, merchantId, req.str("account_id"));
        JsonObject out = ok();
        out.add("data", bank == null ? JsonNull.INSTANCE : State.pick(bank, "account_name", "account_number", "bsb_number"));
        return out;
    }

    private static JsonObject disbursementBank(State st, String merchantId, String accountId) {
        for (JsonObject b : st.filter("au_disbursement_banks", "merchant_id", merchantId)) {
            if (accountId.equals(State.str(b, "account_id"))) {
                return b;
            }
        }
        return null;
    }

    /** The merchant_id of the request, which must be one the token's user works for. */
    private static String merchantOf(Request req, State.Session session) throws ApiError {
        String merchantId = req.str("merchant_id");
        boolean employed = false;
        for (JsonObject e : req.state.filter("employees", "user_id", session.userId)) {
            if (merchantId.equals(State.str(e, "merchant_id"))) {
                employed = true;
            }
        }
        if (!employed) {
            throw new ApiError("This account does not work for merchant " + merchantId);
        }
        return merchantId;
    }

    // ============================================================================ FaceID

    /**
     * The FaceID service: this app's API key ("YOUR_FACEID_API_KEY") is not one it issued, so it
     * refuses every call.
     */
    static JsonObject faceIdRefusal(Request req) {
        // Every call gets this refusal, whatever the path, key or picture it carries, so no face
        // check can pass against this server, unlike the FaceID service itself, which answers a
        // call signed with one of its own API keys with the result asked for.
        JsonObject o = new JsonObject();
        o.addProperty("request_id", System.currentTimeMillis() + "," + State.random(8, "0123456789abcdef"));
        o.addProperty("time_used", 0);
        String key = req.opt("api_key");
        o.addProperty("error", key == null
                ? "AUTHENTICATION_ERROR: the sign was not made with an API key of this service"
                : "AUTHENTICATION_ERROR: unknown api_key " + key);
        return o;
    }

    // ============================================================================ helpers

    /** The same request seen with a nested object as its body (for the str/integer helpers). */
    private static Request sub(Request req, JsonObject body) {
        return new Request(req.method, req.path, req.host, body, java.util.Collections.emptyMap(), req.headers, req.files, req.state);
    }

    /** An optional field as text, "" when absent. */
    private static String text(Request r, String field) {
        String s = r.opt(field);
        return s == null ? "" : s;
    }

    private static JsonObject basedataRow(State st, String cls, String id) {
        JsonElement rows = st.section("basedata").get(cls);
        if (rows == null || !rows.isJsonArray()) {
            return null;
        }
        for (JsonElement e : rows.getAsJsonArray()) {
            if (id.toLowerCase(Locale.ROOT).equals(String.valueOf(State.str(e.getAsJsonObject(), "id")).toLowerCase(Locale.ROOT))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
