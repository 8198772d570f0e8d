/*
 * Shows a login form and sends the typed email and password to the account service. On code 1 it
 * stores the returned session id under "sessionId" and makes the device-registration screen the
 * new root. Any other code shows the server's title and message in a dialog and clears the
 * password when the dialog closes. A missing body or a transport failure shows a network error
 * instead. The generated view binding fills the view fields and routes the login and
 * forgot-password button clicks to the two annotated methods.
 */
package com.renmeria.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

import api.ApiClient;
import errors.ErrorHandler;
import model.ApiResponse;
import com.pixplicity.easyprefs.library.Prefs;
import com.afollestad.materialdialogs.MaterialDialog;

public class LoginFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.emailInputEditText)
    TextInputEditText emailInputEditText;

    @BindView(R.id.passwordInputEditText)
    TextInputEditText passwordInputEditText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Log In");
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        // The email field takes focus first, so the user can start typing without tapping it.
        focusEditText(emailInputEditText);

        return rootView;
    }

    @OnClick void login()
    {
        // The request is sent with enqueue, so it does not block. On Android, Retrofit delivers
        // onResponse and onFailure on the main thread, which lets them touch views and show
        // dialogs directly.
        ApiClient.getAccountService().login(emailInputEditText.getText().toString(), passwordInputEditText.getText().toString())
                .enqueue(new Callback<ApiResponse>()
                {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
                    {
                        // Retrofit leaves body() null for a non-2xx HTTP status or an empty body,
                        // so both cases are reported as a network error.
                        if(response.body() == null)
                            ErrorHandler.showNetworkError(getFragmentContext());
                        else
                        {
                            // Code 1 means success, and in that case getMessage carries the
                            // session id rather than readable text.
                            if(response.body().getCode() == 1)
                            {
                                Prefs.putString("sessionId", response.body().getMessage());
                                // setRootFragment is used rather than showFragment, so the login
                                // screen is replaced as the root. The argument 1 is passed as is.
                                getHostActivity().setRootFragment(new RegisterDeviceFragment(), 1);
                            }
                            else
                                new MaterialDialog.Builder(getFragmentContext())
                                        .title(response.body().getTitle())
                                        .content(response.body().getMessage())
                                        .positiveText(android.R.string.ok)
                                        .dismissListener(new DialogInterface.OnDismissListener()
                                        {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface)
                                            {
                                                // Only the password is cleared, so the email stays
                                                // filled in for the next attempt.
                                                passwordInputEditText.setText(null);
                                            }
                                        })
                                        .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t)
                    {
                        // Covers failures where no HTTP response arrived at all, such as a lost
                        // connection.
                        ErrorHandler.showNetworkError(getFragmentContext());
                    }
                });
    }

    @OnClick void forgotPassword()
    {
        getHostActivity().showFragment(new ForgotPasswordFragment());
    }
}
