package com.valrolor.ui.activity;

/**
 * Only the name for now, so that BaseActivity builds: the Talk screen is
 * written in its own issue.
 */
public class TalkActivity extends BaseActivity {
}
