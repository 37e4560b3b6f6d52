/*
 * Declares Retrofit POSTs for VIN and part-group lookups under /api/v1. Eight of the thirteen
 * calls take manufacturerId as a query value plus a body. Most calls decode into VinFacMapListVO,
 * so one reply type serves many lists; getModelIdConcat, refreshEpc and isPartExists use their own
 * types.
 */
package app.api;

import com.solsaro.autopartswharf.vo.ModelIdStringVO;
import com.solsaro.autopartswharf.vo.PartCheckIsInCarVO;
import com.solsaro.autopartswharf.vo.RefreshEpcVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VinPartApi {

    @POST("/api/v1/getapcvindesclistcompress")
    Call<VinFacMapListVO> getVinDescList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * This is the same path as ModelListApi.getCondVinList, which decodes the reply into
     * BaseContentVO instead.
     */
    @POST("/api/v1/getapccondvinlistbycompress")
    Call<VinFacMapListVO> getCondVinList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapcimagepartvinlistbycompress")
    Call<VinFacMapListVO> getImagePartVinList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapcimagegroupvinlistbycompress")
    Call<VinFacMapListVO> getImageGroupVinList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapcmainsubgrouplistbycompress")
    Call<VinFacMapListVO> getMainSubGroupList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * Unlike its neighbours, this path has no bycompress suffix, and it returns ModelIdStringVO.
     */
    @POST("/api/v1/getapcmodelidconcat")
    Call<ModelIdStringVO> getModelIdConcat(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getpartbaseinfoforvin")
    Call<VinFacMapListVO> getPartBaseInfoForVin(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * The body is declared before manufacturerId here, but Retrofit binds parameters by
     * annotation, not position, so the request is built the same way.
     */
    @POST("/api/v1/getqcjapcrealimage")
    Call<VinFacMapListVO> getQcjRealImage(@Body RequestBody body, @Query("manufacturerId") String manufacturerId);

    /**
     * refreshEpc, isPartExists, getPartGroupNeighbor and getPartGroupListNew send only a body,
     * with no query values.
     */
    @POST("/api/v1/refreshepc")
    Call<RefreshEpcVO> refreshEpc(@Body RequestBody body);

    @POST("/api/v1/isexistspart")
    Call<PartCheckIsInCarVO> isPartExists(@Body RequestBody body);

    @POST("/api/v1/getpartgroupneighbor")
    Call<VinFacMapListVO> getPartGroupNeighbor(@Body RequestBody body);

    @POST("/api/v1/getpartgrouplistnew")
    Call<VinFacMapListVO> getPartGroupListNew(@Body RequestBody body);

    /**
     * Keys the request by authId instead of manufacturerId, and the mixed-case path is sent as
     * written.
     */
    @POST("/api/v1/GetXCRPartGroupList")
    Call<VinFacMapListVO> getXcrPartGroupList(@Query("authId") String authId, @Body RequestBody body);
}
