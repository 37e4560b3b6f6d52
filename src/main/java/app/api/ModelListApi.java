/*
 * Declares Retrofit POSTs for model-list data: getAllManuModelList takes only a body, while the
 * three others are keyed by the manufacturerId query value. All four decode into BaseContentVO.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ModelListApi {

    @POST("/api/v1/GetAllManuModelList")
    Call<BaseContentVO> getAllManuModelList(@Body RequestBody body);

    @POST("/api/v1/getapccustomefilterlistbycompress")
    Call<BaseContentVO> getCustomFilterList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * VinPartApi.getCondVinList declares the same path but decodes the reply into VinFacMapListVO
     * instead.
     */
    @POST("/api/v1/getapccondvinlistbycompress")
    Call<BaseContentVO> getCondVinList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * Sends only the manufacturerId query value, with no body.
     */
    @POST("/api/v1/getapcseriesorderlistbycompress")
    Call<BaseContentVO> getSeriesOrderList(@Query("manufacturerId") String manufacturerId);

}
