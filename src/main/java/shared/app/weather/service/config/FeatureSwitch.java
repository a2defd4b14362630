package shared.app.weather.service.config;

import com.dorromex.weather.mid.appconfig.bean.AppConfigBean;
import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import core.app.base.AppContext;
import shared.app.base.storage.KeyValueStore;

/**
 * Feature switches and tabs from the app's remote config: the copy last fetched (kept under
 * "app_config"), else the config bundled with the app (assets/app_config.json). A missing entry is
 * closed, missing tabs are null.
 */
public class FeatureSwitch {

    public static final String KEY_APP_CONFIG = "app_config";

    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isOpen(int id) {
        AppConfigBean config = getConfig();
        return config != null && config.switches != null && Boolean.TRUE.equals(config.switches.get(String.valueOf(id)));
    }

    public List<AppConfigBean.Tab> getTabs() {
        AppConfigBean config = getConfig();
        return config != null ? config.tabs : null;
    }

    private AppConfigBean getConfig() {
        String json = KeyValueStore.getString(KEY_APP_CONFIG);
        if (json == null) {
            try (InputStream in = AppContext.getInstance().getAssets().open("app_config.json")) {
                json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            } catch (Exception e) {
                return null;
            }
        }
        return new Gson().fromJson(json, AppConfigBean.class);
    }
}
