package com.lannedor.adapay;

import com.lannedor.adapay.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppHarness {

    @Test
    public void withNothingStoredTheSplashOpensTheLoginScreen() {
        assertTrue(startApp() instanceof LoginActivity);
    }
}
