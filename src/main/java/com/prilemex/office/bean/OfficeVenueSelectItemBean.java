/*
 * Represents one selectable venue entry: its room and description, the admin and copied users by
 * id and as nested objects, its owner, school, project and node, its timestamps and status, and an
 * isChecked flag. The outer class and its nested AdminBean are Parcelable, and each pairs a Parcel
 * constructor with a writeToParcel that uses the same field order. The outer parcel carries eleven
 * string fields, copy_user_ids and isChecked. admin_data, building_data and copy_user_data are
 * left out of both directions, so a rebuilt copy has them null. BuildingBean is an inner class
 * with private fields and accessors only.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;

public class OfficeVenueSelectItemBean implements Parcelable {

    public String id;
    public String building_room_id;
    public String description;
    public String admin_id;
    /**
     * copy_user_ids and copy_user_data are separate lists, and nothing here keeps them the same
     * length or in the same order, so code that pairs an id with its user object must check both.
     */
    public ArrayList<String> copy_user_ids;
    public String user_id;
    public String project_id;
    public String school_id;
    public String node_id;
    public String ctime;
    public String mtime;
    public String status;
    public AdminBean admin_data;
    public BuildingBean building_data;
    public ArrayList<UserInfoBean> copy_user_data;

    /**
     * isChecked is the one boolean field; it travels through the parcel as a single byte and is
     * read and written through isChecked() and setChecked.
     */
    public boolean isChecked;

    /**
     * Reads eleven strings, with the copy_user_ids list in fifth place and isChecked as the final
     * byte, matching writeToParcel step for step; a mismatch would shift every later value into
     * the wrong field.
     */
    public OfficeVenueSelectItemBean(Parcel in) {
        this.id = in.readString();
        this.building_room_id = in.readString();
        this.description = in.readString();
        this.admin_id = in.readString();
        // createStringArrayList rebuilds the list written by writeStringList, and a null list
        // comes back as null.
        this.copy_user_ids = in.createStringArrayList();
        this.user_id = in.readString();
        this.project_id = in.readString();
        this.school_id = in.readString();
        this.node_id = in.readString();
        this.ctime = in.readString();
        this.mtime = in.readString();
        this.status = in.readString();
        // Any non-zero byte means true; writeToParcel only ever writes 1 for true and 0 for false.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * The Parcel constructor is the only one declared, so Java provides no no-argument
     * constructor, and CREATOR is the framework's way to create instances.
     */
    public static final Creator<OfficeVenueSelectItemBean> CREATOR = new Creator<OfficeVenueSelectItemBean>() {
        @Override
        public OfficeVenueSelectItemBean createFromParcel(Parcel in) {
            return new OfficeVenueSelectItemBean(in);
        }

        @Override
        public OfficeVenueSelectItemBean[] newArray(int size) {
            return new OfficeVenueSelectItemBean[size];
        }
    };

    public AdminBean getAdmin_data() {
        return admin_data;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public BuildingBean getBuilding_data() {
        return building_data;
    }

    public String getBuilding_room_id() {
        return building_room_id;
    }

    public ArrayList<UserInfoBean> getCopy_user_data() {
        return copy_user_data;
    }

    public ArrayList<String> getCopy_user_ids() {
        return copy_user_ids;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAdmin_data(AdminBean admin_data) {
        this.admin_data = admin_data;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setBuilding_data(BuildingBean building_data) {
        this.building_data = building_data;
    }

    public void setBuilding_room_id(String building_room_id) {
        this.building_room_id = building_room_id;
    }

    /**
     * The parameter is named checked while the field keeps the is prefix, so isChecked here means
     * the field, not the getter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCopy_user_data(ArrayList<UserInfoBean> copy_user_data) {
        this.copy_user_data = copy_user_data;
    }

    public void setCopy_user_ids(ArrayList<String> copy_user_ids) {
        this.copy_user_ids = copy_user_ids;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Strings are quoted, but lists and nested beans are printed through their own toString.
     * AdminBean has one, while BuildingBean has none and prints as the default class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "OfficeVenueSelectItemBean{" +
                "id='" + id + '\'' +
                ", building_room_id='" + building_room_id + '\'' +
                ", description='" + description + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", copy_user_ids=" + copy_user_ids +
                ", user_id='" + user_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", node_id='" + node_id + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", admin_data=" + admin_data +
                ", building_data=" + building_data +
                ", copy_user_data=" + copy_user_data +
                ", isChecked=" + isChecked +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.building_room_id);
        dest.writeString(this.description);
        dest.writeString(this.admin_id);
        // writeStringList writes the list length followed by each element, so the reader must call
        // createStringArrayList at the same position.
        dest.writeStringList(this.copy_user_ids);
        dest.writeString(this.user_id);
        dest.writeString(this.project_id);
        dest.writeString(this.school_id);
        dest.writeString(this.node_id);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
        dest.writeString(this.status);
        // Stored as byte 1 for true and 0 for false, as the last item, which is where the
        // constructor reads it.
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
    }

    /**
     * Static nested Parcelable for the admin user, so it can be created without an outer instance.
     * Its fields and parcel order, uid, type, logo_md, gender, telephone, name, logo, school_code,
     * are the same as those of OfficeVenueOrderItemUserBean.
     */
    public static class AdminBean implements Parcelable {

        public String uid;
        public String type;
        public String logo_md;
        public String gender;
        public String telephone;
        public String name;
        public String logo;
        public String school_code;

        /**
         * Reads the eight strings in the order writeToParcel wrote them; changing one side alone
         * would swap values between fields.
         */
        public AdminBean(Parcel in) {
            this.uid = in.readString();
            this.type = in.readString();
            this.logo_md = in.readString();
            this.gender = in.readString();
            this.telephone = in.readString();
            this.name = in.readString();
            this.logo = in.readString();
            this.school_code = in.readString();
        }

        public static final Creator<AdminBean> CREATOR = new Creator<AdminBean>() {
            @Override
            public AdminBean createFromParcel(Parcel in) {
                return new AdminBean(in);
            }

            @Override
            public AdminBean[] newArray(int size) {
                return new AdminBean[size];
            }
        };

        public String getGender() {
            return gender;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogo_md() {
            return logo_md;
        }

        public String getName() {
            return name;
        }

        public String getSchool_code() {
            return school_code;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogo_md(String logo_md) {
            this.logo_md = logo_md;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_code(String school_code) {
            this.school_code = school_code;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Quotes every field, so a null name prints as name='null'.
         */
        @Override
        public String toString() {
            return "AdminBean{" +
                    "uid='" + uid + '\'' +
                    ", type='" + type + '\'' +
                    ", logo_md='" + logo_md + '\'' +
                    ", gender='" + gender + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", name='" + name + '\'' +
                    ", logo='" + logo + '\'' +
                    ", school_code='" + school_code + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.type);
            dest.writeString(this.logo_md);
            dest.writeString(this.gender);
            dest.writeString(this.telephone);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeString(this.school_code);
        }
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing
     * OfficeVenueSelectItemBean and is created as outer.new BuildingBean(). It is not Parcelable,
     * and its fields are private, reachable only through the accessors.
     */
    public class BuildingBean {

        private String id;
        private String buliding_position;
        private String alias;

        public String getAlias() {
            return alias;
        }

        public String getBuliding_position() {
            return buliding_position;
        }

        public String getId() {
            return id;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBuliding_position(String buliding_position) {
            this.buliding_position = buliding_position;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
