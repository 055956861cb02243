/*
 * Turns integer codes from activity data into Chinese description strings for the sign-in method,
 * the participants and the visibility. Each method is a chain of comparisons with a fallback for
 * codes it does not list.
 */
package com.prilemex.office.utils;

/**
 * 活动公共方法：获取签到方式，参与对象，可见范围的描述
 */
public class OfficeActUtil {

    public static String getRegisterDesc(int register_type) {
        // Codes 2 and 3 have their own text; 1 and every other value share the QR-code-plus-manual
        // sign-in text.
        String register_text;
        if (register_type == 1) {
            register_text = "二维码签到及手动签到";
        } else if (register_type == 2) {
            register_text = "智能设备签到";
        } else if (register_type == 3) {
            register_text = "二维码签到及手动签到、智能设备签到";
        } else {
            register_text = "二维码签到及手动签到";
        }
        return register_text;
    }

    public static String getParticipantDesc(int participant_flag) {
        // Codes 0 to 7 each pick a group and any other code falls back to 全部成员, then 参与 is
        // appended; for example, 4 gives 全部老师参与.
        String participant_text;
        if (participant_flag == 0) {
            participant_text = "指定对象";
        } else if (participant_flag == 1) {
            participant_text = "全部人员";
        } else if (participant_flag == 2) {
            participant_text = "全部家长";
        } else if (participant_flag == 3) {
            participant_text = "全部学生";
        } else if (participant_flag == 4) {
            participant_text = "全部老师";
        } else if (participant_flag == 5) {
            participant_text = "全部家长和学生";
        }  else if (participant_flag == 6) {
            participant_text = "全部家长和老师";
        } else if (participant_flag == 7) {
            participant_text = "全部老师和学生";
        } else {
            participant_text = "全部成员";
        }

        participant_text = participant_text + "参与";
        return participant_text;
    }

    public static String getAuthDesc(int view_flag) {
        // Uses the same code table as getParticipantDesc but with 仅 wording, and appends 可见; for
        // example, 0 gives 仅指定可参与对象可见 and 99 gives 全部成员可见.
        String view_text;
        if (view_flag == 0) {
            view_text = "仅指定可参与对象";
        } else if (view_flag == 1) {
            view_text = "全部人员";
        } else if (view_flag == 2) {
            view_text = "仅全部家长";
        } else if (view_flag == 3) {
            view_text = "仅全部学生";
        } else if (view_flag == 4) {
            view_text = "仅全部老师";
        } else if (view_flag == 5) {
            view_text = "仅全部家长和学生";
        }  else if (view_flag == 6) {
            view_text = "仅全部家长和老师";
        } else if (view_flag == 7) {
            view_text = "仅全部老师和学生";
        } else {
            view_text = "全部成员";
        }

        view_text = view_text + "可见";
        return view_text;
    }
}
