/*
 * Maps the app name given to the constructor to resource ids for theming: bottom tab icons,
 * app-manage page colors, the toolbar color and image, and the work-tab icon. "ixmeno" and
 * "shenzhenwan" get the _xsl tab icons, while any other name, "yuschool" included, gets the plain
 * set. The other getters mostly give "ixmeno" or "shenzhenwan" their own resources and send every
 * other name to a default case. The name must be non-null, because initBottomRes and each switch
 * dereference it. For example, "shenzhenwan" gets app_main_home_xsl at tab 0, backgroud_body_color
 * as the manage background, toolbar_background_szbs as the toolbar color and UNSET_VALUE (0) as
 * the toolbar image.
 */
package com.prilemex.ixmeno.vest;

import com.prilemex.ixmeno.R;

public class ThemeController {


    /**
     * Only one pair of arrays is filled, chosen by name: the XSL pair for "ixmeno" or
     * "shenzhenwan", the plain pair otherwise. The unchosen pair stays null.
     */
    private int[] mArrayMainBottomResNormalXSL;
    private int[] mArrayMainBottomResSelectedXSL;
    private int[] mArrayMainBottomResNormal;
    private int[] mArrayMainBottomResSelected;

    private static volatile ThemeController mInstance;

    /**
     * Returned by the toolbar getters when the name has no resource of that kind.
     */
    public static final int UNSET_VALUE =0;

    private String mAppName;

    public ThemeController(String name) {
        mAppName = name;
    }

    /**
     * Each call allocates new arrays, so every getter call returns a fresh array indexed 0 home, 1
     * class or link, 2 news, 3 me.
     */
    private void initBottomRes() {
        // 设置app主页的 底部tab的按钮
         if (mAppName.equals("ixmeno") ||
                 mAppName.equals("shenzhenwan")) {
            mArrayMainBottomResNormalXSL = new int[4];
            mArrayMainBottomResSelectedXSL = new int[4];

            // 正常状态的图片 home
            mArrayMainBottomResNormalXSL[0] = R.drawable.app_main_home_xsl;
            // 正常状态的图片 class
            mArrayMainBottomResNormalXSL[1] = R.drawable.app_main_link_xsl;
            // 正常状态的图片 action
            mArrayMainBottomResNormalXSL[2] = R.drawable.app_main_news_xsl;
            // 正常状态的图片 me
            mArrayMainBottomResNormalXSL[3] = R.drawable.app_main_me_xsl;

            // 选中状态的图片
            mArrayMainBottomResSelectedXSL[0] = R.drawable.app_main_home_selected_xsl;

            // 选中状态的图片
            mArrayMainBottomResSelectedXSL[1] = R.drawable.app_main_link_selected_xsl;

            // 选中状态的图片
            mArrayMainBottomResSelectedXSL[2] = R.drawable.app_main_news_selected_xsl;

            // 选中状态的图片
            mArrayMainBottomResSelectedXSL[3] = R.drawable.app_main_me_selected_xsl;

        } else {
            mArrayMainBottomResNormal = new int[4];
            mArrayMainBottomResSelected = new int[4];

            // 正常状态的图片 home
            mArrayMainBottomResNormal[0] = R.drawable.app_main_home;
            // 正常状态的图片 class
            mArrayMainBottomResNormal[1] = R.drawable.app_main_class;
            // 正常状态的图片 action
            mArrayMainBottomResNormal[2] = R.drawable.app_main_news;
            // 正常状态的图片 me
            mArrayMainBottomResNormal[3] = R.drawable.app_main_mypage;

            // 选中状态的图片
            mArrayMainBottomResSelected[0] = R.drawable.app_main_home_selected;

            // 选中状态的图片
            mArrayMainBottomResSelected[1] = R.drawable.app_main_class_selected;

            // 选中状态的图片
            mArrayMainBottomResSelected[2] = R.drawable.app_main_news_selected;

            // 选中状态的图片
            mArrayMainBottomResSelected[3] = R.drawable.app_main_mypage_selected;

        }
    }

    /**
     * For the two XSL names the inner check always holds, so they return the XSL array and never
     * reach the plain case.
     */
    public int[] getMainBottomResNormal() {
        initBottomRes();
        switch (mAppName) {
            case "ixmeno":
            case "shenzhenwan":
                 if(mAppName.equals("ixmeno") ||
                         mAppName.equals("shenzhenwan")) {
                    return mArrayMainBottomResNormalXSL;
                }
            case "yuschool":
            default:
                return mArrayMainBottomResNormal;
        }
    }

    /**
     * Works like getMainBottomResNormal but returns the selected-state icons.
     */
    public int[] getMainBottomSelectResNormal() {
        initBottomRes();
        switch (mAppName) {
            case "ixmeno":
            case "shenzhenwan":
                 if(mAppName.equals("ixmeno") ||
                         mAppName.equals("shenzhenwan")) {
                    return mArrayMainBottomResSelectedXSL;
                }
            case "yuschool":
            default:
                return mArrayMainBottomResSelected;

        }

    }

    /**
     * ==================== app管理页面颜色设置=========================
     */
    public int getAppManageBackgroundColor() {
        // Only "ixmeno" has its own colors here; "shenzhenwan" gets the default.
        switch (mAppName) {
            case "ixmeno":
                return R.color.color_app_manager_background_xsl;
            case "yuschool":
            default:
                return R.color.backgroud_body_color;
        }
    }

    /**
     * Only "ixmeno" differs; "shenzhenwan" and unknown names get black_434d69.
     */
    public int getAppManageItemTextColor() {
        switch (mAppName) {
            case "ixmeno":
                return R.color.color_f8f8f8;
            case "yuschool":
            default:
                return R.color.black_434d69;

        }
    }

    /**
     * As with the item text, only "ixmeno" gets its own title color.
     */
    public int getAppManageTitleColor() {
        switch (mAppName) {
            case "ixmeno":
                return R.color.color_category_title;
            case "yuschool":
            default:
                return R.color.black_434d69;
        }
    }


    /**
     * Only "shenzhenwan" has a toolbar color; "ixmeno" and all other names get UNSET_VALUE.
     */
    public int getToolBarBackgroundColor() {
        switch (mAppName) {
            case "shenzhenwan":
                return R.color.toolbar_background_szbs;
            case "yuschool":
            default:
                return UNSET_VALUE;
        }
    }

    /**
     * 顶部侧边栏的背景图片
     */
    public int getToolBarBackgroundImgRes() {
        // Only "ixmeno" has a toolbar image; every other name gets UNSET_VALUE.
        switch (mAppName) {
            case "ixmeno":
                return R.drawable.home_head_xsl;
            case "yuschool":
            default:
                return UNSET_VALUE;
        }
    }

    /**
     * "工作台"----准备阶段
     */
    public int getWorkRes() {
        // Three distinct icons; "yuschool" and any unlisted name share the default one.
        switch (mAppName) {
            case "ixmeno":
                return R.drawable.app_main_work_stagin_xsl;
            case "shenzhenwan":
                return R.drawable.app_main_work_stagin_szbs;
            case "yuschool":
            default:
                return R.drawable.app_main_work_staging;
        }
    }
}
