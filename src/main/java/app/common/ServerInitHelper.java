package app.common;

import android.text.TextUtils;

import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.ImageServerVO;

import app.api.AccountApi;
import app.log.Logger;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片服务器: fetched from the company server's base config and stored with
 * LoginUtil.setImageServer; the part-diagram URLs are built from it.
 */
public class ServerInitHelper {

    /**
     * Id of the base-config entry that holds the image server's address.
     */
    public static final String IMAGE_SERVER_CONFIG_ID = "ImageServer";

    /**
     * 获取图片服务器地址. Needs the company server (CompanyConfig ServerUri); without it nothing is
     * requested. A failed request leaves the stored address as it was.
     */
    public static void init() {
        ApiClient client = ServerClients.createLoginClient();
        if (client == null) {
            return;
        }
        AccountApi api = client.create(AccountApi.class);
        api.getBaseConfigValue(IMAGE_SERVER_CONFIG_ID).enqueue(new Callback<ImageServerVO>() {
            @Override
            public void onResponse(Call<ImageServerVO> call, Response<ImageServerVO> response) {
                ImageServerVO body = response.body();
                if (response.isSuccessful() && body != null && "1".equals(body.getStatus())
                        && !TextUtils.isEmpty(body.getContent())) {
                    LoginUtil.setImageServer(body.getContent());
                } else {
                    Logger.d("image server not available");
                }
            }

            @Override
            public void onFailure(Call<ImageServerVO> call, Throwable t) {
                Logger.e("image server request failed: %s", t);
            }
        });
    }

    /**
     * URL of a part diagram: imageServer + "Image/" + facNumber + "/" + imageName (backslashes in
     * the name become '/'). An absolute URL in imageName is used as it is.
     */
    public static String buildImageUrl(String imageName, String facNumber) {
        String name = imageName == null ? "" : imageName.trim().replace('\\', '/');
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        String server = LoginUtil.getImageServer();
        if (server == null) {
            server = "";
        }
        if (!server.isEmpty() && !server.endsWith("/")) {
            server = server + "/";
        }
        return server + "Image/" + (facNumber == null ? "" : facNumber) + "/" + name;
    }

    public static String getImageUrl(String imageName, String facNum) {
        return buildImageUrl(imageName, facNum);
    }
}
