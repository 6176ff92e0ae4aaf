/*
 * Builds SDK components by reflection from a type-to-class-name map read from the
 * plugin_config.xml asset, and reads channel settings from the developer_config.properties asset.
 * The singleton is created lazily. init or loadComponentInfo fills the map before initComponent is
 * used. Both loadComponentInfo and initComponent take what they need from SDKDYB's context: the
 * asset manager and the constructor argument. initComponent looks up the class name for a type,
 * finds its single-Activity constructor and returns the new object, or null on any failure.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.util.Encrypt;
import com.dorrivan.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {
    private static ComponentFactory instance;

    /**
     * Maps component type ids to fully qualified class names; a later plugin entry with the same
     * type replaces the earlier one.
     */
    private Map<Integer, String> supportedComponents;

    private ComponentFactory() {
        supportedComponents = new HashMap<Integer, String>();
    }

    private String getComponentName(int componentType) {
        if (isSupportComponent(componentType))
            return supportedComponents.get(componentType);
        return null;
    }

    public static ComponentFactory getInstance() {
        if (instance == null)
            synchronized (ComponentFactory.class) {
                if (instance == null)
                    instance = new ComponentFactory();
            }
        return instance;
    }

    private boolean isSupportComponent(int componentType) {
        // An empty map counts as supporting every type; getComponentName then yields null,
        // Class.forName throws, and initComponent returns null from its catch.
        if (supportedComponents.isEmpty())
            return true;
        return supportedComponents.containsKey(componentType);
    }

    public SDKConfigData getSDKConfigData(Context ctx) {
        Properties p = new Properties();
        try {
            InputStream in = ctx.getAssets().open("developer_config.properties");
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = "";
            String text = "";
            while ((line = reader.readLine()) != null) {
                // Each line is passed separately through Encrypt.decrypt and rejoined with
                // newlines before Properties parses the whole text.
                text += Encrypt.decrypt(line) + "\n";
            }
            reader.close();
            p.load(new ByteArrayInputStream(text.getBytes("utf-8")));
        } catch (Exception e) {
            // A failure before load leaves p empty, and an SDKConfigData is still returned rather
            // than null.
            LogUtil.e("渠道配置文件：" + e.getMessage());
        }
        return new SDKConfigData(p);
    }

    public void init(Activity mainActivity) {
        // mainActivity is not used; the asset manager comes from SDKDYB's context instead.
        loadComponentInfo();
    }

    public Object initComponent(int componentType) {
        try {
            if (!isSupportComponent(componentType)) {
                LogUtil.e("The config of channel is not support plugin type:" + componentType);
                return null;
            }

            String componentName = getComponentName(componentType);
            Class<?> c = Class.forName(componentName);
            Constructor<?> ctor = c.getDeclaredConstructor(new Class[]{Activity.class});
            return ctor.newInstance(new Object[]{SDKDYB.getInstance().getContext()});
        } catch (Exception e) {
            System.out.println("↓↓↓↓↓↓接入SDK期间出现此异常为正常现象↓↓↓↓↓↓");
            e.printStackTrace();
            System.out.println("↑↑↑↑↑↑接入SDK期间出现此异常为正常现象↑↑↑↑↑↑");
        }
        return null;
    }

    public void loadComponentInfo() {
        XmlPullParser xmlParser = Xml.newPullParser();
        // Obtained outside the try, so a null SDKDYB context throws out of this method instead of
        // being logged.
        AssetManager assm = SDKDYB.getInstance().getContext().getAssets();
        try (InputStream in = assm.open("plugin_config.xml")) {
            xmlParser.setInput(in, "utf-8");
            int event = xmlParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("plugin".equals(xmlParser.getName())) {
                            // Attributes are read by position, so the class name must be the first
                            // attribute of each plugin tag and the numeric type the second; a
                            // non-numeric type throws and stops the parse, keeping the entries
                            // read before it.
                            String name = xmlParser.getAttributeValue(0);
                            String type = xmlParser.getAttributeValue(1);
                            supportedComponents.put(Integer.parseInt(type), name);
                        }
                        break;
                }
                event = xmlParser.next();
            }
        } catch (Exception e) {
            LogUtil.e("插件配置文件：" + e.getMessage());
        }
    }
}
