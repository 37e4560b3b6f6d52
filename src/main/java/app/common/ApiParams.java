/*
 * Builds the parameter maps the app sends to its HTTP endpoints. Most builders fill an inner
 * HashMap, serialize it with Gson, strip every brace, pad every comma to " , ", and store the
 * result under "para" next to "version", the app version name read through AppUtil. Some builders
 * store the literal "%1$s" as one value and pass the flattened string to String.format, so one
 * caller value is substituted after serialization and Gson never escapes it. The auth, login, grid
 * and order builders return flat maps instead, and toJsonBody turns any object into a JSON request
 * body.
 */
package app.common;

import android.text.TextUtils;

import com.solsaro.autopartswharf.CarApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiParams {

    /**
     * Sends vincode and factory (as fac_number) in para, and fills the models placeholder with the
     * caller's models, where null becomes an empty string.
     */
    public static Map<String, Object> buildVinParams(String vincode, String factory, String models) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("vincode", vincode);
        paraMap.put("fac_number", factory);
        paraMap.put("models", "%1$s");
        // Worked example: vincode "V1", factory "F" and models "M" serialize to
        // {"vincode":"V1","fac_number":"F","models":"%1$s"}, with key order following HashMap
        // iteration. Stripping and padding give "vincode":"V1" , "fac_number":"F" ,
        // "models":"%1$s", and format turns the last value into "M". Gson skips null values, so a
        // null vincode drops its key entirely. Braces and commas inside values are rewritten too.
        params.put("para", String.format(new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "), models == null ? "" : models));
        // version is resolved on every call from whatever activity CarApplication reports as
        // current, so each para builder depends on that lookup at call time.
        params.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return params;
    }

    /**
     * Returns a flat map with SeriesNumber, FacNumber, MobileFlag and Grids, not a para string,
     * and adds no version entry.
     */
    public static Map<String, Object> buildGridParams(String factory, String grids, String series) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> map = new HashMap<>();

        // Null or empty series and factory become "", so both keys are always present. Grids is
        // stored exactly as given, and HashMap keeps even a null value.
        if (!TextUtils.isEmpty(series)) {
            map.put("SeriesNumber", series);
        } else {
            map.put("SeriesNumber", "");
        }

        if (!TextUtils.isEmpty(factory)) {
            map.put("FacNumber", factory);
        } else {
            map.put("FacNumber", "");
        }

        map.put("MobileFlag", "1");
        map.put("Grids", grids);
        return map;
    }

    /**
     * The brandNumber argument goes out under the series_number key, and input is sent unchanged
     * inside para.
     */
    public static Map<String, Object> buildSeriesParams(String input, String factory, String brandNumber) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("input", input);
        paraMap.put("fac_number", factory);
        paraMap.put("series_number", brandNumber);
        params.put("para", new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "));
        params.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return params;
    }

    /**
     * keyword is sent as the type field and authCode as AuthID. models is substituted through the
     * placeholder with no null check, so a null models appears in para as the text null.
     */
    public static Map<String, Object> buildPartQueryParams(String num, String keyword, String vincode, String series,
                                          String myear, String models, String authCode, String factory) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("vincode", vincode);
        paraMap.put("series", series);
        paraMap.put("myear", myear);
        paraMap.put("models", "%1$s");
        paraMap.put("num", num);
        paraMap.put("AuthID", authCode);
        paraMap.put("fac_number", factory);
        // brand, grp, main, sub and ModelCondition are always sent as empty strings, so the keys
        // exist even though they carry no filter. count is fixed at 30.
        paraMap.put("brand", "");
        paraMap.put("grp", "");
        paraMap.put("main", "");
        paraMap.put("sub", "");
        paraMap.put("count", "30");
        paraMap.put("type", keyword);
        paraMap.put("ModelCondition", "");
        params.put("para", String.format(new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "), models));
        params.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return params;
    }

    /**
     * ModelCondition goes through Gson as a normal escaped string, unlike the placeholder values
     * in the format-based builders.
     */
    public static Map<String, Object> buildModelConditionParams(String seriesNumber, String ModelCondition, String factoryNumber) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("series_number", seriesNumber);
        paraMap.put("fac_number", factoryNumber);
        paraMap.put("ModelCondition", ModelCondition);
        paramsMap.put("para", new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;

    }

    /**
     * Flat auth map with no para or version. ClientKey and ProfessionAuthCode are always empty,
     * and IsLockVin stays a Boolean object rather than a string.
     */
    public static Map<String, Object> buildAuthParams(String NormalAuthCode, boolean isLockVin) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NormalAuthCode", NormalAuthCode);
        paramsMap.put("ClientKey", "");
        paramsMap.put("ProfessionAuthCode", "");
        paramsMap.put("IsLockVin", isLockVin);
        return paramsMap;
    }

    /**
     * Flat order-list map that stores every field as given except PlannerId. PlannerId is turned
     * into its decimal string, so 42 becomes "42".
     */
    public static Map<String, Object> buildOrderListParams(String supplierName, String partName, String orderBy,
                                               String day, String pageIndex, String Status, long PlannerId, String Spec, String PartId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("SupplierName", supplierName);
        paramsMap.put("PartId", PartId);
        paramsMap.put("PartName", partName);
        paramsMap.put("OrderBy", orderBy);
        paramsMap.put("Status", Status);
        paramsMap.put("Day", day);
        paramsMap.put("PageIndex", pageIndex);
        paramsMap.put("PlannerId", String.valueOf(PlannerId));
        paramsMap.put("Spec", Spec);
        return paramsMap;
    }

    /**
     * para holds only fac_number and series.
     */
    public static Map<String, Object> buildSeriesFactoryParams(String series, String factoryNumber) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("fac_number", factoryNumber);
        paraMap.put("series", series);
        // The last replace undoes the comma padding between pipes. A series "A|,|B" is padded to
        // "A| , |B" and then restored to "A|,|B", while a comma with any other neighbours stays
        // padded.
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ").replaceAll("\\| , \\|", "|,|");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Always requests the first page of twenty models. The brandNumber argument is sent as
     * fac_number.
     */
    public static Map<String, Object> buildModelPageParams(String ModelCondition, String seriesNumber, String brandNumber) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("fac_number", brandNumber);
        paraMap.put("series_number", seriesNumber);
        paraMap.put("ModelCondition", ModelCondition);
        paraMap.put("PageIndex", "1");
        paraMap.put("PageSize", "20");
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * type is sent as filtercode and authCode as AuthID, while brandNumber and factoryNumber fill
     * separate keys.
     */
    public static Map<String, Object> buildFilterParams(String type, String brandNumber, String ModelCondition, String seriesNumber, String factoryNumber, String authCode) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("filtercode", type);
        paraMap.put("brand_number", brandNumber);
        paraMap.put("fac_number", factoryNumber);
        paraMap.put("series_number", seriesNumber);
        paraMap.put("ModelCondition", ModelCondition);
        paraMap.put("AuthID", authCode);
        paramsMap.put("para", new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * ModelId is substituted through the placeholder after serialization. sub_number and VinFlg
     * are always sent empty.
     */
    public static Map<String, Object> buildMainSubParams(String main_number, String filtercode, String series_number, String ModelId,
                                             String ModelCondition, String vincode, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("filtercode", filtercode);
        paraMap.put("series_number", series_number);
        paraMap.put("main_number", main_number);
        paraMap.put("sub_number", "");
        paraMap.put("ModelId", "%1$s");
        paraMap.put("VinFlg", "");
        paraMap.put("vincode", vincode);
        paraMap.put("fac_number", fac_number);
        paraMap.put("ModelCondition", ModelCondition);
        paramsMap.put("para", String.format(new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "), ModelId));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;

    }

    /**
     * Same fields as buildMainSubParams, except that vincode is always empty.
     */
    public static Map<String, Object> buildMainSubNoVinParams(String main_number, String filtercode, String series_number, String ModelId, String ModelCondition, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("filtercode", filtercode);
        paraMap.put("series_number", series_number);
        paraMap.put("main_number", main_number);
        paraMap.put("sub_number", "");
        paraMap.put("ModelId", "%1$s");
        paraMap.put("VinFlg", "");
        paraMap.put("vincode", "");
        paraMap.put("fac_number", fac_number);
        paraMap.put("ModelCondition", ModelCondition);
        paramsMap.put("para", String.format(new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "), ModelId));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * sub and vincode are always empty. A null models is replaced by an empty substitution rather
     * than the text null.
     */
    public static Map<String, Object> buildMyearParams(String main, String fac_number, String series, String models, String myear) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("sub", "");
        paraMap.put("fac_number", fac_number);
        paraMap.put("main", main);
        paraMap.put("series", series);
        // Without this guard a null myear would be dropped by Gson and the myear key would vanish
        // from para. An empty myear takes the same branch.
        if (!TextUtils.isEmpty(myear)) {
            paraMap.put("myear", myear);
        } else {
            paraMap.put("myear", "");
        }
        paraMap.put("vincode", "");
        paraMap.put("models", "%1$s");
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", String.format(replace, models == null ? "" : models));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Like buildMyearParams, but myear and vincode come from the caller and models is substituted
     * without a null check.
     */
    public static Map<String, Object> buildMainSeriesParams(String main, String series, String myear, String vincode, String models, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("sub", "");
        paraMap.put("main", main);
        paraMap.put("series", series);
        paraMap.put("myear", myear);
        paraMap.put("vincode", vincode);
        paraMap.put("models", "%1$s");
        paraMap.put("fac_number", fac_number);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", String.format(replace, models));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Adds ModelCondition and always sends vincode empty. models fills the placeholder as in
     * buildMainSeriesParams.
     */
    public static Map<String, Object> buildMainSeriesConditionParams(String main, String series, String myear, String fac_number, String models, String ModelCondition) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("sub", "");
        paraMap.put("main", main);
        paraMap.put("series", series);
        paraMap.put("myear", myear);
        paraMap.put("vincode", "");
        paraMap.put("ModelCondition", ModelCondition);
        paraMap.put("models", "%1$s");
        paraMap.put("fac_number", fac_number);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", String.format(replace, models));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * models_number is serialized directly without a placeholder, so Gson escapes it like the
     * other values. POS is sent as imageid, grpId as grpid and imgCuter as imgflg.
     */
    public static Map<String, Object> buildImageParams(String main_number, String sub_number, String POS, String imgCuter, String VIN_Code, String series_number, String myear, String models_number, String grpId, String brandnumber, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("vincode", VIN_Code);
        paraMap.put("series", series_number);
        paraMap.put("myear", myear);
        paraMap.put("models", models_number);
        paraMap.put("main", main_number);
        paraMap.put("sub", sub_number);
        paraMap.put("imageid", POS);
        paraMap.put("grpid", grpId);
        paraMap.put("brandnumber", brandnumber);
        // projectcode is a fixed constant, while areacode and companycode are read from
        // CompanyConfig on each call.
        paraMap.put("projectcode", "P00001");
        paraMap.put("areacode", CompanyConfig.getAreaCode());
        paraMap.put("companycode", CompanyConfig.getCompanyCode());
        paraMap.put("imgflg", imgCuter);
        paraMap.put("fac_number", fac_number);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * pnc is sent as grpid and isValid2 as pnc_flag, and models_number is substituted through the
     * placeholder.
     */
    public static Map<String, Object> buildImageFlagParams(String main_number, String sub_number, String POS, String imgFlg, String isValid2, String VIN_Code, String series_number, String myear, String models_number, String pnc, String brandnumber, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("vincode", VIN_Code);
        paraMap.put("series", series_number);
        paraMap.put("myear", myear);
        paraMap.put("models", "%1$s");
        paraMap.put("main", main_number);
        paraMap.put("sub", sub_number);
        paraMap.put("imageid", POS);
        paraMap.put("grpid", pnc);
        paraMap.put("brandnumber", brandnumber);
        paraMap.put("projectcode", "P00001");
        paraMap.put("areacode", CompanyConfig.getAreaCode());
        paraMap.put("companycode", CompanyConfig.getCompanyCode());
        paraMap.put("imgflg", imgFlg);
        paraMap.put("pnc_flag", isValid2);
        paraMap.put("fac_number", fac_number);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        // Calling toString on a String returns the same string, so this formats the padded text
        // exactly as the sibling builders do.
        paramsMap.put("para", String.format(replace.toString(), models_number));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Same fields as buildImageFlagParams, with ModelCondition added and no pnc_flag.
     */
    public static Map<String, Object> buildImageConditionParams(String main_number, String sub_number, String POS, String imgFlg, String VIN_Code, String series_number, String myear, String models_number, String pnc, String brandnumber, String fac_number, String ModelCondition) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("vincode", VIN_Code);
        paraMap.put("series", series_number);
        paraMap.put("myear", myear);
        paraMap.put("models", "%1$s");
        paraMap.put("main", main_number);
        paraMap.put("sub", sub_number);
        paraMap.put("imageid", POS);
        paraMap.put("grpid", pnc);
        paraMap.put("brandnumber", brandnumber);
        paraMap.put("projectcode", "P00001");
        paraMap.put("areacode", CompanyConfig.getAreaCode());
        paraMap.put("companycode", CompanyConfig.getCompanyCode());
        paraMap.put("imgflg", imgFlg);
        paraMap.put("fac_number", fac_number);
        paraMap.put("ModelCondition", ModelCondition);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", String.format(replace, models_number));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Flat login map with no para or version. Platform is the Integer 1, not a string.
     */
    public static Map<String, Object> buildLoginParams(String userPhone, String userPassward, String mch, String areaCode) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("UserPhone", userPhone);
        paramsMap.put("UserPassword", userPassward);
        paramsMap.put("MchCode", mch);
        paramsMap.put("AreaCode", areaCode);
        paramsMap.put("Platform", 1);
        return paramsMap;
    }

    /**
     * para carries only num and fac_number.
     */
    public static Map<String, Object> buildNumParams(String num, String factory) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("num", num);
        paraMap.put("fac_number", factory);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    public static Map<String, Object> buildDetailParams(String fac_number, String detailid, String vinCode) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("fac_number", fac_number);
        paraMap.put("detailid", detailid);
        // A null vinCode is replaced by "", so vincode stays in para instead of being dropped by
        // Gson.
        paraMap.put("vincode", vinCode == null ? "" : vinCode);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * para holds only fac_number. A null facId serializes to "{}", which strips to an empty para
     * string.
     */
    public static Map<String, Object> buildFacParams(String facId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("fac_number", facId);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * para carries only id and fac_number.
     */
    public static Map<String, Object> buildIdParams(String id, String facId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("id", id);
        paraMap.put("fac_number", facId);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Adds the fixed pattern value "singleton" to the id, fac_number and brandnumber fields.
     */
    public static Map<String, Object> buildSingletonParams(String id, String factory, String brandNumber) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("id", id);
        paraMap.put("fac_number", factory);
        paraMap.put("brandnumber", brandNumber);
        paraMap.put("pattern", "singleton");
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * The keywords argument is sent under the number key.
     */
    public static Map<String, Object> buildNumberParams(String keywords, String factory) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("number", keywords);
        paraMap.put("fac_number", factory);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * The placeholder sits on fac_number, so the models argument becomes the fac_number value,
     * while the models key itself is always empty. count is fixed at 200.
     */
    public static Map<String, Object> buildSearchParams(String brand, String grp, String num, String models, String authCode, String type) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("vincode", "");
        paraMap.put("series", "");
        paraMap.put("myear", "");
        paraMap.put("models", "");
        paraMap.put("main", "");
        paraMap.put("sub", "");
        paraMap.put("ModelCondition", "");
        paraMap.put("count", "200");
        paraMap.put("type", type);
        // Null brand, grp and num become "", and the same happens below for authCode, so these
        // keys survive Gson's dropping of nulls. type has no such guard.
        paraMap.put("brand", brand == null ? "" : brand);
        paraMap.put("grp", grp == null ? "" : grp);
        paraMap.put("num", num == null ? "" : num);
        paraMap.put("fac_number", "%1$s");
        paraMap.put("AuthID", authCode == null ? "" : authCode);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", String.format(replace, models == null ? "" : models));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * series_number is always empty, and authid is sent as AuthID.
     */
    public static Map<String, Object> buildFilterAuthParams(String filtercode, String brand_number, String ModelCondition, String fac_number, String authid) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("filtercode", filtercode);
        paraMap.put("brand_number", brand_number);
        paraMap.put("fac_number", fac_number);
        paraMap.put("series_number", "");
        paraMap.put("ModelCondition", ModelCondition);
        paraMap.put("AuthID", authid);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Same fields as buildFilterAuthParams, without the AuthID key.
     */
    public static Map<String, Object> buildFilterConditionParams(String filtercode, String brand_number, String ModelCondition, String fac_number) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Map paraMap = new HashMap();
        paraMap.put("filtercode", filtercode);
        paraMap.put("brand_number", brand_number);
        paraMap.put("fac_number", fac_number);
        paraMap.put("series_number", "");
        paraMap.put("ModelCondition", ModelCondition);
        String replace = new Gson().toJson(paraMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , ");
        paramsMap.put("para", replace);
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        return paramsMap;
    }

    /**
     * Same flat map as buildOrderListParams, without PlannerId.
     */
    public static Map<String, Object> buildSupplierOrderParams(String supplierName, String partName, String orderBy,
                                                   String day, String pageIndex, String Status, String Spec, String PartId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("SupplierName", supplierName);
        paramsMap.put("PartId", PartId);
        paramsMap.put("PartName", partName);
        paramsMap.put("OrderBy", orderBy);
        paramsMap.put("Status", Status);
        paramsMap.put("Day", day);
        paramsMap.put("PageIndex", pageIndex);
        paramsMap.put("Spec", Spec);
        return paramsMap;
    }

    /**
     * Serializes any object with a new Gson and wraps it as a UTF-8 application/json body. A null
     * object serializes to the JSON text null.
     */
    public static RequestBody toJsonBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(object));
    }
}
