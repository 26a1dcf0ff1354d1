package com.app.ui.activity;

import com.galvebex.padgame.R;

/**
 * Shows the user agreement with the app's name in it.
 */
public class UserAgreement extends PrivacyPolicyScreen {

    /**
     * Only the text resource differs; the layout and the name come from the parent.
     */
    @Override
    protected int textId() {
        return R.string.user_agreement;
    }
}
