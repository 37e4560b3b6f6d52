/*
 * An OkHttp interceptor that logs each request and response, adds a bearer token to outgoing
 * requests, and signs the user out when the server's JSON reply carries status 9996 or 9995.
 * intercept copies the request body to text and logs the request, then adds the auth headers,
 * proceeds, times the call and reads the response body without consuming it. Sign-out goes through
 * reflection on LoginUtil's onLoginOut(String), called with an empty string.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截 请求request response body 日志
 *
 */
public class AuthLoggingInterceptor implements Interceptor {
    private final Charset charset = Charset.forName("UTF-8");

    /**
     * Requests to the VIN OCR endpoint or the Tencent Cloud OCR host are returned untouched.
     * Otherwise, if LoginUtil holds a non-empty token, the Authorization and Content-Type headers
     * are set, replacing any existing values. With no token the request goes out unchanged, and
     * any exception also returns the original request.
     */
    private Request addAuthHeader(Request originalRequest) {
        try {
            Request request = originalRequest;
            if (request.url().url().toString().contains("/api/predict/ocr_vin") || request.url().url().toString().contains("ocr.tencentcloudapi.com")) {
                return request;
            }
            String token = LoginUtil.getToken();
            if (!TextUtils.isEmpty(token)) {
                Request.Builder builder = request.newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .header("Content-Type", "application/json; charset=utf-8");
                request = builder.method(request.method(), request.body()).build();
            }
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return originalRequest;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 记录request
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String requestBodyString = null;
        if (null != requestBody) {
            Buffer requestBuffer = new Buffer();
            // Writing the body into a separate buffer gives text for the log. The charset falls
            // back to UTF-8 when the content type names none.
            requestBody.writeTo(requestBuffer);
            Charset charset = this.charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(this.charset);
            }
            requestBodyString = requestBuffer.readString(charset);
        }
        // The timer starts after the body copy, so the logged duration covers the auth step and
        // the network call. The request is logged before the headers are added, so the log never
        // shows the token.
        long nowT = System.nanoTime();
        Logger.e("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s",
                request.method(), request.url(), request.headers(), requestBodyString);
        request = addAuthHeader(request);

        // 记录reposne
        Response response = chain.proceed(request);
        long t = TimeUnit.MILLISECONDS.convert((System.nanoTime() - nowT), TimeUnit.NANOSECONDS);
        ResponseBody body = response.body();
        String responseBody = null;
        if (okhttp3.internal.http.HttpHeaders.hasBody(response)) {
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone of that
            // buffer leaves the original bytes for the caller to consume.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = this.charset;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(this.charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            responseBody = buffer.clone().readString(charset);
        }

        // 解析josn
        Gson gson = new Gson();

        Logger.e("收到响应 %s%s %sms\n请求url：%s\n请求body：%s\n响应body：%s",
               response.code(), response.message(), t, request.url().url().toString(), requestBodyString, responseBody);

        // Responses from URLs containing LevelData skip the status check. Any failure here, such
        // as a body that is absent or cannot be parsed as a BaseVO, is printed and ignored, so the
        // response is still returned.
        if (!request.url().url().toString().contains("LevelData"))
            try {
                BaseVO baseVO = gson.fromJson(responseBody, BaseVO.class);
                if (TextUtils.equals("9996", baseVO.getStatus()) || TextUtils.equals("9995", baseVO.getStatus())) {
                    Method method = LoginUtil.class.getDeclaredMethod("onLoginOut", String.class);
                    method.invoke(LoginUtil.class, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return response;
    }


}
