package com.dorromex.baselib.nightmode;

import com.dorromex.baselib.base.BaseActivity;

/**
 * Base of the screens that follow the night mode.
 */
public class BaseNightModeActivity extends BaseActivity {
}
