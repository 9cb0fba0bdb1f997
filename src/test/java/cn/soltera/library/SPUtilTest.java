package cn.soltera.library;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.soltera.marshmallow_family.R;

/** The language choice (job 94) rests on SPUtil: Chinese until the user picks another, then kept. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void languageDefaultsToChineseAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Marshmallow Family", app.getString(R.string.app_name));
        assertEquals("zh", new SPUtil(app).getSelectLanguage());
        assertEquals("default", new SPUtil(app).getSelectLanguageType());

        new SPUtil(app).saveLanguage("en");
        new SPUtil(app).saveLanguageType("en");
        assertEquals("en", new SPUtil(app).getSelectLanguage());
        assertEquals("en", new SPUtil(app).getSelectLanguageType());
    }
}
