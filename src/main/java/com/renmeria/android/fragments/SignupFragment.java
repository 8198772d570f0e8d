/*
 * Shows a sign-up form that refuses to submit until the legal checkbox is ticked, then sends the
 * email and password to the account service. Code 1 stores the returned session id and makes
 * device registration the root screen, as login does. Other codes show the server's title and
 * message, and a missing body or a failure shows a network error. The legal text is HTML whose two
 * links are made clickable.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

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

public class SignupFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.emailInputEditText)
    TextInputEditText emailInputEditText;

    @BindView(R.id.passwordInputEditText)
    TextInputEditText passwordInputEditText;

    @BindView(R.id.legalCheckBox)
    CheckBox legalCheckBox;

    @BindView(R.id.legalTextView)
    TextView legalTextView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Sign Up");
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        // Html.fromHtml turns each anchor into a URLSpan inside the returned text.
        legalTextView.setText(Html.fromHtml("I agree to the <a href=\"https://vendor.example/legal/terms\">Terms of Service</a> and <a href=\"https://vendor.example/legal/privacy\">Privacy Policy</a>."));
        // Without LinkMovementMethod the URLSpans would be displayed but would not react to taps.
        legalTextView.setMovementMethod(LinkMovementMethod.getInstance());

        focusEditText(emailInputEditText);

        return rootView;
    }

    @OnClick void signup()
    {
        // The check is made locally, so an unticked box sends no request at all.
        if(!legalCheckBox.isChecked())
            new MaterialDialog.Builder(getFragmentContext())
                    .title("Error")
                    .content("Terms of Service and Privacy Policy must be accepted.")
                    .positiveText(android.R.string.ok)
                    .show();
        else
            ApiClient.getAccountService().signup(emailInputEditText.getText().toString(), passwordInputEditText.getText().toString()).enqueue(new Callback<ApiResponse>()
            {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
                {
                    if(response.body() == null)
                        ErrorHandler.showNetworkError(getFragmentContext());
                    else
                    {
                        // There is no separate -2 case here; every code other than 1 goes to the
                        // dialog, and the typed fields are kept.
                        if(response.body().getCode() != 1)
                            new MaterialDialog.Builder(getFragmentContext())
                                    .title(response.body().getTitle())
                                    .content(response.body().getMessage())
                                    .positiveText(android.R.string.ok)
                                    .show();
                        else
                        {
                            // As in login, getMessage carries the session id when the code is 1.
                            Prefs.putString("sessionId", response.body().getMessage());
                            // The registration screen reads this stored "sessionId" when it sends
                            // its own request.
                            getHostActivity().setRootFragment(new RegisterDeviceFragment(), 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t)
                {
                    ErrorHandler.showNetworkError(getFragmentContext());
                }
            });
    }
}
