package com.renmeria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmeria.android.fragments.InitialFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startsOnTheInitialScreenWithoutASession() throws Exception {
        startServer(13, 13);
        launch();
        assertTrue(screen() instanceof InitialFragment);
        assertEquals("Log in", text(R.id.loginButton));
        assertEquals("Sign up", text(R.id.signupButton));
    }
}
