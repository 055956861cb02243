/*
 * Holds one leave type with its ids, name, status, a count, an optional nested rule block and a
 * rule description, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor write and read the same seven values in the same order. Format_detail
 * repeats that pattern for its nine strings. CREATOR is how the platform rebuilds instances, and
 * the nested block travels inside the outer parcel.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are private and reached only through accessors. The no-argument constructor leaves
 * every String null and leave_count at zero.
 */
public class LeaveNewTypeBean implements Parcelable{
    private String id;
    private String type_id;
    private String name;
    private String status;
    private int leave_count;
    private Format_detail format_detail;
    private String rule_desc;

    public LeaveNewTypeBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the constructor's reads exactly. Parcel stores values by
        // position, with no names, so swapping or inserting a field here without the same change
        // there shifts every later read.
        dest.writeString(this.id);
        dest.writeString(this.type_id);
        dest.writeString(this.name);
        dest.writeString(this.status);
        // leave_count is written as a plain int, so it is never null and round-trips as 0 when
        // unset.
        dest.writeInt(this.leave_count);
        // writeParcelable records the class name before the content, and it writes a null marker
        // when format_detail is null. An absent block therefore comes back as null.
        dest.writeParcelable(this.format_detail, flags);
        dest.writeString(this.rule_desc);
    }

    public LeaveNewTypeBean(Parcel in) {
        this.id = in.readString();
        this.type_id = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.leave_count = in.readInt();
        // The class loader of Format_detail is passed so the recorded class name can be resolved
        // when the nested object is rebuilt.
        this.format_detail = in.readParcelable(Format_detail.class.getClassLoader());
        this.rule_desc = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LeaveNewTypeBean> CREATOR = new Parcelable.Creator<LeaveNewTypeBean>() {
        @Override
        public LeaveNewTypeBean createFromParcel(Parcel source) {
            return new LeaveNewTypeBean(source);
        }

        @Override
        public LeaveNewTypeBean[] newArray(int size) {
            return new LeaveNewTypeBean[size];
        }
    };

    /**
     * Returns the nested object itself, which may be null.
     */
    public Format_detail getFormat_detail() {
        return format_detail;
    }

    public String getId() {
        return id;
    }

    public int getLeave_count() {
        return leave_count;
    }

    public String getName() {
        return name;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public String getStatus() {
        return status;
    }

    public String getType_id() {
        return type_id;
    }

    public void setFormat_detail(Format_detail format_detail) {
        this.format_detail = format_detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeave_count(int leave_count) {
        this.leave_count = leave_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Format_detail is static, so it can be created and unparcelled without an outer
     * LeaveNewTypeBean. All its values, including totals and counts, are kept as text.
     */
    public static class Format_detail implements Parcelable{
        private String cycle;
        private String cycle_name;
        private String total_times;
        private String total_hours;
        private String total_mins;
        private String single_hours;
        private String single_mins;
        private String type_id;
        private String type_name;

        public Format_detail() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine strings are written in declaration order and read back in that same order
            // below, so any change must be made in both places.
            dest.writeString(this.cycle);
            dest.writeString(this.cycle_name);
            dest.writeString(this.total_times);
            dest.writeString(this.total_hours);
            dest.writeString(this.total_mins);
            dest.writeString(this.single_hours);
            dest.writeString(this.single_mins);
            dest.writeString(this.type_id);
            dest.writeString(this.type_name);
        }

        public Format_detail(Parcel in) {
            this.cycle = in.readString();
            this.cycle_name = in.readString();
            this.total_times = in.readString();
            this.total_hours = in.readString();
            this.total_mins = in.readString();
            this.single_hours = in.readString();
            this.single_mins = in.readString();
            this.type_id = in.readString();
            this.type_name = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because only plain strings are written.
            return 0;
        }

        /**
         * Creator here is Parcelable.Creator, reached through the implemented interface, and it
         * builds instances via the Parcel constructor.
         */
        public static final Creator<Format_detail> CREATOR = new Creator<Format_detail>() {
            @Override
            public Format_detail createFromParcel(Parcel source) {
                return new Format_detail(source);
            }

            @Override
            public Format_detail[] newArray(int size) {
                return new Format_detail[size];
            }
        };

        public String getCycle() {
            return cycle;
        }

        public String getCycle_name() {
            return cycle_name;
        }

        public String getSingle_hours() {
            return single_hours;
        }

        public String getSingle_mins() {
            return single_mins;
        }

        public String getTotal_hours() {
            return total_hours;
        }

        public String getTotal_mins() {
            return total_mins;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setCycle_name(String cycle_name) {
            this.cycle_name = cycle_name;
        }

        public void setSingle_hours(String single_hours) {
            this.single_hours = single_hours;
        }

        public void setSingle_mins(String single_mins) {
            this.single_mins = single_mins;
        }

        public void setTotal_hours(String total_hours) {
            this.total_hours = total_hours;
        }

        public void setTotal_mins(String total_mins) {
            this.total_mins = total_mins;
        }

        public void setTotal_times(String total_times) {
            this.total_times = total_times;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        @Override
        public String toString() {
            // Prints all nine fields, quoting each string value.
            return "Format_detail{" +
                    "cycle='" + cycle + '\'' +
                    ", cycle_name='" + cycle_name + '\'' +
                    ", total_times='" + total_times + '\'' +
                    ", total_hours='" + total_hours + '\'' +
                    ", total_mins='" + total_mins + '\'' +
                    ", single_hours='" + single_hours + '\'' +
                    ", single_mins='" + single_mins + '\'' +
                    ", type_id='" + type_id + '\'' +
                    ", type_name='" + type_name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the nested block through its own toString and lists every field except rule_desc.
        return "LeaveNewTypeBean{" +
                "id='" + id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", leave_count=" + leave_count +
                ", format_detail=" + format_detail +
                '}';
    }
}
