package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActiivtyTest {
    @Test
    public void loginScreenShowsTheAgreementLineWithItsTwoLinks() {
        LoginActiivty activity = Robolectric.buildActivity(LoginActiivty.class).setup().get();
        TextView agreement = activity.findViewById(ViewIds.tv_agreement);
        assertEquals(activity.getString(StringResources.regist_tip1), agreement.getText().toString());
        Spanned text = (Spanned) agreement.getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }
}
