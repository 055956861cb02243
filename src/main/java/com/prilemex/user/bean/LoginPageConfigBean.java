/*
 * Holds a set of display settings and carries them between Android components as a Parcelable:
 * strings, integer flags, a node id and four nested option types. writeToParcel and the Parcel
 * constructor are a matched pair, and the constructor reads exactly the sequence of values the
 * writer emitted. CREATOR calls that constructor when a Parcel is unpacked. Each nested type is a
 * Parcelable of its own, written through writeParcelable or writeTypedList, so its own writer and
 * reader must match in the same way. Adding a field therefore means adding it at the same position
 * in both the writer and the reader of its class.
 */
package com.prilemex.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginPageConfigBean implements Parcelable {

    private String logo;
    private String title;
    private String sub_title;
    private String slogan;
    private String background_img;
    private String word_color;
    /**
     * Plain ints that this class only stores and parcels. It gives no meaning to their values, so
     * any value round-trips unchanged.
     */
    private int sms_login_flag;
    private int face_login_flag;
    private int edu_id_login_flag;
    private int account_activat_flag;
    private int password_login_flag;
    private int node_id;
    private InputConfigBean input_config;
    private ButtonConfigBean button_config;
    private CopyrightInformation copyright_information;
    private List<StartScreenPages> start_screen_pages;

    /**
     * Lets code build an empty instance and fill it through setters. Strings and nested objects
     * start null and ints start at 0.
     */
    public LoginPageConfigBean() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public String getWord_color() {
        return word_color;
    }

    public void setWord_color(String word_color) {
        this.word_color = word_color;
    }

    public int getSms_login_flag() {
        return sms_login_flag;
    }

    public void setSms_login_flag(int sms_login_flag) {
        this.sms_login_flag = sms_login_flag;
    }

    public int getFace_login_flag() {
        return face_login_flag;
    }

    public void setFace_login_flag(int face_login_flag) {
        this.face_login_flag = face_login_flag;
    }

    public int getEdu_id_login_flag() {
        return edu_id_login_flag;
    }

    public void setEdu_id_login_flag(int edu_id_login_flag) {
        this.edu_id_login_flag = edu_id_login_flag;
    }

    public int getAccount_activat_flag() {
        return account_activat_flag;
    }

    public void setAccount_activat_flag(int account_activat_flag) {
        this.account_activat_flag = account_activat_flag;
    }

    public int getPassword_login_flag() {
        return password_login_flag;
    }

    public void setPassword_login_flag(int password_login_flag) {
        this.password_login_flag = password_login_flag;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public InputConfigBean getInput_config() {
        return input_config;
    }

    public void setInput_config(InputConfigBean input_config) {
        this.input_config = input_config;
    }

    public ButtonConfigBean getButton_config() {
        return button_config;
    }

    public void setButton_config(ButtonConfigBean button_config) {
        this.button_config = button_config;
    }

    public CopyrightInformation getCopyright_information() {
        return copyright_information;
    }

    public void setCopyright_information(CopyrightInformation copyright_information) {
        this.copyright_information = copyright_information;
    }

    public List<StartScreenPages> getStart_screen_pages() {
        return start_screen_pages;
    }

    public void setStart_screen_pages(List<StartScreenPages> start_screen_pages) {
        this.start_screen_pages = start_screen_pages;
    }

    /**
     * input_config类的实体类
     */
    public static class InputConfigBean implements Parcelable {

        /**
         * Writes frame_flag as an int, frame_color and background_color as strings,
         * background_transparency as a float and word_color as a string. The Parcel constructor
         * below must read the same types in the same order, or later values come from the wrong
         * place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.frame_flag);
            dest.writeString(this.frame_color);
            dest.writeString(this.background_color);
            dest.writeFloat(this.background_transparency);
            dest.writeString(this.word_color);
        }

        /**
         * Zero means the parcel carries no file descriptors, which holds for these plain values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        private int frame_flag;
        private String frame_color;
        private String background_color;
        private float background_transparency;
        private String word_color;

        /**
         * For building an instance in code; CREATOR uses the Parcel constructor instead.
         */
        public InputConfigBean() {
        }

        /**
         * Reads back in writeToParcel's order: int, string, string, float, string. Reading a
         * different type or order would put wrong data into these fields and into everything read
         * after them from the same Parcel.
         */
        public InputConfigBean(Parcel in) {
            this.frame_flag = in.readInt();
            this.frame_color = in.readString();
            this.background_color = in.readString();
            this.background_transparency = in.readFloat();
            this.word_color = in.readString();
        }

        public int getFrame_flag() {
            return frame_flag;
        }

        public void setFrame_flag(int frame_flag) {
            this.frame_flag = frame_flag;
        }

        public String getFrame_color() {
            return frame_color;
        }

        public void setFrame_color(String frame_color) {
            this.frame_color = frame_color;
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public float getBackground_transparency() {
            return background_transparency;
        }

        public void setBackground_transparency(float background_transparency) {
            this.background_transparency = background_transparency;
        }

        public String getWord_color() {
            return word_color;
        }

        public void setWord_color(String word_color) {
            this.word_color = word_color;
        }

        /**
         * Android looks up this public static final field by name to rebuild instances.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
         */
        public static final Creator<InputConfigBean> CREATOR = new Creator<InputConfigBean>() {
            @Override
            public InputConfigBean createFromParcel(Parcel source) {
                return new InputConfigBean(source);
            }

            @Override
            public InputConfigBean[] newArray(int size) {
                return new InputConfigBean[size];
            }
        };
    }

    /**
     * button_config类的实体类
     */
    public static class ButtonConfigBean implements Parcelable {

        private String background_color;
        private String word_color;

        public ButtonConfigBean() {
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public String getWord_color() {
            return word_color;
        }

        public void setWord_color(String word_color) {
            this.word_color = word_color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes background_color and then word_color, the same order the Parcel constructor reads
         * them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.background_color);
            dest.writeString(this.word_color);
        }

        public ButtonConfigBean(Parcel in) {
            this.background_color = in.readString();
            this.word_color = in.readString();
        }

        public static final Creator<ButtonConfigBean> CREATOR = new Creator<ButtonConfigBean>() {
            @Override
            public ButtonConfigBean createFromParcel(Parcel source) {
                return new ButtonConfigBean(source);
            }

            @Override
            public ButtonConfigBean[] newArray(int size) {
                return new ButtonConfigBean[size];
            }
        };
    }

    /**
     * Unlike the other nested types it has no no-arg constructor, so an instance can only be built
     * from a Parcel. Its four strings go through the Parcel in the order content, color, size,
     * hover_color.
     */
    public static class CopyrightInformation implements Parcelable {

        private String content;
        private String color;
        /**
         * A String, not a number, so a caller that needs a numeric size must parse it.
         */
        private String size;
        private String hover_color;

        public CopyrightInformation(Parcel in) {
            this.content = in.readString();
            this.color = in.readString();
            this.size = in.readString();
            this.hover_color = in.readString();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.color);
            dest.writeString(this.size);
            dest.writeString(this.hover_color);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getHover_color() {
            return hover_color;
        }

        public void setHover_color(String hover_color) {
            this.hover_color = hover_color;
        }

        public static final Creator<CopyrightInformation> CREATOR = new Creator<CopyrightInformation>() {
            @Override
            public CopyrightInformation createFromParcel(Parcel source) {
                return new CopyrightInformation(source);
            }

            @Override
            public CopyrightInformation[] newArray(int size) {
                return new CopyrightInformation[size];
            }
        };
    }

    public static class StartScreenPages implements Parcelable {
        private String size;
        private String screen_img;

        public StartScreenPages() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getScreen_img() {
            return screen_img;
        }

        public void setScreen_img(String screen_img) {
            this.screen_img = screen_img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(size);
            dest.writeString(screen_img);
        }

        public StartScreenPages(Parcel in) {
            this.size = in.readString();
            this.screen_img = in.readString();
        }

        public static final Creator<StartScreenPages> CREATOR = new Creator<StartScreenPages>() {
            @Override
            public StartScreenPages createFromParcel(Parcel source) {
                return new StartScreenPages(source);
            }

            @Override
            public StartScreenPages[] newArray(int size) {
                return new StartScreenPages[size];
            }
        };
    }

    /**
     * Zero here too, because none of the nested types carries a file descriptor, so the value
     * holds for the whole tree.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.slogan);
        dest.writeString(this.background_img);
        dest.writeParcelable(this.input_config, flags);
        // word_color sits between the two nested configs rather than with the other strings, and
        // the constructor reads it at the same spot.
        dest.writeString(this.word_color);
        dest.writeParcelable(this.button_config, flags);
        // The flags go in the order sms, password, face, edu_id, account_activat, which is not their declaration
        // order. The reads below follow the same sequence.
        dest.writeInt(this.sms_login_flag);
        dest.writeInt(this.password_login_flag);
        dest.writeInt(this.face_login_flag);
        dest.writeInt(this.edu_id_login_flag);
        dest.writeInt(this.account_activat_flag);
        dest.writeInt(this.node_id);
        dest.writeParcelable(this.copyright_information, flags);
        // writeTypedList writes the element count and then each entry's fields, with no class
        // names. A null list is written as a count of -1, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(this.start_screen_pages);
    }

    /**
     * Reads exactly the sequence writeToParcel wrote. Each readParcelable passes the nested
     * class's loader so that the class name stored by writeParcelable resolves to that type.
     */
    public LoginPageConfigBean(Parcel in) {
        this.logo = in.readString();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.slogan = in.readString();
        this.background_img = in.readString();
        this.input_config = in.readParcelable(InputConfigBean.class.getClassLoader());
        this.word_color = in.readString();
        this.button_config = in.readParcelable(ButtonConfigBean.class.getClassLoader());
        this.sms_login_flag = in.readInt();
        this.password_login_flag = in.readInt();
        this.face_login_flag = in.readInt();
        this.edu_id_login_flag = in.readInt();
        this.account_activat_flag = in.readInt();
        this.node_id = in.readInt();
        this.copyright_information = in.readParcelable(CopyrightInformation.class.getClassLoader());
        // Uses StartScreenPages.CREATOR directly, because writeTypedList stored no class names.
        // The result is a new ArrayList, or null if a null list was written.
        this.start_screen_pages = in.createTypedArrayList(StartScreenPages.CREATOR);

    }

    /**
     * The entry point Android uses to rebuild this object from a Parcel, such as when it is read
     * back from an Intent extra or a Bundle.
     */
    public static final Creator<LoginPageConfigBean> CREATOR = new Creator<LoginPageConfigBean>() {
        @Override
        public LoginPageConfigBean createFromParcel(Parcel source) {
            return new LoginPageConfigBean(source);
        }

        @Override
        public LoginPageConfigBean[] newArray(int size) {
            return new LoginPageConfigBean[size];
        }
    };
}
