/*
 * Declares two Retrofit POSTs, getApcCatalog and getApcModelExtend, for one manufacturer named by
 * the manufacturerId query value, each with a request body; both replies decode into
 * BaseContentVO.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CatalogApi {

    @POST("/api/v1/getapccatalogbycompress")
    Call<BaseContentVO> getApcCatalog(@Query("manufacturerId") String manufacturerId, @Body RequestBody requestBody);

    @POST("/api/v1/getapcmodelextendbycompress")
    Call<BaseContentVO> getApcModelExtend(@Query("manufacturerId") String manufacturerId, @Body RequestBody requestBody);
}
