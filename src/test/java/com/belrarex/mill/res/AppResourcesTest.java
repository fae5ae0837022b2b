/*
 * Checks under Robolectric that the generated R ids resolve to this package's resources: the app
 * name string and the label both read "App", and the network security config XML has
 * network-security-config as its root element.
 */
package com.belrarex.mill.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.XmlResourceParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void theIdsOfRResolveToThePackagedResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.belrarex.mill.res", context.getPackageName());
        assertEquals("App", context.getString(R.string.app_name));
        assertEquals("App", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());

        XmlResourceParser parser = context.getResources().getXml(R.xml.network_security_config);
        // Advances to the first start tag; reaching the document's end first fails the assertion
        // instead of looping on.
        while (parser.next() != XmlPullParser.START_TAG) {
            assertNotEquals(XmlPullParser.END_DOCUMENT, parser.getEventType());
        }
        assertEquals("network-security-config", parser.getName());
    }
}
