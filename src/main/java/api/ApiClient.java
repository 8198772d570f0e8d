/*
 * Builds one shared Retrofit client from a base URL with a Gson converter and hands out proxies
 * for four interfaces, each of whose methods POSTs a form-encoded body to a path resolved against
 * that URL. Callers get a Retrofit Call, enqueue it, and receive the JSON answer parsed into
 * ApiResponse, or into DevicesResponse for the device list and battery calls. Every getter reads
 * the static client that init stores, so all of them depend on that one earlier call.
 */
package api;

import model.ApiResponse;
import model.DevicesResponse;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's server. init must run before any service is used; MyApplication passes it the
 * server_url setting.
 */
public class ApiClient {

    /**
     * Null until init runs, so a getter called before that throws NullPointerException at
     * retrofit.create.
     */
    private static Retrofit retrofit;

    /**
     * Retrofit rejects a base URL that does not end in a slash, and relative paths such as
     * account/login are appended to it. A second call replaces the client only for services
     * obtained afterwards.
     */
    public static void init(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Each call builds a fresh proxy from the current client; nothing is cached.
     */
    public static AccountService getAccountService() {
        return retrofit.create(AccountService.class);
    }

    public static DeviceService getDeviceService() {
        return retrofit.create(DeviceService.class);
    }

    public static AppService getAppService() {
        return retrofit.create(AppService.class);
    }

    public static UserService getUserService() {
        return retrofit.create(UserService.class);
    }

    public interface AccountService {
        @FormUrlEncoded
        @POST("account/login")
        Call<ApiResponse> login(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("account/signup")
        Call<ApiResponse> signup(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("account/forgot-password")
        Call<ApiResponse> forgotPassword(@Field("email") String email);

        @FormUrlEncoded
        @POST("account/change-password")
        Call<ApiResponse> changePassword(@Field("sessionId") String sessionId,
                @Field("currentPassword") String currentPassword, @Field("newPassword") String newPassword);
    }

    /**
     * Int parameters go out as decimal text in the form body.
     */
    public interface DeviceService {
        @FormUrlEncoded
        @POST("device/register")
        Call<ApiResponse> registerDevice(@Field("sessionId") String sessionId, @Field("name") String name,
                @Field("deviceType") int deviceType, @Field("batteryLevel") int batteryLevel,
                @Field("batteryState") int batteryState);

        @FormUrlEncoded
        @POST("device/list")
        Call<DevicesResponse> getDevices(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId);

        @FormUrlEncoded
        @POST("device/battery")
        Call<DevicesResponse> sendBatteryStatus(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId,
                @Field("batteryLevel") int batteryLevel, @Field("batteryState") int batteryState);

        @FormUrlEncoded
        @POST("device/rename")
        Call<ApiResponse> changeDeviceName(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId,
                @Field("name") String name);
    }

    public interface AppService {
        @FormUrlEncoded
        @POST("app/check-version")
        Call<ApiResponse> checkVersion(@Field("version") int version);
    }

    public interface UserService {
        @FormUrlEncoded
        @POST("user/check-session")
        Call<ApiResponse> checkSession(@Field("sessionId") String sessionId);
    }
}
