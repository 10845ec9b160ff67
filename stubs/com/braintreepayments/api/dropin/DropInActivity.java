// Stand-in for com.braintreepayments.api.dropin.DropInActivity (Braintree drop-in, billing): there is no
// payment provider here, so no payment method is ever chosen; the screen answers RESULT_CANCELED. A test
// that pays gives its own result (DropInResult) to the caller instead.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
