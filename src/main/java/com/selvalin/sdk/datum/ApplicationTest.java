/*
 * Instrumentation test case that sets up the default Android Application class.
 */
package com.selvalin.sdk.datum;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
