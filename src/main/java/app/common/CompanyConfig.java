/*
 * Stores four company settings (code, name, server URI, area code) in shared preferences through
 * SpUtil and reads them back. Setup counts as complete only when all four are non-empty. Saving
 * writes just the non-empty arguments, so a partial save keeps the earlier values. The static
 * getters read through the application's current activity, so an activity must have been recorded
 * first.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.solsaro.autopartswharf.CarApplication;

public class CompanyConfig {
    
    public static boolean isCompanyInfoComplete(Context context) {
        String companyCode = (String) SpUtil.get(context, "CompanyCode", "");
        String companyName = (String) SpUtil.get(context, "CompanyName", "");
        String serverUri = (String) SpUtil.get(context, "ServerUri", "");
        String areaCode = (String) SpUtil.get(context, "AreaCode", "");

        // One empty or missing value makes the whole configuration incomplete; a missing key comes
        // back as the "" default.
        return !TextUtils.isEmpty(companyCode) &&
                !TextUtils.isEmpty(companyName) &&
                !TextUtils.isEmpty(serverUri) &&
                !TextUtils.isEmpty(areaCode);
    }
    
    public static void saveCompanyInfo(Context context, String companyCode, String companyName, String serverUri, String areaCode) {
        // Empty or null arguments are skipped rather than written, so passing "" cannot clear a
        // stored value.
        if (!TextUtils.isEmpty(companyCode)) {
            SpUtil.put(context, "CompanyCode", companyCode);
        }
        if (!TextUtils.isEmpty(companyName)) {
            SpUtil.put(context, "CompanyName", companyName);
        }
        if (!TextUtils.isEmpty(serverUri)) {
            SpUtil.put(context, "ServerUri", serverUri);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            SpUtil.put(context, "AreaCode", areaCode);
        }
    }
    
    /**
     * Reads with the current activity as the context, not a caller-supplied one, so it depends on
     * ActivityRegistry having recorded an activity.
     */
    public static String getAreaCode() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "AreaCode", "");
    }
    
    public static String getCompanyCode() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "CompanyCode", "");
    }
    
    public static String getCompanyName() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "CompanyName", "");
    }
    
    public static String getServerUri() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "ServerUri", "");
    }
}
