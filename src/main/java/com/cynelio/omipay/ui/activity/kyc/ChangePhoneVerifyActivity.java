package com.cynelio.omipay.ui.activity.kyc;

/**
 * The change-phone step after the old number's code was accepted: enter the new number and send
 * it a code. It is the same screen as ChangePhoneVerifyThirdActivity, reached from
 * VerifyVerificationCodeActivity.
 */
public class ChangePhoneVerifyActivity extends ChangePhoneVerifyThirdActivity {
}
