package app.oauth.core;

/** A failed request: a carrier result code and its description. */
public class ErrorResult {
    public final int code;
    public final String desc;

    public ErrorResult(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static ErrorResult fromCode(int code) {
        String desc;
        switch (code) {
            case 102102:
                desc = "网络异常";
                break;
            case 102203:
                desc = "输入参数错误";
                break;
            case 200005:
                desc = "用户未授权（READ_PHONE_STATE）";
                break;
            case 200022:
                desc = "无网络";
                break;
            case 200025:
                desc = "发生未知错误";
                break;
            default:
                desc = "未知错误码 " + code;
                break;
        }
        return new ErrorResult(code, desc);
    }
}
