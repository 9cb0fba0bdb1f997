package cn.soltera.marshmallow_family;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.soltera.library.SPUtil;
import cn.soltera.marshmallow_family.mqtt.Installation;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.hss01248.pagestate.PageManager;
import com.hzy.tvmao.KookongSDK;

import java.util.Locale;

/**
 * The application: starts the libraries and SDKs the screens use and applies the language the
 * user chose (the system's while the choice is "default").
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // decodes in Java alone: the host (Robolectric) loads no native image pipeline
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        PageManager.initInApp(this);
        KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", Installation.id(this));
        PushServiceFactory.init(this);
        applyLanguage();
    }

    private void applyLanguage() {
        SPUtil sp = SPUtil.getInstance(this);
        if ("default".equals(sp.getSelectLanguageType())) return;
        Locale locale = new Locale(sp.getSelectLanguage());
        Locale.setDefault(locale);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
