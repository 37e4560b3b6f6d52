/*
 * Declares five Retrofit POSTs. Each fetches one list for a manufacturer named by the
 * manufacturerId query value and also sends a request body. All five replies decode into
 * BaseContentVO, so the caller knows which list it holds only from the call it made.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PartAttributeApi {

    @POST("/api/v1/getapcexattrlistbycompress")
    Call<BaseContentVO> getExattrList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapcoricarmodellistbycompress")
    Call<BaseContentVO> getOriCarModelList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapcnameexplainlistbycompress")
    Call<BaseContentVO> getNameExplainList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    /**
     * Unlike its neighbours, this path is mixed case, and Retrofit sends it exactly as written.
     */
    @POST("/api/v1/GetAPCReplaceListByCompress")
    Call<BaseContentVO> getReplaceList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

    @POST("/api/v1/getapc4spricelistbycompress")
    Call<BaseContentVO> get4sPriceList(@Query("manufacturerId") String manufacturerId, @Body RequestBody body);

}
