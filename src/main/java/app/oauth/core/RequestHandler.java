package app.oauth.core;

/**
 * 请求处理回调接口。
 *
 * <p>处理完成后通过 {@link InterceptorCallback#onResult(Response)} 或
 * {@link InterceptorCallback#onFailure(ErrorResult)} 返回结果。</p>
 *
 */
public interface RequestHandler {
    /**
     * 处理请求。
     *
     * @param request     请求对象
     * @param callback    结果回调
     * @param authRequest 授权请求参数
     */
    void handle(BaseRequest request, InterceptorCallback callback, AuthRequest authRequest);
}
