/*
 * Holds integer layout resource identifiers as plain constants, so code in this package can name
 * layouts by constant. The values must match the identifiers the build assigns to those layouts;
 * if they drift, inflating by these ids loads the wrong layout or fails.
 */
package com.zendenex.commonAndroid;

public final class LayoutIds {

    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__dialog_title_holo = 2130903050;
    public static final int abs__list_menu_item_checkbox = 2130903051;
    public static final int abs__list_menu_item_icon = 2130903052;
    public static final int abs__list_menu_item_layout = 2130903053;
    public static final int abs__list_menu_item_radio = 2130903054;
    public static final int abs__popup_menu_item_layout = 2130903055;
    public static final int abs__screen_action_bar = 2130903056;
    public static final int abs__screen_action_bar_overlay = 2130903057;
    public static final int abs__screen_simple = 2130903058;
    public static final int abs__screen_simple_overlay_action_mode = 2130903059;
    public static final int sherlock_spinner_dropdown_item = 2130903099;
    public static final int sherlock_spinner_item = 2130903100;
    /**
     * DigitSpinner uses this layout both for the shown digit and for each row of its drop-down
     * list.
     */
    public static final int digit_item = 2130903082;
}
