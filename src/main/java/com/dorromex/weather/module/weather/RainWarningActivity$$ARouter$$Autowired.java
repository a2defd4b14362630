/*
 * Fills the area field of a RainWarningActivity from the serializable "area" extra of the intent
 * that launched it, when ARouter injection is run on that activity.
 */
package com.dorromex.weather.module.weather;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.module.city.data.model.CityItemData;

public class RainWarningActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RainWarningActivity, or this cast throws ClassCastException.
    RainWarningActivity substitute = (RainWarningActivity)target;

    // 从intent中取出序列化的城市数据
    substitute.area = (CityItemData) substitute.getIntent().getSerializableExtra("area");
  }
}
