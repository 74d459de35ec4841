/*
 * Builds a token and a connect object from the given id, then tries to start a statistics service
 * found by reflection, and finally writes a fixed string to shared preferences. The reflected
 * classes and methods are stored in MtaHelper's static fields, so each construction overwrites
 * them for every user of MtaHelper. The steps run in order, and any exception stops the remaining
 * reflection steps without failing the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.SharedPreferences;

public class QQAuth {
    public QQToken token;
    public QQConnect connect;

    public QQAuth(String openid, Context context) {
        SdkLog.info("openSDK_LOG.QQAuth", "new QQAuth() --start");
        this.token = new QQToken(openid);
        this.connect = new QQConnect(this.token);

        String key = AppHelpers.concatPair("Aqc", this.token.appId);
        try {
            MtaHelper.statConfigClass = Class.forName("com.tencent.stat.StatConfig");
            MtaHelper.statServiceClass = Class.forName("com.tencent.stat.StatService");
            MtaHelper.reportQQMethod = MtaHelper.statServiceClass.getMethod("reportQQ", Context.class, String.class);
            MtaHelper.trackCustomEventMethod = MtaHelper.statServiceClass.getMethod("trackCustomEvent", Context.class, String.class, (new String[0]).getClass());
            // The result is discarded; the lookup only makes a missing method throw and skip the
            // rest.
            MtaHelper.statServiceClass.getMethod("commitEvents", Context.class, Integer.TYPE);
            MtaHelper.setEnableStatServiceMethod = MtaHelper.statConfigClass.getMethod("setEnableStatService", Boolean.TYPE);
            MtaHelper.configure(context, this.token);
            MtaHelper.statConfigClass.getMethod("setAutoExceptionCaught", Boolean.TYPE).invoke(MtaHelper.statConfigClass, false);
            MtaHelper.statConfigClass.getMethod("setEnableSmartReporting", Boolean.TYPE).invoke(MtaHelper.statConfigClass, true);
            // 24 * 60 gives 1440 minutes, one day between sends.
            MtaHelper.statConfigClass.getMethod("setSendPeriodMinutes", Integer.TYPE).invoke(MtaHelper.statConfigClass, 24 * 60);
            Class<?> statReportStrategy = Class.forName("com.tencent.stat.StatReportStrategy");
            MtaHelper.statConfigClass.getMethod("setStatSendStrategy", statReportStrategy).invoke(MtaHelper.statConfigClass, statReportStrategy.getField("PERIOD").get((Object) null));
            MtaHelper.statServiceClass.getMethod("startStatService", Context.class, String.class, String.class).invoke(MtaHelper.statServiceClass, context, key, Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get((Object) null));
            // Set only after every reflective call has succeeded; fields assigned before a failure
            // keep their values.
            MtaHelper.started = true;
        } catch (Exception e) {
            SdkLog.error("OpenConfig", AppHelpers.newBuilder("start4QQConnect exception: ").append(e.toString()).toString());
        }
        // Mode 0 is Context.MODE_PRIVATE, and apply() writes the edit to disk asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("BuglySdkInfos", 0).edit();
        edit.putString("bcb3903995", "3.5.1.lite");
        edit.apply();
        SdkLog.info("openSDK_LOG.QQAuth", "new QQAuth() --end");
    }
}
