/*
 * Declares Retrofit calls for account setup: sending and checking SMS codes, company lookup,
 * license price, manufacturer list, login, token refresh and one config value fetched by id. Each
 * method returns an unexecuted Call, and the converter on the Retrofit instance decodes the reply
 * into the named VO type.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.BindGetCheckCodeVO;
import com.solsaro.autopartswharf.vo.BindShopInfoVO;
import com.solsaro.autopartswharf.vo.BindValidateCodeVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.ImageServerVO;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.solsaro.autopartswharf.vo.RefreshTokenVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * The three LicenseServer.svc paths sit outside /api/v1. Like every path here, they start with
     * a slash, so Retrofit resolves them against the host root of the base URL.
     */
    @POST("/LicenseServer.svc/SendSMSVerificationCode")
    Call<BindGetCheckCodeVO> sendSmsCode(@Body RequestBody paramBody);

    @POST("/LicenseServer.svc/ValidateSMSCode")
    Call<BindValidateCodeVO> validateSmsCode(@Body RequestBody paramBody);

    @POST("/LicenseServer.svc/GetWebCompany")
    Call<BindShopInfoVO> getWebCompany(@Body RequestBody paramBody);

    @POST("/api/v1/getlicenseprice")
    Call<BaseVO> getLicensePrice();

    @POST("/api/v1/getapcmanufacturerlist")
    Call<FacListVO> getFacList();

    @POST("/api/v1/login")
    Call<LoginResultVO> login(@Body RequestBody paramBody);

    @POST("/api/v1/refreshtoken")
    Call<RefreshTokenVO> refreshToken();

    /**
     * The id goes into the query string, so this call sends no body.
     */
    @POST("/api/v1/getbaseconfigvaluebyid")
    Call<ImageServerVO> getBaseConfigValue(@Query("id") String id);
}
