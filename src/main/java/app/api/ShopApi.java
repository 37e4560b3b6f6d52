/*
 * Declares Retrofit calls for the shop and garage side. These cover the app update check, login
 * and binding, shop lookup and creation, token refresh, share info, chat groups, common words,
 * complaints, image upload, voice analysis, translation and user signatures. Paths fall into the
 * /api/zk/garage, /api/epc/stockshare and /tenlanes/api families, plus one relative v5 path. Every
 * call except findShopComplaintReasonList sends a body, and each reply decodes into the VO type
 * its method names.
 */
package app.api;

import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.CreateServiceGroupVO;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetShopInfoVO;
import com.solsaro.autopartswharf.vo.MainCarBeanVO;
import com.solsaro.autopartswharf.vo.MainMessageFilterListVO;
import com.solsaro.autopartswharf.vo.MainNewUserInfoVO;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.solsaro.autopartswharf.vo.MyChatComplaintReasonVO;
import com.solsaro.autopartswharf.vo.MyChatGroupInfoVO;
import com.solsaro.autopartswharf.vo.OrderInitSysBean;
import com.solsaro.autopartswharf.vo.RefreshUserTokenVO;
import com.solsaro.autopartswharf.vo.ShareWinxinVO;
import com.solsaro.autopartswharf.vo.TententPhoneCheckVO;
import com.solsaro.autopartswharf.vo.WechatInfoByCodeVO;

import retrofit2.Call;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {

    @POST("/api/zk/garage/appUpdate.jhtml")
    Call<CheckVersionVO> checkAppUpdate(@Body RequestBody paramBody);

    /**
     * Only this path lacks a leading slash, so Retrofit appends it to the base URL's own path
     * rather than to the host root. sdkappid and random go in the query string, while the body
     * carries the rest.
     */
    @POST("v5/rapidauth/validate")
    Call<TententPhoneCheckVO> validateRapidAuth(@Query("sdkappid") String sdkappid, @Query("random") String random, @Body RequestBody paramBody);

    @POST("/api/epc/stockshare/user/findEpcShopInfoNew.jhtml")
    Call<LoginGetShopInfoVO> findEpcShopInfo(@Body RequestBody paramBody);

    /**
     * bindEpcShop, bindMobileOrWx and addNewShop all decode into LoginCodeVO, so their replies can
     * be handled alike.
     */
    @POST("/api/epc/stockshare/user/bandEpcShop.jhtml")
    Call<LoginCodeVO> bindEpcShop(@Body RequestBody paramBody);

    /**
     * sendMessages, uploadImage and aiVoiceAnalysis all decode into LoginGetCodeVO; only the call
     * made tells their replies apart.
     */
    @POST("/tenlanes/api/common/sendmessages")
    Call<LoginGetCodeVO> sendMessages(@Body RequestBody paramBody);

    /**
     * This is separate from AccountApi.login: it uses a different path and host family and decodes
     * into LoginCodeNewVO.
     */
    @POST("/api/zk/garage/login.jhtml")
    Call<LoginCodeNewVO> login(@Body RequestBody paramBody);

    @POST("/api/zk/garage/wxAuth.jhtml")
    Call<WechatInfoByCodeVO> wxAuth(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/user/bandMobileOrWx.jhtml")
    Call<LoginCodeVO> bindMobileOrWx(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/user/addNewShop.jhtml")
    Call<LoginCodeVO> addNewShop(@Body RequestBody paramBody);

    /**
     * This refresh posts a body, unlike AccountApi.refreshToken, which takes no arguments.
     */
    @POST("/api/zk/garage/app/refreshToken.jhtml")
    Call<RefreshUserTokenVO> refreshUserToken(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/myWxShareInfo.jhtml")
    Call<ShareWinxinVO> getWxShareInfo(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/app/index.jhtml")
    Call<MainNewUserInfoVO> getAppIndex(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/baseInfo/chatGroup/info.jhtml")
    Call<MyChatGroupInfoVO> getChatGroupInfo(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/findCustomCommonWordList.jhtml")
    Call<MessageCommonWordListVO> findCustomCommonWordList(@Body RequestBody paramBody);

    @POST("/tenlanes/api/common/uploadimage")
    Call<LoginGetCodeVO> uploadImage(@Body RequestBody paramBody);

    /**
     * The reply for chatGroup/name decodes into MainMessageFilterListVO rather than a chat-group
     * type.
     */
    @POST("/api/epc/stockshare/baseInfo/chatGroup/name.jhtml")
    Call<MainMessageFilterListVO> getChatGroupName(@Body RequestBody paramBody);

    /**
     * Saving and deleting a custom common word both decode only into BaseWharfVO, as do
     * sendChatMsg, saveShopComplaint and manualTranslate.
     */
    @POST("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml")
    Call<BaseWharfVO> saveCustomCommonWord(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/deleteCustomCommonWord.jhtml")
    Call<BaseWharfVO> deleteCustomCommonWord(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/customerService/createChatGroup.jhtml")
    Call<CreateServiceGroupVO> createChatGroup(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/carBean/activityList.jhtml")
    Call<MainCarBeanVO> getCarBeanActivityList(@Body RequestBody paramBody);

    /**
     * This is the only call in this interface with no parameters at all.
     */
    @POST("/api/epc/stockshare/shop/findShopComplaintReasonList.jhtml")
    Call<MyChatComplaintReasonVO> findShopComplaintReasonList();

    @POST("/api/epc/stockshare/spEnquiry/bid/chat/sendMsg.jhtml")
    Call<BaseWharfVO> sendChatMsg(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/shop/saveShopComplaint.jhtml")
    Call<BaseWharfVO> saveShopComplaint(@Body RequestBody paramBody);

    @POST("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt")
    Call<LoginGetCodeVO> aiVoiceAnalysis(@Body RequestBody paramBody);

    @POST("/api/epc/stockshare/enquiry/enquiryPart/manualTranslate.jhtml")
    Call<BaseWharfVO> manualTranslate(@Body RequestBody paramBody);

    /**
     * Decodes into OrderInitSysBean, the one reply type here without the VO suffix.
     */
    @POST("/tenlanes/api/tim/createusersig")
    Call<OrderInitSysBean> createUserSig(@Body RequestBody paramBody);

}
