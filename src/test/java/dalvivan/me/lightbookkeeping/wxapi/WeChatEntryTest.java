/*
 * Feeds two WeChat SDK responses into the app as intents built by MMessageActV2.send and checks
 * where each ends up. The sign-in response goes to WXEntryActivity, whose relay intent starts
 * ImplicitWeChatAuthRequestActivity. That page hands the code to
 * WeChatAuthorization.pendingCallback and clears the static instance and callback. The cancelled
 * payment goes to WXPayEntryActivity and is observed on the LiveEventBus channel. The test sets
 * the static WeChatAuthorization fields, and close resets them.
 */
package dalvivan.me.lightbookkeeping.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.helper.wechatauth.ImplicitWeChatAuthRequestActivity;
import dalvivan.me.settings.helper.wechatauth.WeChatAuthorization;
import dalvivan.me.start.AppProcess;
import kotlin.Unit;

/**
 * WeChat's answers, sent through the WeChat SDK's own message channel as WeChat sends them: a sign-in
 * answer reaches WXEntryActivity, which opens /us/WECHATAct, and that page hands the code to the
 * waiting sign-in; a cancelled payment reaches WXPayEntryActivity, which posts WECHAT_PAY_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        // Cleared here too, in case the test failed before the relay page cleared them.
        WeChatAuthorization.instance = null;
        WeChatAuthorization.pendingCallback = null;
        AppProcess.end();
    }

    @Test
    public void signInCodeAndCancelledPaymentAreHandedOn() {
        List<String> codes = new ArrayList<>();
        // A pending request is set so that the relay finds a sign-in waiting for the code.
        WeChatAuthorization.getInstance().setPendingRequest(new SendAuth.Req());
        // The lambda returns Unit.INSTANCE to fit the callback's Kotlin function type and records
        // each code it is handed.
        WeChatAuthorization.pendingCallback = code -> {
            codes.add(code);
            return Unit.INSTANCE;
        };
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-auth-code";
        auth.state = "sign-in";
        // No target class is named here, while the payment case below names WXPayEntryActivity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(auth, null)).setup().get();
        assertTrue(entry.isFinishing());

        // The relay is started from the application context, so its intent is taken from the
        // application's shadow rather than the entry activity's.
        Intent relay = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(ImplicitWeChatAuthRequestActivity.class.getName(), relay.getComponent().getClassName());
        Robolectric.buildActivity(ImplicitWeChatAuthRequestActivity.class, relay).setup();
        // Exactly one code, the one in the response, reached the callback.
        assertEquals(List.of("wx-auth-code"), codes);
        assertNull(WeChatAuthorization.instance);
        assertNull(WeChatAuthorization.pendingCallback);

        List<Object> cancelled = new ArrayList<>();
        // observeForever needs no lifecycle owner and adds every event posted after this point.
        LiveEventBus.get("WECHAT_PAY_CANCELED").observeForever(cancelled::add);
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(pay, WXPayEntryActivity.class.getName())).setup();
        // The bus delivers on the main looper; idling it lets the cancel event arrive before the
        // list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled.size());
    }

    /** The intent that WeChat sends the app for resp (the WeChat SDK's channel, with its checksum). */
    private static Intent fromWeChat(BaseResp resp, String targetClass) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the entry activities read
        // back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = YiYuApp.getInstance().getPackageName();
        args.targetClassName = targetClass;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // send reports whether it started the intent; the started intent is then taken from the
        // application's shadow.
        assertTrue(MMessageActV2.send(YiYuApp.getInstance(), args));
        // WeChat marks what it sends with its token (the channel of the SDK carries it otherwise).
        return shadowOf(YiYuApp.getInstance()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
