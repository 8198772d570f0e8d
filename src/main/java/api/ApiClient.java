package api;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import model.ApiResponse;
import model.DevicesResponse;
import network.ApiCall;
import retrofit2.Call;
import retrofit2.CallAdapter;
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

    private static Retrofit retrofit;

    public static void init(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        if (getRawType(returnType) != ApiCall.class)
                            return null;
                        // An ApiCall wraps the Call that Retrofit makes for Call<T>, which answers on
                        // the main thread.
                        Type callType = TypeToken.getParameterized(Call.class,
                                getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
                        @SuppressWarnings("unchecked")
                        final CallAdapter<Object, Call<Object>> callAdapter =
                                (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
                        return new CallAdapter<Object, ApiCall<Object>>() {
                            @Override
                            public Type responseType() {
                                return callAdapter.responseType();
                            }

                            @Override
                            public ApiCall<Object> adapt(Call<Object> call) {
                                return new ApiCall<>(callAdapter.adapt(call));
                            }
                        };
                    }
                })
                .build();
    }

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
        ApiCall<ApiResponse> login(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("account/signup")
        ApiCall<ApiResponse> signup(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("account/forgot-password")
        ApiCall<ApiResponse> forgotPassword(@Field("email") String email);

        @FormUrlEncoded
        @POST("account/change-password")
        ApiCall<ApiResponse> changePassword(@Field("sessionId") String sessionId,
                @Field("currentPassword") String currentPassword, @Field("newPassword") String newPassword);
    }

    public interface DeviceService {
        @FormUrlEncoded
        @POST("device/register")
        ApiCall<ApiResponse> registerDevice(@Field("sessionId") String sessionId, @Field("name") String name,
                @Field("deviceType") int deviceType, @Field("batteryLevel") int batteryLevel,
                @Field("batteryState") int batteryState);

        @FormUrlEncoded
        @POST("device/list")
        ApiCall<DevicesResponse> getDevices(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId);

        @FormUrlEncoded
        @POST("device/battery")
        Call<DevicesResponse> sendBatteryStatus(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId,
                @Field("batteryLevel") int batteryLevel, @Field("batteryState") int batteryState);

        @FormUrlEncoded
        @POST("device/rename")
        ApiCall<ApiResponse> changeDeviceName(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId,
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
