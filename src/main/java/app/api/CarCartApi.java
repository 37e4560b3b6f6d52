/*
 * Declares Retrofit POSTs for the buy cart and the sale cart: add, update, delete, query, status
 * and share. It also covers shares, supplier and brand lookups, ads, company, profit, license and
 * planner info, and logout. Every path sits under /api/v1 and uses POST, reads included. Bodies
 * are passed as ready-made RequestBody objects, such as those JsonRequestBody.toJsonBody builds,
 * while single keys travel in the query string.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CarBrandListVO;
import com.solsaro.autopartswharf.vo.CarBuyPlannerVO;
import com.solsaro.autopartswharf.vo.CarBuyShareVO;
import com.solsaro.autopartswharf.vo.CarCustomListVO;
import com.solsaro.autopartswharf.vo.CarPlanHistoryVO;
import com.solsaro.autopartswharf.vo.CarShareDetailVO;
import com.solsaro.autopartswharf.vo.CarSupplierListVO;
import com.solsaro.autopartswharf.vo.MainAdFristVO;
import com.solsaro.autopartswharf.vo.MainAdVO;
import com.solsaro.autopartswharf.vo.MyInfoCarBeanVO;
import com.solsaro.autopartswharf.vo.MyInfoStatusVO;
import com.solsaro.autopartswharf.vo.MySalesCarDeleteVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.vo.MyShopInfoVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarCartApi {

    /**
     * The query key sent is supplierName; the Java parameter name number has no effect on the
     * request.
     */
    @POST("/api/v1/querysalepartsupplier")
    Call<CarCustomListVO> querySaleSupplier(@Query("supplierName") String number);

    @POST("/api/v1/getadvinfo")
    Call<MainAdVO> getAdvInfo(@Body RequestBody paramBody);

    /**
     * Takes no arguments, so nothing in the call itself selects which company is read.
     */
    @POST("/api/v1/getcompanyinfo")
    Call<MyShopInfoVO> getCompanyInfo();

    @POST("/api/v1/getinitconfig")
    Call<MainAdFristVO> getInitConfig();

    @POST("/api/v1/querycurrentcompanyprofitinfo")
    Call<MyInfoCarBeanVO> getCompanyProfitInfo();

    @POST("/api/v1/queryshare")
    Call<CarPlanHistoryVO> queryShare(@Body RequestBody paramBody);

    @POST("/api/v1/updatebuycart")
    Call<MySalesCarDeleteVO> updateBuyCart(@Body RequestBody paramBody);

    @POST("/api/v1/addbuycart")
    Call<BaseVO> addBuyCart(@Body RequestBody paramBody);

    /**
     * Deletion passes the cart id as a String query value, whereas update and query send a full
     * body.
     */
    @POST("/api/v1/deletebuycart")
    Call<MySalesCarDeleteVO> deleteBuyCart(@Query("buyCartId") String buyCartId);

    @POST("/api/v1/querybuycart")
    Call<MySalesCarListVO> queryBuyCart(@Body RequestBody paramBody);

    /**
     * The buy and sale cart status calls both decode into MySalesCarStatusVO. In the same way, the
     * delete and update calls of both carts share MySalesCarDeleteVO.
     */
    @POST("/api/v1/querybuycartstatus")
    Call<MySalesCarStatusVO> getBuyCartStatus();

    /**
     * shareId is a long and type is an int, and Retrofit writes both into the query string as
     * decimal text, for example shareId=42&type=1.
     */
    @POST("/api/v1/deleteshare")
    Call<BaseVO> deleteShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/sharebuycart")
    Call<CarBuyShareVO> shareBuyCart(@Body RequestBody paramBody);

    /**
     * Takes the same shareId and type pair as deleteShare, so a share is addressed the same way
     * for reading and for deleting.
     */
    @POST("/api/v1/getshare")
    Call<CarShareDetailVO> getShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/querysalecartstatus")
    Call<MySalesCarStatusVO> getSaleCartStatus();

    @POST("/api/v1/addsalecart")
    Call<BaseVO> addSaleCart(@Body RequestBody paramBody);

    @POST("/api/v1/querybuybrandname")
    Call<CarBrandListVO> queryBuyBrandName(@Query("brandName") String brandName);

    @POST("/api/v1/deletesalecart")
    Call<MySalesCarDeleteVO> deleteSaleCart(@Query("saleCartId") String cartId);

    @POST("/api/v1/sharesalecart")
    Call<CarBuyShareVO> shareSaleCart(@Body RequestBody paramBody);

    @POST("/api/v1/getlicenseinfo")
    Call<MyInfoStatusVO> getLicenseInfo();

    @POST("/api/v1/querycompanycarbean")
    Call<MyInfoCarBeanVO> getCompanyCarBean();

    @POST("/api/v1/querybuyplanner")
    Call<CarBuyPlannerVO> queryBuyPlanner();

    @POST("/api/v1/updatesalecart")
    Call<MySalesCarDeleteVO> updateSaleCart(@Body RequestBody paramBody);

    @POST("/api/v1/querysalecart")
    Call<MySalesCarListVO> querySaleCart(@Body RequestBody paramBody);

    /**
     * Posts to loginout with no arguments and decodes only the base reply type.
     */
    @POST("/api/v1/loginout")
    Call<BaseVO> logout();

    /**
     * Mirrors querySaleSupplier for the buy side, with the same supplierName query key, but
     * decodes into CarSupplierListVO rather than CarCustomListVO.
     */
    @POST("/api/v1/querybuypartsupplier")
    Call<CarSupplierListVO> queryBuyPartSupplier(@Query("supplierName") String number);
}
