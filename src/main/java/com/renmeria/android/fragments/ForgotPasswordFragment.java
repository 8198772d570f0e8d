/*
 * Takes an email and posts it alone to account/forgot-password; no session is involved, so this
 * screen works before login. A missing body or a failed call shows the network error, and any body
 * at all, whatever its code, becomes a dialog with the server's title and message while the screen
 * stays open.
 */
package com.renmeria.android.fragments;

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
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends the typed email to the server, which acts on that account, and shows its answer.
 */
public class ForgotPasswordFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.emailInputEditText)
    TextInputEditText emailInputEditText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Forgot Password");
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        focusEditText(emailInputEditText);

        return rootView;
    }

    @OnClick void send()
    {
        // The email is sent exactly as typed; the server decides whether any account matches.
        ApiClient.getAccountService().forgotPassword(emailInputEditText.getText().toString()).enqueue(new Callback<ApiResponse>()
        {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
            {
                // Unlike the signed-in screens there is no -2 check, since no sessionId is sent,
                // and no code check, so a refusal such as 'No account uses this email.' and a
                // success both leave the input ready for another try.
                if(response.body() == null)
                    ErrorHandler.showNetworkError(getFragmentContext());
                else
                    new MaterialDialog.Builder(getFragmentContext())
                            .title(response.body().getTitle())
                            .content(response.body().getMessage())
                            .positiveText(android.R.string.ok)
                            .show();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                ErrorHandler.showNetworkError(getFragmentContext());
            }
        });
    }
}
