package network;

import retrofit2.Response;

/**
 * The HTTP answer to an ApiCall, handing on to Retrofit's Response.
 */
public class ApiResult<T> {

    private final Response<T> response;

    public ApiResult(Response<T> response) {
        this.response = response;
    }

    /** Null when the answer was not a success or had no body. */
    public T getBody() {
        return response.body();
    }
}
