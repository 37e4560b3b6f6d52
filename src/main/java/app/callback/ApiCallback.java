/*
 * Base class for Retrofit request callbacks: subclasses must handle the response, while failure
 * and final hooks default to doing nothing.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 接口请求回调, 由 ApiCallHelper 调用.
 */
public abstract class ApiCallback<T> {

    public abstract void onResponse(Call<T> call, Response<T> response);

    public void onFailure(Call<T> call, Throwable t) {
    }

    public void onFinal() {
    }
}
