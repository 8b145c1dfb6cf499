package com.valrolor.ui.activity;

/**
 * Only the name for now, so that BaseActivity builds: the Play screen is
 * written in its own issue.
 */
public class PlayActivity extends BaseActivity {
}
