package shared.app.base.push;

import shared.app.base.push.service.PushService;
import shared.app.base.storage.KeyValueStore;

/**
 * Whether the user receives push messages: kept in KeyValueStore (on by default) and handed to
 * the push service.
 */
public class PushSettingManager {

    private static final String KEY_PUSH_ENABLED = "push_enabled";

    private static final PushSettingManager INSTANCE = new PushSettingManager();

    public static PushSettingManager getInstance() {
        return INSTANCE;
    }

    public boolean isPushEnabled() {
        return KeyValueStore.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void enablePush() {
        KeyValueStore.putBoolean(KEY_PUSH_ENABLED, true);
        PushService.turnOn();
    }

    public void disablePush() {
        KeyValueStore.putBoolean(KEY_PUSH_ENABLED, false);
        PushService.turnOff();
    }
}
