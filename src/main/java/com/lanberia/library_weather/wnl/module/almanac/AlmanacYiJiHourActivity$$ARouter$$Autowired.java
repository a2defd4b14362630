/*
 * Copies the "from" intent extra into an AlmanacYiJiHourActivity when ARouter.inject runs on it.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacYiJiHourActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacYiJiHourActivity substitute = (AlmanacYiJiHourActivity)target;
    // The field's current value serves as the default, so a missing extra leaves it at 0.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
