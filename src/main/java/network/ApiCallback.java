package network;

/**
 * Receives the result of an ApiCall: onResult for any HTTP answer, onFailure when none came.
 */
public interface ApiCallback<T> {

    void onResult(ApiCall<T> call, ApiResult<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
