package com.valrolor.ui.activity;

/**
 * Only the name for now, so that BaseActivity builds: the Settings screen is
 * written in its own issue.
 */
public class SettingsActivity extends BaseActivity {
}
