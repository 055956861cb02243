/*
 * Holds one user operation record read from a JSON string, where "tp" decides which other fields
 * must be present. parseFromJson fills the public string fields and resets scale to 1, so any
 * other scale must be set afterwards. The point getters parse the "{x, y}" text that makePoint
 * writes and multiply it by scale. getColor turns the c and alpha strings into an Android ARGB
 * color.
 */
package com.ixmeno.attach.bean;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

public class UserOpBean {

    public String tp = "";
    public String t = "";
    public String from = "";
    public String to = "";
    public String w = "";
    public String alpha = "";
    public String p = "";
    public String c = "";
    /**
     * These start at "0" because a "style" record may omit bg_x and bg_y; when they are absent,
     * the previous values stay.
     */
    public String bg_x = "0";
    public String bg_y = "0";
    public String state = "";
    public String type = "";
    public String point = "";
    public String point2 = "";
    public String frame = "";
    public String tag = "";
    public String itp = "";
    public String name = "";

    /**
     * Every point getter multiplies by this value. A successful parse resets it to 1.
     */
    public float scale = 1.0f;

    public Boolean parseFromJson(String strJson) {
        try {
            JSONObject obj = new JSONObject(strJson);

            // getString throws JSONException for a missing key, so any absent required field lands
            // in the outer catch and returns false. Fields assigned before that key keep their new
            // values.
            tp = obj.getString("tp");
            t = obj.getString("t");

            if (tp.equals("p")) {
                from = obj.getString("from");
                to = obj.getString("to");
            } else if (tp.equals("style")) {
                // Passing w through an int normalises it, so "07" is stored as "7". A non-integer
                // value throws NumberFormatException, which the JSONException catch does not
                // handle, so it leaves this method.
                w = String.valueOf(Integer.parseInt(obj.getString("w")));
                alpha = obj.getString("alpha");
                p = obj.getString("p");
                c = obj.getString("c");
                // The inner catch lets a style record leave out the offsets. If bg_x exists but
                // bg_y does not, only bg_x changes.
                try {
                    bg_x = obj.getString("bg_x");
                    bg_y = obj.getString("bg_y");
                }
                catch (JSONException e) {
                }
            } else if(tp.equals("playback")) {
                state = obj.getString("state");
            }
            else if (tp.equals("s")){
                type = obj.getString("type");
                point = obj.getString("point");
                point2 = obj.getString("point2");
                p = obj.getString("p");
            }
            else if (tp.equals("undo") || tp.equals("redo")) {
                p = obj.getString("p");
            }
            else if (tp.equals("i")){
                p = obj.getString("p");
                itp = obj.getString("itp");
                frame = obj.getString("frame");
                tag = obj.getString("tag");

                // name is read only when itp is "c"; otherwise it keeps its previous value.
                if (itp.equals("c"))
                    name = obj.getString("name");
            }
            else {
                // For an unrecognised tp the result is false, but tp and t have already been
                // overwritten.
                return false;
            }
            scale = 1.0f;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug("kim", strJson);
            return false;
        }
        return true;
    }

    public String makePoint(float x, float y) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(x);
        sb.append(", ");
        sb.append(y);
        sb.append("}");
        return sb.toString();
    }

    public String makePoint(String x, String y) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(x);
        sb.append(", ");
        sb.append(y);
        sb.append("}");
        return sb.toString();
    }

    public float getPointX() {
        if (point.length() > 0) {
            // Parses the text between '{' and the first ','. For "{3.5, 7.0}" with scale 2 this is
            // "3.5", which gives 7.0. An empty point returns 0.
            int iPos1 = point.indexOf("{");
            int iPos2 = point.indexOf(",");
            String strx = point.substring(iPos1 + 1, iPos2);
            return scale * Float.parseFloat(strx);
        } else {
            return 0;
        }
    }

    public float getPointY() {
        if (point.length() > 0) {
            // This needs the space that makePoint puts after the comma. In "{3.5, 7.0}" the space
            // is at index 5 and '}' at 9, so "7.0" is parsed. If either is missing, substring or
            // parseFloat throws.
            int iPos1 = point.indexOf(" ");
            int iPos2 = point.indexOf("}");
            String strx = point.substring(iPos1 + 1, iPos2);
            return scale * Float.parseFloat(strx);
        } else {
            return 0;
        }
    }


    public float getPoint2X() {
        if (point2.length() > 0) {
            // Same slicing and scaling as getPointX, applied to point2.
            int iPos1 = point2.indexOf("{");
            int iPos2 = point2.indexOf(",");
            String strx = point2.substring(iPos1 + 1, iPos2);
            return scale * Float.parseFloat(strx);
        } else {
            return 0;
        }
    }

    public float getPoint2Y() {
        if (point2.length() > 0) {
            int iPos1 = point2.indexOf(" ");
            int iPos2 = point2.indexOf("}");
            String strx = point2.substring(iPos1 + 1, iPos2);
            return scale * Float.parseFloat(strx);
        } else {
            return 0;
        }
    }

    public int getAlpha() {
        // Integer parsing, so a value such as "1.0" throws NumberFormatException here.
        return Integer.parseInt(alpha);
    }

    public int getColor() {
        // Any alpha other than exactly "1.0" gives opacity 128; both "1" and "0.5" give 128.
        int isFilled = 255;

        if (!alpha.equals("1.0"))
            isFilled = 128;

        // Black is the default, so an unknown or empty c gives black at the chosen opacity, the
        // same as "1".
        int color = Color.argb(isFilled, 0, 0, 0);

        if (c.equals("0")) {
            color = Color.argb(isFilled, 255, 255, 255);
        }
        else if (c.equals("1")) {
            color = Color.argb(isFilled, 0, 0, 0);
        }
        else if (c.equals("2")) {
            color = Color.argb(isFilled, 160, 32, 240);
        }
        else if (c.equals("3")) {
            color = Color.argb(isFilled, 255, 0, 0);
        }
        else if (c.equals("4")) {
            color = Color.argb(isFilled, 255, 255, 0);
        }
        else if (c.equals("5")) {
            color = Color.argb(isFilled, 0, 0, 255);
        }

        return color;
    }

    @Override
    public String toString() {
        // state, type, itp and name are not included in this text.
        return "tp = " + tp
                + ", t = " + t
                + ", p = " + p
                + ", w = " + w
                + ", alpha = " + alpha
                + ", c = " + c
                + ", point = " + point
                + ", point2 = " + point2
                + ", from = " + from
                + ", to = " + to
                + ", frame = " + frame
                + ", tag = " + tag
                + ", bg_x = " + bg_x
                + ", bg_y = " + bg_y;

    }
}
