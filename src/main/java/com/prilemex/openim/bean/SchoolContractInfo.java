package com.prilemex.openim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Reply of the school contact book request: departments, classes and contacts at one level.
 */
public class SchoolContractInfo extends AbstractBaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the contact book; type tells a department or class (opened as a deeper level) from a
     * contact. Handed between the contact book screens as a parcel ("params").
     */
    public static class DataBean implements Parcelable {
        private int id;
        private int type;
        private String name;
        private String logo;
        private String telephone;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            name = in.readString();
            logo = in.readString();
            telephone = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(telephone);
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
