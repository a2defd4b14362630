package core.lib.weather.calendar.module.almanac.presenter;

import com.dorromex.baselib.base.mvp.BasePresenter;

import core.app.base.arch.contract.BaseView;

/**
 * The almanac tab's presenter type; the tab builds its rows itself.
 */
public class AlmanacTabPresenter extends BasePresenter<BaseView> {
}
